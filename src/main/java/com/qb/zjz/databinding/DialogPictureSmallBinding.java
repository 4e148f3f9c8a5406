/*
 * Declares no fields; the constructor's throw null raises NullPointerException, and getRoot
 * returns null.
 */
package com.qb.zjz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 图片太小的提示
 */
public final class DialogPictureSmallBinding implements ViewBinding{
  @Override
  @NonNull
  public final View getRoot(){
    return null;
  }

  public DialogPictureSmallBinding(){
    throw null;
  }
}
