package com.bumptech.glide.manager

import app.data.ListObserver
import app.model.CategoryEntity
import app.network.ApiClient
import com.qb.zjz.module.base.BaseNetListener
import com.qb.zjz.utils.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale

/** The app's template cache and fetch, with two logging shortcuts and the cm formatter. */
class f_2 {
    companion object {
        /** The templates in memory, once read from the store or fetched. */
        @JvmField
        var k: ArrayList<CategoryEntity>? = null

        /** Fetches the templates; the listener gets the category list. */
        @JvmStatic
        fun g(listener: BaseNetListener) {
            ApiClient.createService().getCategories(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ListObserver(listener))
        }

        @JvmStatic
        fun f(message: String) = Logger.logInfo(message)

        @JvmStatic
        fun d(message: String) = Logger.logDebug(message)

        /** A length in cm with two decimals. */
        @JvmStatic
        fun j(value: Double): String = String.format(Locale.US, "%.2f", value)
    }
}
