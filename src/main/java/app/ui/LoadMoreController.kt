package app.ui

import listener.LoadMoreListener
import listener.LoadMoreListenerHost
import loadmore.LoadState

/**
 * State starts null, which the click handler treats like any non-Fail, non-Complete state.
 */
class LoadMoreController() : LoadMoreListenerHost {
    @JvmField
    var state: LoadState? = null
    /**
     * Empty body; the listener passed in is neither stored nor called.
     */
    override fun setOnLoadMoreListener(listener: LoadMoreListener?) {
    }
}
