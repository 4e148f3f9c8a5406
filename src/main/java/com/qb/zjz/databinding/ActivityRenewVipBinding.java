/*
 * Holds nine final view references: a ConstraintLayout root, text views, a divider and the
 * project's MultipleStatusView. Each is passed to the constructor and read as a public field, and
 * getRoot supplies the root for the ViewBinding contract.
 */
package com.qb.zjz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qb.zjz.widget.MultipleStatusView;

public final class ActivityRenewVipBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Typed as the project's MultipleStatusView; this class calls nothing on it, so every call on
     * it is left to callers.
     */
    @NonNull
    public final MultipleStatusView statusView;

    /**
     * priceText and originalPriceText are independent fields; this class applies no formatting or
     * link between them.
     */
    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView originalPriceText;

    @NonNull
    public final AppCompatTextView benefitText;

    @NonNull
    public final AppCompatTextView actionText;

    @NonNull
    public final View dividerView;

    @NonNull
    public final AppCompatTextView footerText;

    /**
     * Arguments map one-to-one onto fields in declaration order. Six of them are
     * AppCompatTextView, so a swapped pair compiles and binds the wrong view.
     */
    public ActivityRenewVipBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView titleText,
            @NonNull MultipleStatusView statusView, @NonNull AppCompatTextView priceText,
            @NonNull AppCompatTextView originalPriceText, @NonNull AppCompatTextView benefitText,
            @NonNull AppCompatTextView actionText, @NonNull View dividerView, @NonNull AppCompatTextView footerText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.statusView = statusView;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.benefitText = benefitText;
        this.actionText = actionText;
        this.dividerView = dividerView;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
