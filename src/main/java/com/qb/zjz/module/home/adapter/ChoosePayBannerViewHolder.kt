/*
 * Holds the view binding of one banner page so bindData can reach its views directly.
 */
package com.qb.zjz.module.home.adapter

import com.elroza.qpzjz.android.databinding.LayoutChoosePayBannerBinding
import com.zhpan.bannerview.BaseViewHolder
import app.model.BannerEntity as BannerItem

class ChoosePayBannerViewHolder(val binding: LayoutChoosePayBannerBinding) :
    BaseViewHolder<BannerItem>(
        binding.root
    )
