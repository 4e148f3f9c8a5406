package model

import repository.deliverTo
import androidx.collection.ArrayMap
import app.network.ApiClient
import com.qb.zjz.module.base.BaseNetListener

/** Places an order on the server; the listener gets the order with its pay body. */
class OrderRequestHelper {
    companion object {
        fun request(params: ArrayMap<String, String>, listener: BaseNetListener) {
            val body = ArrayMap<String, Any>()
            body.putAll(params as Map<String, Any>)
            ApiClient.createService().placeOrder(body)
                .deliverTo(listener)
        }
    }
}
