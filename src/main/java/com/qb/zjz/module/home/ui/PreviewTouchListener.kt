/*
 * While a finger is down on the preview, hides the clothing layout and turns effects off, then
 * restores both when the gesture ends or is cancelled. Every event is consumed.
 */
package com.qb.zjz.module.home.ui

import android.view.MotionEvent
import android.view.View
import com.elroza.qpzjz.android.databinding.ActivityPictureEditPreviewBinding

class PreviewTouchListener(private val activity: PictureEditPreviewActivity) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        return when (event.action) {
            // 0 is MotionEvent.ACTION_DOWN.
            0 -> {
                activity.binding.clothingLayout.visibility = View.INVISIBLE
                activity.effectEnabled = false
                true
            }
            // 1 is ACTION_UP and 3 is ACTION_CANCEL, so either one ends the hidden state.
            1, 3 -> {
                activity.binding.clothingLayout.visibility = View.VISIBLE
                activity.effectEnabled = true
                true
            }
            else -> true
        }
    }
}
