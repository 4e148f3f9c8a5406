/*
 * Supports the renew screen through small listener classes that reach the presenter's view, since
 * the presenter has no members itself. LoadVipTask is an RxTask, so it pairs the subscriptions
 * request with its handling. CancelAgreementTask only handles the answer to a request made
 * elsewhere.
 */
package presenter

import app.network.ApiClient
import bean.VipSubscription
import com.qb.zjz.module.base.BaseNetListener
import com.qb.zjz.module.base.BasePresenter
import com.qb.zjz.utils.ToastUtils
import contract.RenewVipView
import repository.RxTask

/**
 * No members: LoadVipTask and CancelAgreementTask reach its view.
 */
class RenewVipPresenter : BasePresenter<RenewVipView>()

/** Loads the user's auto-renewing memberships for the renew screen. */
class LoadVipTask(private val presenter: RenewVipPresenter) : RxTask<ArrayList<VipSubscription>> {
    override fun request() = ApiClient.createService().getVipSubscriptions()

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(data: Any) {
        presenter.view?.onVipListLoaded(data as ArrayList<VipSubscription>)
    }

    override fun onFailure(msg: String) {
        // A failure hands the view null instead of a list and shows no message.
        presenter.view?.onVipListLoaded(null)
    }

    override fun onError() {
        presenter.view?.showError()
    }

    override fun onComplete() {}
}

/** The answer to turning auto-renew off: on success the renew screen is told. */
class CancelAgreementTask(private val presenter: RenewVipPresenter) : BaseNetListener {
    override fun onSuccess(data: Any) {
        presenter.view?.onAutoRenewCanceled()
    }

    /**
     * A failure shows only a toast; the view is not told.
     */
    override fun onFailure(msg: String) = ToastUtils.showToast(msg)

    override fun onError() {
        presenter.view?.showError()
    }

    override fun onComplete() {}
}
