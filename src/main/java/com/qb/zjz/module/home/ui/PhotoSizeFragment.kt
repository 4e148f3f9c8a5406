/*
 * Lists the image templates of one category in a vertical RecyclerView, with a fixed "no more
 * data" footer at the end. The caller must set template before the view is initialized, because it
 * is read only in initView.
 */
package com.qb.zjz.module.home.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.elroza.qpzjz.android.databinding.FragmentPhotoSizeBinding
import com.qb.zjz.module.base.BaseFragment
import com.qb.zjz.module.base.BasePresenter
import com.qb.zjz.module.base.BaseView
import com.qb.zjz.module.home.adapter.PhotoSizeAdapter
import com.elroza.qpzjz.android.R
import app.model.CategoryEntity

class PhotoSizeFragment   : BaseFragment<FragmentPhotoSizeBinding>(),BaseView {

    companion object{
        const val INITIAL_PAGE = 0
    }
    var template: CategoryEntity? = null

    override fun createPresenter(): BasePresenter<BaseView> {
       return  BasePresenter()
    }

    override fun getViewBinding(): FragmentPhotoSizeBinding {
        return FragmentPhotoSizeBinding.inflate(layoutInflater)
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError() {

    }

    override fun initView(view: View) {
        // If template is still null here, the RecyclerView gets no adapter and stays empty.
        template?.let {
            val adapter = PhotoSizeAdapter(it.imageTemplates)
            binding.rvSize.adapter = adapter
            binding.rvSize.layoutManager = LinearLayoutManager(requireContext())
            // Item clicks go to SizeItemClickListener, which gets this fragment and the adapter.
            adapter.setOnItemClickListener(SizeItemClickListener(this,adapter))
            // The footer is inflated against rvSize without attaching it, so it gets RecyclerView
            // layout params and the adapter then adds it once as its footer.
            val customNoMoreView = layoutInflater
                .inflate(R.layout.layout_no_more_data, binding.rvSize, false)
            adapter.addFooterView(customNoMoreView)
        }
    }

    override fun loadData() {

    }

}
