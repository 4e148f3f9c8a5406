/*
 * Holds a ConstraintLayout root, a divider View and two AppCompatTextView fields, all set in the
 * constructor, and returns the root from getRoot.
 */
package com.qb.zjz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivitySettingsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View dividerView;

    @NonNull
    public final AppCompatTextView itemTitleText;

    @NonNull
    public final AppCompatTextView itemValueText;

    /**
     * itemTitleText and itemValueText share a type, so their argument order must match the field
     * order or the texts end up in the wrong views.
     */
    public ActivitySettingsBinding(@NonNull ConstraintLayout rootLayout, @NonNull View dividerView,
            @NonNull AppCompatTextView itemTitleText, @NonNull AppCompatTextView itemValueText) {
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.itemTitleText = itemTitleText;
        this.itemValueText = itemValueText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
