/*
 * Bundles thirty-six view references for one screen into final public fields, each passed to a
 * single constructor and never changed afterwards, so the code that drives the screen reads
 * widgets as plain fields instead of looking them up. The root is a ConstraintLayout that getRoot
 * hands back. Three more ConstraintLayouts, three Groups, three RecyclerViews and several dividers
 * and text views sit among the fields. Library widgets keep their own types: a BannerViewPager, an
 * IndicatorView and two fields of the project's ClickableSpanTextView.
 */
package com.qb.zjz.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qb.zjz.widget.ClickableSpanTextView;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

public final class ActivityChoosePayBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Typed as the library's BannerViewPager, so callers can use its paging API directly;
     * indicatorView is a separate field, and this class makes no link between the two.
     */
    @NonNull
    public final BannerViewPager bannerPager;

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * One of two fields typed as the project's ClickableSpanTextView rather than
     * AppCompatTextView; privacyText is the other.
     */
    @NonNull
    public final ClickableSpanTextView agreementText;

    /**
     * First of three RecyclerViews, with privilegeRecyclerView and payWayRecyclerView the others;
     * the binding attaches no adapter or layout manager to any of them, so callers must set both
     * before items can show.
     */
    @NonNull
    public final RecyclerView optionRecyclerView;

    @NonNull
    public final ClickableSpanTextView privacyText;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so toggling
     * vipGroup, discountGroup or payWayGroup shows or hides a whole set of widgets at once; which
     * widgets belong to each is not recorded in this class.
     */
    @NonNull
    public final Group vipGroup;

    @NonNull
    public final Group discountGroup;

    @NonNull
    public final Group payWayGroup;

    @NonNull
    public final IndicatorView indicatorView;

    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final AppCompatImageView closeImage;

    /**
     * The five dividers and spacerView are plain View instances; the numeric suffixes only tell
     * the fields apart, and nothing in this class depends on their order.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final View dividerView2;

    @NonNull
    public final View dividerView3;

    @NonNull
    public final View dividerView4;

    @NonNull
    public final View dividerView5;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final RecyclerView privilegeRecyclerView;

    @NonNull
    public final RecyclerView payWayRecyclerView;

    @NonNull
    public final View spacerView;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView originalPriceText;

    @NonNull
    public final AppCompatTextView discountText;

    @NonNull
    public final AppCompatTextView payButtonText;

    @NonNull
    public final AppCompatTextView tipText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * The only plain TextView among the text fields; the rest are AppCompatTextView or
     * ClickableSpanTextView.
     */
    @NonNull
    public final TextView noteText;

    @NonNull
    public final AppCompatTextView priceUnitText;

    @NonNull
    public final AppCompatTextView vipTitleText;

    @NonNull
    public final AppCompatTextView vipDescriptionText;

    @NonNull
    public final AppCompatTextView renewText;

    @NonNull
    public final AppCompatTextView policyText;

    /**
     * Takes all thirty-six views in field-declaration order and assigns each unchanged. With so
     * many same-typed parameters, such as the five dividers or the AppCompatTextView run from
     * priceText to policyText, swapping two arguments still compiles and binds the wrong widget to
     * a field.
     */
    public ActivityChoosePayBinding(@NonNull ConstraintLayout rootLayout, @NonNull BannerViewPager bannerPager,
            @NonNull AppCompatCheckBox checkBox, @NonNull AppCompatTextView titleText,
            @NonNull ClickableSpanTextView agreementText, @NonNull RecyclerView optionRecyclerView,
            @NonNull ClickableSpanTextView privacyText, @NonNull ConstraintLayout headerLayout,
            @NonNull ConstraintLayout contentLayout, @NonNull Group vipGroup, @NonNull Group discountGroup,
            @NonNull Group payWayGroup, @NonNull IndicatorView indicatorView,
            @NonNull AppCompatImageButton backButton, @NonNull AppCompatImageView closeImage,
            @NonNull View dividerView, @NonNull View dividerView2,
            @NonNull View dividerView3, @NonNull View dividerView4, @NonNull View dividerView5,
            @NonNull ConstraintLayout footerLayout, @NonNull RecyclerView privilegeRecyclerView,
            @NonNull RecyclerView payWayRecyclerView, @NonNull View spacerView,
            @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView originalPriceText,
            @NonNull AppCompatTextView discountText, @NonNull AppCompatTextView payButtonText,
            @NonNull AppCompatTextView tipText, @NonNull AppCompatTextView subtitleText,
            @NonNull TextView noteText, @NonNull AppCompatTextView priceUnitText,
            @NonNull AppCompatTextView vipTitleText, @NonNull AppCompatTextView vipDescriptionText,
            @NonNull AppCompatTextView renewText, @NonNull AppCompatTextView policyText) {
        this.rootLayout = rootLayout;
        this.bannerPager = bannerPager;
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.agreementText = agreementText;
        this.optionRecyclerView = optionRecyclerView;
        this.privacyText = privacyText;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.vipGroup = vipGroup;
        this.discountGroup = discountGroup;
        this.payWayGroup = payWayGroup;
        this.indicatorView = indicatorView;
        this.backButton = backButton;
        this.closeImage = closeImage;
        this.dividerView = dividerView;
        this.dividerView2 = dividerView2;
        this.dividerView3 = dividerView3;
        this.dividerView4 = dividerView4;
        this.dividerView5 = dividerView5;
        this.footerLayout = footerLayout;
        this.privilegeRecyclerView = privilegeRecyclerView;
        this.payWayRecyclerView = payWayRecyclerView;
        this.spacerView = spacerView;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.discountText = discountText;
        this.payButtonText = payButtonText;
        this.tipText = tipText;
        this.subtitleText = subtitleText;
        this.noteText = noteText;
        this.priceUnitText = priceUnitText;
        this.vipTitleText = vipTitleText;
        this.vipDescriptionText = vipDescriptionText;
        this.renewText = renewText;
        this.policyText = policyText;
    }

    /**
     * Returns rootLayout, the outermost ConstraintLayout, not headerLayout, contentLayout or
     * footerLayout.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
