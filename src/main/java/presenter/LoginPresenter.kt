/*
 * Signs the user in four ways: a phone and its code, a one-tap token, or a third party's type and
 * params. Every request goes through run, which routes failures to a toast and a callback. login
 * adds the shared success step of showing the user. Only the phone login stores a local flag on
 * success.
 */
package presenter

import repository.deliverTo
import androidx.collection.ArrayMap
import app.network.ApiClient
import app.network.RepoEntity
import com.qb.zjz.module.base.BaseNetListener
import com.qb.zjz.module.base.BasePresenter
import com.qb.zjz.module.home.model.bean.UserEntity
import com.qb.zjz.utils.ToastUtils
import contract.LoginView
import device.KeyValueStore
import io.reactivex.Observable

/** Signing in: a code sent to a phone, then the phone and code; the one-tap token; WeChat's code or QQ's token. */
class LoginPresenter : BasePresenter<LoginView>() {

    fun sendCode(phone: String) {
        // No loading view: success starts the resend countdown, and a failure shows its message
        // and flags the code field.
        run(ApiClient.createService().sendLoginCode(ArrayMap<String, Any>().apply { put("phone", phone) }), { view?.startCountdown() }) {
            ToastUtils.showToast(it)
            view?.showCodeError()
        }
    }

    fun phoneLogin(phone: String, code: String) {
        view?.showLoading()
        // On success the PHONE_LOGGED flag is stored before the view hears of the user; a refusal
        // marks the code as wrong.
        login(ApiClient.createService().phoneLogin(ArrayMap<String, Any>().apply { put("phone", phone); put("code", code) }), { KeyValueStore.putValue(true, "PHONE_LOGGED") }) { view?.showCodeError() }
    }

    fun oneLogin(token: String) {
        view?.showLoading()
        login(ApiClient.createService().oneLogin(ArrayMap<String, Any>().apply { put("token", token) })) { view?.showError() }
    }

    fun thirdPartyLogin(type: String, params: Map<String, Any>) {
        view?.showLoading()
        // The params are added after type, so a "type" key in params would overwrite the one
        // passed in.
        login(ApiClient.createService().thirdPartyLogin(ArrayMap<String, Any>().apply { put("type", type); putAll(params) })) { view?.showError() }
    }

    private fun login(request: Observable<RepoEntity<UserEntity>>, signedIn: () -> Unit = {}, refused: () -> Unit) {
        // signedIn runs before showLogin; it defaults to nothing. A refusal shows the server's
        // message, then runs refused.
        run(request, { signedIn(); view?.showLogin(it as UserEntity) }) {
            ToastUtils.showToast(it)
            refused()
        }
    }

    private fun <T> run(request: Observable<RepoEntity<T>>, success: (Any) -> Unit, failure: (String) -> Unit) {
        request.deliverTo(object : BaseNetListener {
            override fun onSuccess(data: Any) = success(data)

            override fun onFailure(msg: String) = failure(msg)

            // Errors always show showError, whatever refused would have done for a failure.
            override fun onError() {
                view?.showError()
            }

            // Does nothing, so run never hides a loading view.
            override fun onComplete() {}
        })
    }
}
