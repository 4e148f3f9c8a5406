/*
 * Holds a LinearLayout root with an image view, a CircularProgressIndicator and a message text
 * view, each set once by the constructor. getRoot returns the LinearLayout.
 */
package com.qb.zjz.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class DialogOrderLoadingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final AppCompatImageView loadingImage;
    @NonNull
    public final CircularProgressIndicator progressIndicator;
    @NonNull
    public final AppCompatTextView messageText;
    /**
     * The four parameters have distinct, unrelated types, so a misordered call fails to compile
     * instead of binding the wrong view.
     */
    public DialogOrderLoadingBinding(@NonNull LinearLayout rootLayout, @NonNull AppCompatImageView loadingImage, @NonNull CircularProgressIndicator progressIndicator, @NonNull AppCompatTextView messageText){
        this.rootLayout = rootLayout;
        this.loadingImage = loadingImage;
        this.progressIndicator = progressIndicator;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public final View getRoot(){
        // Returns the root, not the indicator or message view.
        return this.rootLayout;
    }
}
