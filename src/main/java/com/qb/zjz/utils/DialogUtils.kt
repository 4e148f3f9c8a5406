/*
 * Builds and shows the app's modal dialogs. Each method inflates a layout, binds it, sizes the
 * window, wires buttons to small action objects and calls show. The centered dialogs use
 * AlertDialog with DialogTheme, a horizontal decorView padding taken from a dimen, and full width.
 * The pay-way sheet is a plain Dialog pinned to the bottom with a RecyclerView list. Callers get
 * results only through ConfirmListener or ItemSelectListener, and the confirm-style actions call
 * onConfirm before they dismiss.
 */
package com.qb.zjz.utils

import com.qb.zjz.module.order.ui.DialogActionHandler
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import com.qb.zjz.App
import com.qb.zjz.module.order.adapter.PayWayAdapter
import com.elroza.qpzjz.android.R
import com.elroza.qpzjz.android.databinding.DialogChoosePictureBinding
import com.elroza.qpzjz.android.databinding.DialogGetPayErrorBinding
import com.elroza.qpzjz.android.databinding.DialogNoPermissionBinding
import com.elroza.qpzjz.android.databinding.DialogOrderWarnBinding
import com.elroza.qpzjz.android.databinding.DialogPayWayBinding
import com.elroza.qpzjz.android.databinding.DialogPictureSmallBinding
import com.elroza.qpzjz.android.databinding.DialogPictureTooSmallBinding
import app.pay.PayWay

object DialogUtils {


    /**
     * Receives the dialog whose button was tapped. ConfirmDismissAction, PermissionConfirmAction
     * and RetryDismissAction call it before dismiss, so the dialog is still open during the call.
     */
    interface ConfirmListener {
        fun onConfirm(dialog: Dialog)
    }

    @JvmStatic
    fun showPictureTooSmallDialog(activity: Activity) {
        val view =
            LayoutInflater.from(activity).inflate(R.layout.dialog_picture_too_small, null)
        // create builds the dialog without showing it, so the window can be padded and sized
        // before show.
        val alertDialog: Dialog = AlertDialog.Builder(activity, R.style.DialogTheme)
            .setView(view)
            .create()
        // getDimension returns pixels as a float already scaled for density, and toInt truncates,
        // so 52.5 becomes 52; the padding is applied to the left and right only.
        val padding = activity.resources.getDimension(R.dimen.dp_50).toInt()
        alertDialog.window?.decorView?.setPadding(padding, 0, padding, 0)
        // Makes the window full width minus the decor padding, with its height following the
        // content.
        alertDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val binding = DialogPictureTooSmallBinding.bind(view)
        binding.sureTv.clicks(
            DialogOnlyDismissAction(alertDialog)
        )

        //设置点击外面时dialog不消失
        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(false)
        // With both the back-key and the outside-touch cancel turned off, the dialog leaves the
        // screen only through dismiss, and sureTv is the only wired button.
        alertDialog.show()
    }

    @JvmStatic
    fun showPictureSmallDialog(
        activity: Activity,
        content: String,
        listener: ConfirmListener
    ) {

        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_picture_small, null)
        val alertDialog: Dialog = AlertDialog.Builder(activity, R.style.DialogTheme)
            .setView(view)
            .create()
        val padding = activity.resources.getDimension(R.dimen.dp_45).toInt()
        alertDialog.window?.decorView?.setPadding(padding, 0, padding, 0)
        alertDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val binding = DialogPictureSmallBinding.bind(view)
        // Cancel and retry get separate actions, and only the retry action receives the listener.
        binding.tvCancel.clicks(
            DialogDismissAction(alertDialog)
        )
        binding.tvRetry.clicks(
            DialogListenerAction(listener, alertDialog)
        )
        binding.tvTitle.text = content



        //设置点击外面时dialog不消失
        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }

    @JvmStatic
    fun showPayWayDialog(
        context: Context,
        payWays: ArrayList<PayWay>,
        listener: ItemSelectListener
    ) {
        // Uses a plain Dialog rather than AlertDialog, and it is left cancelable, unlike the other
        // dialogs here.
        val bottomDialog = Dialog(context, R.style.DialogTheme)
        val contentView = View.inflate(context, R.layout.dialog_pay_way, null)
        bottomDialog.setContentView(contentView)
        val binding = DialogPayWayBinding.bind(contentView)
        // window!! throws if the dialog has no window. Gravity BOTTOM with full width turns the
        // dialog into a bottom sheet.
        bottomDialog.window!!.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val rvPayWay = binding.rvPayWay
        val adapter = PayWayAdapter(payWays)
        // RecyclerView lays out no rows until it has a layout manager.
        rvPayWay.layoutManager = LinearLayoutManager(context)
        rvPayWay.adapter = adapter

        // The selection callback gets the dialog it can dismiss.
        adapter.setOnItemClickListener(DialogActionHandler(listener, bottomDialog))
        bottomDialog.show()
    }

    @JvmStatic
    fun showGetPayErrorDialog(
        context: Context,
        listener: ConfirmListener
    ) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_get_pay_error, null)
        val alertDialog: Dialog = AlertDialog.Builder(context, R.style.DialogTheme)
            .setView(view)
            .create()
        val padding = context.resources.getDimension(R.dimen.dp_45).toInt()
        alertDialog.window?.decorView?.setPadding(padding, 0, padding, 0)
        alertDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val binding = DialogGetPayErrorBinding.bind(view)
        // The close icon runs RetryDismissAction, so closing calls listener.onConfirm before
        // dismissing, and no close path skips the listener.
        binding.ivClose.clicks(
            RetryDismissAction(listener, alertDialog)
        )

        //设置点击外面时dialog不消失
        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }

    @JvmStatic
    fun showChoosePictureDialog(
        context: Context,
        listener: ConfirmListener
    ) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_choose_picture, null)
        val alertDialog: Dialog = AlertDialog.Builder(context, R.style.DialogTheme)
            .setView(view)
            .create()
        val padding = context.resources.getDimension(R.dimen.dp_50).toInt()
        alertDialog.window?.decorView?.setPadding(padding, 0, padding, 0)
        alertDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val binding = DialogChoosePictureBinding.bind(view)
        // The only button calls onConfirm, then dismisses.
        binding.sureTv.clicks(
            ConfirmDismissAction(listener, alertDialog)
        )

        //设置点击外面时dialog不消失
        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }

    @JvmStatic
    fun showNoPermissionDialog(context: Context, title: String, listener: ConfirmListener) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_no_permission, null)
        val alertDialog: Dialog = AlertDialog.Builder(context, R.style.DialogTheme)
            .setView(view)
            .create()
        val padding = context.resources.getDimension(R.dimen.dp_20).toInt()
        alertDialog.window?.decorView?.setPadding(padding, 0, padding, 0)
        alertDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val binding = DialogNoPermissionBinding.bind(view)
        // The no_permission_text format string is filled with title. It is read from App.instance
        // resources, not from the context passed in.
        binding.hintTv.text = String.format(App.instance.resources.getString(R.string.no_permission_text), title)
        // Confirm notifies the listener and then dismisses, while closeIv below dismisses without
        // calling it.
        binding.sureTv.clicks(
            PermissionConfirmAction(listener, alertDialog)
        )
        binding.closeIv.clicks(
            CloseDismissAction(alertDialog)
        )

        //设置点击外面时dialog不消失
        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }

    @JvmStatic
    fun showOrderWarnDialog(context: Context, content: String, listener: ConfirmListener) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_order_warn, null)
        val alertDialog: Dialog = AlertDialog.Builder(context, R.style.DialogTheme)
            .setView(view)
            .create()
        val padding = context.resources.getDimension(R.dimen.dp_45).toInt()
        alertDialog.window?.decorView?.setPadding(padding, 0, padding, 0)
        alertDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val binding = DialogOrderWarnBinding.bind(view)
        // Cancel dismisses without the listener, and retry is handed both the listener and the
        // dialog.
        binding.tvCancel.clicks(
            CancelDismissAction(alertDialog)
        )
        binding.tvRetry.clicks(
            DialogListenerDismissAction(listener, alertDialog)
        )
        binding.tvTitle.text = content
        //设置点击外面时dialog不消失
        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }

    interface DialogCallback {
        fun onShow(dialog: AlertDialog)
        fun onCancel()
    }

    interface ItemSelectListener {
        /**
         * Receives the pay-way Dialog and an Int named which. DialogActionHandler is built with
         * this listener and that dialog.
         */
        fun onItemSelected(dialogInterface: Dialog, which: Int)
    }
}
