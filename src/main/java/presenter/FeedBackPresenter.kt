/*
 * Uploads a feedback's pictures one call at a time, each result going to the view together with
 * its local path. Sending the feedback itself answers to SubmitCallback, which reports success or
 * shows an error but leaves the loading view alone.
 */
package presenter

import repository.deliverTo
import app.network.ApiClient
import app.network.uploadFeedbackFile
import com.qb.zjz.module.base.BaseNetListener
import com.qb.zjz.module.base.BasePresenter
import com.qb.zjz.utils.ToastUtils
import contract.FeedBackView

/** Feedback: its pictures uploaded one by one, then the feedback sent (through [SubmitCallback]). */
class FeedBackPresenter : BasePresenter<FeedBackView>() {
    fun upload(localPath: String) {
        view?.showLoading()
        ApiClient.createService().uploadFeedbackFile(localPath)
            .deliverTo(object : BaseNetListener {
                override fun onSuccess(data: Any) {
                    // The server's string goes back with localPath so the view can match it to the
                    // picture it came from.
                    view?.onUploadSuccess(data as String, localPath)
                }

                // A failure shows only a toast.
                override fun onFailure(msg: String) = ToastUtils.showToast(msg)

                override fun onError() {
                    view?.showError()
                }

                override fun onComplete() {
                    view?.hideLoading()
                }
            })
    }
}

/** What sending a feedback answers: on success the screen is told. */
class SubmitCallback(private val presenter: FeedBackPresenter) : BaseNetListener {
    override fun onSuccess(data: Any) {
        presenter.view?.onSubmitSuccess()
    }

    override fun onFailure(msg: String) = ToastUtils.showToast(msg)

    override fun onError() {
        presenter.view?.showError()
    }

    /**
     * Does nothing, so no loading view is hidden when the send ends.
     */
    override fun onComplete() {}
}
