/*
 * Gathers thirteen views of one screen into public final fields, each set once by the constructor
 * and never reassigned. getRoot returns the ConstraintLayout root, and the other twelve fields
 * reach the children directly: three overlay views, two divider views, title and size text, back
 * and rotate images, and confirm, cancel and reset text.
 */
package com.qb.zjz.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityCropPreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * The overlays cover the top, left and right sides only; no field names a bottom overlay, and
     * bottomDivider is a separate view.
     */
    @NonNull
    public final View topOverlay;
    @NonNull
    public final View leftOverlay;
    @NonNull
    public final View rightOverlay;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final AppCompatImageView backImage;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final TextView cropSizeText;
    @NonNull
    public final View toolbarDivider;
    @NonNull
    public final AppCompatTextView confirmText;
    @NonNull
    public final AppCompatTextView cancelText;
    @NonNull
    public final AppCompatImageView rotateImage;
    @NonNull
    public final AppCompatTextView resetText;

    /**
     * Arguments are stored in field order with no lookup or check. Several share a type: five
     * plain Views, two TextViews, two AppCompatImageViews and three AppCompatTextViews, and an
     * AppCompatTextView also fits a TextView slot. Swapping two of these at a call site compiles
     * but binds the wrong view.
     */
    public ActivityCropPreviewBinding(@NonNull ConstraintLayout rootLayout, @NonNull View topOverlay, @NonNull View leftOverlay,
                                       @NonNull View rightOverlay, @NonNull TextView titleText, @NonNull AppCompatImageView backImage,
                                       @NonNull View bottomDivider, @NonNull TextView cropSizeText, @NonNull View toolbarDivider,
                                       @NonNull AppCompatTextView confirmText, @NonNull AppCompatTextView cancelText,
                                       @NonNull AppCompatImageView rotateImage, @NonNull AppCompatTextView resetText) {
        this.rootLayout = rootLayout;
        this.topOverlay = topOverlay;
        this.leftOverlay = leftOverlay;
        this.rightOverlay = rightOverlay;
        this.titleText = titleText;
        this.backImage = backImage;
        this.bottomDivider = bottomDivider;
        this.cropSizeText = cropSizeText;
        this.toolbarDivider = toolbarDivider;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.rotateImage = rotateImage;
        this.resetText = resetText;
    }

    /**
     * Returns the ConstraintLayout passed as the first constructor argument, never one of the
     * overlay or text views.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }


}
