/*
 * Shows one order, looked up by the number passed in the intent. onCreateFollow asks
 * OrderPresenter for the details, and the presenter answers through the OrderDetailsView
 * callbacks, mainly onOrderLoaded. That callback fills the views, starts the expiry countdown and
 * sets the buttons for the current orderStatus. The action extra, kept in a field, then opens a
 * pay, pay-failed, cancel or delete dialog once content is shown; when it is 2, it also makes
 * finish return to MainActivity. A chosen pay way goes through createPayOrder to showPayResult,
 * which hands the pay body to the Alipay or WeChat launcher, and EventBus handlers on the main
 * thread then report failure or reload the order.
 */
package com.qb.zjz.module.order.ui

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.gyf.immersionbar.ImmersionBar
import com.qb.zjz.App
import com.elroza.qpzjz.android.databinding.ActivityOrderDetailsBinding
import com.elroza.qpzjz.android.databinding.DialogPayFailedBinding
import com.qb.zjz.module.base.BaseActivity
import com.qb.zjz.module.base.BasePresenter
import com.qb.zjz.module.home.ui.MainActivity
import com.qb.zjz.utils.DialogCancelDismissAction
import com.qb.zjz.utils.DialogPositiveDismissAction
import com.qb.zjz.utils.DialogUtils
import com.qb.zjz.utils.Logger
import com.qb.zjz.utils.StringResUtils
import com.qb.zjz.utils.StringUtils
import com.qb.zjz.utils.ToastUtils
import com.qb.zjz.utils.clicks
import com.elroza.qpzjz.android.R

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.launch

import order.presenter.OrderPresenter

import app.pay.OrderDetailsEntity
import app.pay.PayEntity as PayOrder

import app.network.PageEntity as PageData

import contract.OrderDetailsView

import event.AlbumPaidEvent as AlbumSelectedEvent
import event.OrderChangedEvent
import event.OrderCloseEvent
import event.OrderRefreshEvent
import event.PayCompleteEvent
import event.PayErrorEvent

import image.ImageLoader

import pay.AlipayLauncher
import pay.WechatPayLauncher

import permission.PermissionUtils
import permission.PermissionChecker
import permission.PermissionRequest

import time.ServerTime

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 订单详情页
 */
class OrderDetailsActivity : BaseActivity<ActivityOrderDetailsBinding>(), OrderDetailsView {
    /**
     * Holds the last loaded order, or null before a load or after an empty result. Dialogs and
     * event handlers read it, and startCountdown sets its status to 300 in place when the order
     * expires.
     */
    internal var orderDetails: OrderDetailsEntity? = null
    /**
     * Created on first use by showPayLoadingDialog and then reused, so the step passed there only
     * counts the first time; later steps go through showStep.
     */
    internal var loadingDialog: OrderLoadingDialog? = null
    /**
     * Read once from the intent. A value of 0, or any value other than 1 to 4, opens no dialog and
     * leaves finish unchanged.
     */
    private var action: Int = 0
    /**
     * Read on each load only to pick the label of the more-info toggle.
     */
    internal var expanded = false
    /**
     * Storage permissions that must be granted before paid images are downloaded.
     */
    private val permissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Schedules the countdown ticks. onDestroy clears it so no tick runs after the activity is
     * gone.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var orderNo: String = ""
    override fun getViewBinding(): ActivityOrderDetailsBinding {
        return ActivityOrderDetailsBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): BasePresenter<*>? {
        return OrderPresenter()
    }

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        Logger.logError("abc orderdetail onCreateFollow")
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(true)
        immersionBar.navigationBarDarkIcon(true)
        immersionBar.navigationBarColor(R.color.white)
        immersionBar.fitsSystemWindows(true)
        immersionBar.init()
        setTitleText("订单详情")
        action = intent.getIntExtra("action", 0)
        // A missing extra becomes an empty string, which shows the error state and sends no
        // request.
        orderNo = intent.getStringExtra("orderNo") ?: ""
        if (orderNo.isNotEmpty()) {
            binding.orderMsv.showLoading()
            // Retry sends the same request again, so a failed load can be repeated from the error
            // view.
            binding.orderMsv.setOnRetryClickListener {
                (mPresenter as OrderPresenter).requestOrderDetail(orderNo)
            }
            //请求订单详情
            (mPresenter as OrderPresenter).requestOrderDetail(orderNo)
        } else {
            binding.orderMsv.showError()
        }
    }

    override fun onDestroy() {
        // Drops pending countdown ticks before the views are released.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun finish() {
        // With action 2, closing the page starts MainActivity and posts close and changed events
        // before this activity ends.
        if (action == 2) {
            startActivity(Intent(this, MainActivity::class.java))
            EventBus.getDefault().post(OrderCloseEvent())
            EventBus.getDefault().post(OrderChangedEvent())
        }
        super.finish()
    }

    // 创建支付订单
    internal fun createPayOrder(orderNo: String, payWayCode: String) {
        (mPresenter as OrderPresenter).createPayOrder(orderNo, payWayCode)
    }

    override fun showPayResult(payOrder: PayOrder?) {
        // The loading dialog is dismissed first, so it never stays up, even when the result is
        // null.
        loadingDialog?.dismiss()
        if (payOrder == null) {
            return
        }
        try {
            val payType: Int
            // A pay way code containing WECHAT_PAY_APP picks 4098, the WeChat branch of
            // requestPayment. Every other code falls to 4097, the Alipay branch.
            if (payOrder.payWayCode.contains("WECHAT_PAY_APP")) {
                payType = 4098
            } else {
                payType = 4097
            }
            requestPayment(payType, payOrder.payBody)
        } catch (e: Exception) {
            Logger.logError("订单异常：${e.message}")
        }
    }

    internal fun requestPayment(payType: Int, orderInfo: String?) {
        if (orderInfo == null) {
            return
        }
        // A code other than 4097 or 4098 starts no payment.
        when (payType) {
            4097 -> {
                val aliPayLauncher = AlipayLauncher(this)
                aliPayLauncher.pay(orderInfo)
            }

            4098 -> {
                val weChatLauncher = WechatPayLauncher(this)
                weChatLauncher.pay(orderInfo)
            }
        }
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    override fun onLoadFailed(pageData: PageData<OrderDetailsEntity>) {
        // do nothing
    }

    override fun showError() {
        hideLoadingDialog()
        binding.orderMsv.showError()
    }

    override fun onOrderLoaded(orderDetailsEntity: OrderDetailsEntity?) {
        // The field is set even when the value is null, so later handlers see that there is no
        // order.
        this.orderDetails = orderDetailsEntity
        if (orderDetailsEntity == null) {
            binding.orderMsv.showEmpty()
            return
        }
        binding.orderMsv.showContent()
        ImageLoader.load(this, orderDetailsEntity.inchImage, binding.ivInch)
        startCountdown(orderDetailsEntity)
        // An empty layout image hides the layout preview instead of loading nothing into it.
        if (TextUtils.isEmpty(orderDetailsEntity.layoutImage)) {
            binding.ivInchComposing.setVisibility(View.GONE)
        } else {
            ImageLoader.load(this, orderDetailsEntity.layoutImage, binding.ivInchComposing)
            binding.ivInchComposing.setVisibility(View.VISIBLE)
        }

        binding.tvPrintSize.text = String.format(
            getString(R.string.print_size2_text),
            orderDetailsEntity.printSize
        )

        binding.tvHighPxSize.text = String.format(
            getString(R.string.pixel_size2_text),
            orderDetailsEntity.highPixelSize
        )
        binding.tvStandPxSize.text = String.format(
            getString(R.string.pixel_size2_text),
            orderDetailsEntity.pixelSize
        )
        binding.tvFileSize.text = String.format(
            getString(R.string.file_size_text),
            orderDetailsEntity.fileSize
        )
        // Each size label is rebuilt with its last characters highlighted: two for sizes and three
        // for dpi. For example, a formatted text 10 characters long highlights indices 8 to 10.
        val tvPrintSize = String.format(
            StringResUtils.getString(R.string.print_size2_text),
            orderDetailsEntity.printSize
        )
        binding.tvPrintSize.text =
            StringUtils.highlight(tvPrintSize.length - 2, tvPrintSize.length, tvPrintSize)

        var tvHighPxSize = String.format(
            StringResUtils.getString(R.string.pixel_size2_text),
            orderDetailsEntity.highPixelSize
        )
        binding.tvHighPxSize.text =
            StringUtils.highlight(tvHighPxSize.length - 2, tvHighPxSize.length, tvHighPxSize)

        var tvStandPxSize = String.format(
            StringResUtils.getString(R.string.pixel_size2_text),
            orderDetailsEntity.pixelSize
        )

        binding.tvStandPxSize.text =
            StringUtils.highlight(tvStandPxSize.length - 2, tvStandPxSize.length, tvStandPxSize)

        var tvDpi = String.format(
            StringResUtils.getString(R.string.dpi_text),
            orderDetailsEntity.printDpi
        )
        binding.tvDpi.text =
            StringUtils.highlight(tvDpi.length - 3, tvDpi.length, tvDpi)

        var tvFileSize = String.format(
            StringResUtils.getString(R.string.file_size_text),
            orderDetailsEntity.fileSize
        )
        binding.tvFileSize.text =
            if (orderDetailsEntity.fileSize == "无要求") orderDetailsEntity.fileSize else StringUtils.highlight(
                tvFileSize.length - 2,
                tvFileSize.length,
                tvFileSize
            )

        binding.tvOrderNo.text = orderDetailsEntity.orderNo
        binding.tvOrderTime.text = orderDetailsEntity.createdTime
        // The highlight covers only index 0 to 1, which is the first character of the formatted
        // price. The same text goes to both the total and the order price.
        val orderPrice: CharSequence =
            StringUtils.highlight(
                0,
                1,
                String.format(
                    StringResUtils.getString(R.string.submit_order_price_text),
                    orderDetailsEntity.orderPrice
                )
            )
        binding.tvTotalPrice.text = orderPrice
        binding.tvOrderPrice.text = orderPrice

        // Both extra-cost rows always show zero here.
        val open: CharSequence = StringUtils.highlight(0, 1, "¥0.00")

        binding.tvHighSizePrice.text = open
        binding.tvComposingPrice.text = open

        binding.tvOrderCopy.clicks(CopyOrderNoAction(this))
        if (expanded) {
            binding.tvFileInfoMore.setText("收起更多信息")
        } else {
            binding.tvFileInfoMore.setText("更多信息")
        }
        binding.tvFileInfoMore.clicks(ToggleMoreInfoAction(this))
        updateStatusView(orderDetailsEntity)
        // The action extra picks at most one dialog after the content is shown. orderDetails is
        // non-null here, because the null case returned earlier.
        when (action) {
            1 -> {
                orderDetails?.let { order ->
                    DialogUtils.showPayWayDialog(
                        this@OrderDetailsActivity,
                        order.payWays,
                        PayWayChoiceListener(this, order)
                    )
                }
            }
            2 -> {
                showPayFailedDialog()
            }
            3 -> {
                orderDetails?.let { order1 ->
                    val orderNo1 = order1.orderNo
                    DialogUtils.showOrderWarnDialog(
                        this@OrderDetailsActivity,
                        "确定取消此订单?",
                        ConfirmCancelListener(this, orderNo1)
                    )
                }
            }
            4 -> {
                orderDetails?.let { order2 ->
                    val orderNo2 = order2.orderNo
                    DialogUtils.showOrderWarnDialog(
                        this@OrderDetailsActivity,
                        "确定删除此订单?",
                        ConfirmDeleteOrderListener(this, orderNo2)
                    )
                }
            }

        }
    }

    /**
     * Only a pending order (status 100) shows a countdown. Any other status hides the expiry text.
     */
    private fun startCountdown(details: OrderDetailsEntity) {
        if (details.orderStatus == 100) {
            val expiredDate: Date? =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(details.expiredIn)
            // Remaining seconds are the parsed expiry minus SystemClock.elapsedRealtime plus
            // ServerTime.offset. A null parse result counts as 0, so the order is then treated as
            // expired.
            var restSecond =
                ((expiredDate?.time ?: 0L) - (SystemClock.elapsedRealtime() + ServerTime.offset)) / 1000

            // Once time is up, the held order is marked closed (300), the buttons switch to the
            // closed state and other screens are told that the order changed. No further tick is
            // scheduled.
            if (restSecond <= 0) {
                binding.tvExpiredTime.isVisible = false
                orderDetails?.let {
                    it.orderStatus = 300
                    updateStatusView(details = it)
                    EventBus.getDefault().post(OrderChangedEvent())
                }
                return
            }
            // Worked example: 3725 s gives hour 1 and a remainder of 125, then minute 2 + 1 = 3
            // and a remainder of 5. It shows 1 hour 3 minutes and ticks again after 6 s.
            val hour = restSecond / 3600
            restSecond %= 3600
            var minute = restSecond / 60 + 1
            restSecond %= 60

            // Because minutes are rounded up by one, 59 leftover minutes become 60. That case
            // shows one more hour instead; for example, 7199 s gives hour 1 and minute 60, so it
            // shows 2 hours.
            if (minute == 60L) {
                binding.tvExpiredTime.text = "剩" + (hour + 1) + "小时自动关闭"
            } else {
                binding.tvExpiredTime.text = "剩" + hour + "小时" + minute + "分自动关闭"
            }
            // The minute shown changes once the seconds left in this minute have passed.
            handler.postDelayed({
                startCountdown(details)
            }, (restSecond + 1) * 1000)
        } else {
            binding.tvExpiredTime.isVisible = false
        }
    }

    /**
     * Sets the status label, button texts, visibility and click handlers for statuses 100, 200 and
     * 300; any other status leaves the views as they were. The handlers capture details, so they
     * act on the order passed in here.
     */
    private fun updateStatusView(details: OrderDetailsEntity) {
        when (details.orderStatus) {
            100 -> {
                binding.tvInchName.text = "待付款"
                binding.tvPay.text = "立即支付"
                binding.tvMore.setVisibility(View.VISIBLE)
                binding.tvPay.setVisibility(View.VISIBLE)
                binding.tvDeleteOrder.setVisibility(View.GONE)
                binding.tvMore.clicks {
                    //弹出更多按钮
                    showMorePopup(details)
                }
                binding.tvPay.clicks {
                    //立即支付
                    DialogUtils.showPayWayDialog(
                        this@OrderDetailsActivity,
                        details.payWays,
                        PayWaySelectListener(this@OrderDetailsActivity, details)
                    )
                }
            }
            200 -> {
                binding.tvInchName.text = "已付款"
                binding.tvPay.text = "下载"
                binding.tvMore.setVisibility(View.GONE)
                binding.tvPay.setVisibility(View.VISIBLE)
                binding.tvDeleteOrder.setVisibility(View.GONE)
                binding.tvPay.clicks {
                    // 有存储权限时直接下载，否则先申请权限
                    if (PermissionChecker.isGranted(this, PermissionUtils.asList(*permissions))) {
                        downloadImages(details)
                    } else {
                        // Without the grant, a PermissionRequest is built with the storage
                        // permissions, a permission callback and a handler given the order. This
                        // branch does not start the download itself.
                        PermissionRequest(this).run {
                            addPermissions(permissions)
                            storagePermissionCallback = StoragePermissionListener(this@OrderDetailsActivity)
                            request(DialogActionHandler(this@OrderDetailsActivity, details))
                        }
                    }
                }
            }
            300 -> {
                binding.tvInchName.text = "已关闭"
                binding.tvMore.setVisibility(View.GONE)
                binding.tvPay.setVisibility(View.GONE)
                binding.tvDeleteOrder.setVisibility(View.VISIBLE)
                // Only a closed order offers delete. The confirmation goes to OrderCancelListener
                // with the order.
                binding.tvDeleteOrder.clicks {
                    DialogUtils.showOrderWarnDialog(
                        this@OrderDetailsActivity,
                        "确定删除此订单?",
                        OrderCancelListener(this, details)
                    )
                }
            }
            else -> {}
        }
    }

    private fun downloadImages(details: OrderDetailsEntity) {
        // The loading dialog is shown at step 3 before the coroutine starts. DownloadOrderImages
        // runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        showPayLoadingDialog(3)
        lifecycleScope.launch { DownloadOrderImages(details, this@OrderDetailsActivity)() }
    }

    internal fun showPayLoadingDialog(step: Int) {
        if (loadingDialog == null) {
            loadingDialog = OrderLoadingDialog(this, step)
        }
        loadingDialog?.show()
    }

    /**
     * Builds a new popup on each tap with a fixed size of 120 by 80 dp. Its only wired entry is
     * cancel-order.
     */
    private fun showMorePopup(details: OrderDetailsEntity) {
        val popupView =
            LayoutInflater.from(this)
                .inflate(R.layout.layout_order_more_popup, null)
        val popupMenu = PopupWindow(this)
        popupMenu.contentView = popupView

        val width = resources.getDimensionPixelSize(R.dimen.dp_120)
        val height = resources.getDimensionPixelSize(R.dimen.dp_80)

        popupMenu.width = width
        popupMenu.height = height

        // Being focusable and touchable outside lets a tap outside the popup close it.
        popupMenu.isOutsideTouchable = true
        popupMenu.isFocusable = true
        popupMenu.setBackgroundDrawable(null)

        val location = IntArray(2)
        binding.tvMore.getLocationOnScreen(location)
        // The popup is placed a third of its width left of tvMore's left edge and its own height
        // above its top, so it opens just above the button.
        popupMenu.showAtLocation(
            binding.tvMore,
            Gravity.NO_GRAVITY,
            location[0] - width / 3,
            location[1] - height
        )

        val cancelView = popupView.findViewById<View>(R.id.tvCancelOrder)
        cancelView.clicks(CancelOrderAction(popupMenu, this, details))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPayError(event: PayCompleteEvent) {
        // Reacts only while an OrderDetailsActivity is the app's current activity, so the event is
        // ignored when another screen is in front.
        if (App.instance.currentActivity !is OrderDetailsActivity) {
            return
        }
        showPayFailedDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPayError(event: PayErrorEvent) {
        if (App.instance.currentActivity !is OrderDetailsActivity) {
            return
        }
        showPayFailedDialog()
    }

    /**
     * Shows a dialog that can't be cancelled. Retry reopens the pay-way dialog for the current
     * order, and cancel calls finish, which with action 2 returns to MainActivity.
     */
    private fun showPayFailedDialog() {
        val confirmListener = object : DialogUtils.ConfirmListener {
            override fun onConfirm(dialog: Dialog) {
                val details = orderDetails
                if (details != null) {
                    DialogUtils.showPayWayDialog(
                        this@OrderDetailsActivity,
                        details.payWays,
                        PayWayRetryListener(this@OrderDetailsActivity, details)
                    )
                }
            }
        }
        val cancelListener = object : DialogUtils.ConfirmListener {
            override fun onConfirm(dialog: Dialog) {
                finish()
            }
        }

        val payFailedView =
            LayoutInflater.from(this).inflate(R.layout.dialog_pay_failed, null)
        val materialAlertDialogBuilder = AlertDialog.Builder(this, R.style.DialogTheme)
            .setView(payFailedView)
        val dialog = materialAlertDialogBuilder.create()
        // 45 dp of horizontal padding on the decor view, with a full-width layout, leaves an equal
        // margin on each side of the dialog.
        val returnSize = this.resources.getDimension(R.dimen.dp_45).toInt()
        dialog.window?.decorView?.setPadding(returnSize, 0, returnSize, 0)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val payFailedBinding = DialogPayFailedBinding.bind(payFailedView)
        val tvCancel = payFailedBinding.tvCancel
        val tvOk = payFailedBinding.tvRetry
        tvOk.clicks(DialogPositiveDismissAction(confirmListener, dialog))
        tvCancel.clicks(DialogCancelDismissAction(cancelListener, dialog))
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Cancel and delete both post OrderChangedEvent so other screens can refresh, then close this
     * page.
     */
    override fun onCancelSuccess() {
        ToastUtils.showToast("订单取消成功")
        EventBus.getDefault().post(OrderChangedEvent())
        finish()
    }

    override fun onDeleteSuccess() {
        ToastUtils.showToast("订单删除成功")
        EventBus.getDefault().post(OrderChangedEvent())
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPaySuccess(event: OrderRefreshEvent) {
        if (App.instance.currentActivity !is OrderDetailsActivity) {
            return
        }
        // Moves the loading dialog to step 4 and dismisses it 1.5 s later through a separate
        // main-thread Handler.
        loadingDialog?.showStep(4)
        Handler(Looper.getMainLooper()).postDelayed({
            loadingDialog?.dismiss()
        }, 1500)
        orderDetails?.let {
            // Only the backend says that the order is paid: it is read again.
            (mPresenter as OrderPresenter).requestOrderDetail(it.orderNo)
            EventBus.getDefault().post(OrderChangedEvent())
        }
        orderDetails?.let {
            // Posts the album id of the paid order as an AlbumPaidEvent, which is imported here
            // under the alias AlbumSelectedEvent.
            EventBus.getDefault().post(AlbumSelectedEvent(it.albumId))
        }
    }

    companion object {
        /** The order's details; action 1 pays, 2 reports a failed payment, 3 cancels, 4 deletes. */
        fun show(context: Context, orderNo: String, action: Int) {
            // Both extras are read back in onCreateFollow; the action value is kept for the whole
            // life of the page.
            context.startActivity(
                Intent(context, OrderDetailsActivity::class.java)
                    .putExtra("orderNo", orderNo)
                    .putExtra("action", action)
            )
        }
    }
}
