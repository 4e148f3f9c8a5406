/*
 * Loads an album together with its purchasable products by zipping two requests into one
 * RepoEntity, which deliverTo hands to BalanceListener.
 */
package order.presenter

import repository.deliverTo
import app.network.ApiClient
import app.network.RepoEntity
import app.pay.AlbumAndProductEntity
import com.qb.zjz.module.base.BasePresenter
import contract.SubmitOrderView as BalanceView
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import model.OrderRequestHelper

class BalancePresenter : BasePresenter<BalanceView>() {
    @JvmField
    val repository = OrderRequestHelper()

    /** The album with the products it can be bought as. */
    fun loadOrder(id: String) {
        val service = ApiClient.createService()
        // zip emits only after both calls answer; the first non-200 code wins, e.g. album 200 and
        // products 500 yield code 500 with the products' error message, while both results are
        // still wrapped.
        Observable.zip(service.getAlbumInfo(id), service.getSinglePayment("zjz_single_payment"),
            BiFunction { album, products ->
                val failed = listOf(album, products).firstOrNull { it.code != "200" }
                RepoEntity(failed?.code ?: "200", AlbumAndProductEntity(album.result, products.result), failed?.errorMessage ?: "")
            })
            .deliverTo(BalanceListener(this))
    }
}
