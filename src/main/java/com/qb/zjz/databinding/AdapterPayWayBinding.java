/*
 * Has no fields and no explicit constructor; getRoot returns null on every call.
 */
package com.qb.zjz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 支付方式行
 */
public final class AdapterPayWayBinding implements ViewBinding{
  @Override
  @NonNull
  public final View getRoot(){
    return null;
  }
}
