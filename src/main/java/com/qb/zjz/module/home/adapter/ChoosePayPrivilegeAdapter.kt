/*
 * Lists privilege entries, each row showing the item's img as an image resource beside its name
 * text; the adapter keeps no state beyond its list.
 */
package com.qb.zjz.module.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elroza.qpzjz.android.R
import model.PrivilegeItem

class ChoosePayPrivilegeAdapter(list: ArrayList<PrivilegeItem>) :
    BaseQuickAdapter<PrivilegeItem, BaseViewHolder>(R.layout.adapter_choose_pay_privilege, list) {
    override fun convert(holder: BaseViewHolder, item: PrivilegeItem) {
        holder.setImageResource(R.id.ivPrivilege,item.img)
        holder.setText(R.id.tvPrivilege,item.name)
    }
}
