/*
 * Holds final, non-null references to five views of one screen, all passed in at construction and
 * never reassigned, and exposes the ConstraintLayout root through the ViewBinding contract.
 * Callers read the public fields directly; nothing here inflates a layout or looks views up.
 */
package com.qb.zjz.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityAccountRemoveBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final View overlayView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final TextView descriptionText;

    /**
     * Takes views that are already resolved and stores each argument unchanged in the matching
     * field, so the caller must pass views from one inflated hierarchy.
     */
    public ActivityAccountRemoveBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatCheckBox checkBox,
            @NonNull View overlayView, @NonNull AppCompatTextView titleText, @NonNull TextView descriptionText) {
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.overlayView = overlayView;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    /**
     * Returns the rootLayout field, the same object on every call.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
