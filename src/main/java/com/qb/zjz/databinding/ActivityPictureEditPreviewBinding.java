/*
 * Collects twenty-two views of an editing screen into public final fields, each assigned once by
 * the constructor, and getRoot returns the ConstraintLayout root. Besides ordinary views, the set
 * includes a GLSurfaceView, a Lottie animation view, a ProgressBar from com.qb.effect.view, a
 * ClothingPaintEditableLayout, two RecyclerViews, a ViewPager2 and a constraint Group, so one
 * object gives the screen's code direct handles to all of them.
 */
package com.qb.zjz.databinding;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.qb.effect.view.ProgressBar;
import com.qb.zjz.widget.clothing.ClothingPaintEditableLayout;

public final class ActivityPictureEditPreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView pictureImage;
    /**
     * editGroup is a ConstraintLayout Group, which references other views rather than containing
     * them; changing its visibility changes every view it references.
     */
    @NonNull
    public final Group editGroup;
    @NonNull
    public final View topView;
    @NonNull
    public final View bottomView;
    @NonNull
    public final ViewPager2 previewPager;
    /**
     * contentLayout and toolLayout share the root's ConstraintLayout type, but only rootLayout is
     * what getRoot returns.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final AppCompatImageView closeImage;
    @NonNull
    public final ConstraintLayout toolLayout;
    @NonNull
    public final ClothingPaintEditableLayout paintLayout;
    @NonNull
    public final RecyclerView toolList;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    /**
     * A GLSurfaceView draws through its own surface and rendering thread once a renderer is set on
     * it.
     */
    @NonNull
    public final GLSurfaceView glSurface;
    @NonNull
    public final AppCompatImageView undoImage;
    @NonNull
    public final TextView saveText;
    @NonNull
    public final ImageView maskImage;
    /**
     * This field's type is com.qb.effect.view.ProgressBar, not android.widget.ProgressBar; the
     * import decides which class it accepts.
     */
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatImageView redoImage;
    @NonNull
    public final RecyclerView filterList;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final View overlayView;

    /**
     * Takes the twenty-two views in field order and stores each one unchanged. Many share a type:
     * three ConstraintLayouts, three plain Views, two ImageViews, three AppCompatImageViews, two
     * RecyclerViews and two TextViews. The View parameters accept any view, and an
     * AppCompatImageView also fits an ImageView slot, so a misordered call can compile yet bind
     * the wrong view.
     */
    public ActivityPictureEditPreviewBinding(@NonNull ConstraintLayout rootLayout,@NonNull ImageView pictureImage,@NonNull Group editGroup,@NonNull View topView,@NonNull View bottomView,
                                              @NonNull ViewPager2 previewPager,@NonNull ConstraintLayout contentLayout,@NonNull AppCompatImageView closeImage,@NonNull ConstraintLayout toolLayout,
                                              @NonNull ClothingPaintEditableLayout paintLayout,@NonNull RecyclerView toolList,@NonNull LottieAnimationView loadingAnimation,@NonNull GLSurfaceView glSurface,
                                              @NonNull AppCompatImageView undoImage,@NonNull TextView saveText,@NonNull ImageView maskImage,@NonNull ProgressBar progressBar,@NonNull AppCompatTextView titleText,
                                              @NonNull AppCompatImageView redoImage,@NonNull RecyclerView filterList,@NonNull TextView hintText,@NonNull View overlayView){
        this.rootLayout = rootLayout;
        this.pictureImage = pictureImage;
        this.editGroup = editGroup;
        this.topView = topView;
        this.bottomView = bottomView;
        this.previewPager = previewPager;
        this.contentLayout = contentLayout;
        this.closeImage = closeImage;
        this.toolLayout = toolLayout;
        this.paintLayout = paintLayout;
        this.toolList = toolList;
        this.loadingAnimation = loadingAnimation;
        this.glSurface = glSurface;
        this.undoImage = undoImage;
        this.saveText = saveText;
        this.maskImage = maskImage;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.redoImage = redoImage;
        this.filterList = filterList;
        this.hintText = hintText;
        this.overlayView = overlayView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
