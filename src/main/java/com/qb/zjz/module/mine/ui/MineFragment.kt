package com.qb.zjz.module.mine.ui

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.model.CategoryEntity
import com.qb.zjz.App
import com.qb.zjz.databinding.FragmentMineBinding
import com.qb.zjz.module.base.BaseFragment
import com.qb.zjz.module.base.BasePresenter
import com.qb.zjz.utils.setDebouncedClickListener
import presenters.ListPresenter
import views.HomeView
import java.util.ArrayList

class MineFragment: BaseFragment(), HomeView {
    override fun createPresenter(): BasePresenter<*> = ListPresenter()

    override fun getViewBinding(): ViewBinding? = FragmentMineBinding.inflate(layoutInflater)


    override fun initView(view: View) {
        // The status bar view is pushed down by the bar height; without the resource the margin is
        // -1.
        val params = (binding as FragmentMineBinding).statusBar.layoutParams as ViewGroup.MarginLayoutParams
        // status bar height, -1 when the system resource is missing
        val identifier = App.accessor.app.resources.getIdentifier("status_bar_height", "dimen", "android")
        params.topMargin = if (identifier > 0) App.accessor.app.resources.getDimensionPixelSize(identifier) else -1
        // Each entry goes through setDebouncedClickListener, so rapid repeat taps do not open
        // several screens.
        setDebouncedClickListener((binding as FragmentMineBinding).tvContactCustomer, ContactCustomerAction(this))
        setDebouncedClickListener((binding as FragmentMineBinding).tvUserAgreement, OpenUserAgreementAction(this))
        setDebouncedClickListener((binding as FragmentMineBinding).tvPrivacyAgreement, OpenPrivacyPolicyAction(this))
        setDebouncedClickListener((binding as FragmentMineBinding).tvAboutUs, OpenAboutAction(this))
    }

    override fun loadData() {
       (mPresenter as ListPresenter).loadList()
    }

    override fun onDataLoaded(list: ArrayList<CategoryEntity>?) {

    }

    override fun showError() {

    }

    override fun hideLoading() {

    }

    override fun showLoading() {
    }
}
