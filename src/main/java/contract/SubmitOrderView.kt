package contract

import app.pay.AlbumAndProductEntity
import app.pay.PayEntity
import com.qb.zjz.module.base.BaseView

/** The submit-order screen: the album with its products, the placed order, a payment that did not start. */
interface SubmitOrderView : BaseView {
    fun onAlbumLoaded(result: AlbumAndProductEntity?)
    fun onOrderCreated(result: PayEntity?)
    fun onPayCancel()
}
