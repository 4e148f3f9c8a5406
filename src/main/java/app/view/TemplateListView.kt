/*
 * Callback for the template list screen, handed the loaded template categories, which may be null.
 */
package app.view

import app.model.CategoryEntity
import com.qb.zjz.module.base.BaseView

interface TemplateListView : BaseView {
    fun onTemplatesLoaded(params: ArrayList<CategoryEntity>?)
}
