/*
 * Declares no views; its constructor runs throw null, raising NullPointerException, and getRoot
 * returns null.
 */
package com.qb.zjz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 没有权限
 */
public final class DialogNoPermissionBinding implements ViewBinding{
  @Override
  @NonNull
  public final View getRoot(){
    return null;
  }

  public DialogNoPermissionBinding(){
    throw null;
  }
}
