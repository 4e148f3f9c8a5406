/*
 * Wraps a LinearLayout root whose bind method first checks that a Toolbar with id toolbar and a
 * TextView with id toolbarTitleTv exist under it. Only the root is kept in the binding, so the
 * checks make bind fail fast on a layout lacking either child, but callers still have to find
 * those children themselves.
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

public final class ToolbarLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ToolbarLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Each lookup records its id before searching, so the exception below always names the first
   * absent child: toolbar if both are missing, toolbarTitleTv if only the title is.
   */
  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early reports the id of the first missing child view.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitleTv;
      TextView toolbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTv == null) {
        break missingId;
      }

      // The two children were only used for the presence check; the cast also requires the root to
      // be a LinearLayout, or a ClassCastException results.
      return new ToolbarLayoutBinding((LinearLayout) rootView);
    }
    // Converts the numeric id to its resource name so the message identifies the missing view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
