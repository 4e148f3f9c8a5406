/*
 * A fragment that lists templates vertically with equal spacing between rows and a footer saying
 * there is no more data. Tapping a row opens the detail screen for that template. The results list
 * is shared with the adapter, so it is both what the list shows and what a click is looked up in.
 * loadData and the loading and error callbacks do nothing.
 */
package com.qb.zjz.module.home.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.TemplateEntity
import com.elroza.qpzjz.android.databinding.FragmentTemplateBinding
import com.qb.zjz.module.base.BaseFragment
import com.qb.zjz.module.base.BaseView
import com.qb.zjz.module.home.adapter.SearchResultAdapter
import com.qb.zjz.widget.EqualSpaceDecoration
import com.elroza.qpzjz.android.R
import presenters.TemplatePresenter

class TemplateFragment : BaseFragment<FragmentTemplateBinding>(),BaseView {

    companion object {
        const val DEFAULT_INDEX = 0
    }
    /**
     * This same instance is handed to SearchResultAdapter in initView.
     */
    var results = ArrayList<TemplateEntity>()
    lateinit var searchAdapter: SearchResultAdapter

    override fun getViewBinding(): FragmentTemplateBinding {
        return FragmentTemplateBinding.inflate(layoutInflater)
    }
    override fun initView(view: View) {
        searchAdapter = SearchResultAdapter(results)
        // The position is used directly as an index into results, the list the adapter wraps.
        searchAdapter.setOnItemClickListener { _, _, position ->
            IDPhotoDetailActivity.start(requireActivity(), results[position])
        }
        binding.templateRv.apply {
            this.adapter = searchAdapter
        }
        binding.templateRv.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        // The spacing is dp_8 converted to whole pixels.
        binding.templateRv.addItemDecoration(EqualSpaceDecoration(resources.getDimension(R.dimen.dp_8).toInt()))
        // The footer is inflated against the RecyclerView for its layout params but not attached,
        // because addFooterView adds it to the adapter.
        val footView = layoutInflater.inflate(R.layout.layout_no_more_data, binding.templateRv, false)
        searchAdapter.addFooterView(footView)
    }

    override fun loadData() {

    }

    override fun createPresenter(): TemplatePresenter {
        return TemplatePresenter()
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError() {

    }
}
