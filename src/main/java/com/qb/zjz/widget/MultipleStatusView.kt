/*
 * Each state other than content inflates a fresh layout, hides every child and adds the inflated
 * view; showContent removes that view and shows all children again. Because show always goes
 * through showContent first, only one status view exists at a time. Retry and login clicks go to
 * listeners that may be set before or after the state is shown.
 */
package com.qb.zjz.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.elroza.qpzjz.android.R

/**
 * Shows one state at a time over its content: the content itself, loading, empty, error, no network or
 * not logged in. A view with id retry_view (error, no network) retries; one with id login_view logs in.
 */
class MultipleStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {
    val emptyViewResId: Int = R.layout.empty_view
    val defaultLayoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    private var statusView: View? = null
    private var onRetryClickListener: OnClickListener? = null
    private var onLoginClickListener: OnClickListener? = null

    /** Which state shows: STATUS_CONTENT and the others. */
    var viewStatus = STATUS_CONTENT
        /**
         * Changed only through showContent and show.
         */
        private set

    fun setOnRetryClickListener(listener: OnClickListener?) {
        onRetryClickListener = listener
    }

    fun setOnLoginClickListener(listener: OnClickListener?) {
        onLoginClickListener = listener
    }

    fun showContent() {
        viewStatus = STATUS_CONTENT
        statusView?.let { removeView(it) }
        statusView = null
        // Every child becomes visible, whatever visibility it had before a state was shown.
        for (i in 0 until childCount) getChildAt(i).visibility = View.VISIBLE
    }

    fun showContentView() = showContent()

    fun showLoading() = show(STATUS_LOADING, R.layout.loading_view, defaultLayoutParams)

    fun showEmpty() = showEmpty(emptyViewResId, defaultLayoutParams)

    fun showEmpty(layoutId: Int, params: ViewGroup.LayoutParams) = show(STATUS_EMPTY, layoutId, params)

    fun showNoDataView() = showEmpty()

    fun showError() = show(STATUS_ERROR, R.layout.error_view, defaultLayoutParams)

    fun showErrorView() = showError()

    fun showNoNetwork() = show(STATUS_NO_NETWORK, R.layout.no_network_view, defaultLayoutParams)

    fun showNotLogin(layoutId: Int, params: ViewGroup.LayoutParams) = show(STATUS_NOT_LOGIN, layoutId, params)

    private fun show(status: Int, layoutId: Int, params: ViewGroup.LayoutParams) {
        // Clearing first removes any earlier status view, so states never stack.
        showContent()
        viewStatus = status
        // Runs before the new view is added, so only the content children are hidden.
        for (i in 0 until childCount) getChildAt(i).visibility = View.GONE
        val view = LayoutInflater.from(context).inflate(layoutId, this, false)
        // The listener is looked up at click time, so one set later still applies; a layout
        // without the id gets no handler.
        view.findViewById<View>(R.id.retry_view)?.setOnClickListener { v -> onRetryClickListener?.onClick(v) }
        view.findViewById<View>(R.id.login_view)?.setOnClickListener { v -> onLoginClickListener?.onClick(v) }
        addView(view, params)
        statusView = view
    }

    companion object {
        const val STATUS_CONTENT = 0
        const val STATUS_LOADING = 1
        const val STATUS_EMPTY = 2
        const val STATUS_ERROR = 3
        const val STATUS_NO_NETWORK = 4
        const val STATUS_NOT_LOGIN = 5
    }
}
