/*
 * Callback that is handed a template category list to keep, which may be null.
 */
package app.view

import app.model.CategoryEntity
import com.qb.zjz.module.base.BaseView

interface ListItemsView : BaseView {
    fun saveTemplateList(list: ArrayList<CategoryEntity>?)
}
