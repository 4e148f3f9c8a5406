/*
 * Pairs a ConstraintLayout root with one child View, both fixed at construction, and returns that
 * root from getRoot as the ViewBinding contract requires.
 */
package com.qb.zjz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityAccountRemovePrivacyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View privacyView;

    public ActivityAccountRemovePrivacyBinding(@NonNull ConstraintLayout rootLayout, @NonNull View privacyView) {
        this.rootLayout = rootLayout;
        this.privacyView = privacyView;
    }

    /**
     * Returns the rootLayout given to the constructor on every call.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
