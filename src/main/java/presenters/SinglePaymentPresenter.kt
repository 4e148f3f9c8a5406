package presenters

import repository.deliverTo
import androidx.collection.ArrayMap
import app.network.ApiClient
import app.network.addFileOperation
import app.network.saveFileOperation
import app.pay.ProductEntity
import app.view.CropPreviewView
import com.qb.zjz.module.base.BaseNetListener
import com.qb.zjz.module.base.BasePresenter
import model.OrderRequestHelper

class SinglePaymentPresenter : BasePresenter<CropPreviewView>() {

    /** The single-photo products, kept for the order. */
    private var products: ArrayList<ProductEntity> = ArrayList()

    fun loadSinglePayments() {
        // Without an attached view nothing is requested, so no callbacks can fire for a missing
        // view.
        getView() ?: return
        val listener = object : BaseNetListener {
            override fun onSuccess(data: Any) {
                // Unchecked cast: a payload that is not a list throws here instead of reaching the
                // view.
                val result = data as ArrayList<ProductEntity>
                products = result
                // The view is re-read on each callback because it may detach while the request is
                // running.
                getView()?.showUploadList(result)
            }

            override fun onFailure(msg: String) {
                getView()?.showError()
            }

            override fun onError() {
                getView()?.showError()
            }

            override fun onComplete() {
                getView()?.hideLoading()
            }
        }

        // The request runs on the io scheduler, and the listener callbacks are delivered on the
        // main thread.
        val observable = ApiClient.createService().getSinglePayment("zjz_single_payment")
        observable.deliverTo(listener)
    }

    fun getUploadList() = loadSinglePayments()

    /** Uploads the photo for its face cut-out, at the template's pixel size. */
    fun uploadOriginalImage(path: String, width: String, height: String) {
        ApiClient.createService().addFileOperation(path, width, height)
            .deliverTo(SinglePaymentDetailListener(this))
    }

    /** Stores the custom-size photo: its print-size image, the photo, the dpi and the sizes. */
    fun uploadCustomImage(inchPath: String, dpi: Int, path: String, pixelsSize: String, printSize: String) {
        ApiClient.createService()
            .saveFileOperation(inchPath, path, "dpi" to dpi.toString(), "pixelsSize" to pixelsSize, "printSize" to printSize)
            .deliverTo(SinglePaymentStatusListener(this))
    }

    /** Starts the order for the stored photo: the view offers the product, whose SKU and pay way the user picks. */
    fun createOrder(uploadId: String) {
        val product = products.firstOrNull()
        if (uploadId.isEmpty() || product == null) {
            getView()?.hideUploadDialog()
            return
        }
        getView()?.showProductInfo(product)
    }

    /** Places the order with the chosen product, SKU and pay way; the view hears of it in onOrderCreated. */
    fun requestOrder(params: ArrayMap<String, String>) = OrderRequestHelper.request(params, SinglePaymentListener(this))
}
