/*
 * Implements AndroidX ViewBinding with a public no-argument constructor and a getRoot override,
 * and declares no view fields.
 */
package com.qb.zjz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogChoosePaySubQuestionBinding implements ViewBinding {

    public DialogChoosePaySubQuestionBinding() {
        throw null;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return null;
    }

}
