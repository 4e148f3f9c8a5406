/*
 * No views are bound here; getRoot returns null to its caller.
 */
package com.qb.zjz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 空视图显示
 */
public final class EmptyViewBinding implements ViewBinding{
  @Override
  @NonNull
  public final View getRoot(){
    return null;
  }
}
