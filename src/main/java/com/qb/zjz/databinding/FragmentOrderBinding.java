/*
 * Holds the views of a list screen under a ConstraintLayout root: a MultipleStatusView, a
 * SmartRefreshLayout, a RecyclerView and a plain View stored as emptyView. The constructor stores
 * them as given, and getRoot returns the root.
 */
package com.qb.zjz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qb.zjz.widget.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentOrderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MultipleStatusView statusView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View emptyView;

  /**
   * Unlike FragmentGalleryBinding, this takes the refresh layout before the RecyclerView; callers
   * copying a call between the two must reorder these arguments.
   */
  public FragmentOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultipleStatusView statusView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull View emptyView) {
    this.rootView = rootView;
    this.statusView = statusView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
