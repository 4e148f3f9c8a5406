/*
 * A click action that closes the login screen by finishing it.
 */
package com.qb.zjz.module.mine.ui

class CloseClickAction(private val activity: LoginActivity) : () -> Unit {
    override fun invoke() = activity.finish()
}
