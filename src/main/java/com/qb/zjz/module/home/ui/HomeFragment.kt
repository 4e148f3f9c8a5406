/*
 * Builds the home screen: a banner carousel, a status-bar strip that fades in on scroll, shortcut
 * cards that open the photo detail screen, and a tabbed pager of size categories. initView wires
 * the views and looks up two templates in TemplateStore, filling that store from cached JSON in
 * KeyValueStore if it is empty. loadData asks ListPresenter to load, and the HomeView callback
 * showTemplates turns the categories into one PhotoSizeFragment per tab. The card handlers read
 * the template fields set in initView, so they do nothing when no match was found.
 */
package com.qb.zjz.module.home.ui

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.data.TemplateStore
import com.qb.zjz.App
import com.elroza.qpzjz.android.databinding.FragmentHomeBinding
import com.qb.zjz.module.base.BaseFragment
import com.qb.zjz.module.home.adapter.HomeBannerAdapter
import com.qb.zjz.module.home.adapter.MainPageAdapter
import com.qb.zjz.utils.JsonUtils
import com.qb.zjz.utils.clicks
import com.elroza.qpzjz.android.R
import com.zhpan.bannerview.BannerViewPager
import app.model.BannerEntity
import app.model.CategoryEntity
import app.model.TemplateEntity
import presenters.ListPresenter
import device.KeyValueStore
import com.google.gson.reflect.TypeToken
import app.view.HomeView

class HomeFragment : BaseFragment<FragmentHomeBinding>(),HomeView{
    companion object{
        const val DEFAULT_INDEX = 0
    }

    /**
     * Returns early on a null or empty list, leaving the "more" link hidden and the pager
     * unchanged.
     */
    override fun showTemplates(list: ArrayList<CategoryEntity>?) {

        if (list.isNullOrEmpty()) return
        binding.llMore.visibility = View.VISIBLE

        val mFragmentList = ArrayList<Fragment>()
        for (item in list) {
            val fragment = PhotoSizeFragment()
            item.id
            fragment.template = item
            mFragmentList.add(fragment)
        }

        binding.vpSize.setAdapter(MainPageAdapter(requireActivity(), mFragmentList))

        // The tabs and the pages are built from the same list in the same order, because the
        // mediator links tab i to page i.
        binding.tabSize.setTabList(list)
        TabLayout.TabLayoutMediator(
                binding.tabSize,
                binding.vpSize.viewPager2
        ).attach()
    }

    override fun createPresenter(): ListPresenter = ListPresenter()

    override fun getViewBinding(): FragmentHomeBinding = FragmentHomeBinding.inflate(layoutInflater)

    var isLoaded = false
    /**
     * Set only by the name search in initView; stays null if no stored category has a template
     * with that name.
     */
    var oneInchTemplate: TemplateEntity? = null
    var twoInchTemplate: TemplateEntity? = null

    override fun initView(view: View) {
        //设置顶部状态栏高度
        val params = binding.statusBar.layoutParams as ViewGroup.MarginLayoutParams
        // getIdentifier returns 0 when the system dimension is not found, which is why the check
        // below tests for > 0.
        val statusBarHeight = App.instance.resources.getIdentifier("status_bar_height", "dimen", "android")

        params.topMargin = if (statusBarHeight > 0) {
            App.instance.resources.getDimensionPixelSize(statusBarHeight)
        } else {
            -1
        }

        val dataList = ArrayList<BannerEntity>()
        dataList.add(BannerEntity(R.drawable.ic_home_banner1, ""))
        dataList.add(BannerEntity(R.drawable.ic_home_banner2, ""))
        dataList.add(BannerEntity(R.drawable.ic_home_banner3, ""))

        (binding.bannerVp as BannerViewPager<BannerEntity>).setAdapter(HomeBannerAdapter()).apply {
            setLifecycleRegistry(lifecycle)
            setIndicatorView(binding.indicatorView)
            setIndicatorSliderColor( Color.parseColor("#99FFFFFF"),Color.parseColor("#FFFFFFFF"))
            setIndicatorSliderWidth(this@HomeFragment.resources.getDimensionPixelOffset(R.dimen.dp_6), this@HomeFragment.resources.getDimensionPixelOffset(R.dimen.dp_16))
            create(dataList)
        }

        // Posting waits until layout has run, so measuredHeight is real; for example, a 400px
        // group gives a 280px corner view.
        binding.topGroup.post {
            val cornerParams = binding.cornerView.layoutParams
            cornerParams.height = (binding.topGroup.measuredHeight * 0.7f).toInt()
            binding.cornerView.layoutParams = cornerParams
        }

        //改变顶部透明度
        binding.scrollView.setOnVerticalScrollChangeListener { _, scrollY, _, _ ->
            val alphaVal = (scrollY / 255.0f).let {
                when {
                    it > 1f -> 1f
                    it < 0f -> 0f
                    else -> it
                }
            }

            if (scrollY > 0) {
                binding.statusBar.visibility = View.VISIBLE
                binding.statusBar.setBackgroundColor(Color.WHITE)
                binding.statusBar.background.alpha = (alphaVal * 255).toInt()
            } else {
                // INVISIBLE rather than GONE keeps the strip's space, so the layout does not jump
                // when scrolling returns to the top.
                binding.statusBar.visibility = View.INVISIBLE
            }

        }

        //一寸二寸逻辑
        if (TemplateStore.templates == null) {
            val jsonString = KeyValueStore.kv?.decodeString("ALL_TEMPLATE_LIST_FLAG") ?: ""
            if (!TextUtils.isEmpty(jsonString)) TemplateStore.templates =
                JsonUtils.fromJson(jsonString, object : TypeToken<ArrayList<CategoryEntity>>() {}.type)
        }
        TemplateStore.templates?.let { eachList ->
            var eachIndex = 0
            // The search counts matches across all categories and ends both loops at the second
            // match; a repeated name overwrites its field and still counts toward the two.
            outer@ for (eachElement in eachList) {
                for (template in eachElement.imageTemplates) {
                    when(template.name){
                        "一寸" -> {
                            eachIndex++
                            oneInchTemplate = template
                        }
                        "二寸" -> {
                            eachIndex++
                            twoInchTemplate = template
                        }
                    }
                    if (eachIndex >= 2) break@outer
                }
            }
        }
        binding.cardOneInch.clicks {
            // The tap is ignored unless both the template and the host activity are present.
            if(oneInchTemplate == null || mActivity == null){
                return@clicks
            }
            IDPhotoDetailActivity.start(mActivity!!, oneInchTemplate!!)
        }

        binding.clTwoInch.clicks {
            if(twoInchTemplate == null || mActivity == null){
                return@clicks
            }
            IDPhotoDetailActivity.start(mActivity!!, twoInchTemplate!!)
        }

        // The custom entry takes the one-inch template's file extension and background colour, so
        // it stays inert until that template is found.
        binding.clCustom.clicks {
            if(oneInchTemplate == null){
                return@clicks
            }

            val customEntity = TemplateEntity(
                    "",
                    "自定义尺寸",
                    "99",
                    0,0,0,0,0,1,"",oneInchTemplate!!.fileExtension, oneInchTemplate!!.bgColor
            )
            mActivity?.let { IDPhotoDetailActivity.start(it, customEntity) }
        }

        binding.clSearch.clicks {
            val intent= Intent(this@HomeFragment.context,SearchActivity::class.java)
            startActivity(intent)
        }

        binding.llMore.clicks {
            val intent = Intent(this@HomeFragment.context,MoreSizeActivity::class.java)
            startActivity(intent)
        }

    }

    /**
     * Starts the load; the resulting categories come back through showTemplates.
     */
    override fun loadData() {
        (mPresenter as ListPresenter).loadList()
    }

    /**
     * The error and loading callbacks are empty, so a failed load shows nothing here.
     */
    override fun showError() {

    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }
}
