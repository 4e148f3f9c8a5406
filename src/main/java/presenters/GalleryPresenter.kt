package presenters

import app.view.SplashView
import com.bumptech.glide.manager.f_2
import com.qb.zjz.module.base.BasePresenter

/**
 * Holds only a loader and adds no methods to BasePresenter.
 */
class GalleryPresenter : BasePresenter<SplashView>() {

    private val loader = f_2()

}
