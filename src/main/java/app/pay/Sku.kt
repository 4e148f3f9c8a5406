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
    val sellPrice: String
) : BaseEntity()
