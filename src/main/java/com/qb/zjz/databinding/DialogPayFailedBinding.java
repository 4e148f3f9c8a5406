/*
 * Holds no views: the constructor throws NullPointerException through throw null, and getRoot
 * returns null.
 */
package com.qb.zjz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 支付失败
 */
public final class DialogPayFailedBinding implements ViewBinding{
  @Override
  @NonNull
  public final View getRoot(){
    return null;
  }

  public DialogPayFailedBinding(){
    throw null;
  }
}
