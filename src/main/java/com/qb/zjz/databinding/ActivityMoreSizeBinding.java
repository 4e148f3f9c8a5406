/*
 * Holds a LinearLayout root with a RecyclerView, a back image and a ConsecutiveViewPager2 from the
 * consecutivescroller library, all set by the constructor. getRoot returns the LinearLayout for
 * display.
 */
package com.qb.zjz.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.donkingliang.consecutivescroller.ConsecutiveViewPager2;

public final class ActivityMoreSizeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView sizeList;
    @NonNull
    public final AppCompatImageView backImage;
    @NonNull
    public final ConsecutiveViewPager2 contentViewPager;
    /**
     * Stores each view reference as given, with no lookup or null check.
     */
    public ActivityMoreSizeBinding(@NonNull LinearLayout rootLayout,@NonNull RecyclerView sizeList,@NonNull AppCompatImageView backImage,@NonNull ConsecutiveViewPager2 contentViewPager){
        this.rootLayout=rootLayout;
        this.sizeList=sizeList;
        this.backImage=backImage;
        this.contentViewPager=contentViewPager;
    }
    @Override
    @NonNull
    public final View getRoot(){
        // Returns the LinearLayout, the first constructor argument.
        return this.rootLayout;
    }
}
