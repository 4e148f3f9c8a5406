/*
 * Declares no view fields, and its getRoot implementation returns null.
 */
package com.qb.zjz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 错误提示界面
 */
public final class ErrorViewBinding implements ViewBinding{
  @Override
  @NonNull
  public final View getRoot(){
    return null;
  }
}
