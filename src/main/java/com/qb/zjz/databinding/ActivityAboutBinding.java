/*
 * Bundles one layout's views into fields: the constructor stores a ConstraintLayout root, a
 * divider view and a version text view, and getRoot returns that root for display.
 */
package com.qb.zjz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 *  关于软件
 */
public final class ActivityAboutBinding implements ViewBinding{
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final AppCompatTextView versionText;
    public ActivityAboutBinding(@NonNull ConstraintLayout rootLayout,@NonNull View divider,@NonNull AppCompatTextView versionText){
        this.rootLayout=rootLayout;
        this.divider=divider;
        this.versionText=versionText;
    }
    @Override
    @NonNull
    public final View getRoot(){
        return this.rootLayout;
    }
}
