package app.data

import app.model.CategoryEntity
import app.network.ApiClient
import com.qb.zjz.module.base.BaseNetListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale

/** The app's template cache and fetch, and the cm formatter. */
class TemplateStore {
    companion object {
        /** The templates in memory, once read from the store or fetched. */
        @JvmField
        var templates: ArrayList<CategoryEntity>? = null

        /** Fetches the templates; the listener gets the category list. */
        @JvmStatic
        fun fetchTemplates(listener: BaseNetListener) {
            ApiClient.createService().getCategories(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ListObserver(listener))
        }

        /** A length in cm with two decimals. */
        @JvmStatic
        fun formatCm(value: Double): String = String.format(Locale.US, "%.2f", value)
    }
}
