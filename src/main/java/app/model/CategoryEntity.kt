/*
 * Groups TemplateEntity items under a category that has an id, a name, two icons and a weight.
 */
package app.model

import com.qb.zjz.module.base.BaseEntity

data class CategoryEntity(
    val id: String,

    val name: String,

    val icon: String,

    val icon2: String,

    val weight: String,

    val imageTemplates: ArrayList<TemplateEntity>
) : BaseEntity()
