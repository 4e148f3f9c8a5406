/*
 * Shows a full-width retention dialog pinned to the top of the screen. It offers the first SKU of
 * a product at its coupon price, with a countdown and an agreement checkbox. onCreate builds the
 * view, wires the listeners and fills in the price and agreement text. Tapping pay passes the
 * order fields, together with the dialog itself, to PayCallback. The shake animator and the
 * main-thread handler are kept across taps, and dismiss stops the countdown ticker, calls
 * dismissCallback and drops any pending hide of the hint.
 */
package com.qb.zjz.module.home.ui

import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator

import com.qb.zjz.App
import com.elroza.qpzjz.android.databinding.DialogVipRetentionSubscribeBinding
import com.qb.zjz.module.base.BaseDialog
import com.qb.zjz.utils.Analytics
import com.qb.zjz.utils.Logger as LogUtils
import com.qb.zjz.utils.LifecycleUtils
import com.qb.zjz.utils.PrivacyLinkSpan
import com.qb.zjz.utils.clicks as bindClick
import com.qb.zjz.widget.BlackCountDownLayout
import com.elroza.qpzjz.android.R
import app.pay.ProductEntity as Product
import price.PriceFormatter
import price.formatPrice
import account.UserManager

@Suppress("DEPRECATION")
class SubscribeVIPRetentionDialog(
    activity: ChoosePayActivity,
    val product: Product?,
    private val payCallback: PayCallback?,
    private val dismissCallback: () -> Unit
) : BaseDialog(activity, R.style.RetentionDialogTheme) {
    var hasStarted = false
    private lateinit var binding: DialogVipRetentionSubscribeBinding
    /**
     * Kept between taps so that repeated pay taps do not restart the shake while it is still
     * running.
     */
    private var animator: ObjectAnimator? = null
    /**
     * Created on the first pay tap made with the box unchecked, and reused after that; dismiss
     * clears its queued messages so the delayed hide does not run after the dialog closes.
     */
    private var handler: Handler? = null
    /**
     * After the base dismiss, cancels the countdown ticker if there is one, notifies the owner,
     * then removes the pending hint-hide runnable.
     */
    override fun dismiss() {
        super.dismiss()
        binding.countDownL.ticker?.cancel()
        dismissCallback.invoke()
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back and outside touches cannot close the dialog, so it closes only through the close
        // icon, the end of the countdown or an outside dismiss call.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding =
            DialogVipRetentionSubscribeBinding.bind(layoutInflater.inflate(R.layout.dialog_vip_retention_subscribe, null))
        setContentView(binding.root)
        // Zero decor padding, top gravity and a screen-wide width let the dialog span edge to edge
        // at the top.
        window?.decorView?.setPadding(0, 0, 0, 0)
        val window = window!!
        val attr = window.attributes
        window.setGravity(Gravity.TOP)
        attr.width = context.resources.displayMetrics.widthPixels
        Analytics.report("vip_repay_popup_show", "viptype", "订阅会员")
        binding.closeIv.bindClick {
            Analytics.report("vip_repay_close_click", "viptype", "订阅会员")
            dismiss()
        }
        binding.startPay.bindClick {
            LogUtils.logInfo("abc null")
            // A null product or an empty SKU list makes the tap do nothing. Otherwise the first
            // SKU is used, along with its first pay way and its first coupon.
            product?.takeIf { it.skuList.isNotEmpty() }?.let {
                val sku = it.skuList[0]
                val payType = sku.payWays[0]
                val isChecked = binding.choosePayCb.isChecked
                val callBack = payCallback
                if (!isChecked) {
                    // Agreement not accepted: shake the hint, then submit without a product id
                    binding.tvPrivacyCheckedTips.visibility = View.VISIBLE
                    // The shake and fade-in start again only after the previous shake ends. The
                    // hint is hidden 2000 ms later by a runnable posted on the main looper.
                    if (animator?.isRunning != true) {
                        animator = ObjectAnimator.ofFloat(
                            binding.tvPrivacyCheckedTips,
                            "translationY",
                            0f,
                            -30f,
                            0f,
                            -30f,
                            0f
                        )
                        animator?.duration = 800
                        animator?.interpolator = DecelerateInterpolator()
                        animator?.start()
                        LifecycleUtils.startAlphaAnim(lifecycle, binding.tvPrivacyCheckedTips, 0f, 1f)
                        handler ?: apply {
                            handler = Handler(Looper.getMainLooper())
                        }
                        handler?.postDelayed(
                            {
                                binding.tvPrivacyCheckedTips.visibility = View.GONE
                            },
                            2000
                        )
                    }
                    // Order goes out with an empty productId and isAgreement false. The dialog is
                    // passed as the last argument.
                    callBack?.submitOrder(
                        "",
                        sku.id,
                        payType.payWayCode,
                        payType.payWayName,
                        sku.couponList[0].id,
                        PriceFormatter.toPriceValue(sku.sellPriceAfterCoupon),
                        it.name,
                        false,
                        this
                    )
                    return@bindClick
                }
                // With the box checked, the real product id and isAgreement true are sent.
                callBack?.submitOrder(
                    it.id,
                    sku.id,
                    payType.payWayCode,
                    payType.payWayName,
                    sku.couponList[0].id,
                    PriceFormatter.toPriceValue(sku.sellPriceAfterCoupon),
                    it.name,
                    true,
                    this
                )
            }
        }
        // The timer ending closes the dialog the same way the close icon does, but without sending
        // the close-click analytics event.
        binding.countDownL.setOnTimerFinishedListener(
            object : BlackCountDownLayout.OnTimerFinishedListener {
                override fun onFinish() {
                    dismiss()
                }
            }
        )
        // Checking the box hides the hint at once; unchecking it leaves the hint as it is.
        binding.choosePayCb.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.tvPrivacyCheckedTips.visibility = View.GONE
            }
        }
        LifecycleUtils.startButtonAnim(lifecycle, binding.startPay)
        product?.let {
            if (it.skuList.isNotEmpty()) {
                val sku = it.skuList[0]
                // The scribing price is shown as the original price, on a second line below the
                // label.
                val prePriceStr = sku.scribingPrice.formatPrice()
                val priceStr = sku.sellPriceAfterCoupon.formatPrice()
                binding.prePriceTv.text = "原价\n$prePriceStr"
                // Only the characters of priceStr are colored and enlarged. For example, "19.9"
                // gives spans over indices 0–3, and the appended unit character at index 4 keeps
                // the default style.
                SpannableStringBuilder("${priceStr}元").apply {
                    val textSize = context.resources.getDimension(R.dimen.sp_31)
                    val textColor = context.getColor(R.color.color_ff5d0d)
                    setSpan(
                        ForegroundColorSpan(textColor),
                        0,
                        priceStr.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        AbsoluteSizeSpan(textSize.toInt()),
                        0,
                        priceStr.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    binding.priceTv.text = this
                }
                binding.priceDescribeTv.text =
                    context.getString(R.string.price_description).format(it.name)
                val agreement = context.getString(R.string.agree_subscribe)
                val privacy = context.getString(R.string.sub_vip_privacy_text2)
                // The link covers the spot where the privacy text sits inside the agreement
                // string, ending at startIndex plus the length of the privacy text.
                val startIndex = agreement.indexOf(privacy)
                val endIndex = startIndex + privacy.length
                val span = SpannableStringBuilder(agreement).apply {
                    val clickablePrivacy = PrivacyLinkCallback(this@SubscribeVIPRetentionDialog)
                    val textColor = App.context.getColor(R.color.color_ff5d0d)
                    setSpan(
                        ForegroundColorSpan(textColor),
                        startIndex,
                        endIndex,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    // The range is exclusive at both ends, so text inserted at either edge does
                    // not become part of the link.
                    setSpan(
                        PrivacyLinkSpan(clickablePrivacy, textColor),
                        startIndex,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // Without LinkMovementMethod the clickable privacy span would not receive taps.
                binding.agreementTv.movementMethod = LinkMovementMethod.getInstance()
                binding.agreementTv.text = span
                // Tapping the agreement text outside the link flips the checkbox.
                binding.agreementTv.setOnClickListener {
                    binding.choosePayCb.isChecked = !binding.choosePayCb.isChecked
                }
                // The agreement box starts checked unless the config type is "0" or missing
                val checked = UserManager.appConfig()?.subscribe_cb_type ?: "0"
                binding.choosePayCb.isChecked = checked != "0"
            }
        }
    }

    /**
     * Receives every field needed to place the order; isAgreement reports whether the box was
     * checked at the moment of the tap.
     */
    interface PayCallback {
        fun submitOrder(
            productId: String,
            skuId: String,
            payWayCode: String,
            payWayName: String,
            couponId: String,
            price: Double,
            productName: String,
            isAgreement: Boolean,
            subscribeVIPRetentionDialog: SubscribeVIPRetentionDialog
        )
    }

}
