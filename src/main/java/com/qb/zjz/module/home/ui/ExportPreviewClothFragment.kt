package com.qb.zjz.module.home.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.imageview.ShapeableImageView
import com.elroza.qpzjz.android.databinding.FragmentExportPreviewClothBinding
import com.qb.zjz.module.base.BaseFragment
import com.qb.zjz.module.base.BasePresenter
import com.qb.zjz.module.base.BaseView
import com.elroza.qpzjz.android.R
import com.bumptech.glide.Glide
import android.os.Bundle
import account.UserManager
import photo.PhotoDataEntity
import listener.AspectRatioLayoutListener

class ExportPreviewClothFragment : BaseFragment(),
    BaseView {

    companion object {
        /** The page of one garment's images; a paid photo shows them without the watermark. */
        fun newInstance(exportInfo: PhotoDataEntity, paid: Boolean) = ExportPreviewClothFragment().apply {
            arguments = Bundle().apply {
                putSerializable("exportInfo", exportInfo)
                putBoolean("paid", paid)
            }
        }
    }

    private val exportInfo get() = requireArguments().getSerializable("exportInfo") as PhotoDataEntity

    override fun loadData() {

    }

    override fun initView(view: View) {
        val paid = requireArguments().getBoolean("paid")
        castBinding().waterMarkIv.visibility = if (UserManager.isVip() || paid) View.GONE else View.VISIBLE
        castBinding().waterMarkStandardIv.visibility = if (UserManager.isVip() || paid) View.GONE else View.VISIBLE

        exportInfo.run {
            val maxWidth = resources.getDimension(R.dimen.dp_296).toInt()

            //高清图片
            val ivHigh = castBinding().highIv
            adjustAspectRatio(ivHigh, highPixelSize, maxWidth, resources.getDimension(R.dimen.dp_360).toInt())
            castBinding().highShadow.requestLayout()
            castBinding().waterMarkIv.requestLayout()
            val builder = Glide.with(this@ExportPreviewClothFragment).asBitmap().load(highImage)
                .format(DecodeFormat.PREFER_ARGB_8888)
            builder.into(object : CustomTarget<Bitmap?>(){
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    castBinding().highIv.setImageBitmap(resource)
                    castBinding().highIv.viewTreeObserver.addOnGlobalLayoutListener(
                        AspectRatioLayoutListener(
                            castBinding().highIv,
                            resource.width,
                            resource.height,
                        ) {
                            castBinding().highShadow.requestLayout()
                            castBinding().waterMarkIv.requestLayout()
                        }
                    )
                }
                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })

            //标准图片
            val ivStandard = castBinding().standardIv
            adjustAspectRatio(ivStandard, pixelSize, maxWidth, resources.getDimension(R.dimen.dp_180).toInt())
            castBinding().standardShadow.requestLayout()
            castBinding().waterMarkStandardIv.requestLayout()
            val builderDetail = Glide.with(this@ExportPreviewClothFragment).asBitmap().load(inchImage)
                .format(DecodeFormat.PREFER_ARGB_8888)
            builderDetail.into(object : CustomTarget<Bitmap?>(){
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    castBinding().standardIv.setImageBitmap(resource)
                    castBinding().standardIv.viewTreeObserver.addOnGlobalLayoutListener(
                        AspectRatioLayoutListener(
                            castBinding().standardIv,
                            resource.width,
                            resource.height,
                        ) {
                            castBinding().standardShadow.requestLayout()
                            castBinding().waterMarkStandardIv.requestLayout()
                        }
                    )
                }
                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })

            if (layoutImage.isNotEmpty()){
                castBinding().layoutCl.visibility = View.VISIBLE
                castBinding().layoutTv.visibility = View.VISIBLE
                Glide.with(this@ExportPreviewClothFragment)
                    .load(exportInfo.layoutImage)
                    .into(castBinding().layoutIv)
            }else {
                castBinding().layoutCl.visibility = View.GONE
                castBinding().layoutTv.visibility = View.GONE
            }
            castBinding().highPxSizeTv.text = "%spx".format(highPixelSize)
            castBinding().standardPxSize.text = "%spx".format(pixelSize)
            castBinding().standardSize.text = "%smm".format(printSize)
        }
    }


    private fun castBinding() = this@ExportPreviewClothFragment.binding as FragmentExportPreviewClothBinding

    override fun getViewBinding(): ViewBinding = FragmentExportPreviewClothBinding.inflate(layoutInflater)

    override fun createPresenter(): BasePresenter<BaseView> = BasePresenter()

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError() {

    }

    /**
     * 根据尺寸设置图片控件合适的宽高
     */
    private fun adjustAspectRatio(
        view: ShapeableImageView,
        pixelSize: String,
        maxWidth: Int,
        maxHeight: Int
    ) {
        if (pixelSize.isEmpty()) return
        if (pixelSize.contains("*")) {
            try {
                val split = pixelSize.split("*")
                val targetRatio = split[0].toInt() * 1.0f / split[1].toInt()
                val containerRatio = (maxWidth - 1) * 1.0f / maxHeight
                if (containerRatio > targetRatio) {
                    /**
                     * 容器比例大于需要的比例，将高度设置为满格，宽度自适应
                     */
                    val params = view.layoutParams
                    val needWidth = (maxHeight * targetRatio).toInt()
                    params.width = needWidth
                    params.height = maxHeight
                    view.layoutParams = params
                } else if (maxWidth * 1.0f / (maxHeight - 1) < targetRatio) {
                    /**
                     * 容器比例小于需要的比例，将宽度设置为满格，高度自适应
                     */
                    val params = view.layoutParams
                    val needHeight = (maxWidth / targetRatio).toInt()
                    params.width = maxWidth
                    params.height = needHeight
                    view.layoutParams = params
                }
            }catch (e: Exception) {}
        }
    }
}
