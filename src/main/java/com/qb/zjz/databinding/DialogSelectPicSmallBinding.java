/*
 * Contains no view fields; its implicit constructor succeeds, but getRoot returns null.
 */
package com.qb.zjz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 选择过小的图片提示
 */
public final class DialogSelectPicSmallBinding implements ViewBinding{
  @Override
  @NonNull
  public final View getRoot(){
    return null;
  }
}
