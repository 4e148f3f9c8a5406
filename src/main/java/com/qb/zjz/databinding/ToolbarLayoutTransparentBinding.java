/*
 * Binds a toolbar layout: the static bind method searches an already inflated view for its
 * required children and builds the binding from it, or throws naming the first child it cannot
 * find. The binding keeps the LinearLayout root and the Toolbar, and getRoot returns the root.
 */
package com.qb.zjz.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroza.qpzjz.android.R;

public final class ToolbarLayoutTransparentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  public ToolbarLayoutTransparentBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Checks the toolbar first and the title text second, so when both are absent the error names
   * the toolbar. The title view must exist for binding to succeed, but it is not stored.
   */
  @NonNull
  public static ToolbarLayoutTransparentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup sets id and breaks out of this labeled block to the throw below; only a
    // full match reaches the return inside.
    missingId: {
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      TextView toolbarTitleTv = ViewBindings.findChildViewById(rootView, R.id.toolbarTitleTv);
      if (toolbarTitleTv == null) {
        id = R.id.toolbarTitleTv;
        break missingId;
      }

      // The cast assumes the given root is a LinearLayout; any other view type raises a
      // ClassCastException here.
      return new ToolbarLayoutTransparentBinding((LinearLayout) rootView, toolbar);
    }
    // getResourceName turns the numeric id into its resource name, so a missing toolbar gives a
    // message ending in the toolbar id's name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
