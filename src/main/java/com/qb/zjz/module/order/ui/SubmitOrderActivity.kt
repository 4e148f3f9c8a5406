/*
 * Shows the order screen for one album result. It reads `resultId` and `from` from the Intent and
 * asks `BalancePresenter` for the album and its products, then fills the view from the first
 * product and that product's first SKU. A tap on pay opens a pay-way dialog; when the presenter
 * reports a created order, its `payBody` goes to the WeChat or Alipay launcher according to
 * `payWayCode`. Payment results arrive as EventBus events on the main thread and are acted on only
 * while this activity is the app's current activity. When paid, the pay button becomes a download
 * button, and `isShowing`, kept by `onPause`/`onResume`, holds back the jump to order details
 * until the screen is visible again.
 */
package com.qb.zjz.module.order.ui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.gyf.immersionbar.ImmersionBar
import com.qb.zjz.App
import com.elroza.qpzjz.android.databinding.ActivitySubmitOrderBinding
import com.qb.zjz.module.base.BaseActivity
import com.qb.zjz.module.base.BasePresenter
import com.qb.zjz.module.home.ui.MainActivity
import com.qb.zjz.utils.DialogUtils
import com.qb.zjz.utils.Logger
import com.qb.zjz.utils.NetworkUtils
import com.qb.zjz.utils.StringResUtils
import com.qb.zjz.utils.StringUtils
import com.qb.zjz.utils.clicks
import com.elroza.qpzjz.android.R

import contract.SubmitOrderView
import event.AlbumPaidEvent
import event.OrderRefreshEvent
import event.PayCompleteEvent
import event.PayErrorEvent
import image.ImageLoader
import listener.AspectRatioLayoutListener
import app.pay.AlbumEntity
import app.pay.AlbumAndProductEntity as AlbumResult
import app.pay.PayEntity as PayOrder
import pay.AlipayLauncher
import pay.WechatPayLauncher
import order.presenter.BalancePresenter

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SubmitOrderActivity : BaseActivity<ActivitySubmitOrderBinding>(), SubmitOrderView {

    /**
     * Set to null on every dismiss, so the next download tap in `showPaidState` builds a new
     * dialog instead of reusing a dismissed one.
     */
    internal var loadingDialog: OrderLoadingDialog? = null
    /**
     * Stays null until `onAlbumLoaded` gets an entity and a non-empty product list; until then the
     * download tap and the `AlbumPaidEvent` post do nothing.
     */
    private var albumEntity: AlbumEntity? = null
    private var fromSource = DEFAULT_FROM
    /**
     * When empty, `onCreateFollow` shows the error state and never loads. The refresh event reuses
     * it to read the album again.
     */
    internal var resultId = ""
    /**
     * Filled in `onAlbumLoaded` before `showPaidState` can run, so the paid message always gets
     * the formatted price and never an empty string.
     */
    private var totalPriceText = ""
    /**
     * Empty until `onOrderCreated` stores it. If a pay result event arrives before that,
     * `OrderDetailsActivity` receives an empty order number.
     */
    private var orderNo = ""


    /**
     * Starts true, so a result that arrives before the first pause navigates at once.
     */
    private var isShowing = true

    override fun createPresenter(): BasePresenter<*> {
        return BalancePresenter()
    }

    companion object Navigator {
        private const val DEFAULT_FROM = 0
        /**
         * Private payment codes that only `launchPayment` reads; they are not sent anywhere.
         */
        private const val ALIPAY = 4097
        private const val WECHAT = 4098

        /**
         * A null `from` is stored as a null extra, and `getIntExtra` reads that back as
         * `DEFAULT_FROM`.
         */
        fun start(
            context: Activity,
            resultId: String,
            from: Int?,
        ) {
            val intent = Intent(context, SubmitOrderActivity::class.java).apply {
                putExtra("resultId", resultId)
                putExtra("from", from)
            }
            context.startActivity(intent)
        }
    }

    override fun getViewBinding() = ActivitySubmitOrderBinding.inflate(layoutInflater)


    override fun hideLoading() {
    }

    override fun showLoading() {
    }

    override fun showError() {
        binding.orderMsv.showError()
    }

    /**
     * The loading dialog is closed but the screen stays, so the user can pick a pay way again.
     */
    override fun onPayCancel() {
        dismissLoadingDialog()
    }

    /**
     * Any `payWayCode` that does not contain the WeChat code goes to Alipay. A null result only
     * moves the dialog step. Exceptions are only logged, which leaves the loading dialog open.
     */
    override fun onOrderCreated(result: PayOrder?) {
        // 跳转支付页面
        loadingDialog?.showStep(2)
        result?.let {
            try {
                orderNo = it.orderNo
                if (it.payWayCode.contains("WECHAT_PAY_APP")) {
                    launchPayment(WECHAT, it.payBody)
                } else {
                    launchPayment(ALIPAY, it.payBody)
                }
            } catch (e: Exception) {
                Logger.instance.logError("订单异常：${e.message}")
            }
        }
    }

    /**
     * A null result shows the empty state. A missing entity or an empty product list shows the
     * error state plus a dialog whose confirm does nothing.
     */
    override fun onAlbumLoaded(result: AlbumResult?) {
        if (result == null) {
            binding.orderMsv.showEmpty()
            return
        }
        val entity = result.albumEntity
        val products = result.productList
        if (entity == null || products == null || products.isEmpty()) {
            binding.orderMsv.showError()
            DialogUtils.showGetPayErrorDialog(this@SubmitOrderActivity, object : DialogUtils.ConfirmListener {
                override fun onConfirm(dialog: Dialog) {}
            })
            return
        }
        this.albumEntity = entity
        binding.orderMsv.showContent()
        // 加载图片
        val requestBuilder: RequestBuilder<Bitmap> = Glide.with(this)
            .asBitmap()
            .load(entity.inchImage)
        // `onLoadCleared` leaves the last bitmap in place. The bitmap's own width and height are
        // passed to the layout listener on each global layout of `ivInch`.
        requestBuilder.into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                binding.ivInch.setImageBitmap(resource)
                binding.ivWatermark.visibility = View.VISIBLE
                binding.ivInch.viewTreeObserver.addOnGlobalLayoutListener(
                    AspectRatioLayoutListener(
                        binding.ivInch,
                        resource.width,
                        resource.height
                    ) {})
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
        // `TextUtils.isEmpty` is true for both null and "", so the layout preview is hidden in
        // either case.
        if (TextUtils.isEmpty(entity.layoutImage)) {
            binding.ivInchComposing.visibility = View.GONE
        } else {
            ImageLoader.load(this, entity.layoutImage, binding.ivInchComposing)
            binding.ivInchComposing.visibility = View.VISIBLE
        }
        binding.tvPrintSize.text =
            String.format(getString(R.string.print_size2_text), entity.printSize)
        binding.tvHighPxSize.text =
            String.format(getString(R.string.pixel_size2_text), entity.highPixelSize)
        binding.tvStandPxSize.text =
            String.format(getString(R.string.pixel_size2_text), entity.pixelSize)
        binding.tvFileSize.text =
            String.format(getString(R.string.file_size_text), entity.fileSize)
        val printSizeText =
            String.format(
                StringResUtils.getString(R.string.print_size2_text),
                entity.printSize
            )
        // Highlights the last two characters. For a 12-character string the range is 10 to 12. The
        // formatted text must be at least two characters long.
        binding.tvPrintSize.text =
            StringUtils.highlight(
                printSizeText.length - 2,
                printSizeText.length,
                printSizeText
            )
        val highPxSizeText = String.format(
            StringResUtils.getString(R.string.pixel_size2_text),
            entity.highPixelSize
        )
        binding.tvHighPxSize.text =
            StringUtils.highlight(
                highPxSizeText.length - 2,
                highPxSizeText.length,
                highPxSizeText
            )
        val standardPxSizeText =
            String.format(
                StringResUtils.getString(R.string.pixel_size2_text),
                entity.pixelSize
            )
        binding.tvStandPxSize.text =
            StringUtils.highlight(
                standardPxSizeText.length - 2,
                standardPxSizeText.length,
                standardPxSizeText
            )
        val printDpi =
            String.format(StringResUtils.getString(R.string.dpi_text), entity.printDpi)
        // Same pattern as the sizes, but over the last three characters.
        binding.tvDpi.text =
            StringUtils.highlight(
                printDpi.length - 3,
                printDpi.length,
                printDpi
            )
        val fileSizeText =
            String.format(
                StringResUtils.getString(R.string.file_size_text),
                entity.fileSize
            )
        // When `fileSize` equals this literal, the raw value is shown without the format text or a
        // highlight.
        binding.tvFileSize.text = if (entity.fileSize == "无要求") entity.fileSize
        else {
            StringUtils.highlight(
                fileSizeText.length - 2,
                fileSizeText.length,
                fileSizeText
            )
        }
        binding.tvInchName.text = entity.name
        // Only the first product and its first SKU are used. The product list was checked above,
        // but `skuList` is taken to be non-empty.
        val product = products[0]
        val sku = product.skuList[0]
        val priceText =
            String.format(StringResUtils.getString(R.string.submit_order_price_text), sku.sellPrice)
        totalPriceText = priceText
        // Range 0 to 1 highlights only the first character of the formatted price.
        val priceSpan = StringUtils.highlight(0, 1, priceText)
        binding.tvTotalPrice.text = priceSpan
        // One span object is set on both the composing and high-size price views.
        val composePriceText = StringUtils.highlight(0, 1, "\u00a50.00")
        binding.tvComposingPrice.text = composePriceText
        binding.tvHighSizePrice.text = composePriceText
        // When `from == 1` or the album is paid, the screen opens straight in the paid state, and no pay click listener
        // or payment dialog is set up.
        if (fromSource == 1 || entity.payState == 1) {
            showPaidState()
        } else {
            binding.tvBottomTotalPrice.text = priceText
            // The dialog gets the first product's pay ways and the SKU id captured here. The
            // listener then drives order creation, which ends in `onOrderCreated`.
            binding.tvPay.clicks {
                // 支付方式
                val skuId = sku.id
                DialogUtils.showPayWayDialog(
                    this@SubmitOrderActivity,
                    product.payWays,
                    PayWayListener(this@SubmitOrderActivity, product, skuId)
                )
            }

        }
    }

    /**
     * Offline, the presenter is never called and the no-network view is shown. The cast relies on
     * `createPresenter` returning a `BalancePresenter`.
     */
    fun loadData(id: String) {
        if (NetworkUtils.isConnected) {
            (mPresenter as BalancePresenter).loadOrder(id)
        } else {
            binding.orderMsv.showNoNetwork()
        }
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }


    /**
     * A null `payBody` or a code other than the two constants does nothing.
     */
    private fun launchPayment(payType: Int, payBody: String?) {
        if (payBody == null) return
        when (payType) {
            ALIPAY -> AlipayLauncher(this).pay(payBody)
            WECHAT -> WechatPayLauncher(this).pay(payBody)
        }
    }

    /**
     * The reload goes through `onAlbumLoaded` again, which switches to the paid state when
     * `payState` is 1. The posted id comes from the entity held before the reload replaces it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPaySuccess(event: OrderRefreshEvent) {
        if (App.instance.currentActivity is SubmitOrderActivity) {
            loadingDialog?.showStep(4)
            // Only the backend says that the album is paid: it is read again.
            loadData(resultId)
            albumEntity?.apply {
                EventBus.getDefault().post(AlbumPaidEvent(id))
            }
        }
    }

    /**
     * `clicks` replaces the pay listener set in `onAlbumLoaded`. The download runs in
     * `lifecycleScope`, so it is cancelled when the activity is destroyed.
     */
    private fun showPaidState() {
        binding.tvPay.text = getString(R.string.submit_order_download_text)
        binding.tvTotalMsg.visibility = View.GONE
        binding.tvBottomTotalPrice.visibility = View.GONE
        binding.tvTotalPaySuccess.visibility = View.VISIBLE
        binding.tvTotalPaySuccess.text =
            String.format(
                getString(R.string.submit_order_already_pay_text),
                totalPriceText
            )
        binding.tvPay.clicks {
            albumEntity?.let {
                if (loadingDialog == null) {
                    loadingDialog = OrderLoadingDialog(this@SubmitOrderActivity, 3)
                }
                loadingDialog?.show()
                lifecycleScope.launch { download(it) }
            }
        }
    }

    /**
     * `PayCompleteEvent` and `PayErrorEvent` end the same way: the dialog closes and the screen
     * hands over to order details.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPayFail(event: PayCompleteEvent) {
        if (App.instance.currentActivity is SubmitOrderActivity) {
            Logger.instance.logInfo("onEventPayFail")
            dismissLoadingDialog()
            finishAfterPay()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPayError(event: PayErrorEvent) {
        if (App.instance.currentActivity is SubmitOrderActivity) {
            Logger.instance.logInfo("onEventPayError")
            dismissLoadingDialog()
            finishAfterPay()
        }
    }

    /**
     * Starting the next screen is held back while the activity is paused, for example while a
     * payment app is on top. The check is retried every 500 ms until `onResume` sets `isShowing`
     * again, so there is no fixed limit on how long it waits; a destroyed activity stops waiting.
     */
    private fun finishAfterPay() {
        Logger.instance.logError("mwj isShowing $isShowing")
        if (isShowing) {
            Logger.instance.logError("mwj orderdetail")
            // 跳转订单详情
            val intent = Intent(this@SubmitOrderActivity, OrderDetailsActivity::class.java)
            intent.putExtra("orderNo", orderNo)
            intent.putExtra("action", 2)
            startActivity(intent)
            finish()
        } else if (!isDestroyed) {
            // Each retry posts a new main-thread callback that calls this method again. A pending
            // callback is not removed when the activity is destroyed; it only returns without
            // acting.
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    finishAfterPay()
                }, 500
            )
        }
    }

    /**
     * The paid state is detected by the button's text. In that state `MainActivity` is started
     * without `super` or `finish`, so this screen stays in the back stack.
     */
    override fun onBackPressed() {
        if (binding.tvPay.text == getString(R.string.submit_order_download_text))
            startActivity(Intent(this, MainActivity::class.java))
        else
            super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        isShowing = false
    }

    override fun onResume() {
        // Set before `super.onResume`, so a retry that runs at any later point sees true.
        isShowing = true
        super.onResume()
    }


    override fun onCreateFollow(savedInstanceState: Bundle?) {

        // Dark status bar and navigation icons on a white navigation bar, with `fitsSystemWindows`
        // keeping content out of the system bars.
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(true)
        immersionBar.navigationBarDarkIcon(true)
        immersionBar.navigationBarColor(R.color.white)
        immersionBar.fitsSystemWindows(true)
        immersionBar.init()

        setTitleText(getString(R.string.submit_order_title_text))
        resultId = intent.getStringExtra("resultId") ?: ""
        fromSource = intent.getIntExtra("from", DEFAULT_FROM)
        if (resultId.isNotEmpty()) {
            binding.orderMsv.showLoading()
            // The retry listener is set only when there is an id to load. Without one, the error
            // state has no retry action.
            binding.orderMsv.setOnRetryClickListener(SubmitOrderClickListener(this))
            loadData(resultId)
        } else {
            binding.orderMsv.showError()
        }
    }
}
