package com.qb.zjz.module.home.ui

import android.view.View
import app.pay.ProductEntity

/** The coupon row tapped: the coupon is set aside or used again, and the prices follow. */
class PayButtonClickAction(private val activity: ChoosePayActivity, private val product: ProductEntity) : View.OnClickListener {
    override fun onClick(v: View?) {
        product.cancelCoupon = !product.cancelCoupon
        activity.productAdapter?.notifyDataSetChanged()
        activity.showProductDetail(product, true)
    }
}
