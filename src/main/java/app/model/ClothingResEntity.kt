/*
 * Pairs a name with an integer clothingRes value and extends BaseEntity.
 */
package app.model

import com.qb.zjz.module.base.BaseEntity

class ClothingResEntity(val name: String, val clothingRes: Int) : BaseEntity()
