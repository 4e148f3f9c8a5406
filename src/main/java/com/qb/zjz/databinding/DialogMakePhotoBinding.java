/*
 * Holds a LinearLayout root with a Material CircularProgressIndicator and a message text view, all
 * stored by the constructor. getRoot returns the LinearLayout so the content can be shown as one
 * view.
 */
package com.qb.zjz.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class DialogMakePhotoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final CircularProgressIndicator progressIndicator;
    @NonNull
    public final AppCompatTextView messageText;
    /**
     * The three arguments have unrelated types, so the compiler rejects a misordered call.
     */
    public DialogMakePhotoBinding(@NonNull LinearLayout rootLayout,@NonNull CircularProgressIndicator progressIndicator,@NonNull AppCompatTextView messageText) {
        this.rootLayout = rootLayout;
        this.progressIndicator = progressIndicator;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

}
