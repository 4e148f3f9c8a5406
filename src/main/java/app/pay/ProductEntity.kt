/*
 * Describes a product on offer, with the payment ways it takes and the SKUs it sells.
 */
package app.pay

import com.qb.zjz.module.base.BaseEntity

import java.util.ArrayList

/**
 * Only cancelCoupon can be reassigned after construction, though both ArrayList fields can still
 * be changed in place.
 */
data class ProductEntity(
    val appId: String,
    val description: String,
    val id: String,
    val isDefaultSelected: Boolean,
    val name: String,
    val onSale: Boolean,
    val payWays: ArrayList<PayWay>,
    val productType: String,
    val skuList: ArrayList<Sku>
) : BaseEntity() {
    /** Whether the buyer set the coupon aside. */
    var cancelCoupon = false
}
