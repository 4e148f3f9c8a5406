package com.qb.zjz.utils

object AccountUtils {
    /** Orders belong to a signed-in user: the order lists ask to sign in first. */
    fun isLoginRequired() = true
}
