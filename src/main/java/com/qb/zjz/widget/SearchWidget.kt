/*
 * A horizontal search bar made from an inflated layout that holds an edit text and a clear icon.
 * Each text change is trimmed. A non-empty key shows the clear icon and goes to the search
 * listener; an empty key hides the icon and goes to the clear listener. Tapping the icon empties
 * the field, which runs the same watcher and so reaches the clear listener. A listener set later
 * takes effect from the next change.
 */
package com.qb.zjz.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.elroza.qpzjz.android.R

/** The search box: every change of the text searches; the clear button empties it. */
class SearchWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /**
     * Stays null until setOnSearch is called, so changes made before that are dropped.
     */
    private var onSearch: ((String) -> Unit)? = null
    private var onClear: (() -> Unit)? = null
    private val searchEt: EditText
    private val clearIv: ImageView

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundResource(R.drawable.bg_search)
        // Inflated into this view first, since the two lookups below search its children.
        LayoutInflater.from(context).inflate(R.layout.layout_search_widget, this)
        searchEt = findViewById(R.id.searchEt)
        clearIv = findViewById(R.id.clearIv)
        searchEt.setOnEditorActionListener(SearchEditorListener(this))
        searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only text such as "  " trims to empty and counts as cleared.
                val key = s?.toString()?.trim() ?: ""
                clearIv.visibility = if (key.isEmpty()) View.GONE else View.VISIBLE
                if (key.isEmpty()) onClear?.invoke() else onSearch?.invoke(key)
            }
        })
        clearIv.setOnClickListener { searchEt.setText("") }
    }

    fun setOnSearch(listener: (String) -> Unit) {
        onSearch = listener
    }

    fun setOnClear(listener: () -> Unit) {
        onClear = listener
    }
}
