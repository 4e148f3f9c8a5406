/*
 * Gives typed access to an export preview layout whose root is a NestedScrollView, so its content
 * scrolls vertically as one piece. It holds three ShapeableImageView fields for cover, thumbnail
 * and detail images, two ShadowLayout fields, an inner ConstraintLayout, title, description, price
 * and confirm texts, and close and back images. The constructor stores its thirteen arguments in
 * the final fields, and getRoot returns the NestedScrollView. The binding adds no behaviour;
 * callers use the fields to load images and set texts.
 */
package com.qb.zjz.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.qb.zjz.widget.ShadowLayout;

public final class FragmentExportPreviewClothBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ShapeableImageView coverImageView;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * ShadowLayout comes from the app's widget package; this binding only holds the reference.
   */
  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ShapeableImageView thumbImageView;

  @NonNull
  public final TextView descTextView;

  @NonNull
  public final ShapeableImageView detailImageView;

  @NonNull
  public final AppCompatTextView priceTextView;

  /**
   * Second ShadowLayout of the same type as shadowLayout; the two differ only by which argument
   * fills them.
   */
  @NonNull
  public final ShadowLayout bottomShadowLayout;

  @NonNull
  public final AppCompatTextView confirmTextView;

  @NonNull
  public final AppCompatImageView closeImageView;

  @NonNull
  public final AppCompatImageView backImageView;

  /**
   * With three ShapeableImageView, two ShadowLayout and three AppCompatTextView parameters, a swap
   * within one type compiles and binds the wrong view, so the argument order must follow the field
   * order.
   */
  public FragmentExportPreviewClothBinding(@NonNull NestedScrollView rootView,
      @NonNull ShapeableImageView coverImageView, @NonNull AppCompatTextView titleTextView,
      @NonNull ShadowLayout shadowLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull ShapeableImageView thumbImageView, @NonNull TextView descTextView,
      @NonNull ShapeableImageView detailImageView, @NonNull AppCompatTextView priceTextView,
      @NonNull ShadowLayout bottomShadowLayout, @NonNull AppCompatTextView confirmTextView,
      @NonNull AppCompatImageView closeImageView, @NonNull AppCompatImageView backImageView) {
    this.rootView = rootView;
    this.coverImageView = coverImageView;
    this.titleTextView = titleTextView;
    this.shadowLayout = shadowLayout;
    this.contentLayout = contentLayout;
    this.thumbImageView = thumbImageView;
    this.descTextView = descTextView;
    this.detailImageView = detailImageView;
    this.priceTextView = priceTextView;
    this.bottomShadowLayout = bottomShadowLayout;
    this.confirmTextView = confirmTextView;
    this.closeImageView = closeImageView;
    this.backImageView = backImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
