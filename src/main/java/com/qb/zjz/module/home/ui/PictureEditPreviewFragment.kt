/*
 * Shows a photo being edited, draws it through OpenGL with beauty effects, a chosen background
 * colour and chosen garments, and on save writes every garment, colour and size variant to disk,
 * zips them and hands the zip to the presenter for upload. UI callbacks such as slider moves,
 * colour picks and garment downloads run on the main thread; they change currentBitmap,
 * backgroundColor and bitmapChanged, or queue effect updates onto the GL thread. onDrawFrame reads
 * those fields on the next frame and rebuilds the input texture. Saving is a state machine kept in
 * SaveImageUtil and advanced one captured frame at a time inside onDrawFrame. The call order is
 * initView, then onSurfaceCreated, which decodes the image and initialises mEffectManager, then
 * onEffectInitialized, which applies the saved or default effects.
 */
package com.qb.zjz.module.home.ui

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.Matrix
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.ImageEntity as TemplateEntity
import app.texture.BitmapSourceImpl
import cloth.ClothData
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.effectsar.labcv.effectsdk.EffectsSDKEffectConstants
import com.gyf.immersionbar.ImmersionBar
import com.qb.effect.fragment.BeautyFaceFragment
import com.qb.effect.view.ProgressBar
import com.qb.zjz.App
import com.elroza.qpzjz.android.databinding.ActivityPictureEditPreviewBinding
import com.qb.zjz.module.adapter.EditClothAdapter
import com.qb.zjz.module.base.BaseFragment
import com.qb.zjz.module.base.BasePresenter
import com.qb.zjz.module.home.adapter.ClothingAdapter
import com.qb.zjz.module.home.adapter.PreviewClothVPAdapter
import app.model.ClothingResEntity
import com.qb.zjz.module.home.adapter.SelectedClothingAdapter
import com.qb.zjz.module.order.ui.SavePhotoActivity
import com.qb.zjz.module.order.ui.SubmitOrderActivity
import com.qb.zjz.utils.Analytics
import com.qb.zjz.utils.AnimatorLifecycleObserver
import com.qb.zjz.utils.BitmapUtils as BitmapUtil
import com.qb.zjz.utils.ImageCompressListener
import com.qb.zjz.utils.ImageFileUtils as ImageFileUtil
import com.qb.zjz.utils.Logger
import com.qb.zjz.utils.SaveImageUtil
import com.zs.easy.imgcompress.EasyImgCompress
import com.elroza.qpzjz.android.R
import contract.PictureEditView
import effectconfig.EffectConfig as FeatureConfig
import effectconfig.ImageSourceConfig
import effectcore.EffectGlobalConfig as EffectContext
import effectdata.EffectDataManager
import effectdata.LocalParamDataManager
import effectmanager.EffectCallback
import effectmanager.EffectManager
import effectmodel.EffectItem as EffectButtonItem
import effectmodel.EffectNode as EffectType
import effectmodel.FrameResult as ProcessOutput
import effectmodel.RenderInfo as ProcessInput
import effectsession.EffectSessionFactory
import entity.ClothChangeEntity
import model.ClothItem as ClothEntity
import event.OrderRefreshEvent as RefreshOrderEvent
import event.RefreshUserEvent
import account.UserManager
import gl.GlUtils as GlUtil
import gl.TextureDrawer as ProgramManager
import org.greenrobot.eventbus.EventBus
import photo.PhotoDataEntity
import photo.PhotoEntity
import presenter.PictureEditPresenter
import perf.PerfTrace as Profiler
import render.FrameRateMonitor as FpsCounter
import render.EffectProcessor as ImageUtil
import render.OrientationHelper as OrientationSensor
import effectutil.BitmapDecoder
import effectutil.DeviceCheck as RegionUtil
import effectutil.ViewportHelper
import java.io.File
import java.io.FileOutputStream
import java.text.NumberFormat
import java.util.zip.ZipOutputStream
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Acts at once as the page controller, the GL renderer, the beauty panel listener and the slider
 * listener. The renderer methods run on the GL thread and the rest run on the main thread. Among
 * the fields written on one thread and read on the other, only savePhotoClicked is marked
 * volatile.
 */
class PictureEditPreviewFragment :
    BaseFragment<ActivityPictureEditPreviewBinding>(),
    PictureEditView,
    BeautyFaceFragment.EffectListener,
    GLSurfaceView.Renderer,
    EffectManager.OnEffectListener,
    ProgressBar.OnProgressChangedListener {
    lateinit var customInputEntity: TemplateEntity
    /**
     * Full-resolution copy of the decoded input made in onSurfaceCreated; refreshSelectedClothes
     * puts it back into currentBitmap after a garment is removed.
     */
    var originalBitmap: Bitmap? = null
    /**
     * Transparent-background portrait, or the last loaded garment image, that onDrawFrame places
     * on backgroundColor whenever bitmapChanged is set.
     */
    var currentBitmap: Bitmap? = null
    /**
     * Copy of currentBitmap taken when saving starts, so the save sequence can switch garments
     * freely and restore the on-screen one when it ends.
     */
    var backupBitmap: Bitmap? = null
    /**
     * Decoded from originalPath; it sets the size of solid background bitmaps and is uploaded as
     * originalTextureId for drawing when bitmapEditEnabled is false.
     */
    var originalImage: Bitmap? = null
    var originalTextureId = 0
    /**
     * Texture of the frozen save snapshot; onDrawFrame deletes it and uploads a new one each frame
     * while savedBitmap is non-null.
     */
    var savedTextureId = 0
    /**
     * Frame captured when saving starts; while it is non-null, every frame shows it instead of the
     * live output, so the background and garment changes made during the save stay hidden until
     * dismissUploadDialog clears it.
     */
    var savedBitmap: Bitmap? = null
    /**
     * Tells onDrawFrame to rebuild the input texture on its next frame; it is cleared there, and
     * the save steps wait until it is false so that a capture never reads the previous look.
     */
    var bitmapChanged = false
    var uploadDialog: UploadImageDialog? = null
    var selectedClothAdapter: SelectedClothingAdapter? = null
    /**
     * Save clicks less than 200 ms after the previous accepted one are ignored in trackSaveClick.
     */
    var lastSaveClickTime: Long = 0

    // 特效如果有改动，需要保存到后台
    var isEffectDirty = false
    var currentPhoto: PhotoEntity? = null
    var categoryAdapter: EditClothAdapter? = null
    var featureConfig: FeatureConfig? = null
    lateinit var mEffectDataManager: EffectDataManager
    var imageSourceProvider: BitmapSourceImpl? = null
    lateinit var mImageSourceConfig: ImageSourceConfig
    var changeClothDialog: ChangeClothDialog? = null
    /**
     * Time of the last background or garment switch during saving; a capture waits until 150 ms
     * have passed since it.
     */
    var lastBitmapSwitchTime: Long = 0
    var renderer: ImageUtil? = null
    var frameTimer: FpsCounter? = null
    var viewWidth = 0
    var viewHeight = 0
    /**
     * Size of the current source texture, refreshed every frame in onDrawFrame.
     */
    var width = 0
    var height = 0

    // 切入后台暂停绘制
    var renderPaused = false

    @Volatile
    var savePhotoClicked = false
    lateinit var mEffectManager: EffectManager

    // 首次调用
    var isFirstLaunch = false
    var haveHideEffect = false
    lateinit var beautyFaceFragment: BeautyFaceFragment
    lateinit var colorFragment: SelectBgColorFragment
    /**
     * Upper bound for the decoded image's width and height; onSurfaceCreated lowers it to the
     * GPU's GL_MAX_TEXTURE_SIZE when that is smaller.
     */
    var maxTextureSize = 3000
    /**
     * Reused every frame to carry the texture id and size that are finally drawn.
     */
    val renderOutput = ProcessOutput()
    /**
     * When false, onDrawFrame skips effect processing and draws originalTextureId.
     */
    var bitmapEditEnabled = true
    var needSelectEffectsWhenEnterPage = true
    /**
     * The same set instance is handed to BeautyFaceFragment, so selections made there are visible
     * here without copying.
     */
    val selectedEffects = HashSet<EffectButtonItem>()
    var mCurrentItem: EffectButtonItem? = null
    val showProgressBar = true
    var backgroundColor = "#FFFFFF"
    /**
     * Background colour at the start of the last save; trackSaveClick compares against it to
     * decide whether the last created photo can be reused.
     */
    var savedBackgroundColor = ""
    var mediaPath = ""
    val previewFrom = ""
    var pageSession = ""
    val selectedClothes = ArrayList<ClothEntity>()
    /**
     * Comma-terminated ids of the garments in the last created photo, for example "7,9,"; it is
     * cleared before every new save and refilled in onCreatePhotoSuccess.
     */
    val selectedClothesID = StringBuilder()
    var currentCreateId: String = ""
    /**
     * Set to 1 for the preview click type and 0 for other save clicks; it chooses the screen
     * opened after the upload succeeds.
     */
    var savePhotoMode = -1
    var templateName = ""
    val manClothList = ArrayList<ClothEntity>()
    val womanClothList = ArrayList<ClothEntity>()
    val babyClothList = ArrayList<ClothEntity>()

    // 服装栏的全部服装（男、女、童装）及其列表
    val clothList = ArrayList<ClothEntity>()
    var clothListAdapter: ClothingAdapter? = null

    /**
     * initView reads both arguments back with !!, so the fragment has to be built through
     * newInstance.
     */
    companion object {

        fun newInstance(templateEntity: TemplateEntity, templateName: String): PictureEditPreviewFragment {
            val fragment = PictureEditPreviewFragment()
            val args = Bundle()
            args.putSerializable("templateEntity", templateEntity)
            args.putString("templateName", templateName)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getViewBinding(): ActivityPictureEditPreviewBinding = ActivityPictureEditPreviewBinding.inflate(layoutInflater)

    override fun createPresenter(): BasePresenter<*> = PictureEditPresenter()

    /**
     * Called after a garment is deleted. The cart hides only when nothing is left, but the image
     * always reverts to the garment-free original and is recomposed on the next frame.
     */
    fun refreshSelectedClothes() {
        if (selectedClothes.size == 0) {
            binding.cartCl.visibility = View.GONE
        }
        selectedClothAdapter?.notifyDataSetChanged()
        currentBitmap = originalBitmap
        bitmapChanged = true
    }

    /**
     * Order matters here: featureConfig, mImageSourceConfig and mEffectManager must exist before
     * the GL surface is created, because onSurfaceCreated and onEffectInitialized read them.
     */
    override fun initView(view: View) {
        UserManager.reset()
        UserManager.setBackground("")
        UserManager.setDress("")
        // The typed getSerializable overload exists only from API 33, so older releases use the
        // deprecated cast; a missing entity makes the !! below throw.
        arguments?.let { it ->
            val serializable =
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getSerializable("templateEntity", TemplateEntity::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getSerializable("templateEntity") as? TemplateEntity
                }
            customInputEntity = serializable!!
            templateName = it.getString("templateName", "")
        }

        originalImage = BitmapFactory.decodeFile(customInputEntity.originalPath)
        setupStatusBar()
        val properties = HashMap<String, Any>()
        // An empty templateId marks a custom-size photo, which is reported without a template name
        // or pixel size.
        if (TextUtils.isEmpty(customInputEntity.templateId)) {
            properties["path"] = "自定义尺寸-继续编辑"
            properties["name"] = "自定义尺寸"
        } else {
            properties["path"] = "证件照制作-制作成功"
            properties["name"] = templateName
            properties["size"] = "${customInputEntity.pixelWidth}*${customInputEntity.pixelHeight}px"
        }

        Analytics.reportParams("edit_photo_page_show", properties)

        binding.waterMarkTv.visibility = if (UserManager.isVip()) View.GONE else View.VISIBLE

        binding.waterMarkIv.visibility = if (UserManager.isVip()) View.GONE else View.VISIBLE

        // Assumes colorList and its first list are non-empty. If that first list has no white
        // entry, its first colour becomes the starting background; a first list such as
        // ["#438EDB", "#D9001B"] starts on "#438EDB".
        val colorEntity = customInputEntity.colorList[0]
        if (colorEntity.list.none { color -> color.equals("#ffffff", ignoreCase = true) }) {
            backgroundColor = colorEntity.list[0]
            val background = BitmapUtil.createColorBitmap(originalImage?.width ?: 0, originalImage?.height ?: 0, backgroundColor)
            selectedClothAdapter?.replaceBitmap(background)
        }

        // The region check picks which beauty node type EffectDataManager loads.
        featureConfig = FeatureConfig().apply {
            effectType = if (RegionUtil.isAsia(App.instance)) {
                EffectType.LITE_ASIA
            } else {
                EffectType.LITE_NOT_ASIA
            }
            feature = "feature_beauty_lite"
        }

        renderer = ImageUtil()
        frameTimer = FpsCounter()

        val activityManager = mActivity?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // reqGlEsVersion keeps the major version in its upper 16 bits, so 0x30000 or more means
        // the device supports OpenGL ES 3.0.
        if (activityManager.deviceConfigurationInfo.reqGlEsVersion >= 0x30000) {
            binding.glSurfaceView.setEGLContextClientVersion(3)
        } else {
            binding.glSurfaceView.setEGLContextClientVersion(2)
        }
        binding.glSurfaceView.setRenderer(this)
        // In this mode frames are drawn only on requestRender; onDrawFrame requests the next frame
        // itself for bitmap input, which turns this into a paced loop.
        binding.glSurfaceView.renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY

        // The request size is copied from maxTextureSize now, before any GL context exists, so
        // decoding asks for at most 3000 by 3000 and onSurfaceCreated later checks the result
        // against the real GPU limit.
        mImageSourceConfig = ImageSourceConfig(ImageSourceConfig.SourceType.TYPE_IMAGE, "1").apply {
            isFront = false
            frameRate = EffectContext.getInstance().frameRate.toString()
            media = customInputEntity.path
            isFront = false
            requestWidth = maxTextureSize
            requestHeight = maxTextureSize
        }
        EffectContext.context = App.instance
        LocalParamDataManager.useLocalParamStorage = false
        // Any stored rate other than "30" or empty is parsed as an integer, and a non-numeric
        // value would throw here; every other case falls back to 30.
        if (mImageSourceConfig.frameRate != "30" && mImageSourceConfig.frameRate != "") {
            EffectContext.getInstance().frameRate = Integer.parseInt(mImageSourceConfig.frameRate)
        } else {
            EffectContext.getInstance().frameRate = 30
        }
        imageSourceProvider = BitmapSourceImpl()
        mEffectDataManager = EffectDataManager(featureConfig?.getNodeType())
        manClothList.addAll(ClothData.getClothList("man"))
        womanClothList.addAll(ClothData.getClothList("woman"))
        babyClothList.addAll(ClothData.getClothList("baby"))
        // Adapter positions index straight into clothList, so this men, women, children order must
        // match the mapped list passed to ClothingAdapter.
        clothList.addAll(manClothList + womanClothList + babyClothList)
        clothListAdapter = ClothingAdapter(ArrayList(clothList.map { ClothingResEntity(it.name, it.thumb) }), -1)
        clothListAdapter!!.setOnItemClickListener { _, _, position -> changeCloth(clothList[position]) }
        binding.clothingRv.adapter = clothListAdapter
        binding.clothingRv.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        binding.closeIv.setOnClickListener {
            binding.clothingCl.visibility = View.GONE
            updateClothHint()
        }
        binding.submitIv.setOnClickListener { showClothSaveResult() }
        val categoryRVLayoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        // Only two pager pages exist, background and beauty, so the third tab opens the clothing
        // panel instead of switching the page.
        categoryAdapter = EditClothAdapter(arrayListOf("背景", "美颜", "服装")) { i: Int ->
            when (i) {
                0 -> {
                    binding.categoryVp.currentItem = 0
                }

                1 -> {
                    binding.categoryVp.currentItem = 1
                }

                2 -> {
                    binding.clothingCl.visibility = View.VISIBLE
                    updateClothHint()
                }
            }
        }

        binding.tabRv.adapter = categoryAdapter
        binding.tabRv.layoutManager = categoryRVLayoutManager

        val beautyItem = mEffectDataManager.getItem(65536)
        val beautyFragment = BeautyFaceFragment()
        beautyFragment.setDefaultItem(beautyItem)
        // Passing the set by reference lets the beauty panel and this fragment share one
        // selection.
        beautyFragment.selectedItems = selectedEffects
        beautyFragment.effectListener = this
        beautyFaceFragment = beautyFragment
        val colorList = customInputEntity.colorList
        val bgColorFragment = SelectBgColorFragment.getInstance(colorList)
        colorFragment = bgColorFragment
        // The new colour is only recorded here; the GL thread applies it when it sees
        // bitmapChanged on the next frame.
        bgColorFragment.setOnColorSelectListener(object : FeatureBgSelectView.OnColorSelectListener {
            override fun onColorSelected(color: String) {
                backgroundColor = color
                bitmapChanged = true
            }
        })
        val fragments = arrayListOf<Fragment>(
            colorFragment,
            beautyFaceFragment,
        )

        binding.categoryVp.adapter = PreviewClothVPAdapter(this, fragments)
        // Paging by swipe is disabled, so the tab list is the only way to change pages.
        binding.categoryVp.isUserInputEnabled = false
        val backGround = BitmapUtil.createColorBitmap(originalImage?.width ?: 0, originalImage?.height ?: 0, backgroundColor)
        selectedClothAdapter = SelectedClothingAdapter(
            selectedClothes,
            backGround,
        )
        // Tapping a chosen garment makes it current and loads its saved image as the new portrait.
        selectedClothAdapter!!.setOnItemClickListener { adapter, _, position ->
            val cloth = selectedClothes[position]
            selectedClothAdapter?.selectedItem = cloth
            adapter.notifyDataSetChanged()
            loadClothBitmap(cloth)
        }
        selectedClothAdapter?.onDeleteListener = {
            refreshSelectedClothes()
        }
        selectedClothAdapter?.onAddListener = {
            binding.clothingCl.visibility = View.VISIBLE
            updateClothHint()
        }
        binding.selectedClothRv.adapter = selectedClothAdapter
        val dressLayoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        binding.selectedClothRv.layoutManager = dressLayoutManager
        // With no item animator, the notifyDataSetChanged calls for selection changes redraw rows
        // without change animations.
        binding.selectedClothRv.itemAnimator = null

        binding.originalIv.setImageURI(Uri.fromFile(File(customInputEntity.originalPath)))
        binding.afterIv.setImageURI(Uri.fromFile(File(customInputEntity.path)))
        binding.animateGroup.visibility = View.VISIBLE
        binding.flashLottie.playAnimation()
        // The original fades from 1 to 0 while the result fades from 0 to 1 over the same 2 s, and
        // the group is hidden 300 ms after both finish.
        val fadeOut = ObjectAnimator.ofPropertyValuesHolder(binding.originalIv, PropertyValuesHolder.ofFloat("alpha", 1f, 0.7f, 0.5f, 0.2f, 0f))
        fadeOut.duration = 2000
        fadeOut.start()
        lifecycle.addObserver(AnimatorLifecycleObserver(fadeOut, lifecycle))
        val anim = ObjectAnimator.ofPropertyValuesHolder(
            binding.afterIv,
            PropertyValuesHolder.ofFloat("alpha", 0f, 0.3f, 0.5f, 0.8f, 1f),
        )
        anim.setDuration(2000)
        anim.start()
        lifecycle.addObserver(AnimatorLifecycleObserver(anim, lifecycle))
        Handler(Looper.getMainLooper()).postDelayed({
            binding.animateGroup.visibility = View.GONE
        }, 2300)

        // 像素尺寸换算为厘米
        val widthCm = customInputEntity.pixelWidth * 2.54 / customInputEntity.resolutionRatio
        val heightCm = customInputEntity.pixelHeight * 2.54 / customInputEntity.resolutionRatio

        binding.topRangeTv.text = "${customInputEntity.pixelWidth}px/${
            NumberFormat.getNumberInstance().apply { maximumFractionDigits = 2 }.format(widthCm)
        }cm"

        binding.leftRangeTv.text = "${customInputEntity.pixelHeight}px/${
            NumberFormat.getNumberInstance().apply { maximumFractionDigits = 2 }.format(heightCm)
        }cm"

        // Holding the compare button shows the original over the result, and lifting or cancelling
        // hides it; returning true keeps the whole gesture on this view.
        binding.imgCompare.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> binding.originalIv.visibility = View.VISIBLE
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> binding.originalIv.visibility = View.GONE
            }
            true
        }

        binding.saveTv.setOnClickListener {
            trackSaveClick("下载")
        }
        binding.progressBar.setOnProgressChangedListener(this)
        mEffectManager = EffectManager(
            requireContext(),
            EffectCallback(requireContext()),
            EffectSessionFactory.getInstance(requireContext()),
        )
        mEffectManager.setOnEffectListener(this)
        // Reads the flag and clears it in preferences, so only the first visit for this feature
        // takes the first-launch path.
        loadFirstLaunchFlag()
        val firstLaunch = isFirstLaunch
        Logger.logDebug("LocalParamDataManager.useLocalParamStorage() = " + LocalParamDataManager.useLocalParamStorage)
        // With local storage on and not a first launch, the selection is rebuilt from saved items;
        // otherwise the default items are used and, if storage is on, saved as the starting
        // values.
        if (LocalParamDataManager.useLocalParamStorage && !firstLaunch) {
            for (item in selectedEffects) {
                item.selected = false
            }
            selectedEffects.clear()
            selectedEffects.addAll(mEffectDataManager.savedItems())
            beautyFaceFragment.updateEffectType(getEffectType())
            if (mCurrentItem?.node != null) {
                binding.progressBar.setProgress(
                    mCurrentItem?.node?.intensities?.get(0) ?: 0f,
                )
            }
        } else {
            selectedEffects.clear()
            val originalCheckedEffectItems = mEffectDataManager.defaultItems()
            selectedEffects.addAll(originalCheckedEffectItems)
            if (LocalParamDataManager.useLocalParamStorage) {
                for (item in originalCheckedEffectItems) {
                    LocalParamDataManager.save(item)
                }
            }
        }
        beautyFaceFragment.refreshItems()
        binding.vipFreeIv.visibility = if (UserManager.isVip()) View.GONE else View.VISIBLE
    }

    override fun loadData() {
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the surface resumes so that the first frame after resuming is
        // not skipped.
        renderPaused = false
        binding.glSurfaceView.onResume()
    }

    /**
     * Throws if called before initView has created featureConfig.
     */
    override fun getEffectType(): EffectType = featureConfig?.effectType!!

    override fun onItemReset(item: EffectButtonItem?) {
        // A null item throws here. Each intensity goes back to 0.5 for items that can go negative
        // and to 0 otherwise, and then the values are pushed on the GL thread.
        item!!
        if (item.intensityArray != null) {
            for (index in item.intensityArray.indices) {
                item.intensityArray[index] = if (item.negativeable) 0.5f else 0f
            }
        }
        queueEffectUpdate(item)
    }

    /**
     * Moves the slider to the item's first stored intensity, or 0 when it has none.
     */
    override fun onItemSelected(item: EffectButtonItem?) {
        if (item == null) {
            return
        }
        mCurrentItem = item
        Logger.logDebug("mwj " + mCurrentItem?.node)
        Logger.logInfo("update mCurrentItem = $mCurrentItem")
        binding.progressBar.setNegativeable(item.negativeable)
        val tempProgress = item.progressIntensity
        if (null != tempProgress && tempProgress.isNotEmpty()) {
            binding.progressBar.setProgress(tempProgress[0])
        } else {
            binding.progressBar.setProgress(0f)
        }

        if (showProgressBar) {
            binding.progressBar.visibility = View.VISIBLE
        }
        // 父级为美颜分组时不重新设置特效节点
        val current = mCurrentItem
        // Rebuilding the node list and applying the intensity both run on the GL thread in queue
        // order, so the nodes exist before their values are set.
        if (current?.parent == null || current.parent.id != 65536) {
            binding.glSurfaceView.queueEvent {
                updateComposerNodes(selectedEffects)
            }
        }

        if (item.node != null) {
            queueEffectUpdate(item)
        }
    }

    /**
     * Shows 100 percent and stops the progress animation, then dismisses after 500 ms. That
     * dismissal is posted before the lookup below, so it happens even when no garment matches.
     */
    override fun onChangeClothSuccess(result: ClothChangeEntity?, clothClassify: String, clothId: String) {
        changeClothDialog?.let { dialog ->
            val text = App.instance.resources.getString(R.string.change_cloth_dialog_text)
            dialog.binding.progressTv.text = String.format(text, 100)
            dialog.progressAnimator?.cancel()
        }
        Handler(Looper.getMainLooper()).postDelayed({
            dismissChangeClothDialog()
        }, 500L)
        // 下载换装结果，保存后穿上该服装
        val cloth = clothList.firstOrNull { it.clothClassify == clothClassify && it.clothId == clothId } ?: return
        val dir = File(requireContext().filesDir, "cloth").apply { mkdirs() }
        Glide.with(this).asBitmap().load(result?.imageUrl).into(
            object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    ClothBitmapCallback(this@PictureEditPreviewFragment, clothClassify, clothId, dir, "${clothClassify}_$clothId.png")(resource)
                    wearCloth(cloth)
                }
            },
        )
    }

    /** A garment tapped on the clothing tab: one changed before is worn again, any other is changed on the server. */
    fun changeCloth(cloth: ClothEntity) {
        // A non-empty localPath marks a garment whose changed image already exists on the device.
        if (cloth.localPath.isNotEmpty()) {
            wearCloth(cloth)
            loadClothBitmap(cloth)
        } else {
            (mPresenter as PictureEditPresenter).changeCloth(customInputEntity.path, cloth.clothClassify, cloth.clothId)
        }
    }

    /** Puts the garment among the chosen ones, shown as the one worn. */
    fun wearCloth(cloth: ClothEntity) {
        // Equality decides duplicates, so wearing a garment again only moves the selection to it.
        if (cloth !in selectedClothes) selectedClothes.add(cloth)
        selectedClothAdapter?.selectedItem = cloth
        selectedClothAdapter?.notifyDataSetChanged()
        binding.cartCl.visibility = View.VISIBLE
        updateClothHint()
    }

    /**
     * Only user drags are handled, and items with a negative id are ignored. For a user drag the
     * first intensity of availableItem is updated, the photo is marked dirty so the next save
     * regenerates it, and the value is pushed on the GL thread.
     */
    override fun onProgressChanged(progressBar: ProgressBar?, progress: Float, fromUser: Boolean) {
        if (!fromUser) {
            return
        }
        mCurrentItem ?: return
        if (mCurrentItem!!.id < 0) {
            return
        }
        // Re-applies the value only when the bar's own progress differs from it.
        if (progressBar != null && progressBar.getProgress() != progress) {
            progressBar.setProgress(progress)
        }

        if (mCurrentItem!!.availableItem != null && mCurrentItem!!.availableItem.node.keyArray != null &&
            mCurrentItem!!.availableItem.node.keyArray.isNotEmpty() &&
            mCurrentItem!!.availableItem.intensityArray.isNotEmpty()
        ) {
            mCurrentItem!!.availableItem.intensityArray[0] = progress
            Logger.logInfo("progress = $progress")
            isEffectDirty = true
            queueEffectUpdate(mCurrentItem!!)
            beautyFaceFragment.refreshItems()
        }
    }

    /**
     * Runs when a beauty adjustment is committed: it saves the item when local storage is on and
     * reports which item was used.
     */
    override fun onSaveLocalParams() {
        if (LocalParamDataManager.useLocalParamStorage) {
            LocalParamDataManager.save(mCurrentItem)
        }
        val item = mCurrentItem
        if (item != null) {
            val properties = HashMap<String, Any>()
            properties["beauty"] = item.title
            Analytics.reportParams("edit_photo_beauty_detail_click", properties)
        }
    }

    override fun showChangeClothDialog() {
        if (mActivity == null) return
        changeClothDialog = ChangeClothDialog(mActivity!!)
        changeClothDialog?.show()
    }

    /**
     * The renderer release is queued while the GL thread is still running; renderPaused then stops
     * any frame that is still pending, and the frame timestamps are dropped so the rate starts
     * fresh.
     */
    override fun onPause() {
        loadFirstLaunchFlag()
        binding.glSurfaceView.queueEvent { renderer?.release() }
        super.onPause()
        renderPaused = true
        binding.glSurfaceView.onPause()
        frameTimer?.let { counter ->
            counter.handler.removeCallbacksAndMessages(null)
            synchronized(counter.timestamps) {
                counter.timestamps.clear()
            }
        }
        binding.glSurfaceView.queueEvent { mEffectManager.destroy() }
    }

    /**
     * Clears the orientation listener shared through OrientationSensor and resets its angle to 0,
     * which onDrawFrame maps to no rotation.
     */
    override fun onDestroy() {
        super.onDestroy()
        OrientationSensor.listener?.disable()
        OrientationSensor.listener = null
        OrientationSensor.orientation = 0
    }

    /**
     * Runs on the GL thread whenever a GL context is created. Every texture is made again here,
     * and the effect manager is initialised at the end, which leads to onEffectInitialized.
     */
    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        Logger.logDebug("onSurfaceCreated")
        GLES20.glClearColor(1f, 1f, 1f, 1f)
        val maxSize = IntArray(1)
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxSize, 0)
        val supportedSize = maxSize[0]
        // A GPU limit of 4096 leaves the cap at 3000, while a limit of 2048 lowers it to 2048.
        if (supportedSize > 1) {
            maxTextureSize = minOf(supportedSize, maxTextureSize)
        }
        // Either early return leaves the effect manager uninitialised, so no effect processing
        // takes place for this surface.
        if (null == imageSourceProvider) {
            Logger.logError("null == imageSourceProvider  when onSurfaceCreated invoked")
            return
        }
        if (TextUtils.isEmpty(mImageSourceConfig.media)) {
            Logger.logError("media is empty  when onSurfaceCreated invoked")
            return
        }
        if (imageSourceProvider is BitmapSourceImpl) {
            val media = mImageSourceConfig.media
            val requestWidth = mImageSourceConfig.requestWidth
            val requestHeight = mImageSourceConfig.requestHeight
            Logger.logDebug("requestWidth =$requestWidth")
            Logger.logDebug("requestHeight =$requestHeight")
            var inputBitmap: Bitmap? = BitmapDecoder.decode(requestWidth, requestHeight, media)
            if (inputBitmap == null) {
                mActivity?.runOnUiThread {
                    Toast.makeText(requireContext(), "图片加载失败", Toast.LENGTH_SHORT).show()
                }
            } else {
                Logger.logDebug("bitmap 尺寸：${inputBitmap.width}  ${inputBitmap.height}  mMaxTextureSize =$maxTextureSize")
                // A decoded image larger than the cap on either side is dropped with a message
                // instead of being uploaded.
                if (inputBitmap.width > maxTextureSize || inputBitmap.height > maxTextureSize) {
                    mActivity?.runOnUiThread {
                        Toast.makeText(requireContext(), "图片尺寸过大", Toast.LENGTH_SHORT).show()
                    }
                    inputBitmap = null
                }
            }
            if (inputBitmap != null && !inputBitmap.isRecycled) {
                // 保存原始图片
                originalBitmap = inputBitmap.copy(Bitmap.Config.ARGB_8888, false)
                mediaPath = mImageSourceConfig.media ?: ""
                pageSession = System.currentTimeMillis().toString()
                // currentBitmap is set only when empty, so a worn garment survives the surface
                // being created again.
                if (currentBitmap == null) {
                    currentBitmap = inputBitmap.copy(Bitmap.Config.ARGB_8888, false)
                }
                inputBitmap = BitmapUtil.addBackground(currentBitmap, backgroundColor)
                imageSourceProvider!!.bitmap = inputBitmap
                imageSourceProvider!!.textureId = GlUtil.loadTexture(inputBitmap)
                binding.glSurfaceView.requestRender()
            }
            val resultBitmap = inputBitmap
            // The composed bitmap, or null after a failed decode, is posted to the UI thread; only
            // a non-null one replaces the background image in the garment list.
            mActivity?.runOnUiThread {
                resultBitmap?.let { selectedClothAdapter?.replaceBitmap(it) }
            }
        }

        originalTextureId = GlUtil.loadTexture(originalImage)

        // Clears old messages and sends a fresh one to restart the frame counter's handler.
        frameTimer?.let {
            val handler = it.handler
            handler.removeCallbacksAndMessages(null)
            handler.sendEmptyMessage(0)
        }

        val resultCode = mEffectManager.init()
        if (resultCode != 0) {
            Logger.logError("mEffectManager.init() fail!! error code =$resultCode")
        }
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        // A zero-sized callback is ignored and the previous viewport size is kept.
        if (width != 0 && height != 0) {
            this.viewWidth = width
            this.viewHeight = height
        }
    }

    /**
     * Draws one frame: recompose the input if needed, run effects, then advance any save step,
     * then draw either the result or the frozen snapshot.
     */
    override fun onDrawFrame(gl: GL10?) {
        if (renderPaused) return
        val provider = imageSourceProvider
        if (provider == null || !provider.isReady || renderer == null) return
        val startTime = System.currentTimeMillis()
        GLES20.glClearColor(1f, 1f, 1f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)

        // A new texture is uploaded for each change, reading currentBitmap and backgroundColor as
        // they stand at this moment.
        if (bitmapChanged) {
            bitmapChanged = false
            val background = BitmapUtil.addBackground(currentBitmap, backgroundColor)
            imageSourceProvider!!.bitmap = background
            imageSourceProvider!!.textureId = GlUtil.loadTexture(background)
        }

        val source = imageSourceProvider!!
        val input = ProcessInput()
        width = source.width
        height = source.height
        input.texture = source.textureId
        // Angles other than 90, 180 or 270 are treated as no rotation.
        input.rotation = when (OrientationSensor.orientation) {
            90 -> EffectsSDKEffectConstants.Rotation.CLOCKWISE_ROTATE_90
            180 -> EffectsSDKEffectConstants.Rotation.CLOCKWISE_ROTATE_180
            270 -> EffectsSDKEffectConstants.Rotation.CLOCKWISE_ROTATE_270
            else -> EffectsSDKEffectConstants.Rotation.CLOCKWISE_ROTATE_0
        }
        input.width = width
        input.height = height

        val surfaceWidth = binding.glSurfaceView.width
        val surfaceHeight = binding.glSurfaceView.height
        val scaleState = ViewportHelper.Holder.INSTANCE
        scaleState.srcWidth = input.width
        scaleState.srcHeight = input.height
        scaleState.viewWidth = surfaceWidth
        scaleState.viewHeight = surfaceHeight
        scaleState.fitCenter = true
        // These are fill ratios, not fit ratios: a 600 × 800 image in a 1080 × 1920 surface gives
        // scaleX 1.8 and scaleY 2.4.
        scaleState.scaleX = surfaceWidth * 1.0f / input.width
        scaleState.scaleY = surfaceHeight * 1.0f / input.height
        Profiler.begin("totalProcess")

        // Destination texture sized to the input, which the effect pass writes into.
        var renderedTextureId = renderer!!.prepareTexture(input.width, input.height)

        if (bitmapEditEnabled) {
            mEffectManager.renderManager?.setCameraPostion(false)
            val timeStamp = System.nanoTime()
            Profiler.begin("effectProcess")
            val processed: Boolean = mEffectManager.renderManager.processTexture(
                input.texture,
                renderedTextureId,
                input.width,
                input.height,
                input.rotation,
                timeStamp,
            )
            Profiler.end("effectProcess")
            // When the effect pass reports failure, the unprocessed input texture is drawn
            // instead.
            if (!processed) {
                renderedTextureId = input.texture
            }
        } else {
            renderedTextureId = originalTextureId
        }

        Profiler.end("totalProcess")

        renderOutput.texture = renderedTextureId
        renderOutput.width = input.width
        renderOutput.height = input.height
        // The click handler only sets this flag; the GL thread starts the save here so that
        // reading pixels and switching textures all happen on the thread that owns the context.
        if (savePhotoClicked) {
            savePhotoClicked = false

            val baseDir = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                App.instance.applicationContext.getExternalFilesDir(null)!!.path
            } else {
                App.instance.applicationContext.filesDir.path
            }
            // Each save gets its own folder under save_pictures, named by the current time in
            // milliseconds.
            val savePath = baseDir + File.separator + "save_pictures" + File.separator + System.currentTimeMillis()
            val templateId = customInputEntity.templateId
            SaveImageUtil.isFinished = false
            SaveImageUtil.clothList = selectedClothes
            val saveDir = File(savePath)
            if (!saveDir.exists()) {
                saveDir.mkdirs()
            }
            SaveImageUtil.rootPath = savePath
            // The template id chooses which pixel-size pairs are written in step 2; any template
            // other than "132" or "3" gets both pairs.
            SaveImageUtil.sizeList = when (templateId) {
                "132" -> arrayListOf(arrayListOf(413, 579))
                "3" -> arrayListOf(arrayListOf(295, 413))
                else -> arrayListOf(arrayListOf(295, 413), arrayListOf(413, 579))
            }
            val parentFile = File(savePath).parentFile
            if (parentFile != null && parentFile.exists()) {
                SaveImageUtil.deleteFile(parentFile)
            }
            Logger.logError("mwj save start")

            // This capture becomes the frozen image on screen for the whole save.
            savedBitmap = renderer!!.readBitmap(
                renderOutput.texture,
                EffectsSDKEffectConstants.TextureFormat.Texure2D,
                renderOutput.width,
                renderOutput.height,
            )
            savedBackgroundColor = backgroundColor
            backupBitmap = currentBitmap?.copy(Bitmap.Config.ARGB_8888, false)
            mActivity?.runOnUiThread {
                uploadDialog = UploadImageDialog(requireActivity())
                uploadDialog?.show()
            }

            // With two or more garments, generation has to begin at the first one, so if another
            // garment is on screen the first is loaded and the sequence becomes ready only when
            // that load finishes. With zero or one garment the current image is used straight
            // away.
            if (SaveImageUtil.clothList.size != 0 && SaveImageUtil.clothList.size != 1) {
                val selectedItem = selectedClothAdapter?.selectedItem
                if (selectedClothes.indexOf(selectedItem) != 0) {
                    // 从第一件服装开始生成
                    Logger.logError("mwj change cloth 0")
                    Glide.with(this).asBitmap().load(File(SaveImageUtil.clothList[0].localPath)).into(
                        object : CustomTarget<Bitmap>() {
                            override fun onLoadCleared(placeholder: Drawable?) {
                            }

                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                currentBitmap = resource
                                bitmapChanged = true
                                lastBitmapSwitchTime = System.currentTimeMillis()
                                SaveImageUtil.isReady = true
                            }
                        },
                    )
                } else {
                    Logger.logError("mwj use this cloth")
                    SaveImageUtil.isReady = true
                }
            } else {
                Logger.logError("mwj use this cloth")
                SaveImageUtil.isReady = true
            }
        }
        // 每次切换背景或服装后等待渲染稳定再截取
        if (!SaveImageUtil.isFinished && SaveImageUtil.isReady && !bitmapChanged &&
            (lastBitmapSwitchTime == 0L || System.currentTimeMillis() - lastBitmapSwitchTime > 150L)
        ) {
            Logger.logError("mwj ${SaveImageUtil.clothIndex} ${SaveImageUtil.step} ${SaveImageUtil.colorIndex}")
            // Steps run in order for each garment: 0 writes the full image plus a print-size copy,
            // 1 writes one image per background colour, and 2 writes one image per size before
            // moving to the next garment. isReady is lowered first, so a later frame cannot start
            // a step twice.
            if (SaveImageUtil.step == 0) {
                // 保存高清图和排版图
                SaveImageUtil.isReady = false
                SaveImageUtil.step++
                val tempPath = SaveImageUtil.getClothPath() + File.separator + "high.jpg"
                Logger.logInfo("save temp path:$tempPath")
                val imageBitmap: Bitmap? = renderer!!.readBitmap(
                    renderOutput.texture,
                    EffectsSDKEffectConstants.TextureFormat.Texure2D,
                    renderOutput.width,
                    renderOutput.height,
                )
                if (imageBitmap != null) {
                    ImageFileUtil.saveBitmapToFile(tempPath, imageBitmap)
                    BitmapUtil.resizeImage(
                        customInputEntity.pixelWidth,
                        tempPath,
                        SaveImageUtil.getClothPath() + File.separator + "inch.jpg",
                        customInputEntity.pixelHeight,
                        customInputEntity.resolutionRatio,
                    )
                    // When high.jpg is over the size limit, it is recompressed in place through
                    // ImageCompressListener, with a 1200 px cap and a 2048 size ceiling.
                    if (!ImageFileUtil.isUnderLimit(File(tempPath).length())) {
                        Logger.logInfo("文件大于2M，开启压缩")
                        mActivity?.let {
                            val format = Bitmap.CompressFormat.JPEG
                            EasyImgCompress.withSinglePic(it, tempPath)
                                .maxPx(1200)
                                .unCompressMinPx(1000)
                                .maxSize(2048)
                                .enableLog(true)
                                .enableMatrixCompress(false)
                                .imageFormat(format)
                                .setOnCompressSinglePicListener(
                                    ImageCompressListener(tempPath, null),
                                )
                                .start()
                        }
                    }
                }
                // Switches to the first colour; the next capture waits for that texture to be
                // rebuilt and for the 150 ms delay to pass.
                SaveImageUtil.colorIndex = 0
                backgroundColor = SaveImageUtil.colorArray[SaveImageUtil.colorIndex]
                lastBitmapSwitchTime = System.currentTimeMillis()
                bitmapChanged = true
                SaveImageUtil.isReady = true
            } else if (SaveImageUtil.colorIndex < SaveImageUtil.colorArray.size && SaveImageUtil.step == 1) {
                // 依次保存每种背景色
                SaveImageUtil.isReady = false
                val imageBitmap = renderer!!.readBitmap(
                    renderOutput.texture,
                    EffectsSDKEffectConstants.TextureFormat.Texure2D,
                    renderOutput.width,
                    renderOutput.height,
                )
                val colorPath = SaveImageUtil.getSavePath()
                BitmapUtil.saveWithSize(
                    imageBitmap,
                    colorPath,
                    customInputEntity.pixelWidth,
                    customInputEntity.pixelHeight,
                    customInputEntity.resolutionRatio,
                )
                if (SaveImageUtil.colorIndex == SaveImageUtil.colorArray.size - 1) {
                    SaveImageUtil.step++
                    SaveImageUtil.colorIndex = 0
                    backgroundColor = "#FFFFFF"
                    lastBitmapSwitchTime = System.currentTimeMillis()
                    bitmapChanged = true
                } else {
                    SaveImageUtil.colorIndex++
                    backgroundColor = SaveImageUtil.colorArray[SaveImageUtil.colorIndex]
                    lastBitmapSwitchTime = System.currentTimeMillis()
                    bitmapChanged = true
                }
                SaveImageUtil.isReady = true
            } else if (SaveImageUtil.step == 2) {
                // 按各个尺寸保存，然后切换下一件服装或打包
                Logger.logError("mwj changedir ${SaveImageUtil.step}")
                SaveImageUtil.isReady = false

                val imageBitmap = renderer!!.readBitmap(
                    renderOutput.texture,
                    EffectsSDKEffectConstants.TextureFormat.Texure2D,
                    renderOutput.width,
                    renderOutput.height,
                )

                var sizeIndex = 0
                for (size in SaveImageUtil.sizeList) {
                    SaveImageUtil.sizeIndex = sizeIndex
                    val sizePath = SaveImageUtil.getSavePath()
                    BitmapUtil.saveWithSize(
                        imageBitmap,
                        sizePath,
                        size[0],
                        size[1],
                        customInputEntity.resolutionRatio,
                    )
                    sizeIndex++
                }

                // The next garment loads asynchronously, and its callback advances clothIndex and
                // resets the step to 0, so steps 0 to 2 repeat for it. Two garments with three
                // colours take 1 + 3 + 1 captures each.
                if (SaveImageUtil.clothIndex + 1 < SaveImageUtil.clothList.size) {
                    Logger.logError("mwj changecloth ${SaveImageUtil.clothIndex + 1}")
                    val localPath = SaveImageUtil.clothList[SaveImageUtil.clothIndex + 1].localPath
                    Glide.with(this).asBitmap().load(File(localPath)).into(
                        object : CustomTarget<Bitmap>() {
                            override fun onLoadCleared(placeholder: Drawable?) {
                            }

                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                SaveImageUtil.clothIndex++
                                SaveImageUtil.step = 0
                                currentBitmap = resource
                                bitmapChanged = true
                                lastBitmapSwitchTime = System.currentTimeMillis()
                                SaveImageUtil.isReady = true
                            }
                        },
                    )
                } else {
                    // After the last garment, the on-screen garment and colour are restored and
                    // the counters are reset so the next save starts from zero.
                    Logger.logError("mwj save end")
                    currentBitmap = backupBitmap
                    backgroundColor = savedBackgroundColor
                    bitmapChanged = true
                    SaveImageUtil.isFinished = true
                    SaveImageUtil.colorIndex = 0
                    SaveImageUtil.clothIndex = 0
                    SaveImageUtil.step = 0
                    val absoluteRootPath = SaveImageUtil.rootPath + "_folderToZip"
                    val rootDirectory = File(absoluteRootPath)
                    if (!rootDirectory.exists()) {
                        rootDirectory.mkdirs()
                    }

                    // 把每个服装目录下 base 中的图片拷贝到待压缩目录
                    val childItems = File(SaveImageUtil.rootPath).listFiles()
                    if (!childItems.isNullOrEmpty()) {
                        var layerIndex = 0
                        for (parentFolder in childItems) {
                            var layerName = parentFolder.name
                            if (parentFolder.name == "noCloth") {
                                layerName = ""
                                layerIndex = 0
                            } else {
                                layerIndex++
                            }
                            val subItems = parentFolder.listFiles()
                            if (!subItems.isNullOrEmpty()) {
                                for (childItem in subItems) {
                                    if (childItem.name == "base") {
                                        val subSubItems = childItem.listFiles()
                                        if (!subSubItems.isNullOrEmpty()) {
                                            for (subSubItem in subSubItems) {
                                                val subSubItemPath = subSubItem.absolutePath
                                                val folderTitle = if (parentFolder.name == "noCloth") {
                                                    "$layerIndex"
                                                } else {
                                                    "$layerIndex" + "_" + layerName
                                                } + "_" + subSubItem.name
                                                File(subSubItemPath).copyTo(File(rootDirectory, folderTitle), true)
                                            }
                                        }
                                        // Only the base folder of each garment is copied, so the
                                        // search stops once it is found.
                                        break
                                    }
                                }
                            }
                        }
                    }

                    // The zip is written inside the save folder while its source folder sits next
                    // to it with the "_folderToZip" suffix, so the archive does not contain
                    // itself.
                    val zipFilePath = SaveImageUtil.rootPath + File.separator + "1.zip"
                    val zipFile = File(zipFilePath)
                    val fileOutputStream = FileOutputStream(zipFile)
                    val zipOutputStream = ZipOutputStream(fileOutputStream)
                    SaveImageUtil.zip(
                        rootDirectory,
                        zipOutputStream,
                    )
                    zipOutputStream.close()

                    val zipPath = zipFile.absolutePath
                    Logger.logError("mwj zippath $zipPath")
                    // The presenter is called on the UI thread with the zip path and template id.
                    mActivity?.runOnUiThread {
                        (mPresenter as? PictureEditPresenter)?.uploadPhoto(zipPath, customInputEntity.templateId)
                    }
                }
            }
        }
        // 保存过程中显示截取的画面
        val snapshot = savedBitmap
        if (snapshot != null) {
            // The previous snapshot texture is deleted before a new one is uploaded; an id of 0,
            // as on the first pass, is silently ignored by glDeleteTextures.
            GLES20.glDeleteTextures(1, intArrayOf(savedTextureId), 0)
            savedTextureId = GlUtil.loadTexture(snapshot)
            renderOutput.texture = savedTextureId
            Logger.logError("mwj saveTexture $savedTextureId")
        }

        if (!GLES20.glIsTexture(renderOutput.texture)) {
            Logger.logError("output texture not a valid texture")
        } else {
            // 将纹理帧渲染到屏幕
            val transMatrix = FloatArray(16)
            Matrix.setIdentityM(transMatrix, 0)
            // The matrix scales the output to fit inside the view with its aspect ratio kept.
            GlUtil.computeMatrix(
                transMatrix,
                ImageView.ScaleType.CENTER_INSIDE,
                renderOutput.width,
                renderOutput.height,
                viewWidth,
                viewHeight,
            )
            val imageUtil = renderer!!
            // The drawer is created lazily on the GL thread, the only thread where its GL objects
            // can be built.
            if (imageUtil.drawer == null) {
                imageUtil.drawer = ProgramManager()
            }
            imageUtil.drawer!!.forFormat(EffectsSDKEffectConstants.TextureFormat.Texure2D)
                .draw(renderOutput.texture, viewWidth, viewHeight, transMatrix)
        }
        // 对于图片输入的场景，不会自动触发渲染，因此这里手动触发渲染
        if (imageSourceProvider is BitmapSourceImpl) {
            binding.glSurfaceView.requestRender()

            // Makes each frame last at least 30 ms: 12 ms of work is followed by an 18 ms sleep,
            // which caps the loop near 33 frames a second.
            try {
                val costTimeMs = System.currentTimeMillis() - startTime
                if (costTimeMs < 30) {
                    Thread.sleep(30 - costTimeMs)
                }
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
        // Each drawn frame adds a timestamp, locked because the counter's handler reads the same
        // deque.
        frameTimer?.let { counter ->
            val currentTimestamp = System.currentTimeMillis()
            synchronized(counter.timestamps) {
                counter.timestamps.offerLast(currentTimestamp)
            }
        }
    }

    /**
     * Clearing savedBitmap lets the next frame show the live output again. The status bar is set
     * up again after the dialog's own bar settings are removed.
     */
    override fun dismissUploadDialog() {
        val dialog = uploadDialog
        if (dialog != null) {
            savedBitmap = null
            savedTextureId = 0
            dialog.dismiss()
            ImmersionBar.destroy(requireActivity(), dialog)
            setupStatusBar()
        }
    }

    /**
     * Called once the effect engine is ready. It restores the saved parameters for the listed
     * features on later launches, resets to defaults on the first launch or for other features,
     * and re-shows hidden effects when local storage is off.
     */
    override fun onEffectInitialized() {
        if (LocalParamDataManager.useLocalParamStorage) {
            if (isFirstLaunch) {
                resetEffectsToDefault()
            } else if (!TextUtils.isEmpty(featureConfig!!.feature) && (
                    featureConfig!!.feature == "feature_beauty_lite" ||
                        featureConfig!!.feature == "feature_beauty_standard" ||
                        featureConfig!!.feature == "feature_style_makeup" ||
                        featureConfig!!.feature == "feature_style_makeup_local"
                    )
            ) {
                // 恢复本地保存的美颜与滤镜参数
                val savedItems = mEffectDataManager.savedItems()
                val recordedCheckedEffectItems: MutableSet<EffectButtonItem> = HashSet()
                recordedCheckedEffectItems.addAll(savedItems)
                val tempResult = EffectDataManager.toNodeArrays(recordedCheckedEffectItems)
                mEffectManager.setComposerNodes(tempResult[0], tempResult[1])
                var isHasFilterValueSet = false
                val filterItemParams = LocalParamDataManager.loadParams()
                if (filterItemParams != null) {
                    // Saved entries are replayed in order: an enabled filter sets the filter and
                    // its level, and an enabled composer node sets one key's intensity. If no
                    // enabled filter is found, the filter is cleared.
                    for (item in filterItemParams) {
                        val isFilter = item.type == "filter"
                        val level = item.value
                        val resDir = item.path
                        val enabled = item.enabled
                        if (isFilter && enabled) {
                            mEffectManager.setFilter(resDir)
                            mEffectManager.updateFilterIntensity(level)
                            isHasFilterValueSet = true
                            continue
                        }
                        if (item.type == "composer_node" && enabled) {
                            mEffectManager.updateComposerNodeIntensity(
                                resDir,
                                item.key,
                                level,
                            )
                        }
                    }
                    if (!isHasFilterValueSet) {
                        mEffectManager.setFilter(null)
                    }
                }
            } else {
                resetEffectsToDefault()
            }
        } else if (haveHideEffect) {
            mEffectManager.recoverEffects()
        }
        // The default reset for the non-storage case happens only on the first initialisation
        // after entering the page.
        if (!needSelectEffectsWhenEnterPage) return
        needSelectEffectsWhenEnterPage = false
        if (!LocalParamDataManager.useLocalParamStorage) {
            resetEffectsToDefault()
        }
    }

    /**
     * Ignored unless a create id came back. The ids recorded here let trackSaveClick reuse this
     * photo while nothing changes, and the pixel size comes from the first data entry, which must
     * exist.
     */
    override fun onCreatePhotoSuccess(bean: PhotoEntity?) {
        if (bean != null && bean.createId.isNotEmpty()) {
            currentCreateId = bean.createId

            for (item in selectedClothes) {
                val id = item.id
                selectedClothesID.append(id).append(",")
            }
            bean.templateId = customInputEntity.templateId
            bean.pixelSize = (bean.dataList[0] as PhotoDataEntity).pixelSize
            uploadDialog?.showUploadSuccess()
            // The 500 ms delay keeps the upload-success state on screen before the dialog closes
            // and the next screen opens.
            Handler(Looper.getMainLooper()).postDelayed({
                currentPhoto = bean
                bean.name = templateName
                dismissUploadDialog()
                if (savePhotoMode == 1) {
                    (mActivity as PhotoEditAndPreviewActivity).showExportPreview(previewFrom, bean.createId, bean, selectedClothes.size)
                } else {
                    openSavePage(bean)
                }
            }, 500)
            if (UserManager.isVip()) {
                EventBus.getDefault().post(RefreshUserEvent())
                if (bean.isExpired) EventBus.getDefault().post(RefreshOrderEvent())
            }
        }
    }

    override fun dismissChangeClothDialog() {
        val dialog = changeClothDialog
        if (dialog != null) {
            dialog.dismiss()
            ImmersionBar.destroy(requireActivity(), dialog)
            setupStatusBar()
        }
    }

    override fun showError() {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    /**
     * Effect parameters can change only on the GL thread, so updates are queued to run before a
     * later frame.
     */
    fun queueEffectUpdate(effectItem: EffectButtonItem) {
        binding.glSurfaceView.queueEvent { updateItemIntensity(effectItem) }
    }

    private fun updateItemIntensity(effectItem: EffectButtonItem) {
        val node = effectItem.node ?: return
        // Key i is paired with intensity i, so intensityArray must be at least as long as
        // keyArray.
        for (index in node.keyArray.indices) {
            mEffectManager.updateComposerNodeIntensity(node.path, node.keyArray[index], effectItem.intensityArray[index])
        }
    }

    private fun updateComposerNodes(items: Set<EffectButtonItem>) {
        val nodes = EffectDataManager.toNodeArrays(items)
        mEffectManager.setComposerNodes(nodes[0], nodes[1])
    }

    /**
     * The preferences file is named after the feature, so each feature keeps its own first-launch
     * flag. The first read returns true and stores false; without an activity the current value is
     * left as it is.
     */
    fun loadFirstLaunchFlag() {
        val sp = mActivity?.getSharedPreferences(featureConfig!!.feature, Context.MODE_PRIVATE)
            ?: return
        isFirstLaunch = sp.getBoolean("isFirstLaunch", true)

        val edit = sp.edit()
        if (isFirstLaunch) {
            edit.putBoolean("isFirstLaunch", false)
            edit.apply()
        }
    }

    /**
     * Selected items that are not defaults are first set to their zero value (0.5 for items that
     * can go negative), then the default nodes and their intensities are applied and any filter
     * and sticker are cleared.
     */
    fun resetEffectsToDefault() {
        Logger.logDebug("resetDefault")
        // 先把之前的选中的效果重置为0
        val defaultCheckedEffectItems = mEffectDataManager.defaultItems()
        for (effectItem in selectedEffects) {
            if (defaultCheckedEffectItems.contains(effectItem)) {
                continue
            }

            for (index in effectItem.node.keyArray.indices) {
                mEffectManager.updateComposerNodeIntensity(
                    effectItem.node.path,
                    effectItem.node.keyArray[index],
                    if (effectItem.negativeable) 0.5f else 0f,
                )
            }
        }
        Logger.logDebug("setBeautyDefault invoked")
        val originalCheckedEffectItems = mEffectDataManager.defaultItems()
        val beautyResourcePaths = EffectDataManager.toNodeArrays(originalCheckedEffectItems)
        mEffectManager.setComposerNodes(beautyResourcePaths[0], beautyResourcePaths[1])
        for (effectItem in originalCheckedEffectItems) {
            if (effectItem.node == null) {
                continue
            }

            for (index in effectItem.node.keyArray.indices) {
                // The default items are saved locally only for the makeup features.
                if (!TextUtils.isEmpty(featureConfig!!.feature) &&
                    (
                        featureConfig!!.feature == "feature_style_makeup" ||
                            featureConfig!!.feature == "feature_style_makeup_local"
                        )
                ) {
                    LocalParamDataManager.save(effectItem)
                }
                mEffectManager.updateComposerNodeIntensity(
                    effectItem.node.path,
                    effectItem.node.keyArray[index],
                    effectItem.intensityArray[index],
                )
            }
        }
        mEffectManager.setFilter("")
        mEffectManager.currentSticker = ""
        mEffectManager.renderManager.setSticker("")
    }

    /**
     * The hint follows how many garments are chosen while the panel is open. At three, the pager
     * moves to page 1 after 2 s; counts above three leave the previous text in place.
     */
    fun updateClothHint() {
        when {
            binding.clothingCl.visibility == View.GONE -> {
                binding.clothHintTv.visibility = View.GONE
            }

            else -> {
                when (selectedClothes.size) {
                    0 -> {
                        binding.clothHintTv.visibility = View.VISIBLE
                        binding.clothHintTv.text = "选2件，得3件"
                    }

                    1 -> {
                        binding.clothHintTv.visibility = View.VISIBLE
                        binding.clothHintTv.text = "再选1件，送1件"
                    }

                    2 -> {
                        binding.clothHintTv.visibility = View.VISIBLE
                        binding.clothHintTv.text = "已选2件获赠一件，再挑一件吧~"
                    }

                    3 -> {
                        binding.clothHintTv.text = "恭喜您，获得买2赠1"
                        Handler(Looper.getMainLooper()).postDelayed({
                            binding.categoryVp.currentItem = 1
                        }, 2000)
                    }
                }
            }
        }
    }

    /**
     * The file loads asynchronously, and the new image is composed only on the frame after the
     * callback sets the flag.
     */
    fun loadClothBitmap(item: ClothEntity) {
        val localPath = item.localPath
        Glide.with(this).asBitmap().load(File(localPath)).into(
            object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?,
                ) {
                    currentBitmap = resource
                    bitmapChanged = true
                }
            },
        )
    }

    fun showClothSaveResult() {
        // Returns at once when the panel is already hidden, so the report below is sent once for
        // each time the panel is opened.
        if (binding.clothingCl.visibility == View.GONE) return
        binding.clothingCl.visibility = View.GONE
        updateClothHint()
        binding.saveTv.setTextColor(Color.WHITE)
        binding.saveTv.setBackgroundResource(R.drawable.bg_blue_button_round_corner)
        binding.saveTv.text = getString(R.string.edit_preview_save)
        binding.vipFreeIv.visibility = if (UserManager.isVip()) View.GONE else View.VISIBLE

        val properties = HashMap<String, Any>()
        properties["dress"] = getSelectedClothNames()
        properties["piece"] = selectedClothes.size
        Analytics.reportParams(
            "edit_photo_clothes_save_click",
            properties,
        )

        for (item in selectedClothes) {
            Analytics.report("edit_photo_clothes_dress_show", "dress", item.name)
        }
    }

    /**
     * Each name is followed by ";", so two garments give "A;B;" and none gives an empty string.
     */
    fun getSelectedClothNames(): String {
        var nameResult = ""
        selectedClothes.forEach { cloth ->
            nameResult = "$nameResult${cloth.name};"
        }
        return nameResult
    }

    /**
     * A preview click sets mode 1 and any other type sets mode 0. If nothing changed since the
     * last created photo, that photo is shown again; otherwise the click is reported and the save
     * is handed to the GL thread.
     */
    fun trackSaveClick(type: String) {
        savePhotoMode = if (type == "预览") 1 else 0
        val clothIDs = StringBuilder()
        selectedClothes.forEach { item ->
            clothIDs.append(item.id)
            clothIDs.append(",")
        }
        // 照片未改动时直接沿用上次生成的结果
        if (!isEffectDirty && backgroundColor == savedBackgroundColor &&
            clothIDs.toString() == selectedClothesID.toString()
        ) {
            if (currentPhoto != null) {
                currentPhoto!!.name = templateName
                if (savePhotoMode == 1) {
                    (mActivity as PhotoEditAndPreviewActivity).showExportPreview(
                        previewFrom,
                        currentPhoto!!.createId,
                        currentPhoto!!,
                        selectedClothes.size,
                    )
                } else if (savePhotoMode == 0) {
                    openSavePage(currentPhoto!!)
                }
                return
            }
        }
        selectedClothesID.clear()
        isEffectDirty = false
        // Clicks within 200 ms of the last accepted one do not start another save.
        if (System.currentTimeMillis() - lastSaveClickTime > 200) {
            lastSaveClickTime = System.currentTimeMillis()

            val params = HashMap<String, Any>()
            params["user"] = if (UserManager.isVip()) {
                "会员"
            } else {
                "非会员"
            }
            val beauty = StringBuilder()
            for (item in selectedEffects) {
                if (item.selected) {
                    beauty.append(item.title)
                    beauty.append(";")
                }
            }

            val usingBeauty = beauty.toString()

            val dressStr = getSelectedClothNames()

            val backgroundStr = colorFragment.getSelectedColorName()

            UserManager.usingBeauty = usingBeauty
            UserManager.setDress(dressStr)
            UserManager.setBackground(backgroundStr)

            params["beauty"] = usingBeauty
            params["dress"] = dressStr
            params["background"] = backgroundStr

            // The function list is built in the order beauty, garment, background; a photo with
            // beauty and a background but no garment gives "美颜;背景;".
            var functionStr = if (usingBeauty.isNotEmpty()) {
                "美颜;"
            } else {
                ""
            }

            if (dressStr.isNotEmpty()) {
                functionStr = "${functionStr}服装;"
            }

            params["function"] = if (backgroundStr.isNotEmpty()) {
                "${functionStr}背景;"
            } else {
                functionStr
            }

            if (customInputEntity.templateId.isEmpty()) {
                params["name"] = "自定义尺寸"
            } else {
                params["name"] = templateName
                params["size"] = "${customInputEntity.pixelWidth}*${customInputEntity.pixelHeight}px"
            }

            params["piece"] = selectedClothes.size

            params["clicktype"] = type

            Analytics.reportParams("edit_photo_save_click", params)
            savePhotoClicked = true
        }
    }

    /**
     * Applied again after each dialog, because destroying a dialog's bar settings leaves the
     * status bar in the dialog's style.
     */
    fun setupStatusBar() {
        if (mActivity == null) return
        val immersionBar = ImmersionBar.with(mActivity!!)
        immersionBar.statusBarColor(R.color.color_fafafa)
        immersionBar.statusBarDarkFont(true)
        immersionBar.navigationBarColor(R.color.navigation_bar_color)
        immersionBar.fitsSystemWindows(true)
        immersionBar.init()
    }

    fun openSavePage(bean: PhotoEntity) {
        // An expired photo goes to the order page instead of the save page.
        if (!bean.isExpired) {
            SavePhotoActivity.start(
                mActivity!!,
                bean.createId,
                0,
                bean.payState,
                templateName,
                bean.pixelSize,
                selectedClothes.size,
            )
        } else {
            SubmitOrderActivity.Navigator.start(mActivity!!, bean.createId, 0)
        }
    }
}
