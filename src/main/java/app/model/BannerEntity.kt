/*
 * Holds a banner's integer url together with its text, as a data class.
 */
package app.model

import com.qb.zjz.module.base.BaseEntity

data class BannerEntity(val url: Int, val text: String) : BaseEntity()
