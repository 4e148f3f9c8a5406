/*
 * Shows a full-width coupon dialog listing every coupon from the given products, with a countdown
 * that opens the payment screen and closes the dialog when it runs out. onCreate builds the view,
 * starts the timer and wires the close button, the confirm button and coupon taps. The confirm
 * button and coupon taps both log the same use event, open the payment screen with 7 and dismiss.
 * dismiss also cancels the timer, so a pending finish does not open payment after the dialog has
 * closed.
 */
package com.qb.zjz.module.home.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.elroza.qpzjz.android.databinding.DialogHomeCouponBinding
import com.qb.zjz.module.home.adapter.CouponAdapter
import com.qb.zjz.utils.Analytics
import com.qb.zjz.utils.clicks
import com.elroza.qpzjz.android.R
import app.pay.ProductEntity as Product
import app.pay.Coupon

class HomeCouponDialog(context: Context, val data: ArrayList<Product>) : Dialog(
    context, R.style.RetentionDialogTheme
), DefaultLifecycleObserver {

    lateinit var binding: DialogHomeCouponBinding

    var countDownTimer: CountDownTimer? = null

    /**
     * Seconds left are (time / 1000) + 1, so 3000 ms gives 4, 2999 gives 3 and 0 gives 1.
     */
    fun updateCountDown(time: Long) {
        val format = String.format("", (time / 1000) + 1)
        binding.countDownTv.text = format
    }

    /**
     * Every way of closing, whether the close button, an outside touch, back or a coupon tap, ends
     * here, so each of them stops the timer.
     */
    override fun dismiss() {
        super.dismiss()
        countDownTimer?.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<Dialog>.onCreate(savedInstanceState)
        Analytics.onEvent("home_part4_ticket_click")

        setCancelable(true)
        setCanceledOnTouchOutside(true)
        binding = DialogHomeCouponBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.decorView?.setPadding(0, 0, 0, 0)
        // Centres the dialog and sets its width to the full screen width in pixels.
        window!!.apply {
            val attributes = attributes
            setGravity(Gravity.CENTER)
            attributes.width = this@HomeCouponDialog.context.resources.displayMetrics.widthPixels
        }

        binding.closeIv.clicks {
            Analytics.onEvent("home_part4_ticket_close_click")
            dismiss()
        }
        // Seeds the label before the first tick. The 4000 ms timer ticks about once a second, and
        // when it finishes it opens payment without any user action.
        updateCountDown(3000)
        countDownTimer = object : CountDownTimer(4000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                updateCountDown(millisUntilFinished)
            }

            override fun onFinish() {
                updateCountDown(0)
                ChoosePayActivity.ChoosePayLauncher.start(context, 7)
                dismiss()
            }
        }
        countDownTimer?.start()

        binding.tvSure.clicks {
            openChoosePay(this)
        }
        // Flattens the coupons of every SKU of every product into one list, in product order and
        // then SKU order, keeping duplicates.
        val childrenList = arrayListOf<Coupon>()
        for (item in data) {
            for (item2 in item.skuList) {
                childrenList.addAll(item2.couponList)
            }
        }
        val couponAdapter = CouponAdapter(childrenList)
        couponAdapter.clickListener = {
            Analytics.onEvent(
                "home_part4_ticket_use_click"
            )
            ChoosePayActivity.ChoosePayLauncher.start(context, 7)
            dismiss()
        }
        binding.couponRv.adapter = couponAdapter
        (binding.couponRv.itemAnimator as DefaultItemAnimator).supportsChangeAnimations =
            false
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.couponRv.layoutManager = layoutManager
    }

    companion object {
        /**
         * Used by the confirm button. It logs the same event as a coupon tap before opening
         * payment and closing the dialog.
         */
        fun openChoosePay(dialog: HomeCouponDialog) {
            Analytics.onEvent("home_part4_ticket_use_click")
            ChoosePayActivity.ChoosePayLauncher.start(
                dialog.context,
                7
            )
            dialog.dismiss()
        }
    }

}
