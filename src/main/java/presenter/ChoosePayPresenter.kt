/*
 * Backs the membership purchase screen. Each action starts a request through run, and its typed
 * result goes to one PayView method. All requests share one set of handlers: a failure shows a
 * toast and onLoadFailed, an error shows only onLoadFailed, and completion hides the loading view.
 * loadConfig chains a second request, made only when a user is signed in.
 */
package presenter

import repository.deliverTo
import account.UserManager
import androidx.collection.ArrayMap
import app.network.ApiClient
import app.network.RepoEntity
import app.pay.PayEntity
import app.pay.ProductEntity
import bean.ProductPage
import com.qb.zjz.module.base.BaseNetListener
import com.qb.zjz.module.base.BasePresenter
import com.qb.zjz.module.home.model.bean.UserEntity
import com.qb.zjz.utils.ToastUtils
import contract.PayView
import io.reactivex.Observable

/** The membership purchase: its products, the app's switches, the order and, after a payment, the user's membership. */
class ChoosePayPresenter : BasePresenter<PayView>() {
    fun getMemberProducts() = run(ApiClient.createService().getMemberProducts()) { view?.showMemberPage(it as ProductPage) }

    /**
     * The product list for this key goes to setupRetainList.
     */
    @Suppress("UNCHECKED_CAST")
    fun getProductList() = run(ApiClient.createService().getSinglePayment("zjz_vip")) { view?.setupRetainList(it as ArrayList<ProductEntity>) }

    /** The app's switches, then whether the signed-in user's membership renews by itself (its auto-renewing memberships). */
    fun loadConfig() = run(ApiClient.createService().loadConfig()) {
        // Saved in UserManager before the view is refreshed, so showVipInfo reads the new
        // switches.
        UserManager.config = it as UserManager.AppConfig
        view?.showVipInfo()
        // showVipInfo runs twice for a signed-in user: first without the renew state, then again
        // once the subscriptions arrive. An empty list sets autoRenew to false.
        if (UserManager.getUser() != null) run(ApiClient.createService().getVipSubscriptions()) { memberships ->
            UserManager.autoRenew = (memberships as List<*>).isNotEmpty()
            view?.showVipInfo()
        }
    }

    fun createOrder(params: ArrayMap<String, Any>) {
        // Hidden by run's onComplete.
        view?.showLoading()
        run(ApiClient.createService().placeOrder(params)) { view?.setupOrderResult(it as PayEntity) }
    }

    fun getUserInfo() = run(ApiClient.createService().getUserInfo()) { view?.showUserInfo(it as UserEntity) }

    /**
     * success gets the raw data, and each caller casts it to the type it expects.
     */
    private fun <T> run(request: Observable<RepoEntity<T>>, success: (Any) -> Unit) {
        request.deliverTo(object : BaseNetListener {
            override fun onSuccess(data: Any) = success(data)

            override fun onFailure(msg: String) {
                ToastUtils.showToast(msg)
                view?.onLoadFailed()
            }

            override fun onError() {
                view?.onLoadFailed()
            }

            override fun onComplete() {
                view?.hideLoading()
            }
        })
    }
}
