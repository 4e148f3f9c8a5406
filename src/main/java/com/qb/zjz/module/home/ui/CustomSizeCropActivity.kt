/*
 * Shows a picked image in a crop view locked to the pixel size that the incoming image entity asks
 * for. After cropping, it resizes the result and opens the preview screen. onCreateFollow prepares
 * the crop view and a cache output file. The crop button then picks a compress format, crops into
 * that file, passes it to BitmapUtils.saveInchImage, deletes it, and starts CropPreviewActivity
 * with a copy of the entity that points at the new path.
 */
package com.qb.zjz.module.home.ui

import android.graphics.Bitmap
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.net.toUri
import app.data.TemplateStore
import com.gyf.immersionbar.ImmersionBar
import com.elroza.qpzjz.android.databinding.ActivityCustomSizeCropBinding
import com.qb.zjz.module.base.BaseActivity
import com.qb.zjz.module.base.BasePresenter
import com.qb.zjz.module.base.BaseView
import app.model.ImageEntity as CustomInputEntity
import com.qb.zjz.utils.BitmapUtils
import com.qb.zjz.utils.ImageFileUtils
import com.qb.zjz.utils.Logger
import com.qb.zjz.utils.clicks
import com.qb.zjz.widget.ucrop.GestureCropImageView
import com.qb.zjz.widget.ucrop.OverlayView
import com.qb.zjz.widget.ucrop.callback.BitmapCropCallback
import com.elroza.qpzjz.android.R
import presenters.EmptyPresenter
import java.io.File

class CustomSizeCropActivity : BaseActivity<ActivityCustomSizeCropBinding>(), BaseView {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Both views are assigned only when the intent carries an entity, and the crop click handler
     * checks the same condition, so neither is read before it is set.
     */
    lateinit var mGestureCropImageView: GestureCropImageView
    lateinit var mOverlayView: OverlayView

    override fun getViewBinding(): ActivityCustomSizeCropBinding {
        return ActivityCustomSizeCropBinding.inflate(layoutInflater)
    }

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.black)
            navigationBarDarkIcon(true)
            navigationBarColor(R.color.white)
            fitsSystemWindows(true)
            init()
        }

        binding.backIv.clicks{
            finish()
        }
        // API 33 added the typed getSerializableExtra overload; older releases use the deprecated
        // untyped call with a cast.
        val imageData: CustomInputEntity? =
            if (Build.VERSION.SDK_INT >= 33) {
                intent.getSerializableExtra("extra_picture_data", CustomInputEntity::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("extra_picture_data") as CustomInputEntity
            }
        Logger.logInfo("mwj ${imageData?.path}")
        if (imageData != null) {
            val currentUri = File(imageData.path)
            // The crop output goes to a new file in the crop cache directory, named by the current
            // epoch milliseconds.
            val croppedCacheFile  = File(ImageFileUtils.getCropCacheDir(this),System.currentTimeMillis().toString()+".png")
            mGestureCropImageView = binding.uCropView.getCropImageView()
            mOverlayView = binding.uCropView.getOverlayView()
            mGestureCropImageView.setImageUri(currentUri.toUri(), croppedCacheFile.toUri(), false)


            // Multiplying by 1f makes this a floating-point ratio; for example, 295 by 413 gives
            // about 0.714 rather than an integer quotient.
            mGestureCropImageView.setTargetAspectRatio(1f * imageData.pixelWidth/imageData.pixelHeight)
            mGestureCropImageView.setRotateEnabled(false)
            mOverlayView.setShowCropGrid(false)
            // Centimetres are pixels divided by resolutionRatio, used as pixels per inch, times
            // 2.54; for example, 295 px at 300 gives 295 × 2.54 / 300 ≈ 2.50 before formatCm.
            val widthCm = TemplateStore.formatCm(imageData.pixelWidth*2.54/imageData.resolutionRatio)
            val heightCm = TemplateStore.formatCm(imageData.pixelHeight*2.54/imageData.resolutionRatio)
            mOverlayView.setText("${imageData.pixelWidth}px/${widthCm}cm","${imageData.pixelHeight}px/${heightCm}cm")
        }
        binding.cropTv.clicks{
            if (imageData != null) {
                var format = Bitmap.CompressFormat.JPEG
                // The extension is the text after the last dot; with no dot, lastIndexOf returns
                // -1 and the whole path is compared. Matching is case-sensitive, so ".PNG" falls
                // through to JPEG.
                val suffix = imageData.path.substring(imageData.path.lastIndexOf(".")+1)
                if(suffix=="png"){
                    format =  Bitmap.CompressFormat.PNG
                }else if(suffix=="webp"){
                    // WEBP_LOSSLESS exists only from API 30 (R); earlier releases use the older
                    // WEBP constant.
                    format =  if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                        Bitmap.CompressFormat.WEBP_LOSSLESS
                    }else{
                        Bitmap.CompressFormat.WEBP
                    }
                }else{
                    format =  Bitmap.CompressFormat.JPEG
                }

                mGestureCropImageView.cropAndSaveImage(
                    format, 100,
                    object : BitmapCropCallback {
                        override fun onBitmapCropped(
                            resultUri: Uri,
                            offsetX: Int,
                            offsetY: Int,
                            imageWidth: Int,
                            imageHeight: Int
                        ) {
                            Logger.logInfo("mwj ${resultUri.path}")
                            // Nothing further happens when the result Uri has no path.
                            resultUri.path?.let { path ->
                                val originalPath = path
                                val expectedWidth = imageData.pixelWidth
                                val expectedHeight = imageData.pixelHeight
                                val targetDpi = imageData.resolutionRatio

                                // saveInchImage gets the target pixel size, the target dpi and the
                                // crop file, and returns the path used from here on; the crop file
                                // is deleted straight after.
                                val croppedImagePath = BitmapUtils.saveInchImage(
                                    expectedWidth,
                                    expectedHeight,
                                    targetDpi,
                                    originalPath
                                )
                                Logger.logError("mwj deletefile $originalPath")
                                File(originalPath).delete()
                                // The copy keeps the size, print size, dpi, colour list and
                                // file-size limits, puts the new path in both of its first two
                                // fields, and passes an empty string eighth.
                                val pictureCrop = CustomInputEntity(
                                    croppedImagePath,
                                    croppedImagePath,
                                    imageData.pixelWidth,
                                    imageData.pixelHeight,
                                    imageData.printWidth,
                                    imageData.printHeight,
                                    imageData.resolutionRatio,
                                    "",
                                    imageData.colorList,
                                    fileSizeMin = imageData.fileSizeMin,
                                    fileSizeMax = imageData.fileSizeMax
                                )

                                // This activity is not finished, so pressing back from the preview
                                // returns to the crop.
                                startActivity(
                                    Intent(
                                        this@CustomSizeCropActivity,
                                        CropPreviewActivity::class.java
                                    ).apply {
                                        putExtra("extra_media_data", pictureCrop)
                                    }
                                )


                            }
                        }

                        // A failed crop only prints the stack trace, and the user stays here with
                        // no message.
                        override fun onCropFailure(t: Throwable) {
                            t.printStackTrace()
                        }
                    }
                )
            }
        }
    }
    /**
     * EmptyPresenter satisfies BaseActivity, and the BaseView callbacks below do nothing.
     */
    override fun createPresenter(): BasePresenter<*> {
        return EmptyPresenter()
    }

    override fun showLoading() {

    }

    override fun showError() {

    }

    override fun hideLoading() {

    }
}
