package app.pay

import com.qb.zjz.module.base.BaseEntity

/**
 * Both prices are unparsed strings, so comparing or summing them needs explicit numeric conversion
 * first.
 */
data class Sku(
    val id: String,
    val onSale: Boolean,
    val productType: String,
    val scribingPrice: String,
    val sellPrice: String,
    val isSubscribe: Boolean = false,
    val sellPriceAfterCoupon: String = sellPrice,
    val payWays: ArrayList<PayWay> = arrayListOf(),
    val couponList: ArrayList<Coupon> = arrayListOf(),
    val periodInfo: PeriodInfo = PeriodInfo(0, 0),
    val attrList: AttrList = AttrList("")
) : BaseEntity()

/** A membership's length: its unit (100 hour, 200 day, 300 month, 400 year, 500 for ever) and how many. */
data class PeriodInfo(val periodType: Int, val periodValue: Int) : BaseEntity()

/** A SKU's extra texts; key1 is its one-line description. */
data class AttrList(val key1: String?) : BaseEntity()

/** A coupon on a SKU: the amount it takes off. */
data class Coupon(val id: String, val name: String, val couponDiscount: String) : BaseEntity()
