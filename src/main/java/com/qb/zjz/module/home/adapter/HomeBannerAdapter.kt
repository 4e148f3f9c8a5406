/*
 * Supplies home-screen banner pages by inflating one fixed layout and passing each BannerEntity's
 * url to setImageResource, so url must hold a drawable resource id.
 */
package com.qb.zjz.module.home.adapter

import com.elroza.qpzjz.android.R
import com.elroza.qpzjz.android.databinding.LayoutHomeBannerBinding
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import app.model.BannerEntity

class HomeBannerAdapter : BaseBannerAdapter<BannerEntity>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.layout_home_banner
    }

    override fun bindData(holder: BaseViewHolder<BannerEntity>, data: BannerEntity, position: Int, pageSize: Int) {
        val binding = LayoutHomeBannerBinding.bind(holder.itemView)
        binding.ivItem.setImageResource(data.url)
    }
}
