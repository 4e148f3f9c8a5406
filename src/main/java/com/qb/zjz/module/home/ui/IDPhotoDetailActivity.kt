/*
 * Shows the details of one ID-photo template passed in the launch intent: a five-page guide
 * banner, print, pixel, DPI and file-size lines with highlighted endings, and up to seven
 * background-colour swatches. The gallery and camera buttons hand the activity to click-action
 * objects. The gallery route checks storage permission, shows a one-time hint, then opens the
 * picture selector in single-image mode, whose compress engine turns the picked URI into a file
 * path and compresses it. handleSelectedPath then either forwards a custom-size template to the
 * size input screen or shows an upload dialog and asks the presenter to upload. The presenter's
 * result comes back through showImage. The template, fromType and the upload dialog are the shared
 * state.
 */
package com.qb.zjz.module.home.ui

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.RoundedCornerTreatment
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.IBridgePictureBehavior
import com.luck.picture.lib.basic.PictureCommonFragment
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnCameraInterceptListener
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.luck.picture.lib.utils.PictureFileUtils
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.qb.zjz.App
import com.elroza.qpzjz.android.databinding.ActivityIdPhotoDetailBinding
import com.qb.zjz.module.base.BaseActivity
import com.qb.zjz.module.camera.GlideEngine
import com.qb.zjz.module.camera.SimpleCameraX
import com.qb.zjz.module.home.adapter.IDPhotoDetailBannerAdapter
import com.qb.zjz.utils.DialogUtils
import com.qb.zjz.utils.ImageCompressListener
import com.qb.zjz.utils.Logger
import com.qb.zjz.utils.StringResUtils
import com.qb.zjz.utils.StringUtils
import com.qb.zjz.utils.clicks
import com.elroza.qpzjz.android.R
import app.model.BannerEntity
import app.model.ImageItem
import app.model.TemplateEntity
import device.KeyValueStore
import presenters.ListPageSourcePresenter
import permission.PermissionCallback
import permission.PermissionChecker
import permission.PermissionRequest
import permission.PermissionUtils
import app.view.ListPageView as IDPhotoDetailView
import com.zhpan.bannerview.BannerViewPager
import com.zs.easy.imgcompress.EasyImgCompress
import kotlinx.coroutines.launch
import java.io.File

/**
 * Implements the aliased list-page view so the presenter can call showImage and the loading and
 * error hooks, and the bridge behaviour so the picture library can deliver results to
 * onSelectFinish.
 */
class IDPhotoDetailActivity : BaseActivity<ActivityIdPhotoDetailBinding>(), IDPhotoDetailView, IBridgePictureBehavior {
    /**
     * Both storage permissions travel together, as one list to the granted check and as one array
     * to the permission request.
     */
    private val permissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * Assigned, shown and added as a lifecycle observer in handleSelectedPath; dismissDialogs
     * closes it and removes that observer again.
     */
    internal var uploadDialog: UploadImageDialog? = null
    /**
     * Read once from the "templateEntity" extra; while it is null, the info area keeps its layout
     * defaults and handleSelectedPath does nothing.
     */
    internal var template: TemplateEntity? = null
    /**
     * Starts empty; the log line in onSelectFinish is its only reader in this class.
     */
    internal var selectedPath = ""
    /**
     * Starts empty and is passed unchanged as the "extra_media_from" extra when a custom-size
     * template forwards the picked path.
     */
    internal var fromType = ""

    /**
     * Order of work: system bars, guide banner, template extra, template info and swatches, then
     * the two click handlers.
     */
    override fun onCreateFollow(savedInstanceState: Bundle?) {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(true)
        immersionBar.navigationBarDarkIcon(true)
        immersionBar.navigationBarColor(R.color.white)
        immersionBar.fitsSystemWindows(true)
        immersionBar.init()
        // Each entry pairs a guide drawable with its caption; the banner adapter renders the five
        // in this order.
        val list = arrayListOf(
            BannerEntity(
                R.drawable.ic_take_photo_guide1,
                getString(R.string.id_photo_detail_banner1_text)
            ),
            BannerEntity(
                R.drawable.ic_take_photo_guide2,
                getString(R.string.id_photo_detail_banner2_text)
            ),
            BannerEntity(
                R.drawable.ic_take_photo_guide3,
                getString(R.string.id_photo_detail_banner3_text)
            ),
            BannerEntity(
                R.drawable.ic_take_photo_guide4,
                getString(R.string.id_photo_detail_banner4_text)
            ),
            BannerEntity(
                R.drawable.ic_take_photo_guide5,
                getString(R.string.id_photo_detail_banner5_text)
            ),
        )

        (binding.bannerVp as BannerViewPager<BannerEntity>)
            .setAdapter(IDPhotoDetailBannerAdapter())
        (binding.bannerVp as BannerViewPager<BannerEntity>).apply {
            // Hands the activity lifecycle to the banner so it can follow the activity's start and
            // stop.
            setLifecycleRegistry(lifecycle)
            setIndicatorView(binding.indicatorView)
            // Unselected dots use white at alpha 0x99, about 60 percent, and the selected dot uses
            // opaque white.
            setIndicatorSliderColor(
                Color.parseColor("#99FFFFFF"),
                Color.parseColor("#FFFFFFFF")
            )
            // The same width is used for the normal and the checked dot, so the selected dot
            // differs only by colour.
            val dimensionPixelOffset = resources.getDimensionPixelOffset(R.dimen.dp_5)
            setIndicatorSliderWidth(
                dimensionPixelOffset,
                dimensionPixelOffset
            )
            // Called last, after the adapter, lifecycle and indicator are set, with the five
            // entries built above.
            create(list)
        }

        // 获取传递的模版实体
        template = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                "templateEntity",
                TemplateEntity::class.java
            )
        } else {
            intent.getSerializableExtra("templateEntity") as? TemplateEntity
        }
        template?.let { template ->
            setTitleText(template.name)
            //判断是否是自定义尺寸
            if (template.name.contains("自定义")) {
                binding.group.visibility = View.GONE
            } else {
                binding.group.visibility = View.VISIBLE
                // highlight gets start = length - 2 and end = length, so for a 20-character text
                // it marks positions 18 to 20, the last two characters.
                val printSize = String.format(
                    StringResUtils.getString(R.string.print_size_text),
                    template.printWidthSize.toString(),
                    template.printHeightSize.toString()
                )
                binding.tvPrintSize.setText(
                    StringUtils.highlight(
                        printSize.length - 2,
                        printSize.length,
                        printSize
                    )
                )

                // Same two-character highlight as the print size, applied to the pixel dimensions.
                val pxSize = String.format(
                    StringResUtils.getString(R.string.pixel_size_text),
                    template.pixelWidthSize.toString(),
                    template.pixelHeightSize.toString()
                )

                binding.tvPxSize.setText(
                    StringUtils.highlight(
                        pxSize.length - 2,
                        pxSize.length,
                        pxSize
                    )
                )

                // The DPI line highlights three characters: for a 12-character text the range is 9
                // to 12.
                val dpiText = String.format(
                    StringResUtils.getString(R.string.dpi_text),
                    template.printDpi.toString()
                )

                binding.tvDpi.setText(
                    StringUtils.highlight(
                        dpiText.length - 3,
                        dpiText.length,
                        dpiText
                    )
                )

                val fileSize = String.format(
                    StringResUtils.getString(R.string.file_size_text),
                    template.fileSize
                )

                // An empty file size is shown as the empty string with no highlight; any other
                // value gets the two-character highlight on the formatted text.
                binding.tvFileSize.setText(
                    if (template.fileSize == "") template.fileSize else
                        StringUtils.highlight(
                            fileSize.length - 2,
                            fileSize.length,
                            fileSize
                        )
                )

                // Swatches are built only when the template has at least one background colour
                // group.
                if (template.bgColor.isNotEmpty()) {
                    // One params object is shared by every swatch: a 16dp square with an 8dp start
                    // margin.
                    val layoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )

                    layoutParams.apply {
                        width = resources.getDimension(R.dimen.dp_16).toInt()
                        height = resources.getDimension(R.dimen.dp_16).toInt()
                        marginStart = resources.getDimension(R.dimen.dp_8).toInt()
                    }

                    //最多取7个颜色
                    val mList = ArrayList<String>()
                    // A plain break only leaves the inner loop, so this flag carries the stop out
                    // to the outer loop.
                    var shouldBreak = false // 标记是否需要退出循环

                    for (bgColor in template.bgColor) {
                        for (item in bgColor.list) {
                            mList.add(item)

                            // 如果达到 7 个，则退出所有循环
                            if (mList.size >= 7) {
                                shouldBreak = true
                                break
                            }
                        }
                        if (shouldBreak) break // 退出外层循环
                    }

                    // Each string is one colour, or several joined by commas for a top-to-bottom
                    // linear gradient; Color.parseColor throws IllegalArgumentException on a value
                    // it cannot parse.
                    mList.forEach {
                        ShapeableImageView(this).apply {
                            // Corner size 0.5 relative to the view makes the 16dp square image
                            // view a circle, matching the oval background drawable.
                            val builder = this.shapeAppearanceModel.toBuilder()
                            builder.setAllCorners(RoundedCornerTreatment())
                            builder.setAllCornerSizes(RelativeCornerSize(0.5f))
                            this.shapeAppearanceModel = builder.build()
                            this.background = GradientDrawable().apply {
                                setShape(GradientDrawable.OVAL)
                                if (it.contains(",")) {
                                    colors = it.split(",").map { Color.parseColor(it) }.toIntArray()
                                    gradientType = GradientDrawable.LINEAR_GRADIENT
                                    orientation = GradientDrawable.Orientation.TOP_BOTTOM
                                } else {
                                    setColor(Color.parseColor(it))
                                }
                            }
                            binding.llBgColor.addView(
                                this,
                                layoutParams
                            )
                        }
                    }
                }
            }
        }

        // The gallery action receives the activity, which exposes requestStoragePermission and
        // pickImage internally or publicly.
        binding.tvGallery.clicks(GalleryOptionAction(this))

        binding.tvTakePhoto.clicks(CameraOptionAction(this))
    }

    /**
     * handleSelectedPath casts mPresenter back to this type to call uploadImage.
     */
    override fun createPresenter() = ListPageSourcePresenter()

    /**
     * While the stored flag reads false, this call only shows the hint dialog, sets the flag and
     * returns without opening the gallery; the flag is written right away, so the hint appears
     * once even if the dialog is dismissed, and a later call opens the selector.
     */
    fun pickImage() {
        if (!KeyValueStore.getBoolean("SHOW_CHOOSE_PICTURE_HINT_DIALOG_FLAG")) {
            // 首次选择图片时先展示提示弹窗
            DialogUtils.showChoosePictureDialog(this, ChoosePictureHintListener(this))
            KeyValueStore.putValue(true, "SHOW_CHOOSE_PICTURE_HINT_DIALOG_FLAG")
            return
        }
        // 选择图片

        //标题栏样式 自带标题栏内有返回按钮、标题、确定按钮样式，可自行修改扩。
        val titleBarStyle = TitleBarStyle()
        // White title bar with an orange drop-down arrow beside the title and the library's black
        // back icon.
        titleBarStyle.titleBackgroundColor = ContextCompat.getColor(
            this,
            com.elroza.qpzjz.android.R.color.white
        )
        titleBarStyle.titleDrawableRightResource = R.drawable.ic_orange_arrow_down
        titleBarStyle.titleLeftBackResource = com.luck.picture.lib.R.drawable.ps_ic_black_back
        titleBarStyle.titleTextColor = ContextCompat.getColor(
            this,
            com.elroza.qpzjz.android.R.color.color_black_85
        )
        titleBarStyle.titleCancelTextColor = ContextCompat.getColor(
            this,
            com.elroza.qpzjz.android.R.color.color_black_85
        )
        titleBarStyle.setDisplayTitleBarLine(true)

        //主体(内容区样式) 自带内容区的下拉、预览、选中、长按预览等页面样式，可自行修改扩。
        val selectMainStyle = SelectMainStyle()
        // A white status bar with dark icons keeps the selector page in line with this activity's
        // bars.
        selectMainStyle.statusBarColor = ContextCompat.getColor(this, R.color.white)
        selectMainStyle.isDarkStatusBarBlack = true


        //新的样式封装实体 将图片选择页面主体样式整合一体。
        val selectorStyle = PictureSelectorStyle()
        selectorStyle.titleBarStyle = titleBarStyle
        selectorStyle.selectMainStyle = selectMainStyle


        // Opens images only, one at a time, returning on the first tap; GIF and BMP files and the
        // camera tile are hidden, ImgCompressEngine compresses the pick, and
        // PictureSelectResultListener receives the result.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .setSelectorUIStyle(selectorStyle)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setCompressEngine(ImgCompressEngine())
            .isDirectReturnSingle(true)
            .isGif(false)
            .isBmp(false)
            .isDisplayCamera(false)  // 过滤掉相机
            .forResult(PictureSelectResultListener(this))
    }

    /**
     * Assumes a non-null selector result; when the list has items, it logs the fields of the first
     * one and changes no state.
     */
    override fun onSelectFinish(selectorResult: PictureCommonFragment.SelectorResult?) {

        Logger.logInfo("onSelectFinish")
        val selectedMediaList: ArrayList<LocalMedia>? = PictureSelector.obtainSelectorList(selectorResult!!.mResultData)
        if (selectedMediaList?.isNotEmpty() == true) {
            val result = selectedMediaList[0]

            Logger.logInfo("onSelectFinish ${selectedPath}")
            Logger.logInfo("" + result.fileName)
            Logger.logInfo("" + result.isCompressed)
            Logger.logInfo("" + result.compressPath)
            Logger.logInfo("" + result.path)
            Logger.logInfo("" + result.realPath)
            Logger.logInfo("是否开启原图:" + result.isOriginal)
            Logger.logInfo("" + result.originalPath)
            Logger.logInfo("" + result.sandboxPath)
            Logger.logInfo("" + result.width + "" + result.height)
            Logger.logInfo("" + PictureFileUtils.formatAccurateUnitFileSize(result.size))
        }
    }

    /**
     * Closes the upload dialog and detaches it from the activity lifecycle it was added to in
     * handleSelectedPath.
     */
    override fun dismissDialogs() {
        uploadDialog?.dismiss()
        uploadDialog?.apply {
            dismiss()

            // 解除生命周期绑定
            this@IDPhotoDetailActivity.lifecycle.removeObserver(this)
        }
    }

    /**
     * With both permissions already granted the gallery opens at once; otherwise the request runs
     * and pickImage follows only when every requested permission is granted, while
     * GalleryPermissionCallback is set as the storage callback.
     */
    internal fun requestStoragePermission() {
        if (PermissionChecker.isGranted(
                this,
                PermissionUtils.asList(*permissions)
            )
        ) {
            // 已有读写权限，直接执行读写手机内存的操作
            pickImage()
        } else {
            // 权限不足。申请手机内存读写权限
            val request = PermissionRequest(this)
            request.addPermissions(permissions) // 要申请的权限
            request.storagePermissionCallback = GalleryPermissionCallback(this)
            request.request { _, allGranted -> if (allGranted) pickImage() }
        }
    }

    /**
     * The code picks the action label for the dialog: 1 gives the file text, 2 the camera text,
     * and any other value an empty label. It passes the label to the no-permission dialog along
     * with the permission lists and the callback.
     */
    internal fun showPickDialog(
        grantedList: ArrayList<String>,
        permissionList: ArrayList<String>,
        listener: PermissionCallback?,
        i: Int
    ) {
        val action = when (i) {
            1 -> getString(R.string.file_text)
            2 -> getString(R.string.camera_text)
            else -> ""
        }

        DialogUtils.showNoPermissionDialog(
            this,
            action,
            PermissionRationaleListener(
                this,
                permissionList,
                listener,
                grantedList
            )
        )
    }

    /**
     * Does nothing when no template was passed in.
     */
    internal fun handleSelectedPath(
        path: String,
    ) {
        template?.run {
            if (name.contains("自定义")) {
                //自定义模版的尺寸，跳转到尺寸输入页面

                val dataTemplate = this
                // Inside run, this is the template, so the activity's fromType and the template
                // itself are captured under plain names before the intent is built.
                val fromType = this@IDPhotoDetailActivity.fromType
                val intent = Intent(this@IDPhotoDetailActivity, CustomSizeInputActivity::class.java).apply {
                    putExtra("extra_media_path", path)
                    putExtra("extra_media_from", fromType)
                    putExtra("extra_template", dataTemplate)
                }
                this@IDPhotoDetailActivity.startActivity(intent)
            } else {
                // The dialog is stored, shown and observed before the upload starts, so
                // dismissDialogs can close it when the presenter reports back; the upload gets the
                // template's pixel width and height as strings.
                UploadImageDialog.Factory.create(this@IDPhotoDetailActivity).apply {
                    this@IDPhotoDetailActivity.uploadDialog = this
                    show()
                    this@IDPhotoDetailActivity.lifecycle.addObserver(this)
                }

                (this@IDPhotoDetailActivity.mPresenter as ListPageSourcePresenter).uploadImage(
                    path,
                    pixelWidthSize.toString(),
                    pixelHeightSize.toString(),
                )
            }
        }

    }


    /**
     * Error and loading callbacks from the view contract are left empty; the upload dialog stands
     * in for progress.
     */
    override fun showError() {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun getViewBinding(): ActivityIdPhotoDetailBinding {
        return ActivityIdPhotoDetailBinding.inflate(layoutInflater)
    }


    /**
     * Puts the entity under "templateEntity", the same key onCreateFollow reads it from.
     */
    companion object Launcher {
        fun start(
            activity: Activity,
            entity: TemplateEntity
        ) {
            val intent = Intent(activity, IDPhotoDetailActivity::class.java).apply {
                putExtra(
                    "templateEntity",
                    entity
                )
            }
            activity.startActivity(intent)
        }
    }

     /**
      * Replaces the library camera with SimpleCameraX, passing the template so the camera screen
      * can use its details.
      */
     class CameraInterceptListener(
         activity: IDPhotoDetailActivity?,
        val template: TemplateEntity?
    ) : OnCameraInterceptListener {
        override fun openCamera(fragment: Fragment, cameraMode: Int, requestCode: Int) {
            val camera = SimpleCameraX.of()
            camera.isAutoRotation(true) //自动旋转
            camera.setCameraMode(cameraMode) //设置拍摄模式
            camera.isManualFocusCameraPreview(true)  //支持手动聚焦
            // Photos go to a "Sandbox" folder under the app's external files directory, created on
            // first use; the path passed on ends with a separator.
            val outputPath = File(App.instance.getExternalFilesDir("")?.absolutePath, "Sandbox")
            if (!outputPath.exists()) {
                outputPath.mkdirs()
            }
            camera.setOutputPathDir(outputPath.absolutePath + File.separator) //自定义拍照保存路径沙盒目录
            camera.setTemplateInfo(template)
            camera.setImageEngine { context, url, imageView -> Glide.with(context).load(url).into(imageView) }
            camera.start(fragment.requireActivity(), fragment, requestCode)
        }
    }

     /**
      * Only the first source URI is handled: it is resolved to a file path by scheme and
      * authority, then compressed, and the result is reported under the source's original key.
      */
     class ImgCompressEngine : CompressFileEngine {
        override fun onStartCompress(
            context: Context,
            sources: ArrayList<Uri>,
            call: OnKeyValueResultCallbackListener?
        ) {
            val sourceUri = sources[0]
            // A content URI is resolved by provider; any other string falls back to the URI's own
            // path, which is asserted non-null.
            val realPath = when {
                PictureMimeType.isContent(sourceUri.toString()) -> {
                    val application = context.applicationContext
                    if (DocumentsContract.isDocumentUri(
                            application,
                            sourceUri
                        )
                    ) {
                        when {
                            "com.android.externalstorage.documents" == sourceUri.authority -> {
                                // A document id such as "primary:DCIM/a.jpg" splits into "primary"
                                // and "DCIM/a.jpg"; from Android 10 the second part is appended to
                                // the app's Pictures directory, earlier to the external storage
                                // root, and non-primary volumes give an empty path.
                                val parts =
                                    DocumentsContract.getDocumentId(sourceUri).split(":")
                                when {
                                    "primary".equals(parts[0], ignoreCase = true) -> {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                            application.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                                                .toString() + "/" + parts[1]
                                        } else {
                                            Environment.getExternalStorageDirectory()
                                                .toString() + "/" + parts[1]
                                        }
                                    }

                                    else -> ""
                                }
                            }

                            "com.android.providers.downloads.documents" == sourceUri.authority -> {
                                // A numeric download id is appended to the public downloads URI
                                // and its data column is queried.
                                val id = DocumentsContract.getDocumentId(sourceUri)
                                // An id that is no number, such as "msf:…", has no public row.
                                id.toLongOrNull()?.let {
                                    PictureFileUtils.getDataColumn(
                                        application,
                                        ContentUris.withAppendedId(
                                            Uri.parse("content://downloads/public_downloads"),
                                            it
                                        ),
                                        null,
                                        null
                                    )
                                } ?: ""
                            }

                            "com.android.providers.media.documents" == sourceUri.authority -> {
                                // An id such as "image:42" takes "image" as the media type and
                                // picks the matching MediaStore collection; unknown types leave
                                // the URI null.
                                val parts =
                                    DocumentsContract.getDocumentId(sourceUri).split(":")
                                val type = parts[0]
                                val contentUri: Uri? = when (type) {
                                    "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                    "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                    "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                                    else -> null
                                }
                                PictureFileUtils.getDataColumn(application, contentUri, "", arrayOf())
                            }

                            else -> ""
                        }
                    } else when {
                        "content".equals(sourceUri.scheme, ignoreCase = true) -> {
                            when {
                                "com.google.android.apps.photos.content" == sourceUri.authority -> sourceUri.lastPathSegment
                                else -> PictureFileUtils.getDataColumn(
                                    application,
                                    sourceUri,
                                    null,
                                    null
                                )
                            }
                        }

                        "file".equals(sourceUri.scheme, ignoreCase = true) -> sourceUri.path
                        else -> ""
                    }
                }

                else -> sourceUri.path!!
            }

            Logger.logInfo("source str：$sourceUri")
            Logger.logInfo("source path：" + sourceUri.path!!)
            Logger.logInfo("" + realPath)

            // The result key is the content URI string for content sources and the plain path
            // otherwise, so it keeps the form the source arrived in.
            val resultListener = ResultForwarder(
                call,
                if (PictureMimeType.isContent(sourceUri.toString())) {
                    sourceUri.toString()
                } else {
                    sourceUri.path
                }
            )

            // realPath is asserted non-null here; ImageCompressListener gets the resolved path and
            // the forwarder that carries the result back.
            EasyImgCompress
                .withSinglePic(context, realPath!!)
                .unCompressMinPx(2000)  //不进行二次压缩的尺寸
                .maxSize(2048) //最大压缩至的大小 单位 kb
                .enableLog(true) // 是否开启log
                .setOnCompressSinglePicListener(
                    ImageCompressListener(
                        realPath,
                        resultListener
                    )
                ).start()
        }
    }

    /**
     * Copies the source into the app sandbox and reports the source path mapped to the copy;
     * nothing runs when no callback is given.
     */
    class SandboxTransformEngine : UriToFileTransformEngine {
        override fun onUriToFileAsyncTransform(
            context: Context,
            srcPath: String,
            mineType: String,
            call: OnKeyValueResultCallbackListener?
        ) {
            call?.onCallback(
                srcPath,
                SandboxTransformUtils.copyPathToSandbox(
                    context,
                    srcPath,
                    mineType
                )
            )
        }
    }

    /**
     * A null item is ignored; otherwise the image URL is loaded as a bitmap, and once ready it is
     * passed on in a coroutine on lifecycleScope, which is cancelled when the activity is
     * destroyed.
     */
    override fun showImage(imageItem: ImageItem?) {
        imageItem ?: return
        val request = Glide.with(this)
            .asBitmap()
            .load(imageItem.imageUrl)
        // onLoadCleared is empty because this class keeps no reference to the bitmap that would
        // need releasing.
        request.into(object : CustomTarget<Bitmap>() {

                // 图片加载成功
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    lifecycleScope.launch {
                        showUploadFaceResultCoroutine(this@IDPhotoDetailActivity, imageItem, resource)
                    }
                }

                // 加载被清空
                override fun onLoadCleared(placeholder: Drawable?) {
                }

            })
    }

}
