package com.qb.zjz.module.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

abstract class BaseActivity : AppCompatActivity() {
    @get:JvmName("binding")
    lateinit var binding: ViewBinding
    var mPresenter: BasePresenter<*>? = null

    abstract fun getViewBinding(): ViewBinding?

    abstract fun createPresenter(): BasePresenter<*>?

    /** Window flags and features; runs before the content view is set. */
    open fun setWindowFlag() {}

    open fun onCreateFollow(savedInstanceState: Bundle?) {}

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewBinding> getBinding(): T = binding as T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setWindowFlag()
        binding = getViewBinding()!!
        setContentView(binding.root)
        mPresenter = createPresenter()
        mPresenter?.attachView(this)
        if (hasSubscribers(this)) EventBus.getDefault().register(this)
        onCreateFollow(savedInstanceState)
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        mPresenter?.detachView()
        super.onDestroy()
    }

    companion object {
        /** Only classes with @Subscribe methods may register with EventBus. */
        fun hasSubscribers(target: Any): Boolean {
            var cls: Class<*>? = target.javaClass
            while (cls != null && !cls.name.startsWith("android")) {
                if (cls.declaredMethods.any { it.isAnnotationPresent(Subscribe::class.java) }) return true
                cls = cls.superclass
            }
            return false
        }
    }
}
