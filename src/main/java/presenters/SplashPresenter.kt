package presenters

import app.view.SplashView
import com.qb.zjz.module.base.BasePresenter

/**
 * Adds no methods to BasePresenter: SplashTemplateListener hands the templates to its view.
 */
class SplashPresenter : BasePresenter<SplashView>()
