/*
 * Login screen callbacks: the signed-in user, a wrong code, and the start of the countdown.
 */
package contract

import com.qb.zjz.module.base.BaseView
import com.qb.zjz.module.home.model.bean.UserEntity

interface LoginView : BaseView {
    fun showLogin(userEntity: UserEntity?)
    fun showCodeError()
    fun startCountdown()
}
