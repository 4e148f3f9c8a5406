/*
 * Callbacks for an uploaded photo's result and for closing the screen's dialogs.
 */
package app.view

import app.model.ImageItem
import com.qb.zjz.module.base.BaseView

interface ListPageView : BaseView {
    fun showImage(item: ImageItem?)
    fun dismissDialogs()
}
