/*
 * Hosts two pages, photo editing and export preview, in one container and switches between them by
 * hiding one page and showing or adding the other. The image entity and name come from the intent
 * built by Launcher, and the screen closes when the entity is missing. The preview tab does not
 * switch by itself: it asks the editing fragment to record a save click, and showExportPreview
 * later switches tabs and passes the export data to the preview fragment. Back asks for
 * confirmation, and the window is marked secure for users who are not VIP.
 */
package com.qb.zjz.module.home.ui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.elroza.qpzjz.android.databinding.ActivityPhotoEditAndPreviewBinding
import com.qb.zjz.module.base.BaseActivity
import com.qb.zjz.module.base.BasePresenter
import com.qb.zjz.module.base.BaseView
import com.qb.zjz.utils.DialogUtils
import photo.PhotoEntity
import com.qb.zjz.utils.Logger
import account.UserManager
import app.model.ImageEntity
import com.elroza.qpzjz.android.R

class PhotoEditAndPreviewActivity : BaseActivity<ActivityPhotoEditAndPreviewBinding>(), BaseView {

    companion object {
        /**
         * Index of the editing page; showExportPreview adds one to this value to reach the preview
         * page.
         */
        const val REQUEST_INDEX = 0
    }

    private lateinit var pictureEditPreviewFragment: PictureEditPreviewFragment
    private lateinit var exportPreviewFragment: ExportPreviewFragment

    object Launcher {
        fun start(activity: Activity?, data: ImageEntity, name: String) {
            val intent = Intent(activity, PhotoEditAndPreviewActivity::class.java)
            intent.putExtra("extra_media_data", data)
            intent.putExtra("extra_media_name", name)
            activity?.startActivity(intent)
        }
    }

    /**
     * Index 0 selects editing and any other value selects preview. A fragment is added the first
     * time it is shown and only shown or hidden after that, so it keeps its view state between
     * switches.
     */
    fun switchTab(index: Int) {
        val ft = supportFragmentManager.beginTransaction()
        val toFragment = when (index) {
            0 -> pictureEditPreviewFragment
            else -> exportPreviewFragment
        }
        val hideTarget = when (index) {
            0 -> exportPreviewFragment
            else -> pictureEditPreviewFragment
        }
        if ((toFragment as Fragment).isAdded) {
            ft.hide(hideTarget)
            ft.show(toFragment)
        } else {
            // The page shown so far is hidden under the one added.
            if (hideTarget.isAdded) ft.hide(hideTarget)
            ft.add(
                R.id.container,
                toFragment
            )
        }
        // The commit runs synchronously, so the fragments' isAdded state is already updated when
        // this call returns.
        ft.commitNowAllowingStateLoss()
        binding.editTab.isSelected = index == 0
        binding.previewTab.isSelected = index != 0
    }

    fun showExportPreview(handleInchPicPath: String, createId: String, exportParams: PhotoEntity?, pieceSize: Int) {
        // Returns early when the preview tab is already selected, so a repeated call leaves the
        // preview fragment's data unchanged.
        if (binding.previewTab.isSelected) return
        switchTab(REQUEST_INDEX + 1)
        exportPreviewFragment.data = exportParams
        exportPreviewFragment.sourceId = createId
        exportPreviewFragment.source = "local"
        exportPreviewFragment.piece = pieceSize
        // 已添加则立即刷新按钮状态
        if (exportPreviewFragment.isAdded) {
            exportPreviewFragment.setupExportButton()
        }
    }

    override fun getViewBinding(): ActivityPhotoEditAndPreviewBinding {
        return ActivityPhotoEditAndPreviewBinding.inflate(
            layoutInflater
        )
    }

    /**
     * 获取MVP当中的P
     */
    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter()
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError() {
    }


    override fun onCreateFollow(savedInstanceState: Bundle?) {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarColor(R.color.color_fafafa)
        immersionBar.statusBarDarkFont(true)
        immersionBar.navigationBarColor(R.color.navigation_bar_color)
        immersionBar.fitsSystemWindows(true)
        immersionBar.init()

        // The typed getSerializableExtra exists from API 33 on. Older versions use the untyped
        // call with a safe cast, which gives null for a value of the wrong type.
        val mediaData =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra(
                "extra_media_data",
                ImageEntity::class.java
            ) else intent.getSerializableExtra("extra_media_data") as? ImageEntity

        val mediaName = intent.getStringExtra("extra_media_name") ?: ""

        // The title is set even when the screen then closes for lack of data.
        setTitleText(mediaName)
        if (mediaData == null) {
            Logger.logError("no media data")
            finish()
            return
        }
        // The tab state is set here and then set again by switchTab(0) below.
        binding.editTab.isSelected = true
        binding.previewTab.isSelected = false
        binding.editTab.setOnClickListener { switchTab(0) }
        binding.previewTab.setOnClickListener {
            // 切换到导出预览页：照片先保存上传，预览其结果
            pictureEditPreviewFragment.trackSaveClick("预览")
        }

        pictureEditPreviewFragment =
            PictureEditPreviewFragment.newInstance(mediaData, mediaName)
        exportPreviewFragment = ExportPreviewFragment()

        // 默认显示编辑预览页
        switchTab(0)
    }

    /**
     * Shows a confirmation instead of leaving at once. On confirm, back handling goes on through
     * the dispatcher, and dismissing the dialog without confirming keeps the screen open.
     */
    override fun onBackPressed() {
        DialogUtils.showOrderWarnDialog(
            this,
            "是否放弃当前操作?",
            object : DialogUtils.ConfirmListener {
                override fun onConfirm(dialog: Dialog) {
                    this@PhotoEditAndPreviewActivity.onBackPressedDispatcher.onBackPressed()
                }
            }
        )
    }

    /**
     * Non-VIP users get FLAG_SECURE, which blocks screenshots of the window. VIP users have it
     * cleared, so the flag matches the VIP status at the moment this runs.
     */
    override fun setWindowFlag() {
        super.setWindowFlag()
        if (!UserManager.isVip()) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }
}
