/*
 * Shows template categories as a horizontal tab strip above a ViewPager2 with one TemplateFragment
 * per category, keeping the selected category and the current page in step. The category list
 * comes first from TemplateStore, then from JSON kept in KeyValueStore, and only if both are
 * missing or empty is the presenter asked to load it. saveTemplateList stores a loaded list under
 * the same key and then calls showData, so a later launch can skip the load.
 */
package com.qb.zjz.module.home.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.data.TemplateStore
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.elroza.qpzjz.android.R
import com.elroza.qpzjz.android.databinding.ActivityMoreSizeBinding
import com.qb.zjz.module.base.BaseActivity
import com.qb.zjz.module.base.BasePresenter
import com.qb.zjz.module.home.adapter.CategoryAdapter
import com.qb.zjz.module.home.adapter.MainPageAdapter
import com.qb.zjz.utils.JsonUtils
import com.qb.zjz.utils.clicks
import app.model.CategoryEntity
import presenters.ListItemsPresenter
import device.KeyValueStore
import app.view.ListItemsView as MoreSizeView

class MoreSizeActivity : BaseActivity<ActivityMoreSizeBinding>(), MoreSizeView {
    companion object{
        const val DEFAULT_PAGE = 0
    }

    override fun createPresenter(): BasePresenter<*> {
        return ListItemsPresenter()
    }

    override fun getViewBinding(): ActivityMoreSizeBinding {
        return ActivityMoreSizeBinding.inflate(layoutInflater)
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError() {

    }

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        // 沉浸式状态栏设置
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            navigationBarDarkIcon(true)
            navigationBarColor(R.color.white)
            fitsSystemWindows(true)
            init()
        }
        binding.backIv.setOnClickListener { onBackClick(this, it) }
        binding.toSearchIv.clicks{
            // 切换到搜索页面
            startActivity(Intent(this@MoreSizeActivity, SearchActivity::class.java))
        }
        // Tries storage only when the in-memory list is null. A missing or empty stored string
        // leaves it null, and a parsed JSON array of, say, 3 categories becomes the shared list.
        if (TemplateStore.templates == null) {
            var templateListStr = ""
            KeyValueStore.kv?.decodeString("ALL_TEMPLATE_LIST_FLAG")?.let { data ->
                templateListStr = data
            }
            if (!TextUtils.isEmpty(templateListStr)) {
                val templateList = JsonUtils.fromJson<ArrayList<CategoryEntity>>(
                    templateListStr,
                    object : TypeToken<ArrayList<CategoryEntity>>() {}.type
                )
                TemplateStore.templates = templateList
            }
        }
        // An empty list counts as missing too, so a stored "[]" still triggers a fresh load
        // instead of showing no pages.
        if (TemplateStore.templates.isNullOrEmpty()) {
            (mPresenter as ListItemsPresenter).loadTemplateCategoriesRx()
        } else {
            showData(TemplateStore.templates!!)
        }

    }

    /**
     * Builds the category strip and the pager from the same list, so category index n and page n
     * always refer to the same entry.
     */
    fun showData(categoryList: ArrayList<CategoryEntity>){
        binding.categoryRv.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)

        val adapter = CategoryAdapter(categoryList)
        // A tap on a category moves the pager to that index, which in turn fires the page callback
        // below.
        adapter.onItemSelected = { position, category ->
            binding.vpTemplate.setCurrentItem(position)
        }
        binding.categoryRv.adapter = adapter

        val fragments = ArrayList<Fragment>()
        // Each fragment gets only its own category's imageTemplates; three categories give three
        // pages.
        categoryList.forEachIndexed { index, categoryEntity ->
            val imgs = categoryList[index].imageTemplates
            val fragment = TemplateFragment().apply {
                results = imgs
            }
            fragments.add(fragment)
        }
        binding.vpTemplate.adapter = MainPageAdapter(this,fragments)
        // On every page change the strip's selected index is updated, and the whole adapter is
        // redrawn so the old and new highlights both refresh.
        binding.vpTemplate.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                adapter.selectedPosition = position
                adapter.notifyDataSetChanged()
            }
        })


    }

    override fun saveTemplateList(subtitleList: ArrayList<CategoryEntity>?) {
        // A null list is neither saved nor shown. An empty list is stored and gives a strip and
        // pager with no entries.
        subtitleList?: return
        KeyValueStore.putValue(
            JsonUtils.toJson(subtitleList),
            "ALL_TEMPLATE_LIST_FLAG"
        )
        showData(subtitleList)
    }

}
