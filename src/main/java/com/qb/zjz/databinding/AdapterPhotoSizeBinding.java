/*
 * Implements ViewBinding without view fields; getRoot returns null whenever it is called.
 */
package com.qb.zjz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 证件照尺寸
 */
public final class AdapterPhotoSizeBinding implements ViewBinding{
  @Override
  @NonNull
  public final View getRoot(){
    return null;
  }
}
