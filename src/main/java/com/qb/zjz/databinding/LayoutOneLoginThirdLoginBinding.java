/*
 * Holds a RelativeLayout root with two AppCompatImageView fields, first and second. The
 * constructor stores all three, and getRoot returns the RelativeLayout. The two image parameters
 * share a type, so swapping them compiles but exchanges which field points at which image.
 */
package com.qb.zjz.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class LayoutOneLoginThirdLoginBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView firstLoginImageView;

  @NonNull
  public final AppCompatImageView secondLoginImageView;

  public LayoutOneLoginThirdLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView firstLoginImageView,
      @NonNull AppCompatImageView secondLoginImageView) {
    this.rootView = rootView;
    this.firstLoginImageView = firstLoginImageView;
    this.secondLoginImageView = secondLoginImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
