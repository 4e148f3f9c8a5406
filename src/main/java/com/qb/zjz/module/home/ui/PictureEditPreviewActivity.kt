/*
 * Shows an ID photo in a GLSurfaceView, runs it through the beauty effect SDK, lets the user add
 * garment layers and change the background color, then exports and uploads the result.
 * onCreateFollow reads the ImageEntity from the intent and builds the tabs, the three fragment
 * pages and the EffectManager. onSurfaceCreated decodes the photo, fills its background and
 * uploads it as the source texture, then starts the effect manager, whose onEffectInitialized
 * callback applies default or saved effects. onDrawFrame runs on the GL thread: it rebuilds the
 * texture when needUpdateBitmap is set, passes it through the effect renderer and draws it, and
 * when saveRequested is set it reads the frame back, adds the clothing layers, writes a PNG and
 * starts the upload. Main-thread code reaches the renderer through glSurfaceView.queueEvent and
 * the flags needUpdateBitmap and saveRequested, while paused stops drawing between onPause and
 * onResume.
 */
package com.qb.zjz.module.home.ui

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.graphics.applyCanvas
import androidx.core.graphics.createBitmap
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.effectsar.labcv.effectsdk.EffectsSDKEffectConstants
import com.gyf.immersionbar.ImmersionBar
import com.qb.effect.fragment.BeautyFaceFragment
import com.qb.effect.view.ProgressBar
import com.qb.zjz.App
import com.elroza.qpzjz.android.databinding.ActivityPictureEditPreviewBinding
import com.qb.zjz.module.adapter.EditClothAdapter
import com.qb.zjz.module.home.adapter.PreviewClothVPAdapter
import com.qb.zjz.module.base.BaseActivity
import com.qb.zjz.module.home.adapter.ClothingAdapter
import com.qb.zjz.utils.AnimatorLifecycleObserver
import com.qb.zjz.utils.BitmapUtils
import com.qb.zjz.utils.DialogUtils
import com.qb.zjz.utils.Logger
import com.qb.zjz.utils.clicks
import com.qb.zjz.widget.clothing.MergeImageEntity
import com.elroza.qpzjz.android.R
import app.view.PictureEditView
import effectconfig.EffectConfig
import effectconfig.ImageSourceConfig
import effectcore.EffectGlobalConfig
import effectdata.EffectDataManager
import effectdata.LocalParamDataManager
import effectmanager.EffectCallback
import effectmanager.EffectManager
import effectmodel.EffectItem
import effectmodel.EffectNode
import effectmodel.FrameResult
import effectmodel.RenderInfo
import effectsession.EffectSessionFactory
import effectutil.BitmapDecoder
import effectutil.DeviceCheck
import effectutil.ViewportHelper
import app.model.ImageEntity
import app.model.RepoUploadInchEntity
import gl.GlUtils
import gl.TextureDrawer
import app.texture.BitmapSourceImpl
import perf.PerfTrace
import presenters.DetailPagePresenter
import render.EffectProcessor
import render.FrameRateMonitor
import render.OrientationHelper
import com.qb.zjz.utils.ToastUtils
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.NumberFormat
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Acts as its own GL renderer, presenter view, beauty-panel listener, effect-manager listener and
 * slider listener, so all of these callbacks share the fields below; the three
 * GLSurfaceView.Renderer methods run on the GL thread and the lifecycle and view callbacks run on
 * the main thread.
 */
class PictureEditPreviewActivity : BaseActivity<ActivityPictureEditPreviewBinding>(), PictureEditView,
    BeautyFaceFragment.EffectListener, GLSurfaceView.Renderer, EffectManager.OnEffectListener,
    ProgressBar.OnProgressChangedListener {

    /**
     * Copy of the decoded photo taken before any background fill in onSurfaceCreated; onDrawFrame
     * fills this copy again with bgColor whenever needUpdateBitmap is set, so each new color
     * starts from the unfilled pixels.
     */
    var originalBitmap: Bitmap? = null

    /**
     * Photo description passed in under extra_media_data; onCreateFollow finishes and returns
     * before anything else reads it when the extra is missing or is not an ImageEntity.
     */
    lateinit var customInputEntity: ImageEntity
    /**
     * Asks the GL thread to rebuild the source texture from originalBitmap with the current
     * bgColor on the next onDrawFrame, which clears it before rebuilding.
     */
    var needUpdateBitmap = false

    /**
     * 上传图片对话框
     */
    var uploadDialog: UploadImageDialog? = null

    /**
     * 服装类adapter
     */
    var clothingAdapter: ClothingAdapter? = null

    var currentIndex = 0

    /** The garment set (man, woman, baby) and the position chosen in it on the clothing tab. */
    var selectClothingType = ""
    var selectClothingPosition = 0

    /**
     * 编辑分类adapter
     */
    var categoryAdapter: EditClothAdapter? = null

    /**
     * Always true, so bindProgress shows the slider for every item it binds.
     */
    val progressVisible = true

    /**
     * 效果config
     */
    var effectConfig: EffectConfig? = null

    /**
     * 效果管理类
     */
    lateinit var mEffectDataManager: EffectDataManager

    /**
     * 图片源数据类
     */
    var imageSourceProvider: BitmapSourceImpl? = null

    /**
     * 图片源数据配置类
     */
    lateinit var mImageSourceConfig: ImageSourceConfig

    /**
     * 视图纹理最大尺寸
     * 此值会在首次回调create后改变，如果手机上支持的最大纹理值比3000小的话，会把改成改小的哪个值
     */
    var maxTextureSize = 3000

    /**
     * 滤镜工作效果处理器
     */
    var effectProcessor: EffectProcessor? = null

    /**
     * 渲染线程监听器
     */
    var frameRateMonitor: FrameRateMonitor? = null

    /**
     * surfaceview显示区域大小
     */
    var surfaceWidth = 0
    /**
     * Changed only by onSurfaceChanged and only for non-zero sizes; onDrawFrame draws into this
     * size.
     */
    var surfaceHeight = 0

    /**
     * 纹理大小
     */
    var textureWidth = 0
    /**
     * Copied from the image source's width and height on every drawn frame.
     */
    var textureHeight = 0

    /**
     * 暂停标识
     */
    var paused = false

    /**
     * Reused on every frame to hold the texture and size that onDrawFrame draws and, when saving,
     * reads back.
     */
    val frameResult = FrameResult()

    /**
     * Written by the save button on the main thread and read and cleared by onDrawFrame on the GL
     * thread, hence volatile; one tap yields one export on the next drawn frame.
     */
    @Volatile
    var saveRequested = false

    /**
     * 特效是否打开（是否美颜）
     */
    var effectEnabled = true

    /**
     * Created in onCreateFollow, initialized in onSurfaceCreated and destroyed through a GL-thread
     * event in onPause.
     */
    lateinit var mEffectManager: EffectManager
    /**
     * Filled by updateFirstLaunch; true only on the first read for this feature's preferences.
     */
    var firstLaunch = false
    /**
     * When true while local parameter storage is off, onEffectInitialized restores effects through
     * recoverEffects.
     */
    var hasLocalEffects = false
    /**
     * Item last chosen in the beauty panel; the slider writes its first intensity value.
     */
    var currentItem: EffectItem? = null
    /**
     * Lets the default reset at the end of onEffectInitialized happen only once per activity
     * instance.
     */
    var needInitEffects = true
    /**
     * The same set instance is handed to BeautyFaceFragment in onCreateFollow, so both sides see
     * one selection; it is turned into composer node arrays when effects are applied.
     */
    val selectedItems = hashSetOf<EffectItem>()
    /**
     * Background fill used by BitmapUtils.addBackground; stays white unless the entity's first
     * color list has no white entry, in which case that list's first color is used.
     */
    var bgColor = "#FFFFFF"
    lateinit var beautyFaceFragment: BeautyFaceFragment
    lateinit var clothingFragment: ClothingFragment
    /**
     * PNG written by the export in onDrawFrame; resultPath holds what BitmapUtils.saveInchImage
     * returns for it and is the file the export preview opens.
     */
    var savedPath = ""
    var resultPath = ""
    var extraText = ""

    /**
     * Reads isFirstLaunch from preferences named after the feature, defaulting to true, and stores
     * false once it has read true, so only the first call ever sees true. Needs effectConfig,
     * which onCreateFollow assigns before calling it.
     */
    fun updateFirstLaunch() {
        val sp = getSharedPreferences(effectConfig!!.feature, MODE_PRIVATE)
        firstLaunch = sp.getBoolean("isFirstLaunch", true)
        val edit = sp.edit()
        if (firstLaunch) {
            edit.putBoolean("isFirstLaunch", false)
            edit.apply()
        }
    }

    /**
     * First sets every selected non-default item to 0.5 if negativeable and 0 otherwise, then
     * replaces the composer nodes with the default set and pushes each default intensity, then
     * clears filter and sticker. The zeroing runs while those nodes are still the active composer
     * nodes, before setComposerNodes replaces them.
     */
    fun resetDefaultEffects() {
        Logger.logDebug("resetDefault")
        val defaultSet: HashSet<EffectItem> = mEffectDataManager.defaultItems()
        for (item in selectedItems) {
            if (defaultSet.contains(item)) continue
            val len = item.node.keyArray.size
            for (i in 0 until len) {
                mEffectManager.updateComposerNodeIntensity(item.node.path, item.node.keyArray[i], if (item.negativeable) 0.5f else 0f)
            }
        }
        Logger.logDebug("setBeautyDefault invoked")
        val defaultItems: HashSet<EffectItem> = mEffectDataManager.defaultItems()
        val nodes = EffectDataManager.toNodeArrays(defaultItems)
        mEffectManager.setComposerNodes(nodes[0], nodes[1])
        for (item in defaultItems) {
            item.node ?: continue
            val len = item.node.keyArray.size
            for (i in 0 until len) {
                // For the style-makeup features each default item is also stored through
                // LocalParamDataManager, once per key of its node.
                if (!TextUtils.isEmpty(effectConfig!!.feature) && (effectConfig!!.feature == "feature_style_makeup" || effectConfig!!.feature == "feature_style_makeup_local")) {
                    LocalParamDataManager.save(item)
                }
                mEffectManager.updateComposerNodeIntensity(item.node.path, item.node.keyArray[i], item.getIntensityArray()[i])
            }
        }
        mEffectManager.setFilter("")
        mEffectManager.currentSticker = if (!TextUtils.isEmpty("")) mEffectManager.resourceProvider.getStickerPath() else ""
        mEffectManager.renderManager.setSticker(mEffectManager.currentSticker)
    }

    /**
     * Opens ExportPreviewActivity for resultPath with the id returned by the upload; while this
     * activity is paused it retries every 500 ms, so the preview starts only once this screen is
     * resumed.
     */
    fun openExportPreview(resultId: String) {
        if (!paused) {
            val intent = Intent(
                this@PictureEditPreviewActivity,
                ExportPreviewActivity::class.java
            )
            intent.putExtra("picPath", resultPath)
            intent.putExtra("type", "local")
            intent.putExtra("resultId", resultId)
            intent.putExtra("payState", 0)
            startActivity(intent)
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                openExportPreview(resultId)
            }, 500)
        }
    }

    override fun getViewBinding(): ActivityPictureEditPreviewBinding {
        return ActivityPictureEditPreviewBinding.inflate(layoutInflater)
    }

    /**
     * Needs effectConfig, which onCreateFollow sets before creating the fragments and data
     * manager.
     */
    override fun getEffectType(): EffectNode {
        return effectConfig!!.effectType
    }

    override fun hideLoading() {
    }

    override fun showLoading() {
    }

    override fun showError() {
    }

    override fun createPresenter(): DetailPagePresenter {
        return DetailPagePresenter()
    }

    /**
     * Sets the slider's mode and position from the item's first progress intensity, or 0 when it
     * has none, then shows the slider.
     */
    fun bindProgress(item: EffectItem) {
        binding.progressBar.setNegativeable(item.negativeable)
        val f = item.getProgressIntensity()
        if (f != null && f.isNotEmpty()) {
            binding.progressBar.setProgress(f[0])
        } else {
            binding.progressBar.setProgress(0.0f)
        }
        if (progressVisible) {
            binding.progressBar.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Presenter callback after the upload; only a non-empty id counts as success, and the preview
     * opens 500 ms after the dialog shows success. A null or empty id leaves the dialog as it is.
     */
    override fun onUploadSuccess(f: RepoUploadInchEntity?) {
        if (f != null && f.id.isNotEmpty()) {
            uploadDialog?.showUploadSuccess()
            Handler(Looper.getMainLooper()).postDelayed({
                openExportPreview(f.id)
            }, 500)
        }
    }

    /**
     * On failure only the dialog is closed; the files written by the export stay where they are.
     */
    override fun onUploadFail() {
        uploadDialog?.dismiss()
    }

    /**
     * Asks before leaving; only confirming passes the back press on to the dispatcher, and each
     * back press shows the dialog again.
     */
    override fun onBackPressed() {
        DialogUtils.showOrderWarnDialog(this, "是否放弃当前操作?", object : DialogUtils.ConfirmListener {
            override fun onConfirm(dialog: Dialog) {
                this@PictureEditPreviewActivity.onBackPressedDispatcher.onBackPressed()
            }
        })
    }

    /**
     * Stores the current item only when local parameter storage is on; onCreateFollow switches it
     * off for this screen.
     */
    override fun onSaveLocalParams() {
        if (LocalParamDataManager.useLocalParamStorage) {
            LocalParamDataManager.save(currentItem)
        }
    }

    /**
     * Setup order matters: the entity is read first and the activity finishes if it is absent;
     * effectConfig must exist before EffectDataManager, the fragments and updateFirstLaunch use
     * it; and the image source config and provider are filled here for onSurfaceCreated to read.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateFollow(savedInstanceState: Bundle?) {
        // API 33 and later use the typed getSerializableExtra; older versions use the untyped call
        // plus a type check, so a wrong type also gives null. Null shows a toast, finishes and
        // returns so nothing below runs.
        customInputEntity = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                "extra_media_data",
                ImageEntity::class.java
            )
        } else {
            val serializable = intent.getSerializableExtra("extra_media_data")
            if (serializable !is ImageEntity) null else serializable
        } ?: run {
            ToastUtils.showToast("图片格式错误")
            finish()
            return
        }

        //沉浸式
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            fitsSystemWindows(true)
            init()
        }
        // Only the first color list is checked: any entry containing #ffffff in any letter case
        // keeps white, otherwise the list's first color becomes the background. E.g. [#438EDB,
        // #FFFFFF] keeps #FFFFFF, while [#438EDB, #D9001B] picks #438EDB.
        val colorEntity = customInputEntity.colorList[0]
        var hasWhite = false
        for (color in colorEntity.list) {
            //如果存在（忽略大小写）#ffffff则使用#FFFFFF
            if (color.contains("#ffffff", true)) {
                hasWhite = true
                break
            }
        }
        if (!hasWhite) {
            bgColor = colorEntity.list[0]
        }
        // Asia and other devices get different node types but the same feature name, so the
        // preferences keyed by feature are shared between them.
        if (DeviceCheck.isAsia(App.getInstance())) {
            effectConfig = EffectConfig().apply {
                effectType = EffectNode.LITE_ASIA
                feature = "feature_beauty_lite"
            }
        } else {
            effectConfig = EffectConfig().apply {
                effectType = EffectNode.LITE_NOT_ASIA
                feature = "feature_beauty_lite"
            }
        }
        effectProcessor = EffectProcessor()
        frameRateMonitor = FrameRateMonitor()
        val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val info = am.deviceConfigurationInfo
        // 0x30000 is the reqGlEsVersion encoding of OpenGL ES 3.0, with the major version in the
        // upper 16 bits, so such devices get an ES 3 context and the rest ES 2.
        if (info.reqGlEsVersion >= 0x30000) {
            binding.glSurfaceView.setEGLContextClientVersion(3)
        } else {
            binding.glSurfaceView.setEGLContextClientVersion(2)
        }
        binding.glSurfaceView.setRenderer(this)
        // Frames are drawn only on request: onSurfaceCreated requests the first, and onDrawFrame
        // requests the next while the source is a bitmap, paced by its 30 ms minimum frame time.
        binding.glSurfaceView.renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY

        // The decode request size below is maxTextureSize as it stands now, 3000, since the GPU
        // limit is only read later in onSurfaceCreated.
        mImageSourceConfig = ImageSourceConfig(ImageSourceConfig.SourceType.TYPE_IMAGE, "1")
        mImageSourceConfig.isFront = false

        mImageSourceConfig.frameRate = EffectGlobalConfig.getInstance().frameRate.toString()
        mImageSourceConfig.media = customInputEntity.path
        mImageSourceConfig.isFront = false
        mImageSourceConfig.requestWidth = maxTextureSize
        mImageSourceConfig.requestHeight = maxTextureSize
        EffectGlobalConfig.context = applicationContext
        LocalParamDataManager.useLocalParamStorage = false
        // Writes the global frame rate back from its own string form, using 30 for "30" or an
        // empty value and the parsed integer otherwise.
        if (mImageSourceConfig.frameRate == "30" || mImageSourceConfig.frameRate == "") {
            EffectGlobalConfig.getInstance().frameRate = 30
        } else {
            EffectGlobalConfig.getInstance().frameRate = mImageSourceConfig.frameRate.toInt()
        }

        imageSourceProvider = BitmapSourceImpl()
        mEffectDataManager = EffectDataManager(effectConfig?.getNodeType())

        val curList = binding.tabRv
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        val tmpList = arrayListOf<String>("美颜", "服装", "背景")

        // Tab titles are beauty, clothing and background, in the same order as the pages list
        // given to categoryVp below.
        categoryAdapter = EditClothAdapter(tmpList, TabSelectedAction(this))
        curList.adapter = categoryAdapter
        curList.layoutManager = layoutManager

        // Item 65536 becomes the panel's default item; onItemSelected compares parent ids against
        // the same value.
        val defaultItem = mEffectDataManager.getItem(65536)
        val beautyFaceFragment = BeautyFaceFragment().apply {
            setDefaultItem(defaultItem)
            // Hands over this activity's own set, so selections made in the fragment are the ones
            // applied here.
            selectedItems = this@PictureEditPreviewActivity.selectedItems
            effectListener = this@PictureEditPreviewActivity
        }
        this.beautyFaceFragment = beautyFaceFragment
        this.clothingFragment = ClothingFragment()

        val selectorBgColorFragment = SelectBgColorFragment.getInstance(customInputEntity.colorList)
        selectorBgColorFragment.setOnColorSelectListener(FeatureBgSelectListener(this))
        val list = arrayListOf<Fragment>(beautyFaceFragment, clothingFragment, selectorBgColorFragment)
        binding.categoryVp.adapter = PreviewClothVPAdapter(this, list)
        // Swiping between pages is off, so page changes come from code; EffectPageProgressCallback
        // receives each change.
        binding.categoryVp.isUserInputEnabled = false
        binding.categoryVp.registerOnPageChangeCallback(EffectPageProgressCallback(this))

        // When a neck point is known, the clothing layout gets it with the photo's pixel size,
        // read with inJustDecodeBounds so only the header is decoded.
        if (customInputEntity.neckY > 0) {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeFile(customInputEntity.path, it) }
            binding.clothingLayout.neck = floatArrayOf(customInputEntity.neckX.toFloat(), customInputEntity.neckY.toFloat(), bounds.outWidth.toFloat(), bounds.outHeight.toFloat())
        }
        // Before/after cross-fade: the original fades out and the processed photo fades in over 2
        // s, each animator registered with an AnimatorLifecycleObserver, and the group is hidden
        // after 2.3 s.
        binding.originalIv.setImageURI(Uri.fromFile(File(customInputEntity.originalPath)))
        binding.afterIv.setImageURI(Uri.fromFile(File(customInputEntity.path)))
        binding.animateGroup.setVisibility(View.VISIBLE)
        binding.flashLottie.playAnimation()

        val fadeOutLifecycle = lifecycle
        val fadeOut = ObjectAnimator.ofPropertyValuesHolder(binding.originalIv, PropertyValuesHolder.ofFloat("alpha", 1f, 0.7f, 0.5f, 0.2f, 0f))
        fadeOut.duration = 2000
        fadeOut.start()
        fadeOutLifecycle.addObserver(AnimatorLifecycleObserver(fadeOut, fadeOutLifecycle))
        val fadeInLifecycle = lifecycle
        val fadeIn = ObjectAnimator.ofPropertyValuesHolder(binding.afterIv, PropertyValuesHolder.ofFloat("alpha", 0f, 0.3f, 0.5f, 0.8f, 1f))
        fadeIn.duration = 2000
        fadeIn.start()
        fadeInLifecycle.addObserver(AnimatorLifecycleObserver(fadeIn, fadeInLifecycle))

        Handler(mainLooper).postDelayed({
            binding.animateGroup.setVisibility(View.GONE)
        }, 2300)
        // Shows each side in pixels and centimetres, cm = px × 2.54 / resolutionRatio with at most
        // two decimals; e.g. 295 px at a ratio of 300 gives 2.4977, shown as 2.5.
        binding.topRangeTv.text =
            "${customInputEntity.pixelWidth}px/${NumberFormat.getNumberInstance()
                .apply { maximumFractionDigits = 2 }
                .format(((customInputEntity.pixelWidth * 2.54) / customInputEntity.resolutionRatio))}cm"
        binding.leftRangeTv.text =
            "${customInputEntity.pixelHeight}px/${NumberFormat.getNumberInstance()
                .apply { maximumFractionDigits = 2 }
                .format(((customInputEntity.pixelHeight * 2.54) / customInputEntity.resolutionRatio))}cm"

        binding.imgCompare.setOnTouchListener(PreviewTouchListener(this))
        // The button only raises the flag; the next onDrawFrame performs the export on the GL
        // thread, where the rendered texture can be read back.
        binding.saveTv.clicks {
            saveRequested = true
        }
        binding.progressBar.setOnProgressChangedListener(this)
        mEffectManager = EffectManager(this, EffectCallback(this), EffectSessionFactory.getInstance(this))
        mEffectManager.setOnEffectListener(this)
        // updateFirstLaunch needs effectConfig, set above; the local copy shadows the field for
        // the branch below.
        updateFirstLaunch()
        val firstLaunch = firstLaunch
        Logger.logInfo("LocalParamDataManager.useLocalParamStorage() = ${LocalParamDataManager.useLocalParamStorage}")
        // With stored parameters and not the first launch, the saved items replace the selection;
        // otherwise the defaults do, and are also stored when storage is on.
        if (LocalParamDataManager.useLocalParamStorage && !firstLaunch) {
            for (item in selectedItems) item.selected = false
            selectedItems.clear()
            selectedItems.addAll(mEffectDataManager.savedItems())
            beautyFaceFragment.updateEffectType(getEffectType())
            if (currentItem?.node != null) {
                binding.progressBar.setProgress(currentItem?.node?.intensities?.get(0) ?: 0f)
            }
        } else {
            selectedItems.clear()
            val defaultSet: HashSet<EffectItem> = mEffectDataManager.defaultItems()
            selectedItems.addAll(defaultSet)
            if (LocalParamDataManager.useLocalParamStorage) {
                for (item in defaultSet) {
                    LocalParamDataManager.save(item)
                }
            }
        }

        // Redraws the panel for the selection just filled.
        beautyFaceFragment.refreshItems()
    }

    /**
     * Runs on the GL thread each time the surface is created: caps maxTextureSize by the GPU
     * limit, decodes the photo, rejects it if still larger than that limit, keeps an unfilled
     * copy, uploads the background-filled bitmap as the source texture, then restarts the frame
     * monitor and initializes the effect manager.
     */
    override fun onSurfaceCreated(gl: GL10, config: EGLConfig) {
        Logger.logDebug("onSurfaceCreated")
        GLES20.glClearColor(1.0f, 1.0f, 1.0f, 1.0f)

        val maxTextureSizes = IntArray(1)
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxTextureSizes, 0)
        // Only lowers the limit: a GPU reporting 4096 keeps 3000, one reporting 2048 sets 2048,
        // and a reported 0 or 1 is ignored.
        if (maxTextureSizes[0] > 1) {
            maxTextureSize = Integer.min(maxTextureSizes[0], maxTextureSize)
        }

        if (null == imageSourceProvider) {
            Logger.logError("null == imageSourceProvider  when onSurfaceCreated invoked")
            return
        }
        if (TextUtils.isEmpty(mImageSourceConfig.media)) {
            Logger.logError("media is empty  when onSurfaceCreated invoked")
            return
        }

        if (imageSourceProvider is BitmapSourceImpl) {
            var bitmap: Bitmap? = null
            val mediaPath: String? = mImageSourceConfig.media
            val requestBitmapWidth = mImageSourceConfig.requestWidth
            val requestBitmapHeight = mImageSourceConfig.requestHeight
            Logger.logDebug("requestWidth =$requestBitmapWidth")
            Logger.logDebug("requestHeight =$requestBitmapHeight")
            // The request size stays the 3000 set in onCreateFollow, so the decoded size is
            // checked against the capped limit below.
            bitmap = BitmapDecoder.decode(
                requestBitmapWidth,
                requestBitmapHeight, mediaPath
            )
            // Decode failure and an over-size image both leave bitmap null, which the UI-thread
            // block below then also reports as a failed open.
            if (null == bitmap) {
                runOnUiThread { ToastUtils.showToast(getString(R.string.image_not_support)) }
                bitmap = null
            } else {
                Logger.logDebug("bitmap 尺寸：" + bitmap.width + "  " + bitmap.height + "  mMaxTextureSize =" + maxTextureSize)
                if (bitmap.width > maxTextureSize || bitmap.height > maxTextureSize) {
                    runOnUiThread { ToastUtils.showToast(getString(R.string.import_max_texture_size_img)) }
                    bitmap = null
                }
            }
            if (null != bitmap && !bitmap.isRecycled) {
                // The immutable ARGB_8888 copy is taken before the background fill, and is what
                // onDrawFrame fills again when the color changes.
                originalBitmap = bitmap.copy(
                    Bitmap.Config.ARGB_8888, false
                )
                bitmap = BitmapUtils.addBackground(bitmap, bgColor)
                val source = imageSourceProvider as BitmapSourceImpl
                source.bitmap = bitmap
                // Uploaded here on the GL thread, where the context is current, then the first
                // frame is requested.
                source.textureId = GlUtils.loadTexture(bitmap)
                binding.glSurfaceView.requestRender()
            }
            runOnUiThread {
                val loaded = bitmap
                if (null == loaded || loaded.isRecycled) {
                    ToastUtils.showToast(getString(R.string.open_image_failed))
                }
            }
        }
        // Drops pending monitor messages and sends message 0 to its handler; onDrawFrame feeds the
        // monitor's timestamps.
        frameRateMonitor?.let { monitor ->
            val handler = monitor.handler
            handler.removeCallbacksAndMessages(null)
            handler.sendEmptyMessage(0)
        }
        // A non-zero result is only logged; drawing goes on either way.
        val ret = mEffectManager.init()
        if (ret != 0) {
            Logger.logError("mEffectManager.init() fail!! error code =$ret")
        }
    }

    /**
     * Zero sizes are ignored, keeping the previous values.
     */
    override fun onSurfaceChanged(gl: GL10, width: Int, height: Int) {
        if (width == 0 || height == 0) return
        surfaceWidth = width
        surfaceHeight = height
    }

    /**
     * Draws nothing while paused or before the source is ready. Each frame may rebuild the source
     * texture for a new background, builds RenderInfo from the source, runs the effect renderer
     * into the processor's texture, may export, draws the result fitted into the surface, then
     * requests the next frame.
     */
    override fun onDrawFrame(gl: GL10) {
        if (paused) return
        if (imageSourceProvider != null && imageSourceProvider!!.isReady) {
            if (null == effectProcessor) return
            val sysTime = System.currentTimeMillis()
            GLES20.glClearColor(1.0f, 1.0f, 1.0f, 1.0f)
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
            // Set outside the GL thread; rebuilding here keeps the texture upload on the thread
            // that owns the context.
            if (needUpdateBitmap) {
                needUpdateBitmap = false
                Logger.logInfo("mwj start")
                val bitmap = BitmapUtils.addBackground(originalBitmap, bgColor)
                val source = imageSourceProvider as BitmapSourceImpl
                source.bitmap = bitmap
                source.textureId = GlUtils.loadTexture(bitmap)
                Logger.logInfo("mwj end")
            }
            // OrientationHelper's angle is mapped to the SDK rotation; any value other than 90,
            // 180 or 270 is treated as 0.
            var r = imageSourceProvider?.run {
                val result = RenderInfo()
                textureWidth = width
                textureHeight = height
                result.texture = textureId
                when (OrientationHelper.orientation) {
                    90 -> result.rotation = EffectsSDKEffectConstants.Rotation.CLOCKWISE_ROTATE_90
                    180 -> result.rotation = EffectsSDKEffectConstants.Rotation.CLOCKWISE_ROTATE_180
                    270 -> result.rotation = EffectsSDKEffectConstants.Rotation.CLOCKWISE_ROTATE_270
                    else -> result.rotation = EffectsSDKEffectConstants.Rotation.CLOCKWISE_ROTATE_0
                }
                result.width = textureWidth
                result.height = textureHeight
                result
            }

            if (r != null) {
                // The shared viewport helper gets source and view sizes with separate x and y
                // scales, e.g. a 600×800 source in a 1080×1440 view gives 1.8 and 1.8.
                val viewport = ViewportHelper.Holder.INSTANCE
                val viewWidth = binding.glSurfaceView.width
                val viewHeight = binding.glSurfaceView.height
                val srcWidth = r.width
                val srcHeight = r.height
                viewport.srcWidth = srcWidth
                viewport.srcHeight = srcHeight
                viewport.viewWidth = viewWidth
                viewport.viewHeight = viewHeight
                viewport.fitCenter = true
                viewport.scaleX = viewWidth * 1.0f / srcWidth
                viewport.scaleY = viewHeight * 1.0f / srcHeight
                PerfTrace.begin("totalProcess")
                // Target texture at source size that the effect renderer writes into.
                var tex = effectProcessor!!.prepareTexture(r.width, r.height)
                if (effectEnabled) {
                    mEffectManager.renderManager?.setCameraPostion(false)
                    System.nanoTime()
                    val curTs = System.nanoTime()
                    PerfTrace.begin("effectProcess")
                    // curTs is the nanosecond timestamp handed to the renderer; when processing
                    // reports false, the unprocessed source texture is shown instead.
                    val processed = mEffectManager.renderManager.processTexture(
                        r.texture,
                        tex,
                        r.width,
                        r.height,
                        r.rotation,
                        curTs
                    )
                    PerfTrace.end("effectProcess")
                    if (!processed) {
                        tex = r.texture
                    }
                } else {
                    // With effects off, the frame shows the image at originalPath uploaded as a
                    // new texture instead of the processed source.
                    tex = GlUtils.loadTexture(BitmapFactory.decodeFile(customInputEntity.originalPath))
                }
                PerfTrace.end("totalProcess")
                frameResult.texture = tex
                frameResult.width = r.width
                frameResult.height = r.height
                // Export: read the rendered frame back to a bitmap, overlay the clothing layers
                // scaled from preview to export size, write a PNG to app-specific external storage
                // or, when it is not mounted, internal files, convert it with saveInchImage, then
                // show the upload dialog and start the upload on the UI thread.
                if (saveRequested) {
                    // Cleared before exporting, so a tap during this export triggers one more
                    // export on a later frame.
                    saveRequested = false
                    val rb = effectProcessor!!.readBitmap(frameResult.texture, EffectsSDKEffectConstants.TextureFormat.Texure2D, frameResult.width, frameResult.height)
                    savedPath =
                        (if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) App.getInstance().applicationContext.getExternalFilesDir(null)!!.path else App.getInstance().applicationContext.filesDir
                            .path) + File.separator + "SAVE_TEMP_" + System.currentTimeMillis() + "" + ".png"
                    Logger.logInfo("save temp path:$savedPath")

                    //拷贝所有的组件数据
                    val imageViews = binding.clothingLayout.getImageViews()
                    val newList = imageViews.map {
                        MergeImageEntity(it.currentBitmap, it.finalXY, it.currentRotation, it.isMirrored, it.bitmapWidth, it.bitmapHeight)
                    }

                    // 把服装图层按预览区域与导出图片的比例缩放后叠加到导出图片上
                    val w = binding.clPicture.width.toFloat()
                    // fixRatio maps preview coordinates to export pixels: an export 600 px wide
                    // from a clPicture 300 px wide gives 2, so a layer at (40, 100) is scaled by 2
                    // and drawn at (80, 200).
                    val b = if (rb != null) {
                        val width: Int = rb.width
                        val height: Int = rb.height
                        val fixRatio = width.toFloat() / w

                        val bit = createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        bit.applyCanvas {
                            drawBitmap(rb, 0f, 0f, null)
                            newList.forEach {
                                val mat = Matrix()
                                // Mirroring uses a negative x scale, and rotation is applied after
                                // scaling; createBitmap with a matrix returns a bitmap sized to
                                // the transformed bounds, drawn with its top-left at the scaled
                                // point.
                                if (it.mirror) {
                                    mat.postScale(-fixRatio, fixRatio)
                                } else {
                                    mat.postScale(fixRatio, fixRatio)
                                }
                                mat.postRotate(it.rotate)
                                val b = Bitmap.createBitmap(it.image, 0, 0, it.image.width, it.image.height, mat, true)
                                drawBitmap(b, it.point.x * fixRatio, it.point.y * fixRatio, null)
                            }
                            save()
                            restore()
                        }
                        bit
                    } else null
                    // Nothing is written or uploaded when the read-back returned null.
                    b?.let {
                        // An IOException while writing is only printed; saveInchImage and the
                        // upload still run with savedPath.
                        try {
                            val file = File(savedPath)
                            val fileOutputStream = FileOutputStream(file)
                            BufferedOutputStream(fileOutputStream).use { bufferedOutputStream ->
                                it.compress(Bitmap.CompressFormat.PNG, 100, bufferedOutputStream)
                                bufferedOutputStream.flush()
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        // Converts the PNG using the pixel size and resolution ratio; both paths
                        // then go to the presenter's upload with a print size string of the form
                        // width*height.
                        resultPath = BitmapUtils.saveInchImage(customInputEntity.pixelWidth, customInputEntity.pixelHeight, customInputEntity.resolutionRatio, savedPath)
                        runOnUiThread {
                            // The callback handed to the dialog sets originalIv to the processed
                            // photo path.
                            uploadDialog = UploadImageDialog(this@PictureEditPreviewActivity, resultPath, resultPath) {
                                binding.originalIv.setImageURI(Uri.fromFile(File(customInputEntity.path)))
                            }
                            uploadDialog?.show()
                            (mPresenter as DetailPagePresenter).uploadImage(resultPath, savedPath, customInputEntity.resolutionRatio, "${customInputEntity.printWidth}*${customInputEntity.printHeight}")
                        }
                    }
                }
                // Skips drawing when the result is not a live texture, leaving the frame cleared
                // to white.
                if (!GLES20.glIsTexture(frameResult.texture)) {
                    Logger.logError("output texture not a valid texture")
                } else {
                    val mvpMatrix = FloatArray(16)
                    android.opengl.Matrix.setIdentityM(mvpMatrix, 0)
                    // Asks for CENTER_INSIDE fitting of the frame size into the surface size.
                    GlUtils.computeMatrix(
                        mvpMatrix,
                        ImageView.ScaleType.CENTER_INSIDE,
                        (frameResult.width),
                        (frameResult.height),
                        surfaceWidth, surfaceHeight
                    )
                    val processor = effectProcessor!!
                    // The drawer is created on first use on this thread and kept in the processor
                    // for later frames.
                    if (processor.drawer == null) {
                        processor.drawer = TextureDrawer()
                    }
                    processor.drawer!!.forFormat(EffectsSDKEffectConstants.TextureFormat.Texure2D)
                        .draw(frameResult.texture, surfaceWidth, surfaceHeight, mvpMatrix)
                }
            }
            // Keeps rendering for bitmap sources and pads each frame to 30 ms: a 12 ms frame
            // sleeps 18 ms, a 35 ms frame does not sleep.
            if (imageSourceProvider is BitmapSourceImpl) {
                binding.glSurfaceView.requestRender()
                try {
                    val processDuration = System.currentTimeMillis() - sysTime
                    if (processDuration < 30) {
                        Thread.sleep(30 - processDuration)
                    }
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
            // Timestamps are added under the deque's lock because onPause clears the same deque
            // from the main thread.
            frameRateMonitor?.let { monitor ->
                val now = System.currentTimeMillis()
                synchronized(monitor.timestamps) {
                    monitor.timestamps.offerLast(now)
                }
            }
        }
    }

    /**
     * Queues the effect manager destroy before pausing the GL thread, sets paused so onDrawFrame
     * stops, stops and clears the frame monitor, then queues the processor release.
     * updateFirstLaunch also runs again, and after its first call it stays false.
     */
    override fun onPause() {
        updateFirstLaunch()
        binding.glSurfaceView.queueEvent { mEffectManager.destroy() }
        super.onPause()
        paused = true
        binding.glSurfaceView.onPause()
        frameRateMonitor?.let { monitor ->
            monitor.handler.removeCallbacksAndMessages(null)
            synchronized(monitor.timestamps) {
                monitor.timestamps.clear()
            }
        }
        binding.glSurfaceView.queueEvent { effectProcessor?.release() }
    }

    /**
     * paused is cleared before the GL thread resumes, so its first frame is not skipped.
     */
    override fun onResume() {
        super.onResume()
        paused = false
        binding.glSurfaceView.onResume()
    }

    /**
     * Resets the shared OrientationHelper state: disables and drops its listener and returns the
     * orientation to 0, the unrotated case in onDrawFrame.
     */
    override fun onDestroy() {
        super.onDestroy()
        OrientationHelper.listener?.disable()
        OrientationHelper.listener = null
        OrientationHelper.orientation = 0
    }

    /**
     * Remembers the item and binds the slider to it; unless the item's parent id is 65536, the
     * whole selection is sent as composer nodes on the GL thread, and an item with a node then
     * gets its intensities queued after that, so the nodes are set before their values.
     */
    override fun onItemSelected(v: EffectItem?) {
        if (v == null) return
        //记录选择了哪个美颜
        currentItem = v
        Logger.logInfo("mwj ${currentItem?.node}")
        Logger.logDebug("update mCurrentItem = $currentItem")
        bindProgress(v)
        if (currentItem == null || currentItem?.parent == null || currentItem?.parent?.id != 65536) {
            val selected = selectedItems
            binding.glSurfaceView.queueEvent {
                val nodes = EffectDataManager.toNodeArrays(selected)
                mEffectManager.setComposerNodes(nodes[0], nodes[1])
            }
        }
        if (v.node != null) {
            queueEffectUpdate(v)
        }
    }

    /**
     * Only user drags on a current item with a non-negative id change anything. The value goes
     * into the first intensity of getAvailableItem, the update is queued to the GL thread and the
     * panel is redrawn; items without keys or intensities are ignored.
     */
    override fun onProgressChanged(seekbar: ProgressBar?, fraction: Float, fromUser: Boolean) {
        if (!fromUser) return
        if (currentItem == null) return
        if (currentItem!!.id < 0) {
            return
        }
        // Moves the bar to the reported fraction when it differs.
        if (seekbar != null && seekbar.getProgress() != fraction) {
            seekbar.setProgress(fraction)
        }

        if (currentItem!!.getAvailableItem() == null || currentItem!!.getAvailableItem().node.keyArray == null || currentItem!!.getAvailableItem().node.keyArray.isEmpty() || currentItem!!.getAvailableItem().getIntensityArray().isEmpty()) {
            return
        }
        currentItem!!.getAvailableItem().getIntensityArray()[0] = fraction
        Logger.logDebug("progress = $fraction")
        queueEffectUpdate(currentItem!!)
        beautyFaceFragment.refreshItems()
    }

    /**
     * Sets every intensity to 0.5 for negativeable items and 0 otherwise, the same values
     * resetDefaultEffects uses, then queues the update; e must not be null.
     */
    override fun onItemReset(e: EffectItem?) {
        val intensity = e!!.getIntensityArray()
        if (null != intensity) {
            for (i in intensity.indices) {
                intensity[i] = if (e.negativeable) 0.5f else 0f
            }
        }
        queueEffectUpdate(e)
    }

    /**
     * Every intensity change goes through an IntensityUpdateTask on the GL thread, run in the
     * order queued.
     */
    fun queueEffectUpdate(item: EffectItem?) {
        binding.glSurfaceView.queueEvent(IntensityUpdateTask(item, this))
    }

    /**
     * FLAG_SECURE keeps the window out of screenshots and non-secure displays.
     */
    override fun setWindowFlag() {
        super.setWindowFlag()
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    /**
     * Called by the effect manager after init. With local storage on, a first launch applies
     * defaults; otherwise the four listed features restore their saved composer nodes and then
     * each enabled stored filter or node intensity, clearing the filter when none is stored, while
     * any other feature gets defaults. With storage off, effects are recovered when
     * hasLocalEffects is set.
     */
    override fun onEffectInitialized() {
        if (LocalParamDataManager.useLocalParamStorage) {
            if (firstLaunch) {
                resetDefaultEffects()
            } else {
                if (!TextUtils.isEmpty(effectConfig!!.feature) && (
                    effectConfig!!.feature == "feature_beauty_lite" || effectConfig!!.feature == "feature_beauty_standard"
                    || effectConfig!!.feature == "feature_style_makeup" || effectConfig!!.feature == "feature_style_makeup_local")
                ) {
                    val savedSet: HashSet<EffectItem> = mEffectDataManager.savedItems()
                    val set = HashSet<EffectItem>()
                    set.addAll(savedSet)
                    val array = EffectDataManager.toNodeArrays(set)
                    mEffectManager.setComposerNodes(array[0], array[1])
                    val list = LocalParamDataManager.loadParams()
                    if (list != null) {
                        var containsFilter = false
                        for (param in list) {
                            val type = param.type
                            val `val` = param.value
                            val key = param.path
                            val enable = param.enabled
                            if (type == "filter" && enable) {
                                containsFilter = true
                                mEffectManager.setFilter(key)
                                mEffectManager.updateFilterIntensity(`val`)
                            } else if (type == "composer_node" && enable) {
                                mEffectManager.updateComposerNodeIntensity(key, param.key, `val`)
                            }
                        }
                        if (!containsFilter) {
                            mEffectManager.setFilter(null)
                        }
                    }
                } else {
                    resetDefaultEffects()
                }
            }
        } else if (hasLocalEffects) {
            mEffectManager.recoverEffects()
        }
        // needInitEffects only goes from true to false, so later inits after a pause skip this
        // default reset.
        if (!needInitEffects) return
        needInitEffects = false
        if (!LocalParamDataManager.useLocalParamStorage) {
            resetDefaultEffects()
        }
    }

    /**
     * Puts the entity under extra_media_data, the key onCreateFollow reads; a null activity starts
     * nothing.
     */
    object Launcher {
        @JvmStatic
        fun start(activity: Activity?, media: ImageEntity) {
            val starter = Intent(activity, PictureEditPreviewActivity::class.java)
            starter.putExtra("extra_media_data", media)
            activity?.startActivity(starter)
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
