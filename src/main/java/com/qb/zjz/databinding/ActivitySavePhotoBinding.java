/*
 * Collects thirty-three final view references for one screen under a RelativeLayout root, with
 * four ConstraintLayout containers among the fields. Besides plain widgets it carries three
 * RecyclerViews, the project's MultipleStatusView and ShadowLayout, and a nested
 * ToolbarLayoutTransparentBinding. Every field is assigned once in the constructor and never
 * changed, and getRoot returns the RelativeLayout.
 */
package com.qb.zjz.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.qb.zjz.widget.MultipleStatusView;
import com.qb.zjz.widget.ShadowLayout;

public final class ActivitySavePhotoBinding implements ViewBinding {
    /**
     * The root is a RelativeLayout; the four ConstraintLayout fields below are inner containers,
     * not what getRoot returns.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ConstraintLayout photoContainer;

    @NonNull
    public final ConstraintLayout previewContainer;

    @NonNull
    public final ConstraintLayout sizeContainer;

    @NonNull
    public final ConstraintLayout bottomContainer;

    /**
     * photoImage and thumbnailImage are both ShapeableImageView; this class sets no shape or image
     * on either, so that comes from outside.
     */
    @NonNull
    public final ShapeableImageView photoImage;

    @NonNull
    public final ShapeableImageView thumbnailImage;

    @NonNull
    public final AppCompatImageView closeImage;

    @NonNull
    public final View overlayView;

    /**
     * Project MultipleStatusView; nothing in this class calls it.
     */
    @NonNull
    public final MultipleStatusView statusView;

    /**
     * Three RecyclerViews with no adapter or layout manager attached by the binding; callers must
     * give each one both before it can show items.
     */
    @NonNull
    public final RecyclerView sizeRecyclerView;

    @NonNull
    public final RecyclerView styleRecyclerView;

    @NonNull
    public final RecyclerView payRecyclerView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final View dividerView2;

    /**
     * Typed as the project's ShadowLayout; it is stored like any other view, with no setup here.
     */
    @NonNull
    public final ShadowLayout shadowLayout;

    /**
     * A nested binding rather than a view, of the same ToolbarLayoutTransparentBinding type that
     * ActivityFeedBackBinding holds; reach toolbar widgets through its fields and its getRoot.
     */
    @NonNull
    public final ToolbarLayoutTransparentBinding toolbarBinding;

    /**
     * The text fields mix two types. titleText, priceText, originalPriceText, discountText,
     * noteText and both footer fields are plain TextView, so AppCompatTextView members are not
     * available on them without a cast.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView originalPriceText;

    @NonNull
    public final TextView discountText;

    @NonNull
    public final AppCompatTextView actionText;

    @NonNull
    public final AppCompatTextView actionText2;

    @NonNull
    public final AppCompatTextView tipText;

    @NonNull
    public final AppCompatTextView hintText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final AppCompatTextView countText;

    @NonNull
    public final AppCompatTextView sizeText;

    @NonNull
    public final AppCompatTextView colorText;

    @NonNull
    public final AppCompatTextView typeText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView footerText2;

    /**
     * Assigns all thirty-three arguments in declaration order. Runs of same-typed parameters, such
     * as the four ConstraintLayout containers or actionText and actionText2, still compile when
     * passed out of order, so keep the argument order matched to the fields.
     */
    public ActivitySavePhotoBinding(@NonNull RelativeLayout rootLayout, @NonNull ConstraintLayout photoContainer,
            @NonNull ConstraintLayout previewContainer, @NonNull ConstraintLayout sizeContainer,
            @NonNull ConstraintLayout bottomContainer, @NonNull ShapeableImageView photoImage,
            @NonNull ShapeableImageView thumbnailImage, @NonNull AppCompatImageView closeImage,
            @NonNull View overlayView, @NonNull MultipleStatusView statusView,
            @NonNull RecyclerView sizeRecyclerView, @NonNull RecyclerView styleRecyclerView,
            @NonNull RecyclerView payRecyclerView, @NonNull View dividerView, @NonNull View dividerView2,
            @NonNull ShadowLayout shadowLayout, @NonNull ToolbarLayoutTransparentBinding toolbarBinding,
            @NonNull TextView titleText, @NonNull AppCompatTextView subtitleText, @NonNull TextView priceText,
            @NonNull TextView originalPriceText, @NonNull TextView discountText,
            @NonNull AppCompatTextView actionText, @NonNull AppCompatTextView actionText2,
            @NonNull AppCompatTextView tipText, @NonNull AppCompatTextView hintText,
            @NonNull TextView noteText, @NonNull AppCompatTextView countText,
            @NonNull AppCompatTextView sizeText, @NonNull AppCompatTextView colorText,
            @NonNull AppCompatTextView typeText, @NonNull TextView footerText, @NonNull TextView footerText2) {
        this.rootLayout = rootLayout;
        this.photoContainer = photoContainer;
        this.previewContainer = previewContainer;
        this.sizeContainer = sizeContainer;
        this.bottomContainer = bottomContainer;
        this.photoImage = photoImage;
        this.thumbnailImage = thumbnailImage;
        this.closeImage = closeImage;
        this.overlayView = overlayView;
        this.statusView = statusView;
        this.sizeRecyclerView = sizeRecyclerView;
        this.styleRecyclerView = styleRecyclerView;
        this.payRecyclerView = payRecyclerView;
        this.dividerView = dividerView;
        this.dividerView2 = dividerView2;
        this.shadowLayout = shadowLayout;
        this.toolbarBinding = toolbarBinding;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.discountText = discountText;
        this.actionText = actionText;
        this.actionText2 = actionText2;
        this.tipText = tipText;
        this.hintText = hintText;
        this.noteText = noteText;
        this.countText = countText;
        this.sizeText = sizeText;
        this.colorText = colorText;
        this.typeText = typeText;
        this.footerText = footerText;
        this.footerText2 = footerText2;
    }

    /**
     * Returns rootLayout, the RelativeLayout, on every call.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
