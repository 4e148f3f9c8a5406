/*
 * Binds a layout of a ConstraintLayout root holding two RecyclerViews found by the ids rvColor and
 * rvColorCategory. bind looks the two children up in order and, once both exist, casts the root
 * and stores all three; otherwise it throws naming the first absent id. getRoot returns the stored
 * root.
 */
package com.qb.zjz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroza.qpzjz.android.R;

public final class LayoutFeatureBgSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView colorRecyclerView;

  @NonNull
  public final RecyclerView colorCategoryRecyclerView;

  public LayoutFeatureBgSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView colorRecyclerView,
      @NonNull RecyclerView colorCategoryRecyclerView) {
    this.rootView = rootView;
    this.colorRecyclerView = colorRecyclerView;
    this.colorCategoryRecyclerView = colorCategoryRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeatureBgSelectBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when the labelled block is left early it holds the id of the
    // view that was not found.
    int id;
    // Leaving this block early reports the id of the first missing child view.
    missingId: {
      id = R.id.rvColor;
      // rvColor is checked first; if it is missing, the rvColorCategory lookup never runs and the
      // message names rvColor.
      RecyclerView colorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (colorRecyclerView == null) {
        break missingId;
      }

      // Reached only when rvColor exists; for example, with rvColor present but rvColorCategory
      // absent, id stays R.id.rvColorCategory and the thrown message names that resource.
      id = R.id.rvColorCategory;
      RecyclerView colorCategoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (colorCategoryRecyclerView == null) {
        break missingId;
      }

      // The cast means rootView must itself be a ConstraintLayout; any other View type fails here
      // with ClassCastException even when both children exist.
      return new LayoutFeatureBgSelectBinding((ConstraintLayout) rootView,
          colorRecyclerView, colorCategoryRecyclerView);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception text
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
