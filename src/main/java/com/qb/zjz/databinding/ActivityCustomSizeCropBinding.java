/*
 * Holds a ConstraintLayout root plus an image view, a size text view and a UCropView, all set by
 * the constructor. getRoot exposes the root so the whole layout can be shown, while the fields
 * reach its parts.
 */
package com.qb.zjz.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qb.zjz.widget.ucrop.UCropView;

public final class ActivityCustomSizeCropBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView previewImage;
    @NonNull
    public final AppCompatTextView sizeText;
    @NonNull
    public final UCropView cropView;
    /**
     * Stores the four views unchanged; no lookup or null check happens here.
     */
    public ActivityCustomSizeCropBinding(@NonNull ConstraintLayout rootLayout,@NonNull ImageView previewImage,@NonNull AppCompatTextView sizeText,@NonNull UCropView cropView){
        this.rootLayout=rootLayout;
        this.previewImage=previewImage;
        this.sizeText=sizeText;
        this.cropView=cropView;
    }
    @Override
    @NonNull
    public final View getRoot(){
        return this.rootLayout;
    }
}
