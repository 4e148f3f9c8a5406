/*
 * Callback for the home screen, handed the template category list, which may be null.
 */
package app.view

import app.model.CategoryEntity
import com.qb.zjz.module.base.BaseView

interface HomeView : BaseView {
    fun showTemplates(list: ArrayList<CategoryEntity>?)
}
