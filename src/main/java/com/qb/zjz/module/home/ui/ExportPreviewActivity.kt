/*
 * Previews a finished photo before export and sends the user on to order submission.
 * onCreateFollow reads the picture path, result id, source type and pay state from the intent. A
 * "local" picture is decoded from disk, and anything else is loaded through Glide. In both cases
 * the bitmap is set on ivPic and an AspectRatioLayoutListener is attached with the image's pixel
 * size. The export button passes the result id and pay state to SubmitOrderActivity.
 */
package com.qb.zjz.module.home.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.WindowManager
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.elroza.qpzjz.android.R
import com.elroza.qpzjz.android.databinding.ActivityExportPreviewBinding
import com.qb.zjz.module.base.BaseActivity
import com.qb.zjz.module.base.BasePresenter
import com.qb.zjz.module.base.BaseView
import com.qb.zjz.module.order.ui.SubmitOrderActivity
import com.qb.zjz.utils.clicks
import listener.AspectRatioLayoutListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ExportPreviewActivity : BaseActivity<ActivityExportPreviewBinding>(), BaseView {
    companion object {
        const val INITIAL_STATE = 0
    }

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter()
    }

    override fun getViewBinding(): ActivityExportPreviewBinding {
        return ActivityExportPreviewBinding.inflate(layoutInflater)
    }

    override fun setWindowFlag() {
        super.setWindowFlag()
        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    }

    /**
     * Back always opens MainActivity and closes this screen instead of returning to the previous
     * one.
     */
    override fun onBackPressed() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }


    override fun onCreateFollow(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            navigationBarDarkIcon(true)
            navigationBarColor(R.color.white)
            fitsSystemWindows(true)
            init()
        }

        setTitleText("预览")
        val picPath = intent.getStringExtra("picPath")
        // Missing extras default to an empty result id, an empty type (which takes the Glide
        // branch) and pay state 0.
        val resultId = intent.getStringExtra("resultId")?:""
        val type = intent.getStringExtra("type")?:""
        val payState = intent.getIntExtra("payState",0)

        if (type == "local") {
            val bitmap = BitmapFactory.decodeFile(picPath)
            binding.ivPic.setImageBitmap(bitmap)
            // The second decode reads only the header: with inJustDecodeBounds no bitmap is
            // returned, but outWidth and outHeight are filled in for the listener.
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            BitmapFactory.decodeFile(picPath, options)
            val listener = AspectRatioLayoutListener(
                binding.ivPic,
                options.outWidth,
                options.outHeight,
                {
                    binding.waterMarkTv.requestLayout()
                    binding.waterMarkIv.requestLayout()
                })
            binding.ivPic.viewTreeObserver.addOnGlobalLayoutListener(listener)

        } else {
            val requestBuilder = Glide.with(this).asBitmap().load(picPath)
            requestBuilder.into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                // Glide delivers the bitmap asynchronously, so the listener is registered only
                // once the real width and height are known. Here its callback is an
                // ExportPreviewLayoutRequester for this activity.
                override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                    binding.ivPic.setImageBitmap(bitmap)
                    val listener = AspectRatioLayoutListener(
                        binding.ivPic,
                        bitmap.width,
                        bitmap.height,
                        ExportPreviewLayoutRequester(this@ExportPreviewActivity))
                    binding.ivPic.viewTreeObserver.addOnGlobalLayoutListener(listener)
                }
            })
        }

        binding.exportBtn.clicks {
            SubmitOrderActivity.Navigator.start(this, resultId, payState)
        }
    }


    override fun showLoading() {
    }

    override fun showError() {
    }

    override fun hideLoading() {
    }
}
