package com.dravidor.upgrade

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar

/** The download's progress bar; it can be made to ignore touches, so that only the download moves it. */
class DownloadProgress @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatSeekBar(context, attrs) {
    private var touchable = true

    fun setTouch(touchable: Boolean) {
        this.touchable = touchable
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = touchable && super.onTouchEvent(event)
}
