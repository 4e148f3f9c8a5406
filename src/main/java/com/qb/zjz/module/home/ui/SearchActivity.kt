/*
 * Searches the cached ID-photo templates by name, pixel size or print size and shows the matches
 * in a vertical list. At creation it fills TemplateStore.templates from the JSON saved under
 * ALL_TEMPLATE_LIST_FLAG, and asks the presenter to fetch templates when that still leaves none.
 * Each search repeats the same cache fill before filtering. An empty group with a picture and hint
 * text takes the list's place whenever there is nothing to show, and tapping a result opens
 * IDPhotoDetailActivity for it.
 */
package com.qb.zjz.module.home.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.TemplateStore
import com.gyf.immersionbar.ImmersionBar
import com.elroza.qpzjz.android.databinding.ActivitySearchBinding
import com.qb.zjz.module.base.BaseActivity
import com.qb.zjz.module.base.BasePresenter
import com.qb.zjz.module.home.adapter.SearchResultAdapter
import com.qb.zjz.utils.JsonUtils
import com.qb.zjz.utils.clicks
import com.qb.zjz.widget.EqualSpaceDecoration
import com.elroza.qpzjz.android.R
import app.model.CategoryEntity
import app.model.TemplateEntity
import presenters.ImageListListener
import presenters.ImageListPresenter
import device.KeyValueStore
import com.google.gson.reflect.TypeToken
import app.view.TemplateListView

class SearchActivity : BaseActivity<ActivitySearchBinding>(), TemplateListView {

    /**
     * Backing list handed to searchAdapter at creation; each non-empty search replaces its
     * contents in place, and item clicks index into it by position.
     */
    val searchResults = ArrayList<TemplateEntity>()
    lateinit var searchAdapter: SearchResultAdapter

    /**
     * Puts back the before-search picture and prompt and hides the result list; used at start, on
     * clear, and for an empty key.
     */
    fun showEmptyHint() = binding.run {
        emptyV.setBackgroundResource(R.drawable.ic_search_before)
        emptyTv.setText(R.string.pls_input_search)
        emptyGroup.visibility = View.VISIBLE
        searchRv.visibility = View.GONE
    }

    override fun createPresenter(): BasePresenter<*> {
        return ImageListPresenter()
    }

    override fun getViewBinding(): ActivitySearchBinding {
        return ActivitySearchBinding.inflate(layoutInflater)
    }

    override fun onCreateFollow(savedInstanceState: Bundle?) = binding.run {
        ImmersionBar.with(this@SearchActivity).run {
            statusBarDarkFont(true)
            navigationBarDarkIcon(true)
            navigationBarColor(R.color.white)
            fitsSystemWindows(true)
            init()
        }
        showEmptyHint()
        searchV.setOnSearch { searchKey ->
            // 缓存为空时从本地存储读取模版
            if (TemplateStore.templates == null) {
                val json = KeyValueStore.kv?.decodeString("ALL_TEMPLATE_LIST_FLAG") ?: ""
                if (!TextUtils.isEmpty(json)) {
                    // The TypeToken keeps the generic ArrayList<CategoryEntity> type for
                    // deserialising, which a plain class reference would lose.
                    val type = object : TypeToken<ArrayList<CategoryEntity>>() {}.type
                    TemplateStore.templates = JsonUtils.fromJson(json, type)
                }
            }
            val list = TemplateStore.templates
            val result = mutableListOf<TemplateEntity>()
            list?.forEach { item ->
                val area = item.imageTemplates
                //没有模版
                if (area.isEmpty()) return@forEach
                //符合条件的模版
                val filter = area.filter {
                    // Sizes are matched as "width×height" text joined by the multiplication sign,
                    // so for 295 and 413 the string is "295×413", and keys such as "413" or
                    // "295×4" match; matching is a case-sensitive substring test.
                    val pixels = "${it.pixelWidthSize}×${it.pixelHeightSize}"
                    val prints = "${it.printWidthSize}×${it.printHeightSize}"
                    return@filter it.name.contains(searchKey) || pixels.contains(searchKey) || prints.contains(searchKey)
                }
                if (filter.isEmpty()) return@forEach
                result += filter
            }
            // Every string contains the empty string, so an empty key matches all templates. The
            // result is empty only when no template matches or none are cached, and that case is
            // checked before the empty-key case.
            if (result.isEmpty()) {
                emptyV.setBackgroundResource(R.drawable.ic_search_no_result)
                emptyTv.setText(R.string.search_no_result)
                emptyGroup.visibility = View.VISIBLE
                searchRv.visibility = View.GONE
            } else if (searchKey.isEmpty()) {
                showEmptyHint()
            } else {
                emptyGroup.visibility = View.GONE
                searchRv.visibility = View.VISIBLE
                searchResults.clear()
                searchResults.addAll(result)
                // The adapter gets the key along with the new rows, and notifyDataSetChanged
                // redraws the whole list because its contents were swapped wholesale.
                searchAdapter.keyword = searchKey
                searchAdapter.notifyDataSetChanged()
            }
        }
        searchV.setOnClear {
            showEmptyHint()
        }
        cancelTv.clicks {
            // 点击取消时关闭当前页面
            this@SearchActivity.finish()
        }
        if (TemplateStore.templates == null) {
            val json = KeyValueStore.kv?.decodeString("ALL_TEMPLATE_LIST_FLAG") ?: ""
            if (!TextUtils.isEmpty(json)) {
                val type = object : TypeToken<ArrayList<CategoryEntity>>() {}.type
                TemplateStore.templates = JsonUtils.fromJson(json, type)
            }
        }
        val list = TemplateStore.templates
        if (list.isNullOrEmpty()) {
            // The fetch starts only while the presenter still has its view; onTemplatesLoaded,
            // when handed a list, saves it as JSON under the same key the search reads.
            val presenter = mPresenter as ImageListPresenter
            if (presenter.view != null) {
                TemplateStore.fetchTemplates(ImageListListener(presenter))
            }
        }
        // searchAdapter is lateinit and the search callback uses it, so it must be assigned here,
        // before any search can fire.
        searchAdapter = SearchResultAdapter(searchResults)
        searchAdapter.setOnItemClickListener { _, _, position -> IDPhotoDetailActivity.start(this@SearchActivity, searchResults[position]) }
        searchRv.addItemDecoration(EqualSpaceDecoration(resources.getDimension(R.dimen.dp_8).toInt()))
        searchRv.adapter = searchAdapter
        searchRv.layoutManager = LinearLayoutManager(this@SearchActivity, RecyclerView.VERTICAL, false)
    }

    override fun onTemplatesLoaded(params: ArrayList<CategoryEntity>?) {
        if (params == null) return
        KeyValueStore.putValue(JsonUtils.toJson(params), "ALL_TEMPLATE_LIST_FLAG")
    }

    override fun hideLoading() {
    }

    override fun showError() {
    }

    override fun showLoading() {
    }
}
