/*
 * Keeps fourteen final references under a ConstraintLayout root that getRoot returns: two
 * AppCompatEditText fields, a button, two RecyclerViews, label and counter text, dividers, a
 * ShapeableImageView and a NestedScrollView. One field is itself a binding,
 * ToolbarLayoutTransparentBinding, so the toolbar's views are reached through that object rather
 * than directly. All fields are assigned once in the constructor.
 */
package com.qb.zjz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityFeedBackBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final View dividerView;

    @NonNull
    public final View dividerView2;

    /**
     * Both AppCompatEditText fields are bare references; the binding adds no text watchers or
     * limits, so any length or validation rule, and any update of counterText, is up to the
     * caller.
     */
    @NonNull
    public final AppCompatEditText feedbackEditText;

    @NonNull
    public final AppCompatEditText contactEditText;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final AppCompatButton submitButton;

    /**
     * A nested binding rather than a view: its own getRoot, not this class's, returns the
     * toolbar's outer view.
     */
    @NonNull
    public final ToolbarLayoutTransparentBinding toolbarBinding;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final AppCompatTextView labelText2;

    @NonNull
    public final AppCompatTextView counterText;

    /**
     * Neither RecyclerView gets an adapter or layout manager here; callers must attach both before
     * items show.
     */
    @NonNull
    public final RecyclerView imageRecyclerView;

    @NonNull
    public final RecyclerView typeRecyclerView;

    /**
     * Stores each argument unchanged. The toolbar argument is a binding object, so the caller must
     * build it from the same view tree before calling.
     */
    public ActivityFeedBackBinding(@NonNull ConstraintLayout rootLayout, @NonNull ShapeableImageView avatarImage,
            @NonNull View dividerView, @NonNull View dividerView2, @NonNull AppCompatEditText feedbackEditText,
            @NonNull AppCompatEditText contactEditText, @NonNull NestedScrollView scrollView,
            @NonNull AppCompatButton submitButton, @NonNull ToolbarLayoutTransparentBinding toolbarBinding,
            @NonNull AppCompatTextView labelText, @NonNull AppCompatTextView labelText2,
            @NonNull AppCompatTextView counterText, @NonNull RecyclerView imageRecyclerView,
            @NonNull RecyclerView typeRecyclerView) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.dividerView = dividerView;
        this.dividerView2 = dividerView2;
        this.feedbackEditText = feedbackEditText;
        this.contactEditText = contactEditText;
        this.scrollView = scrollView;
        this.submitButton = submitButton;
        this.toolbarBinding = toolbarBinding;
        this.labelText = labelText;
        this.labelText2 = labelText2;
        this.counterText = counterText;
        this.imageRecyclerView = imageRecyclerView;
        this.typeRecyclerView = typeRecyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
