/*
 * Holds one order: its number, price, status, pay body and payment way code.
 */
package app.pay

import com.qb.zjz.module.base.BaseEntity

data class PayEntity(
    val orderNo: String,
    val orderPrice: String,
    val orderStatus: String,
    val payBody: String,
    val payWayCode: String
) : BaseEntity()
