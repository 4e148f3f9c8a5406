/*
 * Adapts a ResultCallback to the picture library's key-value listener, passing the stored key with
 * the result on success or with null on error.
 */
package com.qb.zjz.module.home.ui

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import callback.ResultCallback

class ResultForwarder(
    private val listener: OnKeyValueResultCallbackListener?,
    private val key: String?,
) : ResultCallback{
    override fun onStart() {}

    override fun onError(source: String, error: Throwable?) {
        listener?.onCallback(key,null)
    }

    override fun onSuccess(source: String, result: String?) {
        listener?.onCallback(key,result)
    }
}
