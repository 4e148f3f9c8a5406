/*
 * A dialog the user cannot cancel that changes its icon and message by step number during the
 * order flow. The step passed to the constructor is shown once onCreate has built the view. After
 * that, callers use showStep to move through creating the order, confirming the result,
 * downloading, payment success and download success.
 */
package com.qb.zjz.module.order.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.qb.zjz.App
import com.elroza.qpzjz.android.databinding.DialogOrderLoadingBinding
import com.elroza.qpzjz.android.R

class OrderLoadingDialog(context: Context, private val step: Int): Dialog(context, R.style.DialogTheme) {
    /**
     * Assigned in onCreate, so showStep called before the dialog is first shown would hit an
     * uninitialized lateinit and throw.
     */
    private lateinit var binding: DialogOrderLoadingBinding

    companion object {
        const val STATE_NONE = 0
    }

    fun showStep(step: Int) {
        // Steps outside 1 to 5 leave the views unchanged.
        when (step) {
            1 -> {
                binding.ivHint.setImageResource(R.drawable.ic_loading_dialog_create_order)
                binding.tvMsg.text = App.instance.resources.getString(R.string.loading_dialog_create_order_text)
            }
            2 -> {
                binding.ivHint.setImageResource(R.drawable.ic_loading_dialog_confirm_result)
                binding.tvMsg.text = App.instance.resources.getString(R.string.loading_dialog_confirm_result_text)
            }
            3 -> {
                binding.ivHint.setImageResource(R.drawable.ic_loading_dialog_download)
                binding.tvMsg.text = App.instance.resources.getString(R.string.loading_dialog_download_text)
            }
            4 -> {
                // Steps 4 and 5 hide the progress bar, and no step here makes it visible again.
                binding.loadProgressBar.visibility = View.INVISIBLE
                binding.ivHint.setImageResource(R.drawable.ic_pay_success)
                binding.tvMsg.text = App.instance.resources.getString(R.string.loading_dialog_pay_success_text)
            }
            5 -> {
                binding.loadProgressBar.visibility = View.INVISIBLE
                binding.ivHint.setImageResource(R.drawable.ic_download_success)
                binding.tvMsg.text = App.instance.resources.getString(R.string.loading_dialog_download_success_text)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding = DialogOrderLoadingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showStep(step)
    }
}
