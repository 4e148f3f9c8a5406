/*
 * Passes the ImageItem answer from SinglePaymentPresenter's photo upload to the view's showImage;
 * failure or error only closes the upload dialog, completion hides loading, and a detached view is
 * skipped.
 */
package presenters

import app.model.ImageItem
import com.qb.zjz.module.base.BaseNetListener

class SinglePaymentDetailListener(private val presenter: SinglePaymentPresenter) : BaseNetListener {
    override fun onSuccess(data: Any) {
        val detail = data as ImageItem
        presenter.getView()?.showImage(detail)
    }
    override fun onFailure(msg: String) {
        presenter.getView()?.dismissUploadDialog()
    }
    override fun onError() {
        presenter.getView()?.dismissUploadDialog()
    }
    override fun onComplete() {
        presenter.getView()?.hideLoading()
    }
}
