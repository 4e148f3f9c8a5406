/*
 * Shows a non-cancellable dialog over ChoosePayActivity with the first SKU's prices and a
 * two-column grid of its pay ways. onCreate builds the view, fills prices and sets the starting
 * pay way. Taps in the grid then update selectedPayWay, which the pay button reads when pressed.
 * Paying hands product, SKU, pay way, first coupon and post-coupon amount to PayCallback, along
 * with the dialog itself. Every way of closing ends in dismiss, which stops the countdown ticker
 * and runs onDismissCallback.
 */
package com.qb.zjz.module.home.ui

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.qb.zjz.App
import com.elroza.qpzjz.android.databinding.DialogVipRetentionBinding
import com.qb.zjz.module.base.BaseDialog
import com.qb.zjz.module.home.adapter.RetentionChoosePayWayAdapter
import com.qb.zjz.utils.Analytics
import com.qb.zjz.utils.LifecycleUtils
import com.qb.zjz.utils.Logger as LogUtils
import com.qb.zjz.utils.SpanUtils
import com.qb.zjz.utils.clicks as onClick
import com.qb.zjz.widget.CountDownLayout
import com.qb.zjz.widget.GridSpacingItemDecoration
import com.elroza.qpzjz.android.R
import price.PriceFormatter
import app.pay.PayWay
import app.pay.ProductEntity as Product

class VIPRetentionDialog(
    activity: ChoosePayActivity,
    val product: Product?,
    val payListener: PayCallback?,
    val onDismissCallback: () -> Unit,
) : BaseDialog(activity, R.style.RetentionDialogTheme) {

    companion object {
        /**
         * Starting index used when no pay way is flagged as default.
         */
        const val INITIAL_INDEX = 0
    }

    /**
     * Assigned in onCreate and read by dismiss, so calling dismiss before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogVipRetentionBinding
    /**
     * Stays null until onCreate finds at least one pay way; while it is null, the pay button does
     * nothing.
     */
    var selectedPayWay: PayWay? = null

    /**
     * The close icon and the timer both come here, so each dismiss call stops the ticker and runs
     * the callback once.
     */
    override fun dismiss() {
        super.dismiss()
        binding.countDownL.ticker?.cancel()
        onDismissCallback.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The back key and outside touches cannot close it, so only the close icon, the countdown
        // or code can.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding = DialogVipRetentionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.decorView?.setPadding(0, 0, 0, 0)

        // Pins the window to the top and sets its width attribute to the screen width in pixels.
        window!!.let { window ->
            val params = window.attributes
            window.setGravity(Gravity.TOP)
            params.width = context.resources.displayMetrics.widthPixels
        }

        Analytics.report("vip_repay_popup_show", "viptype", "普通会员")

        binding.closeIv.onClick {
            Analytics.report("vip_repay_close_click", "viptype", "普通会员")
            dismiss()
        }

        // Returns silently if the product or the selected pay way is missing. It assumes the first
        // SKU has at least one coupon, because both lists are read at index 0.
        binding.startPay.onClick {
            LogUtils.logInfo("abc ${selectedPayWay?.payWayName}")
            val productInfo = product ?: return@onClick
            val payWay = selectedPayWay ?: return@onClick
            val sku = productInfo.skuList[0]
            payListener?.onPay(
                productInfo.id,
                sku.id,
                payWay.payWayCode,
                payWay.payWayName,
                sku.couponList[0].id,
                PriceFormatter.toPriceValue(sku.sellPriceAfterCoupon),
                productInfo.name,
                this@VIPRetentionDialog
            )
        }
        // When the countdown runs out, the dialog closes the same way as with the close icon, but
        // without the close analytics event.
        binding.countDownL.setOnTimerFinishedListener(object : CountDownLayout.OnTimerFinishedListener {
            override fun onFinish() {
                dismiss()
            }
        })

        LifecycleUtils.startButtonAnim(lifecycle, binding.startPay)

        val productInfo = product
        // With no product or no SKU, the layout keeps its default texts, selectedPayWay stays null
        // and the pay button does nothing.
        if (productInfo == null || productInfo.skuList.isEmpty()) return
        val sku = productInfo.skuList[0]
        val appContext = App.instance
        binding.beforePriceLineTv.text = String.format(
            appContext.resources.getString(R.string.money_unit_text2),
            PriceFormatter.formatPrice(sku.scribingPrice)
        )
        binding.middlePriceTv.text = String.format(
            appContext.resources.getString(R.string.money_unit_text2),
            PriceFormatter.formatPrice(sku.sellPrice)
        )
        binding.foreverTv.text = productInfo.name
        binding.beforePriceTv.text = SpanUtils.create("\u00a5 ${PriceFormatter.formatPrice(sku.scribingPrice)}")
        binding.afterPriceTv.text = SpanUtils.create("\u00a5 ${PriceFormatter.formatPrice(sku.sellPriceAfterCoupon)}")
        // The saving shown is derived from the struck-through price and the post-coupon price.
        val discount = PriceFormatter.formatSaving(sku.scribingPrice, sku.sellPriceAfterCoupon)
        binding.preferentialPriceTv.text = SpanUtils.create("\u00a5 $discount")

        // With no pay ways, the grid is never set up and the pay button stays inert.
        if (sku.payWays.isEmpty()) return

        // Picks the first pay way flagged as default, falling back to 0. For example, flags
        // false,true,true give 1, and all false give 0.
        val defaultSelected = sku.payWays.indexOfFirst { it.isDefaultSelected }.let { index ->
            if (index == -1) INITIAL_INDEX else index
        }
        binding.payWayRv.visibility = View.VISIBLE
        val payWayAdapter = RetentionChoosePayWayAdapter(sku.payWays)
        binding.payWayRv.adapter = payWayAdapter
        (binding.payWayRv.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        binding.payWayRv.layoutManager = GridLayoutManager(context, 2)
        // The spacing count of 2 matches the GridLayoutManager span count, and the decoration is
        // added only once.
        if (binding.payWayRv.itemDecorationCount == 0) {
            binding.payWayRv.addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    context.resources.getDimension(R.dimen.dp_8).toInt()
                )
            )
        }
        // Move the adapter's selection to the default pay way and refresh both items
        payWayAdapter.initialPosition = payWayAdapter.selectedPosition
        payWayAdapter.selectedPosition = defaultSelected
        payWayAdapter.notifyItemChanged(defaultSelected)
        payWayAdapter.notifyItemChanged(payWayAdapter.initialPosition)
        selectedPayWay = sku.payWays[defaultSelected]

        // Uses the same swap as the initial selection, redrawing both the old and new rows.
        // selectedPayWay follows the tap, so the pay button sends the pay way tapped last.
        payWayAdapter.setOnItemClickListener { _, _, position ->
            payWayAdapter.initialPosition = payWayAdapter.selectedPosition
            payWayAdapter.selectedPosition = position
            payWayAdapter.notifyItemChanged(position)
            payWayAdapter.notifyItemChanged(payWayAdapter.initialPosition)
            selectedPayWay = sku.payWays[position]
        }
    }

    /**
     * The amount passed is the post-coupon price and memo is the product name. The dialog comes
     * last, leaving it to the implementer whether to dismiss it.
     */
    interface PayCallback {
        fun onPay(
            productId: String,
            skuId: String,
            payWayCode: String,
            payWayName: String,
            couponId: String,
            amount: Double,
            memo: String,
            dialog: VIPRetentionDialog
        )
    }
}
