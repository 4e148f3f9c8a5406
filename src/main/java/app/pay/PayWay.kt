/*
 * Describes one way to pay by its code and name, and whether it starts selected.
 */
package app.pay

import com.qb.zjz.module.base.BaseEntity

data class PayWay(
    val isDefaultSelected: Boolean,
    val payWayCode: String,
    val payWayName: String
) : BaseEntity()
