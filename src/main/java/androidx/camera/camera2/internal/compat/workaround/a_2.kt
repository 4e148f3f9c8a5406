/*
 * Wraps one value `a` and serves as several unrelated callbacks at once: a paging listener, a
 * camera-provider function, a future resolver, a scale mapper, an item-click listener and a
 * completion listener. Each method casts `a` to the type it needs and forwards the call, so only
 * the methods whose cast fits the wrapped value work; the others throw ClassCastException.
 */
package androidx.camera.camera2.internal.compat.workaround

import android.graphics.RectF
import android.view.View
import androidx.arch.core.util.Function
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.CameraController
import androidx.concurrent.futures.CallbackToFutureAdapter
import callback.CompletionListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.shape.b_2
import com.qb.zjz.module.home.ui.IDPhotoDetailActivity
import com.qb.zjz.module.home.ui.TabLayout
import com.qb.zjz.module.order.ui.OrderFragment
import itemclick.OnItemClickListener
import paging.PageEvent
import paginglistener.PageChangeListener
import scale.FixedScale
import scale.ScaleFactor

class a_2(@JvmField val a: Any) : CallbackToFutureAdapter.Resolver<Any?>,
    CompletionListener,
    OnItemClickListener,
    PageChangeListener,
    Function<Any?, Any?>,
    b_2.b_3 {

    override fun onPageRequested(event: PageEvent) {
        with(a as OrderFragment) {
            // The index is advanced before the request, so the presenter is asked for the page
            // after the last one loaded.
            pageIndex++
            mPresenter.requestOrderPage(pageIndex)
        }
    }
    override fun apply(input: Any?): Any? {
        return CameraController.b(a as CameraController, input as ProcessCameraProvider)
    }
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return WaitForRepeatingRequestStart.a(a as WaitForRepeatingRequestStart, completer)
    }
    override fun b(scaleFactor: ScaleFactor): ScaleFactor {
        return with(a as RectF){
            when(scaleFactor){
                is FixedScale -> scaleFactor
                else -> FixedScale(scaleFactor.sizeFor(this) / Math.min(width(), height()))
            }
        }
    }
   override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>, view: View, position: Int
    ) {
        with(a as TabLayout.TabLayoutAdapter) {
            // Tapping the tab that is already selected does nothing, so the callback fires only on
            // a real change.
            if (selectedPosition != position) {
                onItemClick.invoke(position)
            }
        }
    }

    override fun onComplete(list: List<*>, isSelect: Boolean) {
        with(a as IDPhotoDetailActivity){
            // The list is ignored; only the isSelect flag decides whether the image picker opens.
            if (isSelect) {
                pickImage()
            }
        }
    }
}
