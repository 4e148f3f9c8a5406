/*
 * Banner adapter that inflates one fixed layout per page and binds a BannerEntity into it. It uses
 * url as the image resource id and puts text into the page's text view.
 */
package com.qb.zjz.module.home.adapter

import com.elroza.qpzjz.android.R
import com.elroza.qpzjz.android.databinding.LayoutIdPhotoDetailBannerBinding
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import app.model.BannerEntity

class IDPhotoDetailBannerAdapter : BaseBannerAdapter<BannerEntity>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.layout_id_photo_detail_banner
    }

    override fun bindData(holder: BaseViewHolder<BannerEntity>, data: BannerEntity, position: Int, pageSize: Int) {
        val binding = LayoutIdPhotoDetailBannerBinding.bind(holder.itemView)
        binding.ivItem.setImageResource(data.url)
        binding.tvItem.text = data.text
    }
}
