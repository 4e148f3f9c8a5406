/*
 * Feeds a banner view with pages that each show one local image. getLayoutId supplies the page
 * layout, createViewHolder binds it into a ChoosePayBannerViewHolder, and bindData sets the image
 * from the item's url, which is used as a drawable resource id.
 */
package com.qb.zjz.module.home.adapter

import android.view.View
import android.view.ViewGroup
import com.elroza.qpzjz.android.databinding.LayoutChoosePayBannerBinding
import com.elroza.qpzjz.android.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import app.model.BannerEntity as BannerItem

class ChoosePayBannerAdapter : BaseBannerAdapter<BannerItem>() {

    override fun bindData(holder: BaseViewHolder<BannerItem>, data: BannerItem, position: Int, pageSize: Int) {
        // Holders of any other type are left unbound.
        if (holder is ChoosePayBannerViewHolder) {
            val binding = holder.binding
            binding.ivChoosePayItem.setImageResource(data.url)
        }
    }

    override fun createViewHolder(parent: ViewGroup, itemView: View, viewType: Int): BaseViewHolder<BannerItem> {
        val binding = LayoutChoosePayBannerBinding.bind(itemView)
        return ChoosePayBannerViewHolder(binding)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.layout_choose_pay_banner
    }
}
