package com.qb.zjz.widget

/** The retention offer's countdown: five minutes shown to the millisecond, then the layout's finish listener. */
class CountDownTicker(private val layout: CountDownLayout) : CountDownTimer(5 * 60_000L, 10L) {
    override fun onTick(millisUntilFinished: Long) = CountDownLayout.updateDisplay(millisUntilFinished, layout)

    override fun onFinish() {
        CountDownLayout.updateDisplay(0, layout)
        layout.timerFinishedListener?.onFinish()
    }
}
