/*
 * No view fields exist; creating an instance fails because the constructor throws null, and
 * getRoot returns null.
 */
package com.qb.zjz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 支付方式
 */
public final class DialogPayWayBinding implements ViewBinding{
  @Override
  @NonNull
  public final View getRoot(){
    return null;
  }

  public DialogPayWayBinding(){
    throw null;
  }
}
