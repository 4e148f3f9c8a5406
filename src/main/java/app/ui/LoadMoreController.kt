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
    @JvmField
    var loadMoreListener: LoadMoreListener? = null
    /**
     * Stores the listener; a click on the footer in the Fail or Complete state calls it.
     */
    override fun setOnLoadMoreListener(listener: LoadMoreListener?) {
        loadMoreListener = listener
    }
}
