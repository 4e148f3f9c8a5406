/*
 * Loads the home screen's template categories and shows them, or an error, on the attached view;
 * each listener callback looks the view up again when it fires.
 */
package presenters

import repository.deliverTo
import app.model.CategoryEntity
import app.network.ApiClient
import app.view.HomeView
import com.qb.zjz.module.base.BaseNetListener
import com.qb.zjz.module.base.BasePresenter

class ListPresenter : BasePresenter<HomeView>() {

    fun loadList() {
        // Without an attached view the request is never started.
        getView() ?: return
        val listener = object : BaseNetListener {
            override fun onSuccess(data: Any) {
                // The cast is unchecked, so a payload that is not a list throws here.
                val result = data as ArrayList<CategoryEntity>
                getView()?.showTemplates(result)
            }

            override fun onFailure(msg: String) {
                getView()?.showError()
            }

            override fun onError() {
                getView()?.showError()
            }

            override fun onComplete() {
                getView()?.hideLoading()
            }
        }

        val observable = ApiClient.createService().getCategories(2)
        observable
            .deliverTo(listener)
    }
}
