/*
 * Holds direct references to one screen's views so code can reach them without repeated lookups: a
 * MultipleStatusView, a SmartRefreshLayout, a RecyclerView and two TextViews, all under a
 * ConstraintLayout root. The constructor only stores the views it is given, and getRoot hands back
 * that root for attaching to a window or fragment.
 */
package com.qb.zjz.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qb.zjz.widget.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentGalleryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MultipleStatusView statusView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  /**
   * Does no lookup or checking of its own, so the caller must pass views taken from the inflated
   * layout, in this parameter order.
   */
  public FragmentGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultipleStatusView statusView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView) {
    this.rootView = rootView;
    this.statusView = statusView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  /**
   * Returns the same ConstraintLayout given to the constructor, typed as View to satisfy
   * ViewBinding.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
