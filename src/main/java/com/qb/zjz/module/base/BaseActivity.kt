/*
 * Base for screens built on view binding. onCreate sets the window flags first, because they must
 * come before setContentView. It then inflates the binding, attaches the presenter to the
 * activity, registers with EventBus only when a @Subscribe method exists, and calls onCreateFollow
 * last. onDestroy undoes these steps: it dismisses the loading dialog, unregisters, and detaches
 * the presenter. The class also reuses one loading dialog and closes the keyboard when a tap lands
 * outside the focused field.
 */
package com.qb.zjz.module.base

import android.app.Dialog
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.elroza.qpzjz.android.R
import androidx.viewbinding.ViewBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    @get:JvmName("binding")
    lateinit var binding: VB
    /**
     * Null when createPresenter returns null. attachView casts without a check, so a presenter
     * whose view type this activity does not implement only fails where getView's result is used.
     */
    var mPresenter: BasePresenter<*>? = null

    /**
     * Must return non-null, or the !! in onCreate throws.
     */
    abstract fun getViewBinding(): VB?

    abstract fun createPresenter(): BasePresenter<*>?

    /** Window flags and features; runs before the content view is set. */
    open fun setWindowFlag() {}

    /**
     * Binding, presenter and EventBus are all ready by the time this runs.
     */
    open fun onCreateFollow(savedInstanceState: Bundle?) {}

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

    /** The title in the screen's toolbar (toolbar_layout); its navigation icon goes back. */
    fun setTitleText(title: String?) {
        findViewById<TextView>(R.id.toolbarTitleTv)?.text = title
        // Both lookups are null-safe, so a layout without the toolbar simply ignores this.
        findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener { onBackClick(this, it) }
    }

    private var loadingDialog: Dialog? = null

    fun showLoadingDialog(msg: String = getString(R.string.loading)) {
        // The dialog is built on the first call and reused after that; later calls only change its
        // text. It cannot be cancelled, so it closes only through hideLoadingDialog or onDestroy.
        val dialog = loadingDialog ?: Dialog(this, R.style.DialogTheme).apply {
            setContentView(R.layout.dialog_loading)
            setCancelable(false)
        }.also { loadingDialog = it }
        dialog.findViewById<TextView>(R.id.tvLoading)?.text = msg
        // Does not show the dialog while the activity is finishing, and does not show it again
        // when it is already visible.
        if (!isFinishing && !dialog.isShowing) dialog.show()
    }

    fun hideLoadingDialog() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    private var hideSoftWhenClickOther = true

    /** Whether a tap outside the focused text field closes the keyboard (on by default). */
    fun setHideSoftWhenClickOther(hide: Boolean) {
        hideSoftWhenClickOther = hide
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (hideSoftWhenClickOther && ev.action == MotionEvent.ACTION_DOWN) {
            val focus = currentFocus
            // Only ACTION_DOWN is checked, and the event still goes to super, so the tap also
            // reaches its target.
            if (focus != null && isShouldHideKeyboard(focus, ev)) closeSoftInput()
        }
        return super.dispatchTouchEvent(ev)
    }

    /** True when the tap falls outside the given view (a text field). */
    fun isShouldHideKeyboard(view: View?, event: MotionEvent): Boolean {
        if (view == null) return false
        // A view that is not an EditText and has no id is never treated as a text field.
        if (view !is EditText && view.id == View.NO_ID) return false
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val left = location[0]
        val top = location[1]
        // The comparisons are strict, so a tap exactly on an edge counts as outside. For a field
        // at left 100 with width 200, x 150 gives false and x 350 gives true.
        return !(event.x > left && event.x < left + view.width && event.y > top && event.y < top + view.height)
    }

    fun closeSoftInput() {
        val focus = currentFocus ?: return
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(focus.windowToken, 0)
        // Clearing focus after hiding the keyboard leaves no field focused, so the next tap does
        // not reopen the keyboard.
        focus.clearFocus()
    }

    override fun onDestroy() {
        hideLoadingDialog()
        // Unregisters only when registered, which matches the conditional register in onCreate.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        mPresenter?.detachView()
        super.onDestroy()
    }

    companion object {
        /** A toolbar's back button: closes the screen. */
        @JvmStatic
        fun onBackClick(activity: BaseActivity<*>, view: View?) {
            activity.onBackPressed()
        }

        /** Only classes with @Subscribe methods may register with EventBus. */
        fun hasSubscribers(target: Any): Boolean {
            var cls: Class<*>? = target.javaClass
            // Walks up the superclasses and stops at the first class whose name starts with
            // android (androidx included) or at the top of the hierarchy. For example, it checks
            // MyActivity, then BaseActivity, then stops at AppCompatActivity. declaredMethods
            // includes private methods too.
            while (cls != null && !cls.name.startsWith("android")) {
                if (cls.declaredMethods.any { it.isAnnotationPresent(Subscribe::class.java) }) return true
                cls = cls.superclass
            }
            return false
        }
    }
}
