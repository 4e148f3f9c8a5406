/*
 * A Dialog that is also a LifecycleOwner and watches its host activity. Its own registry moves to
 * CREATED when the window attaches and to DESTROYED when it detaches, so observers bound to the
 * dialog end with its window. When the host activity is destroyed, the dialog dismisses itself if
 * it is still showing.
 */
package com.qb.zjz.module.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.annotation.NonNull
import androidx.annotation.StyleRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

open class BaseDialog(context: Context, @StyleRes themeResId: Int) : Dialog(
    context,
    themeResId
), LifecycleOwner, LifecycleEventObserver {
    @NonNull
    private val mLifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    init {
        // Only a ComponentActivity context exposes a lifecycle here; for any other context, such
        // as a wrapped one, the auto-dismiss does not happen.
        if (context is ComponentActivity) {
            context.lifecycle.addObserver(this)
        }
    }

    @NonNull
    override fun getLifecycle(): Lifecycle {
        return mLifecycleRegistry
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (Lifecycle.Event.ON_DESTROY == event) {
            if (this.isShowing) {
                dismiss()
            }
        }
    }
}
