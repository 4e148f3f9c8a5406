/*
 * Shows the user's albums as a paged list and, from a button, turns a picked photo into a
 * face-cropped pair of images for the preview screen. The list is filled by the presenter's
 * getWorks through showList. showList records pageNum and total, which GalleryRefreshListener
 * reads to ask for the next page. Photo flow: the picker callback stores imagePath, shows the
 * upload dialog and calls faceDetect. The presenter then calls requestCrop or dismissUploadDialog;
 * requestCrop crops both images, deletes the picked file and opens PictureEditPreviewActivity. Two
 * EventBus events reload page 1.
 */
package com.qb.zjz.module.gallery.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.data.TemplateStore
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.reflect.TypeToken
import com.qb.zjz.App
import com.elroza.qpzjz.android.databinding.FragmentGalleryBinding
import com.qb.zjz.module.base.BaseFragment
import com.qb.zjz.module.base.BasePresenter
import com.qb.zjz.module.gallery.adapter.GalleryAdapter
import com.qb.zjz.module.home.ui.PictureEditPreviewActivity
import com.qb.zjz.module.home.ui.UploadImageDialog
import com.qb.zjz.module.order.ui.SubmitOrderActivity
import com.qb.zjz.utils.ImageFileUtils
import com.qb.zjz.utils.JsonUtils
import com.qb.zjz.utils.Logger
import com.qb.zjz.utils.PhotoPicker
import com.qb.zjz.utils.clicks
import com.qb.zjz.widget.StarDecoration
import contract.GalleryView
import app.pay.AlbumEntity
import event.OrderRefreshEvent as SubmitPaySuccessEvent
import event.AlbumPaidEvent as UpdateAlbumEvent
import files.PathUtils
import java.io.File
import app.model.CategoryEntity
import app.model.ImageEntity
import app.model.ImageItem
import app.model.TemplateEntity
import app.network.PageEntity as PageData
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import presenter.GalleryPresenter
import device.KeyValueStore as MmkvStore

/**
 * Holds the paging state and list that GalleryRefreshListener reads directly, so pageNum,
 * pageSize, total, dataList and binding must stay reachable from that class.
 */
class GalleryFragment : BaseFragment<FragmentGalleryBinding>(), GalleryView {

    /**
     * A new dialog is created for each picked photo. It is closed by dismissUploadDialog or, after
     * a crop, by the delayed task in requestCrop.
     */
    private var uploadDialog: UploadImageDialog? = null
    /**
     * If no cached template is found it stays null, or keeps the last one chosen. faceDetect then
     * receives the string "null" for both sizes, and requestCrop opens no preview.
     */
    var selectedTemplate: TemplateEntity? = null
    /**
     * Set by the picker callback, then read in requestCrop to decode the uncropped photo before
     * that file is deleted.
     */
    private var imagePath = ""
    /**
     * Taken from the server's reply in showList, so the listener's next request is this value plus
     * one.
     */
    var pageNum = 1
    val pageSize = 10
    /**
     * Server-side item count; load-more stops asking once dataList holds this many.
     */
    var total = 0
    /**
     * This list object is passed to the adapter, so page 1 refills it in place instead of
     * reassigning it.
     */
    val dataList = arrayListOf<AlbumEntity>()
    lateinit var galleryAdapter: GalleryAdapter

    override fun getViewBinding(): FragmentGalleryBinding {
        return FragmentGalleryBinding.inflate(layoutInflater)
    }


    override fun initView(view: View) {
        binding.apply {
            val lp = titleTv.layoutParams as ViewGroup.MarginLayoutParams
            val resId = App.instance.resources.getIdentifier(
                "status_bar_height",
                "dimen",
                "android"
            )
            // Pushes the title below the status bar using the platform's status_bar_height dimen.
            // If that resource is not found, the margin is set to -1.
            lp.topMargin = if (resId > 0) {
                App.instance.resources.getDimensionPixelSize(resId)
            } else {
                (-1)
            }
            gallerySRL.setEnableRefresh(false)
            gallerySRL.setEnableLoadMore(true)
            // Only paging is enabled. Load-more still fires when a short first page does not fill
            // the screen.
            gallerySRL.setEnableLoadMoreWhenContentNotFull(true)

            gallerySRL.setOnLoadMoreListener(GalleryRefreshListener(this@GalleryFragment))

            galleryAdapter = GalleryAdapter(dataList)
            galleryAdapter.itemClickListener = { _, entity ->
                mActivity?.let {
                    SubmitOrderActivity.Navigator.start(it, entity.id, entity.payState)
                }
            }
            // Both click paths open the order screen with the album's id and pay state; this one
            // looks the album up by adapter position in dataList.
            galleryAdapter.setOnItemClickListener { _, _, position ->
                if (mActivity != null) {
                    val album = dataList[position]
                    SubmitOrderActivity.Navigator.start(
                        mActivity!!,
                        album.id,
                        album.payState
                    )
                }
            }
            galleryRv.adapter = galleryAdapter
            galleryRv.layoutManager = LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
            galleryRv.addItemDecoration(StarDecoration(requireActivity()))

            systemGalleryTv.clicks {
                mActivity?.let { activity ->
                    // Load the cached category list once, then preselect its first template
                    if (TemplateStore.templates == null) {
                        // If the stored string is empty, templates stays null, and the next click
                        // reads storage again.
                        val json = MmkvStore.kv?.decodeString("ALL_TEMPLATE_LIST_FLAG") ?: ""
                        if (!TextUtils.isEmpty(json)) {
                            val type = object : TypeToken<ArrayList<CategoryEntity>>() {}.type
                            TemplateStore.templates = JsonUtils.fromJson(json, type)
                        }
                    }
                    val categories = TemplateStore.templates
                    if (!categories.isNullOrEmpty()) {
                        // Only the first template of the first category is used; an empty template
                        // list leaves selectedTemplate unchanged.
                        val imageTemplates = (categories[0] as CategoryEntity).imageTemplates
                        if (imageTemplates.isNotEmpty()) {
                            selectedTemplate = imageTemplates[0]
                        }
                    }

                    // Runs with the chosen file's path: keep it for requestCrop, show progress,
                    // then ask the presenter for face detection at the template's pixel size.
                    val picker = PhotoPicker(activity, selectedTemplate) { path ->
                        imagePath = path
                        uploadDialog = UploadImageDialog.Factory.create(activity)//进行初始化
                        uploadDialog?.show()//显示

                        (mPresenter as GalleryPresenter).faceDetect(
                            path,
                            selectedTemplate?.pixelWidthSize.toString(),
                            selectedTemplate?.pixelHeightSize.toString()
                        )
                    }
                    picker.checkPermissions()

                }
            }

            // Starts on the empty view until showList or showError replaces it.
            galleryMsv.showNoDataView()
        }
    }

    /**
     * Always restarts at page 1; showList clears dataList when page 1 comes back.
     */
    override fun loadData() {
        pageNum = 1
        (mPresenter as GalleryPresenter).getWorks(pageNum, pageSize)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun showLoading() {
        binding.galleryMsv.showLoading()
    }

    override fun hideLoading() {
        // Only stops the load-more footer; the state view is switched by showList or showError.
        binding.gallerySRL.finishLoadMore()
    }

    override fun showError() {
        binding.galleryMsv.showErrorView()
        binding.gallerySRL.finishLoadMore()
    }

    override fun showList(pageData: PageData<AlbumEntity>?) {
        // A null or empty page shows the empty view and leaves paging state and the footer as they
        // were.
        if (pageData == null || pageData.list.isEmpty()) {
            binding.galleryMsv.showNoDataView()
            return
        }
        binding.galleryMsv.showContentView()
        total = pageData.total.toInt()
        pageNum = pageData.pageNum.toInt()
        // Page 1 replaces everything; later pages are appended through the adapter.
        if (pageNum == 1) {
            dataList.clear()
            dataList.addAll(pageData.list)
            galleryAdapter.notifyDataSetChanged()
            // Decorations are recomputed because every position may now hold a different album.
            binding.galleryRv.invalidateItemDecorations()
        } else {
            galleryAdapter.addData(pageData.list)
        }
        if (!pageData.hasNextPage) {
            binding.gallerySRL.finishLoadMoreWithNoMoreData()
        } else {
            // Clears an earlier no-more-data state, for example after an event reload brings back
            // a page that has more after it.
            binding.gallerySRL.setNoMoreData(false)
        }
    }

    override fun dismissUploadDialog() {
        uploadDialog?.dismiss()
    }

    /**
     * Called by the presenter with the detection result; a null item is ignored.
     */
    override fun requestCrop(imageItem: ImageItem?) {
        if (imageItem == null) {
            return
        }

        // Loads the server's result image as a bitmap; Glide delivers onResourceReady on the main
        // thread.
        Glide.with(this)
            .asBitmap()
            .load(imageItem.imageUrl)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // Read as left, top, width, height in pixels. Example: [100, 50, 300, 400]
                    // cuts a 300x400 bitmap starting at (100, 50). Bitmap.createBitmap throws if
                    // this box goes past the bitmap's edges.
                    val rect = imageItem.faceRectangles

                    val left = rect[0]
                    val top = rect[1]
                    val w = rect[2]
                    val h = rect[3]
                    val newBitmap = Bitmap.createBitmap(resource, left, top, w, h)

                    // The same box is cut from the uncropped photo, so both bitmaps must share
                    // pixel coordinates. Decoding has to happen before the delete below, or
                    // decodeFile would return null.
                    val originalBitmap = BitmapFactory.decodeFile(imagePath)
                    val newOriginalBitmap = Bitmap.createBitmap(
                        originalBitmap,
                        rect[0],
                        rect[1],
                        rect[2],
                        rect[3]
                    )
                    Logger.logError("tzk deletefile $imagePath")
                    File(imagePath).delete()

                    // Both names carry a millisecond timestamp and differ by prefix, so the two
                    // files never collide with each other.
                    val path =
                        PathUtils.getCacheDirPath() + File.separator + "TEMP_${System.currentTimeMillis()}.jpg"
                    val newOriginalPath =
                        PathUtils.getCacheDirPath() + File.separator + "TEMP_ORIGINAL_${System.currentTimeMillis()}.jpg"

                    Logger.logInfo("result path: $path")
                    Logger.logInfo("original path: $newOriginalPath")

                    ImageFileUtils.saveBitmapToFile(path, newBitmap)
                    ImageFileUtils.saveBitmapToFile(newOriginalPath, newOriginalBitmap)

                    uploadDialog?.resetProgressText()
                    // Waits 500 ms after resetting the dialog text before closing it and opening
                    // the preview.
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed(Runnable {
                        uploadDialog?.dismiss()
                        // With no template, only the dialog is closed and no preview opens.
                        selectedTemplate?.apply {
                            val imageEntity =
                                if (imageItem.neckPoint.size == 2) {
                                    // Neck point relative to the cropped face area
                                    val neckX = imageItem.neckPoint[0] - rect[0]
                                    val neckY = imageItem.neckPoint[1] - rect[1]
                                    // Example: neckPoint [250, 480] with box left 100 and top 50
                                    // gives neckX 150 and neckY 430, which are passed on. A neck
                                    // at or above or left of the box edge falls back to an entity
                                    // without a neck point.
                                    if (neckX > 0 && neckY > 0) {
                                        ImageEntity(
                                            path, newOriginalPath,
                                            pixelWidthSize, pixelHeightSize,
                                            printWidthSize, printHeightSize,
                                            printDpi, id, bgColor, neckX = neckX, neckY = neckY
                                        )
                                    } else {
                                        ImageEntity(
                                            path, newOriginalPath,
                                            pixelWidthSize, pixelHeightSize,
                                            printWidthSize, printHeightSize,
                                            printDpi, id, bgColor
                                        )
                                    }
                                } else {
                                    ImageEntity(
                                        path, newOriginalPath,
                                        pixelWidthSize, pixelHeightSize,
                                        printWidthSize, printHeightSize,
                                        printDpi, id, bgColor
                                    )
                                }
                            mActivity?.apply {
                                PictureEditPreviewActivity.Launcher.start(this, imageEntity)
                            }
                        }
                    }, 500)
                }

                // The bitmap is used only inside onResourceReady, so there is nothing held here to
                // release.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshList(event: SubmitPaySuccessEvent) {
        Logger.logError("tzk list refresh")
        val mRefresh = {
            pageNum = 1
            (mPresenter as GalleryPresenter).getWorks(pageNum, pageSize)
        }
        mRefresh.invoke()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateAlbum(event: UpdateAlbumEvent) {
        val albumId = event.albumId
        // Events without an album id are ignored.
        if (albumId.isEmpty()) {
            return
        }
        // Only the backend says that an album is paid: page 1 is read again.
        pageNum = 1
        (mPresenter as GalleryPresenter).getWorks(pageNum, pageSize)
    }

    /**
     * Every cast of mPresenter to GalleryPresenter in this class and in GalleryRefreshListener
     * depends on this.
     */
    override fun createPresenter(): BasePresenter<*> {
        return GalleryPresenter()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
