package com.qb.zjz.widget

/** The subscription offer's countdown: five minutes shown to the millisecond, then the layout's finish listener. */
class BlackCountDownTicker(private val layout: BlackCountDownLayout) : CountDownTimer(5 * 60_000L, 10L) {
    override fun onTick(millisUntilFinished: Long) = BlackCountDownLayout.updateDisplay(millisUntilFinished, layout)

    override fun onFinish() {
        BlackCountDownLayout.updateDisplay(0, layout)
        layout.timerFinishedListener?.onFinish()
    }
}
