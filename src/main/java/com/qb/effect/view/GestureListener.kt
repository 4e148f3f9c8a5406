/*
 * Turns the button's long presses and confirmed taps into actions on the activity behind its
 * progress listener. A long press marks the button and shows the touch overlay with a fresh
 * TouchState. A tap is rate limited through a shared timestamp before the activity is told.
 */
package com.qb.effect.view

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.qb.effect.base.BaseBarGLActivity
import com.qb.zjz.utils.TimestampHolder
import com.elroza.qpzjz.android.R
import touch.TouchState

    class GestureListener(private val cameraButton: CameraButton) :
        GestureDetector.SimpleOnGestureListener() {
        override fun onLongPress(e: MotionEvent) {
            cameraButton.longPressed = true
            cameraButton.postInvalidate()
            val progressTouchListener = cameraButton.progressTouchListener
            progressTouchListener?.let {
                // A listener of any other type makes this cast throw ClassCastException.
                val activity = (it as BaseBarGLActivity.ActivityProgressTouchListener).activity
                activity.findViewById<View>(R.id.touchView).visibility = View.VISIBLE
                activity.touchState = TouchState()
            }
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            cameraButton.longPressed = false
            val progressTouchListener = cameraButton.progressTouchListener
            progressTouchListener?.let {
                val activity = (it as BaseBarGLActivity.ActivityProgressTouchListener).activity
                // Taps within a second of the previous one are ignored
                val currentTimeMillis = System.currentTimeMillis()
                // The timestamp is updated even for an ignored tap. So taps at 0, 600 and 1300 ms
                // each come less than 1000 ms after the previous one, and both later taps are
                // dropped.
                val flag = currentTimeMillis - TimestampHolder.lastClickTime >= 1000L
                TimestampHolder.lastClickTime = currentTimeMillis
                if (flag) {
                    activity.onCameraButtonTap()
                }
            }

            return super.onSingleTapConfirmed(e)
        }
    }
