package com.qb.zjz.module.base

/** What a request hands back to its presenter: the unwrapped result, a failure message, an error, the end. */
interface BaseNetListener {
    fun onSuccess(data: Any)
    fun onFailure(msg: String)
    fun onError()
    fun onComplete()
}
