/*
 * Builds the mine tab. It offsets the status-bar spacer by the system status bar height and wires
 * four rows to actions for customer service, the user agreement, the privacy policy and the about
 * screen. It uses a ListPresenter, which loadData asks to load a list.
 */
package com.qb.zjz.module.mine.ui

import android.view.View
import android.view.ViewGroup
import app.model.CategoryEntity
import com.qb.zjz.App
import com.elroza.qpzjz.android.databinding.FragmentMineBinding
import com.qb.zjz.module.base.BaseFragment
import com.qb.zjz.module.base.BasePresenter
import com.qb.zjz.utils.clicks
import presenters.ListPresenter
import app.view.HomeView
import java.util.ArrayList

class MineFragment: BaseFragment<FragmentMineBinding>(), HomeView {
    override fun createPresenter(): BasePresenter<*> = ListPresenter()

    override fun getViewBinding(): FragmentMineBinding = FragmentMineBinding.inflate(layoutInflater)


    override fun initView(view: View) {
        val params = binding.statusBar.layoutParams as ViewGroup.MarginLayoutParams
        // status bar height, -1 when the system resource is missing
        val identifier = App.instance.resources.getIdentifier("status_bar_height", "dimen", "android")
        params.topMargin = if (identifier > 0) App.instance.resources.getDimensionPixelSize(identifier) else -1
        // clicks takes a Function0, and each action class keeps this fragment so it can start its
        // screen from it.
        binding.tvContactCustomer.clicks(ContactCustomerAction(this))
        binding.tvUserAgreement.clicks(OpenUserAgreementAction(this))
        binding.tvPrivacyAgreement.clicks(OpenPrivacyPolicyAction(this))
        binding.tvAboutUs.clicks(OpenAboutAction(this))
    }

    override fun loadData() {
       (mPresenter as ListPresenter).loadList()
    }

    override fun showTemplates(list: ArrayList<CategoryEntity>?) {

    }

    override fun showError() {

    }

    override fun hideLoading() {

    }

    override fun showLoading() {
    }
}
