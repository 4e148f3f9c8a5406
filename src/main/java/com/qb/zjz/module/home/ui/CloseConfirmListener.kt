/*
 * Handles the confirm button of the close-auto-renew dialog by sending a cancel-agreement request
 * for the activity's stored subscription. The request's result goes to a ResultSubscriber wrapping
 * a CancelAgreementTask built on the activity's presenter.
 */
package com.qb.zjz.module.home.ui

import android.app.Dialog
import app.network.ApiClient
import com.qb.zjz.utils.Analytics
import com.qb.zjz.utils.DialogUtils
import app.data.ListObserver as ResultSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import presenter.CancelAgreementTask
import presenter.RenewVipPresenter
import java.util.HashMap

internal class CloseConfirmListener(val activity: RenewVipActivity) : DialogUtils.ConfirmListener {
    override fun onConfirm(dialog: Dialog) {
        Analytics.onEvent("subscribe_vip_close_click")
        // Nothing is sent when no subscription has loaded or its agreement number is empty. The
        // dialog argument is never used here.
        if (null != activity.vipSubscription && activity.vipSubscription!!.sysAgreementNo.isNotEmpty()) {
            val renewPresenter = activity.mPresenter as RenewVipPresenter
            val sysAgreementNo = activity.vipSubscription!!.sysAgreementNo
            if (renewPresenter.getView() != null) {
                val task = CancelAgreementTask(renewPresenter)
                val map = HashMap<String, Any>()
                map["sysAgreementNo"] = sysAgreementNo
                // The request body is a single-entry map keyed "sysAgreementNo".
                ApiClient.createService().cancelAgreement(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ResultSubscriber<Any>(task))
            }
        }
    }
}
