package com.qb.zjz.module.home.adapter

/** A coupon card's tap: handed to the adapter's click listener. */
class CouponClickListener(private val adapter: CouponAdapter) : () -> Unit {
    override fun invoke() {
        adapter.clickListener?.invoke()
    }
}
