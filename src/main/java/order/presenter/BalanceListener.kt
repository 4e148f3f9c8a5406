/*
 * Relays the album-and-products reply from BalancePresenter to its view: success casts the payload
 * and calls onAlbumLoaded, either failure shows an error, and completion hides loading.
 */
package order.presenter

import com.qb.zjz.module.base.BaseNetListener
import app.pay.AlbumAndProductEntity as BalanceEntity

class BalanceListener(@JvmField val presenter: BalancePresenter) : BaseNetListener {
    override fun onSuccess(`object`: Any) {
        presenter.view?.onAlbumLoaded((`object` as BalanceEntity))
    }

    override fun onError() {
        presenter.view?.showError()
    }

    override fun onFailure(message: String) {
        presenter.view?.showError()
    }

    override fun onComplete() {
        presenter.view?.hideLoading()
    }
}
