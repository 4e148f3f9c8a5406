/*
 * Has no fields or explicit constructor, and its getRoot override returns null.
 */
package com.qb.zjz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 隐私政策
 */
public final class DialogPrivacyPolicyBinding implements ViewBinding{
  @Override
  @NonNull
  public final View getRoot(){
    return null;
  }
}
