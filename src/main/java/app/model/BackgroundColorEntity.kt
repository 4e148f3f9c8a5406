/*
 * Names one background color option and holds its list of color strings.
 */
package app.model

import com.qb.zjz.module.base.BaseEntity

data class BackgroundColorEntity(val name: String, val list: ArrayList<String>) : BaseEntity()
