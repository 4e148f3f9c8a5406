/*
 * Base for list screens: subclasses supply a layout resource and a refresh, and two integer lists
 * start empty and are created without synchronisation on first use.
 */
package support

import androidx.annotation.LayoutRes

abstract class LazyListBase<T> {

    // 列表 1
    val firstList by lazy(LazyThreadSafetyMode.NONE, IntListSupplierOne)

    // 列表 2
    val secondList by lazy(LazyThreadSafetyMode.NONE, IntListSupplierTwo)

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun refresh()

    /**
     * Each call builds a new list, so the two lists are never one instance.
     */
    object IntListSupplierOne : () -> ArrayList<Int> {
        override fun invoke(): ArrayList<Int> = arrayListOf()
    }

    // secondList 的初始化函数，返回一个新的空列表
    object IntListSupplierTwo : () -> ArrayList<Int> {
        override fun invoke(): ArrayList<Int> = arrayListOf()
    }
}
