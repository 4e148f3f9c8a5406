package com.qb.zjz.utils

import android.view.View

/**
 * Sets a DebouncedClickListener, so repeat taps on this view within one second are ignored.
 */
fun View.clicks(clickAction: () -> Unit) {
    setOnClickListener(DebouncedClickListener(this, clickAction))
}
