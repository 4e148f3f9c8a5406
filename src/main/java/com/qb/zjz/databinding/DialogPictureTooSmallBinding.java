/*
 * A ViewBinding without fields: its constructor throws a NullPointerException via throw null, and
 * getRoot returns null.
 */
package com.qb.zjz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 图片过小的提示
 */
public final class DialogPictureTooSmallBinding implements ViewBinding{
  @Override
  @NonNull
  public final View getRoot(){
    return null;
  }

  public DialogPictureTooSmallBinding(){
    throw null;
  }
}
