/*
 * Routes DetailPagePresenter's upload answer to its current view: success passes on the
 * RepoUploadInchEntity, failure or error calls onUploadFail, and completion hides loading; a
 * detached view is skipped.
 */
package presenters

import app.model.RepoUploadInchEntity
import com.qb.zjz.module.base.BaseNetListener

class DetailPageListener(private val presenter: DetailPagePresenter) : BaseNetListener {
    override fun onSuccess(data: Any) {
        val entity = data as RepoUploadInchEntity
        presenter.getView()?.onUploadSuccess(entity)
    }
    override fun onFailure(msg: String) {
        presenter.getView()?.onUploadFail()
    }
    override fun onError() {
        presenter.getView()?.onUploadFail()
    }
    override fun onComplete() {
        presenter.getView()?.hideLoading()
    }
}
