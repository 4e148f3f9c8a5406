/*
 * Fragment counterpart of BaseActivity, tied to the view's lifetime. The binding is made in
 * onCreateView. onViewCreated then attaches the presenter, registers with EventBus, and calls
 * initView and loadData in that order. onDestroyView unregisters and detaches, so a view rebuilt
 * while the fragment stays runs the whole setup again. mActivity holds the host from attach until
 * detach.
 */
package com.qb.zjz.module.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import org.greenrobot.eventbus.EventBus

abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    @get:JvmName("binding")
    lateinit var binding: VB
    var mPresenter: BasePresenter<*>? = null
    var mActivity: FragmentActivity? = null

    abstract fun getViewBinding(): VB?

    abstract fun createPresenter(): BasePresenter<*>?

    abstract fun initView(view: View)

    open fun loadData() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // getViewBinding must return non-null, or the !! throws.
        binding = getViewBinding()!!
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPresenter = createPresenter()
        mPresenter?.attachView(this)
        // The isRegistered check keeps a rebuilt view from registering the same fragment twice.
        if (BaseActivity.hasSubscribers(this) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initView(view)
        loadData()
    }

    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        mPresenter?.detachView()
        super.onDestroyView()
    }

    override fun onDetach() {
        mActivity = null
        super.onDetach()
    }
}
