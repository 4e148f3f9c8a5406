/*
 * Callbacks that fill the purchase screen: its product page, the retain product list, the created
 * payment order, user and VIP info, and a failed load.
 */
package contract

import app.pay.PayEntity
import app.pay.ProductEntity
import bean.ProductPage
import com.qb.zjz.module.base.BaseView
import com.qb.zjz.module.home.model.bean.UserEntity

/** The membership purchase screen. */
interface PayView : BaseView {
    fun showMemberPage(productPage: ProductPage?)
    fun setupRetainList(retainProductList: ArrayList<ProductEntity>?)
    fun setupOrderResult(payOrder: PayEntity?)
    fun showUserInfo(userEntity: UserEntity?)
    fun showVipInfo()
    fun onLoadFailed()
}
