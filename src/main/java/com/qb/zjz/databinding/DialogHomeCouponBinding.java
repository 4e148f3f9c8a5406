/*
 * Gives typed access to the views of a home coupon dialog: a ConstraintLayout root, an image, a
 * title text, a RecyclerView, a plain overlay View and an action text. The constructor assigns
 * each argument to its final field, and getRoot returns the ConstraintLayout. Nothing here
 * inflates or finds views, so every reference comes from the caller.
 */
package com.qb.zjz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DialogHomeCouponBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View overlayView;

  @NonNull
  public final AppCompatTextView actionTextView;

  /**
   * Three parameters are AppCompatTextView or View, so passing two of them in the wrong order
   * still compiles but binds the wrong views.
   */
  public DialogHomeCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView titleTextView,
      @NonNull RecyclerView recyclerView, @NonNull View overlayView,
      @NonNull AppCompatTextView actionTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleTextView = titleTextView;
    this.recyclerView = recyclerView;
    this.overlayView = overlayView;
    this.actionTextView = actionTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
