/*
 * Renewal screen callbacks: subscriptions loaded, and auto-renew cancelled.
 */
package contract

import bean.VipSubscription
import com.qb.zjz.module.base.BaseView

interface RenewVipView : BaseView {
    fun onVipListLoaded(vips: ArrayList<VipSubscription>?)
    fun onAutoRenewCanceled()
}
