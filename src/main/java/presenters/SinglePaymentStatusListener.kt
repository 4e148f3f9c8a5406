/*
 * Reports SinglePaymentPresenter's custom-size photo save: the RepoUploadInchEntity goes to
 * onUploadSuccess, failure or error hides the upload dialog, completion hides loading, and a
 * detached view is skipped.
 */
package presenters

import app.model.RepoUploadInchEntity
import com.qb.zjz.module.base.BaseNetListener

class SinglePaymentStatusListener(private val presenter: SinglePaymentPresenter) : BaseNetListener {
    override fun onSuccess(data: Any) {
        val item = data as RepoUploadInchEntity
        presenter.getView()?.onUploadSuccess(item)
    }
    override fun onFailure(msg: String) {
        presenter.getView()?.hideUploadDialog()
    }
    override fun onError() {
        presenter.getView()?.hideUploadDialog()
    }
    override fun onComplete() {
        presenter.getView()?.hideLoading()
    }
}
