/*
 * Bundles fifteen view references for a scrolling home-style screen under a ConstraintLayout root:
 * a BannerViewPager with an IndicatorView, a ShadowLayout, three ConstraintLayout containers, four
 * plain spacer Views, a LinearLayout, a ConsecutiveScrollerLayout, a TabLayout from the app's own
 * module package and a ConsecutiveViewPager2. The class only stores and exposes these views;
 * nothing in it connects the banner to its indicator or the tabs to the pager, so that wiring
 * belongs to whatever code holds the binding. getRoot returns the root ConstraintLayout.
 */
package com.qb.zjz.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.donkingliang.consecutivescroller.ConsecutiveViewPager2;
import com.qb.zjz.module.home.ui.TabLayout;
import com.qb.zjz.widget.ShadowLayout;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The banner pager and indicatorView are independent fields here; any syncing of indicator
   * position to banner page must be done by the host.
   */
  @NonNull
  public final BannerViewPager bannerPager;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final ConstraintLayout firstContainer;

  @NonNull
  public final ConstraintLayout secondContainer;

  @NonNull
  public final ConstraintLayout thirdContainer;

  @NonNull
  public final View spacerView;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final ConsecutiveScrollerLayout scrollerLayout;

  @NonNull
  public final View secondSpacerView;

  /**
   * This TabLayout is the app's own class in com.qb.zjz.module.home.ui, not the Material one, so
   * its API comes from that package.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View thirdSpacerView;

  @NonNull
  public final View fourthSpacerView;

  @NonNull
  public final ConsecutiveViewPager2 viewPager;

  /**
   * Parameters map one-to-one onto fields in declaration order; the three ConstraintLayouts and
   * four plain Views share types, so swapping two of them still compiles but binds the wrong view,
   * and the call site must keep the order exact.
   */
  public FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager bannerPager,
      @NonNull ShadowLayout shadowLayout, @NonNull ConstraintLayout firstContainer,
      @NonNull ConstraintLayout secondContainer, @NonNull ConstraintLayout thirdContainer,
      @NonNull View spacerView, @NonNull IndicatorView indicatorView,
      @NonNull LinearLayout tabContainer, @NonNull ConsecutiveScrollerLayout scrollerLayout,
      @NonNull View secondSpacerView, @NonNull TabLayout tabLayout, @NonNull View thirdSpacerView,
      @NonNull View fourthSpacerView, @NonNull ConsecutiveViewPager2 viewPager) {
    this.rootView = rootView;
    this.bannerPager = bannerPager;
    this.shadowLayout = shadowLayout;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.thirdContainer = thirdContainer;
    this.spacerView = spacerView;
    this.indicatorView = indicatorView;
    this.tabContainer = tabContainer;
    this.scrollerLayout = scrollerLayout;
    this.secondSpacerView = secondSpacerView;
    this.tabLayout = tabLayout;
    this.thirdSpacerView = thirdSpacerView;
    this.fourthSpacerView = fourthSpacerView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns rootView, the outer ConstraintLayout, not the scroller or pager inside it.
    return rootView;
  }
}
