/*
 * Holds a ConstraintLayout root and two AppCompatTextView fields, all set once by the constructor,
 * and returns the root from getRoot.
 */
package com.qb.zjz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityPhotoEditAndPreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView leftActionText;

    @NonNull
    public final AppCompatTextView rightActionText;

    /**
     * leftActionText and rightActionText share a type, so passing them in the wrong order still
     * compiles and silently swaps the two views.
     */
    public ActivityPhotoEditAndPreviewBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatTextView leftActionText, @NonNull AppCompatTextView rightActionText) {
        this.rootLayout = rootLayout;
        this.leftActionText = leftActionText;
        this.rightActionText = rightActionText;
    }

    /**
     * Returns the stored rootLayout on every call.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
