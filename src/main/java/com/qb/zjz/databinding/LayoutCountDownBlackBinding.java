/*
 * Holds a ConstraintLayout with day, hour and minute text views, the same shape as
 * LayoutCountDownBinding. The constructor stores the four views, and getRoot returns the root. The
 * two classes are separate types, so one cannot be passed where the other is expected.
 */
package com.qb.zjz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutCountDownBlackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView daysTextView;

  @NonNull
  public final AppCompatTextView hoursTextView;

  @NonNull
  public final AppCompatTextView minutesTextView;

  /**
   * The three text parameters share a type, so days, hours and minutes must be passed in that
   * order or the units land in the wrong views.
   */
  public LayoutCountDownBlackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView daysTextView, @NonNull AppCompatTextView hoursTextView,
      @NonNull AppCompatTextView minutesTextView) {
    this.rootView = rootView;
    this.daysTextView = daysTextView;
    this.hoursTextView = hoursTextView;
    this.minutesTextView = minutesTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
