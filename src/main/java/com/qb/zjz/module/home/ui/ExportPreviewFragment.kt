/*
 * Shows a preview of one photo entity and lets the user export it. bindPreviewData builds a
 * horizontal selector list and a non-swipeable ViewPager2 with one page per entry of
 * data.dataList. The selector's onSelectionChanged callback then moves the pager, refreshes the
 * arrows and animates the indicator, and all of these share itemWidth. The export click and
 * onResume share path for analytics: the click sets it so the next resume reports it, and the
 * resume then clears it. data must be assigned before initView, because setupExportButton reads it
 * only once.
 */
package com.qb.zjz.module.home.ui

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import photo.PhotoDataEntity
import photo.PhotoEntity
import com.elroza.qpzjz.android.databinding.FragmentExportPreviewBinding
import com.qb.zjz.module.base.BaseFragment
import com.qb.zjz.module.home.adapter.PreviewClothAdapter
import com.qb.zjz.module.home.adapter.PreviewClothVPAdapter
import com.qb.zjz.module.order.ui.SavePhotoActivity
import com.qb.zjz.module.order.ui.SubmitOrderActivity
import com.qb.zjz.utils.Analytics
import com.qb.zjz.utils.clicks
import com.qb.zjz.utils.AnimatorLifecycleObserver
import com.elroza.qpzjz.android.R
import account.UserManager
import com.qb.zjz.module.base.BasePresenter
import com.qb.zjz.module.base.BaseView

/**
 * 预览
 */
class ExportPreviewFragment: BaseFragment<FragmentExportPreviewBinding>(), BaseView {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Null leaves the selector and pager unbound, and the free badge then shows unless the user is
     * VIP.
     */
    var data: PhotoEntity? = null
    var sourceId = ""
    var source = ""
    /**
     * -1 means unset: onResume then omits the piece property, and the value is otherwise passed
     * unchanged to SavePhotoActivity.
     */
    var piece = -1
    var path = ""  // 页面来源路径
    /**
     * Pixel width of one selector item, set through onItemClick. Indicator offsets are position
     * times this value, so position 2 at 72px gives 144.
     */
    var itemWidth = 0f // 分割线选中宽度

    override fun initView(view: View) {
        setupExportButton()
    }

    fun setupExportButton() {
        binding.apply {
            vipFreeIv.visibility = if (UserManager.isVip() || data?.payState == 1) View.GONE else View.VISIBLE
            bindPreviewData(data)

            exportBtn.clicks {
                val properties = HashMap<String, Any>()
                // An empty path falls back to a label chosen from source.
                properties["path"] = if (path == "") {
                    if (source == "local") "照片编辑页点击保存" else "相册点击图片"
                } else path
                // Set after building the properties so that the onResume which follows returning
                // from the launched page reports this value instead.
                path = "关闭付费页"
                Analytics.reportParams("export_preview_high_photo_click", properties)
                Analytics.report("edit_photo_download_click", "path", "预览")
                if (mActivity == null) return@clicks
                // isExpired != false is true when data is null, isExpired is null or isExpired is
                // true. Any of these sends the user to order submission unless source is "web".
                // Source maps to 0 for "local" and to 2 for anything else.
                if (data?.isExpired != false && source != "web") {
                    SubmitOrderActivity.Navigator.start(mActivity!!, sourceId, if (source == "local") 0 else 2)
                } else {
                    SavePhotoActivity.Launcher.start(
                        activity = mActivity!!,
                        sourceId = sourceId,
                        source = if (source == "local") 0 else 2,
                        type = 0,
                        name = data?.name ?: "",
                        pixelSize = data?.pixelSize ?: "", piece = piece
                    )
                }
            }
        }
    }

    //**************************** 回调  *************************************** //

    override fun loadData() {
    }

    override fun createPresenter(): BasePresenter<BaseView> = BasePresenter()

    override fun getViewBinding(): FragmentExportPreviewBinding = FragmentExportPreviewBinding.inflate(layoutInflater)

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError() {
    }

    fun updateArrows(position: Int, dataList: ArrayList<PhotoDataEntity>) {
        with(binding) {
            // An empty list matches neither branch, so visibility stays as it was.
            if (dataList.size == 1) {
                // 如果仅单个元素，则隐藏左右箭头和指示器
                changeClothRv.visibility = View.GONE
                viewIndicator.visibility = View.GONE
                previousIv.visibility = View.GONE
                nextIv.visibility = View.GONE
            } else if (dataList.size > 1) {
                changeClothRv.visibility = View.VISIBLE
                viewIndicator.visibility = View.VISIBLE
                previousIv.visibility = View.VISIBLE
                nextIv.visibility = View.VISIBLE
                // 更新左右箭头的状态
                previousIv.apply {
                    // Disabling the arrow at each end keeps the arrow clicks from asking the
                    // adapter for position -1 or for dataList.size.
                    if (position == 0) {  // 第一个元素
                        setBackgroundResource(R.drawable.bg_left_prev_false)
                        setImageResource(R.drawable.ic_arrow_left_false)
                        isEnabled = false
                    } else {
                        setBackgroundResource(R.drawable.bg_left_prev_true)
                        setImageResource(R.drawable.ic_arrow_left_true)
                        isEnabled = true
                    }
                }
                nextIv.apply {
                    if (position == dataList.size - 1) { // 最后一个元素
                        setBackgroundResource(R.drawable.bg_right_next_false)
                        setImageResource(R.drawable.ic_arrow_right_orange_false)
                        isEnabled = false
                    } else {
                        setBackgroundResource(R.drawable.bg_right_next_true)
                        setImageResource(R.drawable.ic_arrow_right_orange)
                        isEnabled = true
                    }
                }
            }
        }
    }

    fun bindPreviewData(data: PhotoEntity?) {
        data ?: return
        // 初始化 RecyclerView（颜色选择）
        val adapter = PreviewClothAdapter(data.dataList).apply {
            // Runs on every selection, whether from an item or from an arrow, and keeps the
            // indicator, arrows and pager on the same position.
            onSelectionChanged = { newPosition, previousPosition ->
                // 布局移动动画
                animateItemWidth(newPosition, previousPosition)
                updateArrows(newPosition, data.dataList)
                binding.previewVp.currentItem = newPosition
            }
            itemWidth = resources.getDimension(R.dimen.dp_72)
            onItemClick = { newWidth ->
                this@ExportPreviewFragment.itemWidth = newWidth.toFloat()
                val layoutParams = binding.viewIndicator.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.marginStart = ((this@ExportPreviewFragment.itemWidth - resources.getDimension(R.dimen.dp_4)) / 2).toInt()
                binding.viewIndicator.layoutParams = layoutParams
            }
        }
        with(binding) {
            changeClothRv.adapter = adapter
            changeClothRv.layoutManager = LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
            // With no item animator, selection changes redraw without the default change
            // animation.
            changeClothRv.itemAnimator = null

            //初始化 ViewPage(图片切换)
            previewVp.adapter = PreviewClothVPAdapter(
                this@ExportPreviewFragment, ArrayList(data.dataList.map { clothData ->
                    ExportPreviewClothFragment.newInstance(clothData, data.payState == 1)
                })
            )
            // Swiping is off, so the page changes only through selection and cannot drift from the
            // selector and arrows.
            previewVp.isUserInputEnabled = false
            // The pager's state is not saved or restored; its pages are rebuilt from data whenever
            // this method runs.
            previewVp.isSaveEnabled = false

            // Arrow state starts at position 0, so the previous arrow begins disabled.
            updateArrows(0, data.dataList)
            previousIv.setOnClickListener { adapter.select(adapter.selectedPosition - 1) }
            nextIv.setOnClickListener { adapter.select(adapter.selectedPosition + 1) }
        }
    }

    // ================================================================================== //
    // 动画
    /*** 启动宽度动画*/
    fun animateItemWidth(newPosition: Int, previousPosition: Int) {
        // The indicator slides between these offsets, for example from 0 to 2 * itemWidth.
        val newOffset = newPosition * itemWidth
        val previousOffset = previousPosition * itemWidth
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                val layoutParams = binding.viewIndicator.layoutParams as ConstraintLayout.LayoutParams
                // With itemWidth 72 moving from position 0 to 2, a fraction of 0.5 gives an offset
                // of 72, and the centring term of 34 makes the margin 106.
                val offset = previousOffset + (newOffset - previousOffset) * (it.animatedValue as Float)
                layoutParams.marginStart = (offset + (itemWidth - resources.getDimension(R.dimen.dp_4)) / 2).toInt()
                binding.viewIndicator.layoutParams = layoutParams
            }
            interpolator = AccelerateDecelerateInterpolator()
            duration = 200L
        }
        animator.start()
        // A new observer is registered for each animation, bound to this fragment's lifecycle.
        lifecycle.addObserver(AnimatorLifecycleObserver(animator, lifecycle))
    }

    override fun onResume() {
        super.onResume()
        val properties = HashMap<String, Any>()
        properties["path"] = if (path == "") {
            if (source == "local") "照片编辑页点击保存" else "相册点击图片"
        } else path
        // Clearing path after reporting makes later resumes use the source-based label again.
        if (path != "") path = ""
        if (piece != -1) {
            properties["piece"] = piece
        }
        Analytics.reportParams("export_preview_page_show", properties)
    }
}
