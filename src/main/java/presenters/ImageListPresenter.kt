package presenters

import app.view.TemplateListView
import com.qb.zjz.module.base.BasePresenter

/**
 * Adds no methods to BasePresenter: ImageListListener hands the templates to its view.
 */
class ImageListPresenter : BasePresenter<TemplateListView>()
