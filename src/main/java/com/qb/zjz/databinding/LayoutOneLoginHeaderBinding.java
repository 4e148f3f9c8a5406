/*
 * Wraps a RelativeLayout root holding one logo AppCompatImageView. The constructor stores both,
 * and getRoot returns the RelativeLayout for callers to attach as a header view.
 */
package com.qb.zjz.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class LayoutOneLoginHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView logoImageView;

  public LayoutOneLoginHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView logoImageView) {
    this.rootView = rootView;
    this.logoImageView = logoImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
