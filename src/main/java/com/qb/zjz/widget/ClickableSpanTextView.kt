/*
 * A TextView in which tapping a ClickableSpan does not also fire the view's normal click.
 * LinkTouchMovementMethod maps each down or up touch to a character offset. On up it runs the
 * first span there, on down it selects that span, and either way it sets the widget's linkHit. The
 * view's onTouchEvent clears linkHit before TextView processing reaches the movement method, and
 * performClick skips the normal click while the flag is set. The flag is only ever set when
 * LinkTouchMovementMethod is installed as the movement method, for example through getInstance.
 */
package com.qb.zjz.widget

import android.content.Context
import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.method.Touch
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView

/**
 * 修复TextView中ClickableSpan样式的点击无效的问题
 */
class ClickableSpanTextView : androidx.appcompat.widget.AppCompatTextView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Written by LinkTouchMovementMethod and read by performClick.
     */
    var linkHit = false

    /**
     * 处理onTouch事件，先重置linkHit，由[LinkTouchMovementMethod]的onTouchEvent判断是否点击了link。
     * A）如果linkHit=true,说明点击了link，此时performClick不再处理事件。
     * B）如果linkHit=false,说明没有点击link，此时走正常的点击事件处理流程。
     */
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // Cleared first so that a link hit from an earlier touch cannot suppress the click of this
        // one.
        linkHit = false
        val res = super.onTouchEvent(ev)
        return res
    }

    /**
     * 执行点击的动作。
     */
    override fun performClick(): Boolean {
        // 如果点击了link，则super.performClick()不再执行，直接返回true，消费点击事件。
        return if (linkHit) true else super.performClick()
    }

    /**
     * 处理ClickableSpan的点击，点击到link时标记[ClickableSpanTextView]的linkHit。
     */
    class LinkTouchMovementMethod : LinkMovementMethod() {

        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            val action = event.action

            // Only down and up are tested against spans; other actions such as moves go to
            // Touch.onTouchEvent for scrolling.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                // 点击点的坐标
                var x = event.x.toInt()
                var y = event.y.toInt()

                // 减去TextView的内边距
                x -= widget.totalPaddingLeft
                y -= widget.totalPaddingTop

                // scrollX、scrollY为滚动的横、纵方向上的距离
                x += widget.scrollX
                y += widget.scrollY

                val layout: Layout = widget.layout
                val line = layout.getLineForVertical(y)
                // getOffsetForHorizontal returns the nearest character offset, so a point past the
                // end of a line maps to that line's last offset.
                val off = layout.getOffsetForHorizontal(line, x.toFloat())

                // A zero-length range returns the spans that cover that offset; if several
                // overlap, only the first one is used.
                val links = buffer.getSpans(off, off, ClickableSpan::class.java)

                if (links.isNotEmpty()) {
                    when (action) {
                        MotionEvent.ACTION_UP -> links[0].onClick(widget)
                        MotionEvent.ACTION_DOWN -> Selection.setSelection(
                            buffer, buffer.getSpanStart(links[0]),
                            buffer.getSpanEnd(links[0])
                        )
                    }

                    // 增加一个标记类，用于判断是否点击到了link，如果点击到了link，则上一级的View不执行点击事件。
                    if (widget is ClickableSpanTextView) {
                        widget.linkHit = true
                    }

                    // Returning true consumes the event for the link.
                    return true
                } else {
                    // Any span selection is cleared and LinkMovementMethod handles the event, but
                    // its result is dropped so that false is always returned on this path.
                    Selection.removeSelection(buffer)
                    super.onTouchEvent(widget, buffer, event)

                    // 返回false，让上一级的View继续去执行点击事件。
                    return false
                }
            } else {
                return Touch.onTouchEvent(widget, buffer, event)
            }
        }

        companion object {

            /**
             * Created on the first getInstance call and shared by all later callers.
             */
            private var instance: LinkTouchMovementMethod? = null

            fun getInstance(): LinkTouchMovementMethod {
                if (instance == null) {
                    instance = LinkTouchMovementMethod()
                }
                return instance!!
            }
        }
    }
}
