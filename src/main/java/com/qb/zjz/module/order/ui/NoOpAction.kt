package com.qb.zjz.module.order.ui

/**
 * Shared no-argument callback that does nothing, for callers that require an action.
 */
object NoOpAction: () -> Unit {
    override fun invoke() {

    }
}
