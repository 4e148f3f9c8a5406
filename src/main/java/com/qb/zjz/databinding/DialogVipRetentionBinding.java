/*
 * Bundles the views of a VIP retention dialog whose root is a ConstraintLayout: subtitle, price
 * and original price texts, a close image, a CountDownLayout, buy, tip, note and confirm texts,
 * and a RecyclerView. The constructor copies its eleven arguments into the matching final fields
 * in the order given, and getRoot returns the ConstraintLayout. The binding never looks up,
 * creates or changes a view itself; it only carries the references from whoever builds it to the
 * code that fills in prices and reacts to taps.
 */
package com.qb.zjz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qb.zjz.widget.CountDownLayout;

public final class DialogVipRetentionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView subtitleTextView;

  @NonNull
  public final AppCompatTextView priceTextView;

  @NonNull
  public final AppCompatTextView originalPriceTextView;

  @NonNull
  public final AppCompatImageView closeImageView;

  /**
   * Widget type from the app's own widget package; the binding only keeps the reference and sets
   * nothing on it.
   */
  @NonNull
  public final CountDownLayout countDownLayout;

  @NonNull
  public final AppCompatTextView buyTextView;

  @NonNull
  public final AppCompatTextView tipTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView noteTextView;

  @NonNull
  public final AppCompatTextView confirmTextView;

  /**
   * Seven of the eleven parameters are AppCompatTextView, so swapping two of them, such as price
   * and original price, still compiles yet binds each field to the other's view.
   */
  public DialogVipRetentionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView subtitleTextView, @NonNull AppCompatTextView priceTextView,
      @NonNull AppCompatTextView originalPriceTextView,
      @NonNull AppCompatImageView closeImageView, @NonNull CountDownLayout countDownLayout,
      @NonNull AppCompatTextView buyTextView, @NonNull AppCompatTextView tipTextView,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView noteTextView,
      @NonNull AppCompatTextView confirmTextView) {
    this.rootView = rootView;
    this.subtitleTextView = subtitleTextView;
    this.priceTextView = priceTextView;
    this.originalPriceTextView = originalPriceTextView;
    this.closeImageView = closeImageView;
    this.countDownLayout = countDownLayout;
    this.buyTextView = buyTextView;
    this.tipTextView = tipTextView;
    this.recyclerView = recyclerView;
    this.noteTextView = noteTextView;
    this.confirmTextView = confirmTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
