/*
 * Detects the soft keyboard from layout changes. After each global layout it measures how much of
 * the root view's window lies below the visible frame, and it reports only changes of state to
 * whichever listeners are set.
 */
package com.qb.zjz.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/** Tells when the soft keyboard opens or closes over the given root view. */
class SoftKeyboardHelper(private val root: View) : ViewTreeObserver.OnGlobalLayoutListener {
    interface SoftKeyboardListener {
        fun onKeyboardShown()
        fun onKeyboardHidden()
    }

    /** The same, told the keyboard's height. */
    interface Listener {
        fun onKeyboardShow(keyboardHeight: Int)
        fun onKeyboardHide()
    }

    private var listener: SoftKeyboardListener? = null
    private var heightListener: Listener? = null
    private var shown = false

    fun addListener(listener: Listener) {
        heightListener = listener
        root.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    fun setListener(listener: SoftKeyboardListener) {
        this.listener = listener
        root.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val visible = Rect()
        root.getWindowVisibleDisplayFrame(visible)
        val covered = root.rootView.height - visible.bottom
        // More than 15% of the root height counts as a keyboard: with a 2000 px root, over 300 px
        // covered means shown.
        val nowShown = covered > root.rootView.height * 0.15
        if (nowShown != shown) {
            shown = nowShown
            if (shown) listener?.onKeyboardShown() else listener?.onKeyboardHidden()
            // Both kinds of listener get the same transitions; the height listener also receives
            // the covered pixels.
            if (shown) heightListener?.onKeyboardShow(covered) else heightListener?.onKeyboardHide()
        }
    }
}
