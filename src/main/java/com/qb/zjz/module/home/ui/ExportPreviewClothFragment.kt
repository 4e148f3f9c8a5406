/*
 * Previews one exported photo, showing a high-resolution and a standard image, an optional layout
 * image, and their size labels, with watermark overlays over the two photos. newInstance packs the
 * entity and the paid flag into the arguments bundle, and initView reads them back. For each
 * photo, initView first sizes the image view from the entity's "W*H" string, then loads the bitmap
 * with Glide. When the bitmap arrives, a layout listener gets its real dimensions and relayouts
 * the shadow and watermark views. Presenter, loading and error callbacks do nothing here.
 */
package com.qb.zjz.module.home.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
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

class ExportPreviewClothFragment : BaseFragment<FragmentExportPreviewClothBinding>(),
    BaseView {

    companion object {
        /** The page of one garment's images; a paid photo shows them without the watermark. */
        fun newInstance(exportInfo: PhotoDataEntity, paid: Boolean) = ExportPreviewClothFragment().apply {
            // The keys "exportInfo" and "paid" must match the reads in the exportInfo getter and
            // in initView.
            arguments = Bundle().apply {
                putSerializable("exportInfo", exportInfo)
                putBoolean("paid", paid)
            }
        }
    }

    /**
     * Deserializes and casts the bundle entry on every access, so it throws if the arguments are
     * absent or hold another type.
     */
    private val exportInfo get() = requireArguments().getSerializable("exportInfo") as PhotoDataEntity

    override fun loadData() {

    }

    override fun initView(view: View) {
        val paid = requireArguments().getBoolean("paid")
        // A watermark stays visible only when the user is not VIP and the photo is not paid; the
        // same rule is applied to the standard image on the next line.
        binding.waterMarkIv.visibility = if (UserManager.isVip() || paid) View.GONE else View.VISIBLE
        binding.waterMarkStandardIv.visibility = if (UserManager.isVip() || paid) View.GONE else View.VISIBLE

        exportInfo.run {
            // Both images share this width limit, but the high image gets a 360dp height limit and
            // the standard image 180dp.
            val maxWidth = resources.getDimension(R.dimen.dp_296).toInt()

            //高清图片
            val ivHigh = binding.highIv
            // Pre-sizes the view before the bitmap loads, so the box already has the expected
            // ratio; the shadow and watermark then relayout to follow it.
            adjustAspectRatio(ivHigh, highPixelSize, maxWidth, resources.getDimension(R.dimen.dp_360).toInt())
            binding.highShadow.requestLayout()
            binding.waterMarkIv.requestLayout()
            val builder = Glide.with(this@ExportPreviewClothFragment).asBitmap().load(highImage)
                .format(DecodeFormat.PREFER_ARGB_8888)
            // The bitmap is set by hand rather than through into(ImageView), so the view's sized
            // layout params are not replaced by Glide.
            builder.into(object : CustomTarget<Bitmap?>(){
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    binding.highIv.setImageBitmap(resource)
                    // Gives the listener the decoded bitmap's width and height, and its callback
                    // relayouts the shadow and watermark once the view's layout changes.
                    binding.highIv.viewTreeObserver.addOnGlobalLayoutListener(
                        AspectRatioLayoutListener(
                            binding.highIv,
                            resource.width,
                            resource.height,
                        ) {
                            binding.highShadow.requestLayout()
                            binding.waterMarkIv.requestLayout()
                        }
                    )
                }
                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })

            //标准图片
            val ivStandard = binding.standardIv
            adjustAspectRatio(ivStandard, pixelSize, maxWidth, resources.getDimension(R.dimen.dp_180).toInt())
            binding.standardShadow.requestLayout()
            binding.waterMarkStandardIv.requestLayout()
            val builderDetail = Glide.with(this@ExportPreviewClothFragment).asBitmap().load(inchImage)
                .format(DecodeFormat.PREFER_ARGB_8888)
            builderDetail.into(object : CustomTarget<Bitmap?>(){
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    binding.standardIv.setImageBitmap(resource)
                    binding.standardIv.viewTreeObserver.addOnGlobalLayoutListener(
                        AspectRatioLayoutListener(
                            binding.standardIv,
                            resource.width,
                            resource.height,
                        ) {
                            binding.standardShadow.requestLayout()
                            binding.waterMarkStandardIv.requestLayout()
                        }
                    )
                }
                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })

            // An empty layoutImage hides both the layout container and its label; otherwise the
            // image loads straight into layoutIv.
            if (layoutImage.isNotEmpty()){
                binding.layoutCl.visibility = View.VISIBLE
                binding.layoutTv.visibility = View.VISIBLE
                Glide.with(this@ExportPreviewClothFragment)
                    .load(exportInfo.layoutImage)
                    .into(binding.layoutIv)
            }else {
                binding.layoutCl.visibility = View.GONE
                binding.layoutTv.visibility = View.GONE
            }
            // The raw size string is shown as is, so "600*800" becomes "600*800px".
            binding.highPxSizeTv.text = "%spx".format(highPixelSize)
            binding.standardPxSize.text = "%spx".format(pixelSize)
            binding.standardSize.text = "%smm".format(printSize)
        }
    }



    override fun getViewBinding(): FragmentExportPreviewClothBinding = FragmentExportPreviewClothBinding.inflate(layoutInflater)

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
        // An empty string, or one without "*", leaves the view's layout params untouched.
        if (pixelSize.isEmpty()) return
        if (pixelSize.contains("*")) {
            try {
                val split = pixelSize.split("*")
                // Only the first two parts are used, so "1*2*3" reads as 1:2. A non-integer part,
                // or a missing second part, throws into the empty catch, and the params are left
                // unchanged.
                val targetRatio = split[0].toInt() * 1.0f / split[1].toInt()
                // The -1 terms leave a narrow band around the box's own ratio where neither branch
                // runs, and the current size is kept. For example, with a 296 by 360 box, that
                // band runs from 295/360 to 296/359.
                val containerRatio = (maxWidth - 1) * 1.0f / maxHeight
                if (containerRatio > targetRatio) {
                    /**
                     * 容器比例大于需要的比例，将高度设置为满格，宽度自适应
                     */
                    val params = view.layoutParams
                    // With a 296 by 360 box, "300*400" gives a target ratio of 0.75, below 295/360
                    // ≈ 0.819. The height therefore stays at 360 and the width becomes 270.
                    val needWidth = (maxHeight * targetRatio).toInt()
                    params.width = needWidth
                    params.height = maxHeight
                    view.layoutParams = params
                } else if (maxWidth * 1.0f / (maxHeight - 1) < targetRatio) {
                    /**
                     * 容器比例小于需要的比例，将宽度设置为满格，高度自适应
                     */
                    val params = view.layoutParams
                    // With the same box, "600*400" gives 1.5, above 296/359 ≈ 0.824. The width
                    // therefore stays at 296 and the height becomes 197.
                    val needHeight = (maxWidth / targetRatio).toInt()
                    params.width = maxWidth
                    params.height = needHeight
                    view.layoutParams = params
                }
            }catch (e: Exception) {}
        }
    }
}
