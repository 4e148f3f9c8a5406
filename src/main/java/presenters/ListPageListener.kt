/*
 * Gives the ImageItem answer for an uploaded photo to the showImage method of
 * ListPageSourcePresenter's view; failure or error closes its dialogs, completion hides loading,
 * and a null view skips each callback.
 */
package presenters

import app.model.ImageItem
import com.qb.zjz.module.base.BaseNetListener

class ListPageListener(private val presenter: ListPageSourcePresenter) : BaseNetListener {
    override fun onSuccess(data: Any) {
        val item = data as ImageItem
        presenter.getView()?.showImage(item)
    }
    override fun onFailure(msg: String) {
        presenter.getView()?.dismissDialogs()
    }
    override fun onError() {
        presenter.getView()?.dismissDialogs()
    }
    override fun onComplete() {
        presenter.getView()?.hideLoading()
    }
}
