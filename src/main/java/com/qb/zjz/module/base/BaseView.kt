/*
 * The loading and error states a presenter can ask its screen to show.
 */
package com.qb.zjz.module.base

interface BaseView {
    fun showLoading()
    fun hideLoading()
    fun showError()
}
