/*
 * Shows background colour choices as a horizontal row in a RecyclerView, with
 * FeatureBgSelectAdapter holding the single selected position. initView builds the adapter over
 * the colors list, wires taps to move the selection and then pre-selects the white entry.
 */
package com.qb.zjz.module.home.ui

import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elroza.qpzjz.android.databinding.FragmentBackgroundColorBinding
import com.qb.zjz.module.base.BaseFragment
import com.qb.zjz.module.base.BasePresenter
import com.qb.zjz.module.base.BaseView
import com.qb.zjz.module.home.adapter.FeatureBgSelectAdapter
import events.RefreshListEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 描述: 特殊功能背景色选择
 */
class BackgroundColorFragment : BaseFragment<FragmentBackgroundColorBinding>(), BaseView {

    /**
     * Created in initView, so each later use goes through a null-checked call.
     */
    private var adapter: FeatureBgSelectAdapter? = null

    private val colors = arrayListOf<String>()

    override fun getViewBinding(): FragmentBackgroundColorBinding =
        FragmentBackgroundColorBinding.inflate(layoutInflater)

    override fun showError() {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun loadData() {
    }

    override fun initView(view: View) {
        adapter = FeatureBgSelectAdapter(colors)
        binding.rvColor.adapter = adapter
        // The cast expects RecyclerView's default animator; with change animations off, a
        // selection change rebinds items without a cross-fade.
        val animator = binding.rvColor.itemAnimator as DefaultItemAnimator
        animator.supportsChangeAnimations = false
        binding.rvColor.layoutManager =
            LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
        adapter?.setOnItemClickListener { _, _, position ->
                adapter?.setSelectedPosition(position)
            }
        // Each match overwrites the selection, so if several entries contain "#ffffff" the last
        // one stays selected.
        for (i in colors.indices) {
            if (colors[i].contains("#ffffff")) { //默认选中白色
                adapter?.setSelectedPosition(i)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventRefreshList(event: RefreshListEvent) {
    }

    override fun createPresenter(): BasePresenter<BaseView> = BasePresenter()
}
