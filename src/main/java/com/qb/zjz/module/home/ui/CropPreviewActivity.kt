/*
 * Shows an imported photo from the intent with its size in pixels and centimetres, then runs
 * upload, order and payment through the presenter. Save writes a sized copy with BitmapUtils and
 * uploads it with the original, while Continue uploads only the original. Presenter callbacks
 * chain the steps: onUploadSuccess stores the id and asks for an order, and onOrderCreated stores
 * orderNo and starts Alipay or WeChat payment. EventBus payment events then update or close
 * payDialog and open OrderDetailsActivity with that orderNo, so onOrderCreated must have run first
 * for the number to be set.
 */
package com.qb.zjz.module.home.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.gyf.immersionbar.ImmersionBar
import com.qb.zjz.App
import com.elroza.qpzjz.android.R
import com.elroza.qpzjz.android.databinding.ActivityCropPreviewBinding
import com.qb.zjz.module.base.BaseActivity
import com.qb.zjz.module.base.BasePresenter
import com.qb.zjz.module.order.ui.OrderDetailsActivity
import com.qb.zjz.module.order.ui.OrderLoadingDialog
import com.qb.zjz.utils.BitmapUtils
import com.qb.zjz.utils.Logger
import com.qb.zjz.utils.clicks
import app.view.CropPreviewView
import app.model.ImageEntity as TemplateEntity
import app.model.ImageItem as UploadImage
import app.model.RepoUploadInchEntity as UploadResult
import event.PayErrorEvent
import event.PayProgressEvent
import event.OrderRefreshEvent as PaySuccessEvent
import listener.AspectRatioLayoutListener as PreviewLayoutListener
import app.pay.PayEntity as PayOrder
import app.pay.ProductEntity as UploadItem
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pay.AlipayLauncher as AliPay
import pay.WechatPayLauncher as WeChatPay
import presenters.SinglePaymentPresenter as CropPreviewPresenter
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.NumberFormat
import java.util.ArrayList

/**
 * 裁剪预览
 */
class CropPreviewActivity : BaseActivity<ActivityCropPreviewBinding>(), CropPreviewView {
    /**
     * 上传和支付
     */
    var uploadDialog: UploadImageDialog? =null
    /**
     * Nullable: updateProgress and the event handlers act on it only while it is set, and
     * dismissPayDialog clears it, so later progress calls do nothing until it is assigned again.
     */
    var payDialog: OrderLoadingDialog? =null

    /**
     * Assigned in onCreateFollow from the intent; both click handlers and showProductInfo read it,
     * so they rely on that assignment having happened.
     */
    lateinit var templateEntity: TemplateEntity

    /**
     * Holds the first element passed to showUploadList, and stays null if that list is null or
     * empty.
     */
    var productEntity: UploadItem? = null
    /**
     * Set only by the Continue button and afterwards just logged in showImage.
     */
    var originalPath = ""
    /**
     * Filled by onUploadSuccess and passed to createOrder.
     */
    var uploadId = ""
    var unusedPath = ""
    /**
     * Set by onOrderCreated and sent to OrderDetailsActivity by the pay events; it is still the
     * empty string if an event arrives before any order.
     */
    var orderNo = ""

   /**
    * Passes the step to the dialog first, then shows the dialog if it is hidden; with a null
    * dialog both steps do nothing.
    */
   fun updateProgress(orderAction: Int) {
        payDialog?.showStep(orderAction)
        if(payDialog !=null && payDialog?.isShowing == false){
                payDialog?.show()
        }
    }

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(true)
        immersionBar.navigationBarDarkIcon(true)
        immersionBar.navigationBarColor(R.color.white)
        immersionBar.fitsSystemWindows(true)
        immersionBar.init()
        // API 33 and up use the typed overload, and older versions use a safe cast; a missing or
        // wrongly typed extra returns before any view or listener is set up.
        templateEntity = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            intent.getSerializableExtra("extra_media_data", TemplateEntity::class.java)
        } else {
            intent.getSerializableExtra("extra_media_data") as? TemplateEntity ?:return
        }?: return
        binding.previewIv.setImageURI(Uri.fromFile(File(templateEntity.path)))

        // Treats resolutionRatio as pixels per inch: 295 px at 300 gives 295 × 2.54 / 300 = 2.4976
        // cm, which formats as "2.5" with at most two fraction digits.
        val widthCm = templateEntity.pixelWidth * 2.54 / templateEntity.resolutionRatio
        val heightCm = templateEntity.pixelHeight * 2.54 / templateEntity.resolutionRatio

        // The default-locale NumberFormat can use a comma as the decimal separator.
        val w = NumberFormat.getNumberInstance().apply {
            maximumFractionDigits = 2
        }.format(widthCm)


        // Produces a label such as "295px/2.5cm".
        binding.topRangeTv.text = templateEntity.pixelWidth.toString()+"px/"+w+"cm"
        val h = NumberFormat.getNumberInstance().apply {
            maximumFractionDigits = 2
        }.format(heightCm)
        binding.leftRangeTv.text = templateEntity.pixelHeight.toString()+"px/"+h+"cm"
        // Each time the listener invokes its callback, the overlay views are asked to lay out
        // again so they follow the preview's new bounds.
        binding.previewIv.viewTreeObserver.addOnGlobalLayoutListener(
            PreviewLayoutListener(binding.previewIv,templateEntity.pixelWidth,templateEntity.pixelHeight){
                binding.waterMarkTv.requestLayout()
                binding.waterMarkIv.requestLayout()
                binding.startV.requestLayout()
                binding.topRangeTv.requestLayout()
                binding.endV.requestLayout()
                binding.leftRangeTv.requestLayout()
                binding.topRangeV.requestLayout()
                binding.bottomV.requestLayout()
            }
        )

        //生成证件照并与原图一起上传
        binding.tvSave.clicks {
            // The dialog is shown first because saveInchImage runs synchronously on the click
            // before the upload starts.
            uploadDialog = UploadImageDialog.Factory.create(this).apply {
                show()
            }
            // For example "295*413"; printSize uses the same "w*h" form.
            val pixelsSize = "${templateEntity.pixelWidth}*${templateEntity.pixelHeight}"
            val printSize = "${templateEntity.printWidth}*${templateEntity.printHeight}"

            val inchImageFilePath = BitmapUtils.saveInchImage(templateEntity.pixelWidth,templateEntity.pixelHeight,templateEntity.resolutionRatio,templateEntity.path)
            (mPresenter as CropPreviewPresenter).uploadCustomImage(inchImageFilePath,templateEntity.resolutionRatio,templateEntity.path,pixelsSize,printSize)
        }

        // Sends only the original path and the pixel sizes as strings.
        binding.tvContinue.clicks {
            originalPath = templateEntity.path
            uploadDialog = UploadImageDialog.Factory.create(this).apply {
                show()
            }
            //上传原图
            (mPresenter as CropPreviewPresenter).uploadOriginalImage(originalPath, templateEntity.pixelWidth.toString(),templateEntity.pixelHeight.toString())
        }

        (mPresenter as CropPreviewPresenter).getUploadList()
   }

    override fun createPresenter(): BasePresenter<*> = CropPreviewPresenter()

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError() {
    }

    /**
     * This and hideUploadDialog do the same thing: they close the dialog but keep the reference.
     */
    override fun dismissUploadDialog() {
        uploadDialog?.dismiss()
    }

    override fun hideUploadDialog() {
        uploadDialog?.dismiss()
    }

    override fun showUploadList(list: ArrayList<UploadItem>?) {
        if (list.isNullOrEmpty()) return
        productEntity = list[0]
    }

    /**
     * Loads the image URL as a Bitmap, saves it as a PNG in app storage, and then hands the file
     * path to CropPreviewLaunchTask.
     */
    override fun showImage(uploadImage: UploadImage?) {
        if (uploadImage == null) return

        val builder = Glide.with(this)
        val requestBuilder = builder.asBitmap()
            .load(uploadImage.imageUrl)
        requestBuilder.into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                // Uses the app-specific external files directory when external storage is mounted,
                // otherwise internal filesDir.
                val path = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED){
                    App.instance.applicationContext.getExternalFilesDir(null)!!.path
                }else{
                    App.instance.applicationContext.filesDir.path
                }

                // The millisecond timestamp gives each save its own file name.
                val timestamp = System.currentTimeMillis()
                val fileName = "TEMP_${timestamp}.png"
                val result = "${path}${File.separator}${fileName}"
                Logger.logInfo("result path: $result")
                Logger.logInfo("original path: $originalPath")
                try {
                    // The stream is closed whatever happens. On an IOException the task below is
                    // still posted with a path whose file may be missing or incomplete.
                    val fileOutStr = FileOutputStream(File(result))
                    BufferedOutputStream(fileOutStr).use { buffered ->
                        // The quality value 100 has no effect for PNG.
                        resource.compress(Bitmap.CompressFormat.PNG, 100, buffered)
                        buffered.flush()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                uploadDialog?.resetProgressText()

               // Runs 500 ms later on the main thread with this activity, the image and the
               // written path.
               Handler(Looper.getMainLooper()).postDelayed(CropPreviewLaunchTask(this@CropPreviewActivity,uploadImage,result),500)

            }

            // Nothing to release, because the bitmap is used only inside onResourceReady.
            override fun onLoadCleared(placeholder: Drawable?) {

            }
        })
    }

    override fun setWindowFlag() {
        super.setWindowFlag()
        // FLAG_SECURE blocks screenshots and display on non-secure screens.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    override fun getViewBinding(): ActivityCropPreviewBinding  = ActivityCropPreviewBinding.inflate(layoutInflater)

    override fun onOrderCreated(order: PayOrder?) {
       // Runs even when order is null, in which case no payment is launched.
       updateProgress(2)

        // Any exception while reading the order or launching payment is logged here and not
        // rethrown.
        try {
            order?.run {
                this@CropPreviewActivity.orderNo = this.orderNo
                // A payWayCode containing "WECHAT_PAY_APP" goes to WeChat Pay (4098), and every
                // other code goes to Alipay (4097).
                if (this.payWayCode.contains("WECHAT_PAY_APP")) {
                    launchPay(4098, this.payBody)
                } else {
                    launchPay(4097, this.payBody)
                }
            }

        }catch (e: Exception){
            Logger.logError("订单异常："+e.message)
        }
    }

    override fun onUploadSuccess(uploadImage: UploadResult?) {
        // A null result or empty id stops the chain, so no order is created.
        if(uploadImage != null && uploadImage.id.isNotEmpty()){
            uploadId = uploadImage.id

                uploadDialog?.resetProgressText()

                // Order creation waits 500 ms after the progress text is reset.
                Handler(Looper.getMainLooper()).postDelayed({ (mPresenter as CropPreviewPresenter).createOrder(uploadId) },500)

        }
    }

    override fun showProductInfo(product: UploadItem) {
        // Closes the upload dialog before the product dialog opens, passing it the template id,
        // product, entity and a SkuIdListener.
        uploadDialog?.dismiss()
        ProductInfoDialog(this, templateEntity.templateId, product, templateEntity, SkuIdListener(this)).show()
    }

    override fun dismissPayDialog() {
        payDialog?.dismiss()
        payDialog = null
    }

    fun launchPay(payWay: Int, payBody: String?) {
        // A null body returns early, and codes other than 4097 and 4098 match no branch.
        if (payBody == null) return
        when (payWay) {
            4097 -> AliPay(this).pay(payBody)
            4098 -> WeChatPay(this).pay(payBody)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPaySuccess(event: PaySuccessEvent) {
        // The event is ignored unless the activity in front is a CropPreviewActivity.
        if ( App.instance.currentActivity !is CropPreviewActivity) return
        Logger.logInfo("onEventPaySuccess")
        dismissPayDialog()
        Logger.logError("xyz orderdetail")
        // Opens order details for the stored orderNo with action 2.
        val intent = Intent(this,OrderDetailsActivity::class.java)
        intent.putExtra("orderNo",orderNo)
        intent.putExtra("action",2)
        startActivity(intent)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPaySuccess(event: PayProgressEvent) {
        if ( App.instance.currentActivity !is CropPreviewActivity) return

        // Shows step 4 and closes the dialog 1500 ms later.
        updateProgress(4)

        Handler(Looper.getMainLooper()).postDelayed({ dismissPayDialog() },1500)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPayError(event: PayErrorEvent) {

        if ( App.instance.currentActivity !is CropPreviewActivity) return
        // Clears the dialog directly, then navigates exactly as the success handler does.
        payDialog?.dismiss()
        payDialog = null
        Logger.logInfo("onEventPayError")
        Logger.logError("xyz orderdetail")
        val intent = Intent(this,OrderDetailsActivity::class.java)
        intent.putExtra("orderNo",orderNo)
        intent.putExtra("action",2)
        startActivity(intent)
    }

    companion object{
        const val DEFAULT_FLAG = 0
    }
}
