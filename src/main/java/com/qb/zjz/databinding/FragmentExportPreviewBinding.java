/*
 * Holds the views of an export preview screen laid out in a ConstraintLayout: a background View, a
 * RecyclerView, a confirm button, back, share and more images, a ViewPager2 and a separator View.
 * The constructor assigns its nine arguments to final fields, and getRoot returns the
 * ConstraintLayout. The ViewPager2 and RecyclerView are only referenced; adapters and page changes
 * are set by the code that uses the binding.
 */
package com.qb.zjz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class FragmentExportPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatImageView backImageView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final AppCompatImageView shareImageView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final AppCompatImageView moreImageView;

  /**
   * Two parameters are plain View and three are AppCompatImageView, so order within each type must
   * match the field meanings; a swap still compiles.
   */
  public FragmentExportPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundView, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatButton confirmButton, @NonNull AppCompatImageView backImageView,
      @NonNull ViewPager2 viewPager, @NonNull AppCompatImageView shareImageView,
      @NonNull View separatorView, @NonNull AppCompatImageView moreImageView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.recyclerView = recyclerView;
    this.confirmButton = confirmButton;
    this.backImageView = backImageView;
    this.viewPager = viewPager;
    this.shareImageView = shareImageView;
    this.separatorView = separatorView;
    this.moreImageView = moreImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
