/*
 * Holds only a ConstraintLayout root, stored by the constructor and returned by getRoot; no child
 * views are exposed.
 */
package com.qb.zjz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The single argument becomes both the only field and the getRoot result.
     */
    public ActivitySplashBinding(@NonNull ConstraintLayout rootLayout){
        this.rootLayout=rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

}
