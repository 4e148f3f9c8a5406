package order.presenter

import com.qb.zjz.module.base.BasePresenter
import request.OrderRequestHelper
import ui.BalanceView

/**
 * Holds the request helper. Listeners reach the view through this presenter.
 */
class BalancePresenter : BasePresenter<BalanceView>() {
    @JvmField
    val repository = OrderRequestHelper()
}
