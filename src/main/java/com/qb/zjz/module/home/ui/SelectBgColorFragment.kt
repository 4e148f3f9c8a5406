/*
 * Shows background colour choices in two horizontal rows: a row of colour categories and a row of
 * the colours in the chosen category. The category list arrives as a serialised argument from
 * getInstance. initView builds the category row, then setupColors builds a colour adapter for the
 * first category and preselects #ffffff if it is present. Picking a category rebuilds the colour
 * row, and picking a colour reports its string to colorSelectListener, which hears nothing until
 * setOnColorSelectListener has been called.
 */
package com.qb.zjz.module.home.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.elroza.qpzjz.android.databinding.LayoutFeatureBgSelectBinding
import com.qb.zjz.module.base.BaseFragment
import com.qb.zjz.module.base.BasePresenter
import com.qb.zjz.module.base.BaseView
import com.qb.zjz.module.home.adapter.FeatureBgSelectAdapter
import com.qb.zjz.module.home.adapter.FeatureBgViewColorCategoryAdapter
import com.elroza.qpzjz.android.R
import app.model.BackgroundColorEntity

class SelectBgColorFragment : BaseFragment<LayoutFeatureBgSelectBinding>(), BaseView {

    companion object {
        private const val DEFAULT_INDEX = 0

        /** The background tab for the template's colour categories. */
        fun getInstance(colorList: ArrayList<BackgroundColorEntity>) = SelectBgColorFragment().apply {
            arguments = Bundle().apply { putSerializable("bg_color_list", colorList) }
        }
    }

    /**
     * Indexes into the argument list and into the current category's colours; getSelectedColorName
     * reads selectedCategoryIndex.
     */
    var selectedCategoryIndex = 0
    var selectedColorIndex = 0
    var colorAdapter: FeatureBgSelectAdapter? = null
    var colorSelectListener: FeatureBgSelectView.OnColorSelectListener? = null

    override fun createPresenter(): BasePresenter<BaseView> {
        return BasePresenter()
    }

    override fun getViewBinding(): LayoutFeatureBgSelectBinding {
        return LayoutFeatureBgSelectBinding.inflate(layoutInflater)
    }


    override fun initView(rootView: View) {
        // 获取传递过来的参数
        val arguments = arguments
        if (arguments != null) {
            val colorList =
                arguments.getSerializable("bg_color_list") as ArrayList<BackgroundColorEntity>
            // 确保有数据才初始化视图
            if (colorList.isNotEmpty()) {
                // With a single category there is nothing to choose between, so the category row
                // is hidden.
                if (colorList.size < 2) {
                    binding.colorCategoryRecyclerView.visibility = View.GONE
                }
                // 初始化适配器并设置到分类 RecyclerView
                val adapter = FeatureBgViewColorCategoryAdapter(colorList)
                binding.colorCategoryRecyclerView.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                binding.colorCategoryRecyclerView.adapter = adapter

                // 设置分类点击监听器
                adapter.setOnItemClickListener { _, _, position ->
                    // 移除之前的选择
                    adapter.notifyItemChanged(selectedCategoryIndex)
                    // 设置新的选择
                    selectedCategoryIndex = position
                    // Notifying the old position first and then the new one makes both rows
                    // rebind, so the highlight moves from one to the other.
                    adapter.selectedPosition = position
                    adapter.notifyItemChanged(position)

                    // 更新颜色列表
                    setupColors(position, colorList[position].list)
                }

                // 首次加载时初始化颜色列表
                val defaultCategory = colorList[DEFAULT_INDEX]
                // Initial setup only marks a colour in the adapter; colorSelectListener is not
                // called until the user taps a colour.
                setupColors(DEFAULT_INDEX, defaultCategory.list)

                val defaultValue = "#ffffff"
                // 在颜色列表中寻找#ffffff并设置为默认选中
                val colors = defaultCategory.list
                // The match ignores case, so an entry of "#FFFFFF" is found too; indexOfFirst
                // gives -1 when no entry matches.
                val defaultColorIndex = colors.indexOfFirst { it.equals(defaultValue, true) }
                if (defaultColorIndex != -1) {
                    colorAdapter?.setSelectedPosition(defaultColorIndex)
                    selectedCategoryIndex = DEFAULT_INDEX
                    selectedColorIndex = defaultColorIndex
                } else {
                    // 如果没找到#ffffff，默认选中第一个颜色
                    colorAdapter?.setSelectedPosition(DEFAULT_INDEX)
                }
            }
        }
    }

    override fun loadData() {
        // 数据已在initView中加载
    }

    fun setupColors(index: Int, list: ArrayList<String>) {

        // 设置颜色列表
        colorAdapter = FeatureBgSelectAdapter(list)

        binding.colorRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // After the adapter is attached, change animations are turned off so that rebinding an
        // item after a selection does not make it blink. The cast holds because RecyclerView uses
        // a DefaultItemAnimator unless another one is set.
        binding.colorRecyclerView.adapter = colorAdapter

        (binding.colorRecyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations =
            false

        // 设置颜色点击监听器
        colorAdapter?.setOnItemClickListener { _, _, position ->
            // 将颜色提示框滑动到选中位置
            binding.colorRecyclerView.smoothScrollToPosition(position)
            // 设置新的选择
            selectedColorIndex = position
            colorAdapter?.setSelectedPosition(position)

            // 处理颜色选择
            if (index < 0) return@setOnItemClickListener
            // A negative position, which RecyclerView uses to mean no position, is dropped before
            // list[position] is read.
            if (position < 0) return@setOnItemClickListener

            // 处理所选颜色
            colorSelectListener?.onColorSelected(list[position])
        }
    }

    /** The name of the chosen colour's category. */
    fun getSelectedColorName(): String =
        (arguments?.getSerializable("bg_color_list") as? ArrayList<*>)?.getOrNull(selectedCategoryIndex)
            ?.let { (it as BackgroundColorEntity).name } ?: ""

    fun setOnColorSelectListener(listener: FeatureBgSelectView.OnColorSelectListener) {
        colorSelectListener = listener
    }

    override fun showLoading() {
        // 不需要显示加载框
    }

    override fun hideLoading() {
        // 不需要隐藏加载框
    }

    override fun showError() {
    }

}
