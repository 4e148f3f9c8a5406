/*
 * Gives typed access to the views of a VIP subscribe retention dialog in a ConstraintLayout: a
 * title, an agreement check box, a close image, a BlackCountDownLayout, price and original price
 * texts, subscribe and tip texts, and a note TextView. The constructor stores its ten arguments in
 * the matching final fields, and getRoot returns the ConstraintLayout. No lookup or state lives
 * here; callers read the fields to fill text and read or set the check box.
 */
package com.qb.zjz.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qb.zjz.widget.BlackCountDownLayout;

public final class DialogVipRetentionSubscribeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final AppCompatCheckBox agreementCheckBox;

  @NonNull
  public final AppCompatImageView closeImageView;

  @NonNull
  public final BlackCountDownLayout blackCountDownLayout;

  @NonNull
  public final AppCompatTextView priceTextView;

  @NonNull
  public final AppCompatTextView originalPriceTextView;

  @NonNull
  public final AppCompatTextView subscribeTextView;

  @NonNull
  public final AppCompatTextView tipTextView;

  /**
   * Typed as a plain TextView, unlike the AppCompatTextView fields, so callers get only TextView
   * methods through this field.
   */
  @NonNull
  public final TextView noteTextView;

  /**
   * Six parameters share the AppCompatTextView type, so their order must match the fields exactly;
   * a swapped pair compiles and silently binds the wrong views.
   */
  public DialogVipRetentionSubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleTextView, @NonNull AppCompatCheckBox agreementCheckBox,
      @NonNull AppCompatImageView closeImageView,
      @NonNull BlackCountDownLayout blackCountDownLayout, @NonNull AppCompatTextView priceTextView,
      @NonNull AppCompatTextView originalPriceTextView,
      @NonNull AppCompatTextView subscribeTextView, @NonNull AppCompatTextView tipTextView,
      @NonNull TextView noteTextView) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.agreementCheckBox = agreementCheckBox;
    this.closeImageView = closeImageView;
    this.blackCountDownLayout = blackCountDownLayout;
    this.priceTextView = priceTextView;
    this.originalPriceTextView = originalPriceTextView;
    this.subscribeTextView = subscribeTextView;
    this.tipTextView = tipTextView;
    this.noteTextView = noteTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
