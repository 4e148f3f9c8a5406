package com.qb.zjz.module.home.ui

import account.UserManager
import android.app.Dialog
import com.qb.zjz.utils.DialogUtils
import presenter.ChoosePayPresenter

/** The products failed to load: retrying asks for them again. */
class DialogRetryAction(private val activity: ChoosePayActivity) : DialogUtils.ConfirmListener {
    override fun onConfirm(dialog: Dialog) {
        val presenter = activity.mPresenter as ChoosePayPresenter
        if (UserManager.isVip()) presenter.getProductList() else presenter.getMemberProducts()
    }
}
