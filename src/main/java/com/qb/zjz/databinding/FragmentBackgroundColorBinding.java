/*
 * Pairs a LinearLayout root with a RecyclerView, both stored by the constructor; getRoot returns
 * the LinearLayout, and colorList reaches the list.
 */
package com.qb.zjz.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentBackgroundColorBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView colorList;
    /**
     * Stores both views as passed; the list gets no adapter or layout manager here.
     */
    public FragmentBackgroundColorBinding(@NonNull LinearLayout rootLayout,@NonNull RecyclerView colorList){
        this.rootLayout=rootLayout;
        this.colorList=colorList;
    }
    @Override
    @NonNull
    public final View getRoot(){
        return this.rootLayout;
    }
}
