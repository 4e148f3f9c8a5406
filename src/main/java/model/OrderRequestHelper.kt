package model

import androidx.collection.ArrayMap
import app.data.ListObserver
import app.network.ApiClient
import com.qb.zjz.module.base.BaseNetListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Places an order on the server; the listener gets the order with its pay body. */
class OrderRequestHelper {
    companion object {
        fun request(params: ArrayMap<String, String>, listener: BaseNetListener) {
            val body = ArrayMap<String, Any>()
            body.putAll(params as Map<String, Any>)
            ApiClient.createService().placeOrder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ListObserver(listener))
        }
    }
}
