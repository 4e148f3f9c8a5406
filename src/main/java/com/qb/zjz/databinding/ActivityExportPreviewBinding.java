/*
 * Keeps references to a ConstraintLayout root and its export button, share and back images and
 * title text, each assigned once in the constructor. getRoot returns the root for display, and the
 * fields give direct access to each control.
 */
package com.qb.zjz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityExportPreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatButton exportButton;
    @NonNull
    public final AppCompatImageView shareImage;
    @NonNull
    public final AppCompatImageView backImage;
    @NonNull
    public final AppCompatTextView titleText;
    /**
     * The two AppCompatImageView parameters, shareImage then backImage, share a type, so swapping
     * them at a call site compiles but binds the wrong views.
     */
    public ActivityExportPreviewBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatButton exportButton, @NonNull AppCompatImageView shareImage, @NonNull AppCompatImageView backImage, @NonNull AppCompatTextView titleText) {
        this.rootLayout=rootLayout;
        this.exportButton=exportButton;
        this.shareImage=shareImage;
        this.backImage=backImage;
        this.titleText=titleText;
    }
    @Override
    @NonNull
    public final View getRoot(){
        return this.rootLayout;
    }
}
