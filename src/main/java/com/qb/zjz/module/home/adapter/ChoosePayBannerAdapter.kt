package com.qb.zjz.module.home.adapter

import android.view.View
import android.view.ViewGroup
import com.elroza.qpzjz.android.databinding.LayoutChoosePayBannerBinding
import com.elroza.qpzjz.android.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import model.BannerItem

class ChoosePayBannerAdapter : BaseBannerAdapter<BannerItem>() {

    override fun a(holder: BaseViewHolder<BannerItem>, data: BannerItem) {
        if (holder is ChoosePayBannerViewHolder) {
            val binding = holder.binding
            binding.ivChoosePayItem.setImageResource(data.url)
        }
    }

    override fun b(itemView: View, parent: ViewGroup): BaseViewHolder<BannerItem> {
        val binding = LayoutChoosePayBannerBinding.bind(itemView)
        return ChoosePayBannerViewHolder(binding)
    }

    override fun c(): Int {
        return R.layout.layout_choose_pay_banner
    }
}
