/*
 * Holds the generated binding of the home banner layout so banner code for BannerItem can reach
 * its views directly, with the binding's root serving as the holder's view.
 */
package com.qb.zjz.module.home.adapter

import com.elroza.qpzjz.android.databinding.LayoutHomeBannerBinding
import com.zhpan.bannerview.BaseViewHolder
import app.model.BannerEntity as BannerItem

class ViewBindingViewHolder(val binding: LayoutHomeBannerBinding) :
    BaseViewHolder<BannerItem>(binding.root)
