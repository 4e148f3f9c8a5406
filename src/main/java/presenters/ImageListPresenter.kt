package presenters

import app.view.TemplateListView
import com.bumptech.glide.manager.f_2
import com.qb.zjz.module.base.BasePresenter

/**
 * Holds only a loader and adds no methods to BasePresenter.
 */
class ImageListPresenter : BasePresenter<TemplateListView>() {

    private val loader = f_2()

}
