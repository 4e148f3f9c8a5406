/*
 * A countdown view that inflates a layout with minute, second and millisecond text fields. It
 * starts a CountDownTicker for itself while being constructed. The companion updateDisplay turns a
 * remaining time in milliseconds into zero-padded minute, second and millisecond text.
 */
package com.qb.zjz.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.elroza.qpzjz.android.databinding.LayoutCountDownBinding
import com.elroza.qpzjz.android.R
import kotlin.math.floor
import kotlin.properties.Delegates

/**
 * 倒计时控件：分:秒:毫秒
 */
class CountDownLayout : ConstraintLayout {

    /**
     * Set in the three-argument constructor; Delegates.notNull throws IllegalStateException on any
     * earlier read.
     */
    private var binding: LayoutCountDownBinding by Delegates.notNull()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    var ticker: CountDownTicker? = null

    // Interface为内部内容的定时器提供完成的回调方法
    interface OnTimerFinishedListener {
        fun onFinish()
    }

    // 定时器的完成回调
    var timerFinishedListener: OnTimerFinishedListener? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.layout_count_down, this, true)
        // inflate attaches the layout's children to this view first, which bind needs in order to
        // find them.
        binding = LayoutCountDownBinding.bind(this)
        // The ticker is created and started during construction, so the countdown runs from the
        // moment the view exists.
        ticker = CountDownTicker(this)
        ticker?.start()
    }

    fun setOnTimerFinishedListener(listener: OnTimerFinishedListener) {
        this.timerFinishedListener = listener
    }

    companion object {

        fun updateDisplay(millisUntilFinished: Long, view: CountDownLayout) {

            // Example with 61005 ms: minutes = 1; seconds = 61 - 60 = 1; millies = 61005 - 60000 -
            // 1000 = 5, displayed as 01, 01, 005.
            val minutes = floor((millisUntilFinished.toFloat() / 60000)).toInt()
            val seconds = floor(((millisUntilFinished / 1000).toFloat() - (60 * minutes))).toInt()
            val millies = floor(millisUntilFinished - (minutes * 60000.toFloat()) - (seconds * 1000)).toInt()
            // Minutes get a leading zero only below 10 and are not capped at 59.
            val minuteString = if (minutes < 10) {
                "0$minutes"
            } else {
                "$minutes"
            }

            val secondsString = if (seconds < 10) {
                "0$seconds"
            } else {
                "$seconds"
            }

            // Milliseconds are padded to three digits so the field keeps a fixed width.
            val millisString = when {
                millies < 10 -> "00$millies"
                millies < 100 -> "0$millies"
                else -> "$millies"
            }

            view.binding.minuteTv.text = minuteString
            view.binding.secondTv.text = secondsString
            view.binding.millisTv.text = millisString
        }
    }
}
