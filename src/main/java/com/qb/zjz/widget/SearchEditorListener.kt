/*
 * Editor-action listener that, on the IME search action, clears the field's focus and hides the
 * soft keyboard, then returns true so the action counts as handled; any other action returns
 * false.
 */
package com.qb.zjz.widget

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

class SearchEditorListener(private val searchWidget: SearchWidget) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        var handler = false
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // A null view still counts as handled; only the focus and keyboard steps are skipped.
            v?.let {
                it.clearFocus()
                val imm: InputMethodManager =
                    it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (imm.isActive) {
                    imm.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
            handler = true
        }
        return handler
    }
}
