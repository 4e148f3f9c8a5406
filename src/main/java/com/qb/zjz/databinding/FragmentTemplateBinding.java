/*
 * Binds a ConstraintLayout root with one list of the app's own MyRecyclerView type, exposed as
 * that subtype so its extra members are reachable without a cast; getRoot returns the root.
 */
package com.qb.zjz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qb.zjz.widget.MyRecyclerView;

public final class FragmentTemplateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MyRecyclerView recyclerView;

  public FragmentTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
