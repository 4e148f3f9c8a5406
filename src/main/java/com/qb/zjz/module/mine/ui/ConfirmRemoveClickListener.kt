/*
 * Guards account removal. Without agreement only a toast shows; otherwise a warning dialog asks
 * for confirmation, and only its confirm callback sends the removal request. Success clears the
 * stored user, posts RefreshUserEvent and closes the screen.
 */
package com.qb.zjz.module.mine.ui

import repository.deliverTo
import android.app.Dialog
import account.UserManager
import app.network.ApiClient
import com.qb.zjz.module.base.BaseNetListener
import com.qb.zjz.utils.DialogUtils
import com.qb.zjz.utils.ToastUtils
import event.RefreshUserEvent
import org.greenrobot.eventbus.EventBus

/** Once the notice is agreed to and the removal confirmed, asks the backend to remove the account, then signs out. */
class ConfirmRemoveClickListener(private val activity: AccountRemoveActivity) : () -> Unit {
    override fun invoke() {
        // agreed is read at click time, so ticking the notice later lets the next click go on.
        if (!activity.agreed) {
            ToastUtils.showToast("请先阅读并同意《账户注销须知》")
            return
        }
        DialogUtils.showOrderWarnDialog(activity, "确定注销账号?", object : DialogUtils.ConfirmListener {
            override fun onConfirm(dialog: Dialog) {
                // A failure shows the backend's message, while errors and completion do nothing,
                // so the screen stays open for another try.
                ApiClient.createService().removeAccount()
                    .deliverTo(object : BaseNetListener {
                        override fun onSuccess(data: Any) {
                            UserManager.clearUser()
                            EventBus.getDefault().post(RefreshUserEvent())
                            ToastUtils.showToast("账号已注销")
                            activity.finish()
                        }

                        override fun onFailure(msg: String) = ToastUtils.showToast(msg)

                        override fun onError() {}

                        override fun onComplete() {}
                    })
            }
        })
    }
}
