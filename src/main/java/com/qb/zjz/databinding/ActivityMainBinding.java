/*
 * Wraps a ConstraintLayout root with a TabLayout and a ViewPager2, set once by the constructor.
 * getRoot returns the root, and the tab and pager fields reach those two children directly.
 */
package com.qb.zjz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class ActivityMainBinding implements ViewBinding{
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;
    /**
     * Stores the three views as given; nothing here links the tabs to the pager.
     */
    public ActivityMainBinding(@NonNull ConstraintLayout rootLayout,@NonNull TabLayout tabLayout,@NonNull ViewPager2 viewPager){
        this.rootLayout=rootLayout;
        this.tabLayout=tabLayout;
        this.viewPager=viewPager;
    }
    @Override
    @NonNull
    public final View getRoot(){
        return this.rootLayout;
    }
}
