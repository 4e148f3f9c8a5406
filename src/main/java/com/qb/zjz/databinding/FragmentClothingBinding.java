/*
 * Holds a ConstraintLayout root and three image-and-text pairs, first, second and third, all
 * stored once by the constructor. getRoot returns the root, and each pair is reached through its
 * own two fields.
 */
package com.qb.zjz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentClothingBinding implements ViewBinding{
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final AppCompatImageView firstImage;
  @NonNull
  public final AppCompatTextView firstText;
  @NonNull
  public final AppCompatImageView secondImage;
  @NonNull
  public final AppCompatTextView secondText;
  @NonNull
  public final AppCompatImageView thirdImage;
  @NonNull
  public final AppCompatTextView thirdText;
  /**
   * Parameters alternate image then text for the first, second and third pairs. The three images
   * share a type and so do the three texts, so swapping two images or two texts compiles but binds
   * the wrong slot.
   */
  public FragmentClothingBinding(@NonNull ConstraintLayout rootLayout,@NonNull AppCompatImageView firstImage,@NonNull AppCompatTextView firstText,
                            @NonNull AppCompatImageView secondImage,@NonNull AppCompatTextView secondText,@NonNull AppCompatImageView thirdImage,@NonNull AppCompatTextView thirdText){
    this.rootLayout=rootLayout;
    this.firstImage=firstImage;
    this.firstText=firstText;
    this.secondImage=secondImage;
    this.secondText=secondText;
    this.thirdImage=thirdImage;
    this.thirdText=thirdText;
  }
  @Override
  @NonNull
  public final View getRoot(){
    return this.rootLayout;
  }
}
