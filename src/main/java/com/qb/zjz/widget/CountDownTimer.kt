package com.qb.zjz.widget

import android.os.Looper

abstract class CountDownTimer(millisInFuture: Long) {
    var finishTimeMillis = 0L
    val interval = 1000L
    abstract fun onTick(millisUntilFinished: Long)
    abstract fun onFinish()
    var cancelled = false
    private val handler = CountDownHandler(this, Looper.getMainLooper())

}
