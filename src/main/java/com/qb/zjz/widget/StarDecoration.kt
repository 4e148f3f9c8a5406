/*
 * Item decoration for a list backed by a GalleryAdapter, whose rows include date headers.
 * getItemOffsets leaves room above each row: the full headerHeight for a header at position 0,
 * headerHeight minus dp_8 for later headers, and 4 px for other rows. onDraw fills those gaps with
 * a light background and writes each header's date with slashes in place of dashes. Both passes
 * ask adapter.isDateHeader for the same layout position, so they agree on which rows are headers.
 * A list with any other adapter gets no offsets and no drawing.
 */
package com.qb.zjz.widget

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.qb.zjz.App
import com.qb.zjz.module.gallery.adapter.GalleryAdapter
import com.elroza.qpzjz.android.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class StarDecoration(activity: Activity) : RecyclerView.ItemDecoration() {
    private val context: Context = activity
    /**
     * The band height above a header row, in whole pixels; it sets both the offsets and the text's
     * vertical centre.
     */
    private val headerHeight = activity.resources.getDimension(R.dimen.dp_38).toInt()
    private val backgroundPaint = Paint().apply {
        this.color = activity.getColor(R.color.color_fafafa)
    }
    private val textPaint = Paint().apply {
        // The text size is read from the application's resources, not the activity's.
        this.textSize = App.instance.resources.getDimensionPixelOffset(R.dimen.sp_12).toFloat()
        this.strokeWidth = 1f
        this.color = activity.getColor(R.color.color_black_40)
    }
    /**
     * Reused for every measurement so that onDraw does not allocate a Rect for each header.
     */
    private val textBounds = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (parent.adapter is GalleryAdapter) {
            val adapter = parent.adapter as GalleryAdapter
            // Layout position, not adapter position, so it matches what this layout pass places.
            val position = parent.getChildLayoutPosition(view)
            val isMonthHeader = adapter.isDateHeader(position)
            if (isMonthHeader && position == 0) {
                outRect.set(0, headerHeight, 0, 0)
            } else if (isMonthHeader) {
                outRect.set(0, headerHeight - context.resources.getDimension(R.dimen.dp_8).toInt(), 0, 0)
            } else {
                // Ordinary rows get a fixed 4 raw pixels, not a dp value.
                outRect.set(0, 4, 0, 0)
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        if (parent.adapter is GalleryAdapter) {
            val adapter = parent.adapter as GalleryAdapter
            val childCount = parent.childCount
            // The horizontal extent of every band respects the RecyclerView's left and right
            // padding.
            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight
            for (i in 0 until childCount) {
                val childView = parent.getChildAt(i)
                val position = parent.getChildLayoutPosition(childView)
                val isMonthHeader = adapter.isDateHeader(position)
                if (isMonthHeader) {
                    // Drawn only while the whole band fits below the top padding, so a header
                    // scrolled partly under the top edge gets neither band nor text.
                    if (childView.top - headerHeight - parent.paddingTop >= 0) {
                        canvas.drawRect(
                                left.toFloat(),
                                (childView.top + headerHeight + context.resources.getDimension(R.dimen.dp_8)),
                                right.toFloat(),
                                childView.top.toFloat(),
                                backgroundPaint
                        )
                        // The part of createTime before the first space must be in yyyy-MM-dd
                        // form; SimpleDateFormat.parse throws ParseException on text it cannot
                        // parse.
                        val contentDate = adapter.data[position].createTime
                        val contentMonth = contentDate.split(" ")[0]
                        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        val date = simpleDateFormat.parse(contentMonth)
                        var weekOfDate = ""
                        if (date != null) {
                            val mCalendar = Calendar.getInstance()
                            mCalendar.time = Date(date.time)
                            // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and each
                            // value picks the label appended to the title.
                            val numOfWeek = mCalendar[Calendar.DAY_OF_WEEK]
                            if (numOfWeek == 1) {
                                weekOfDate += ""
                            }
                            if (numOfWeek == 2) {
                                weekOfDate += ""
                            }
                            if (numOfWeek == 3) {
                                weekOfDate += ""
                            }
                            if (numOfWeek == 4) {
                                weekOfDate += ""
                            }
                            if (numOfWeek == 5) {
                                weekOfDate += ""
                            }
                            if (numOfWeek == 6) {
                                weekOfDate += ""
                            }
                            if (numOfWeek == 7) {
                                weekOfDate += ""
                            }
                        }
                        // Dashes become slashes, and the weekday label follows after three spaces.
                        val contentTitle = "${contentMonth.replace("-", "/")}   $weekOfDate"
                        val titleLength = contentTitle.length
                        textPaint.getTextBounds(contentTitle, 0, titleLength, textBounds)
                        val paddingStart = context.resources.getDimension(R.dimen.dp_16)
                        // The baseline is the band's centre plus half the text height: top 200,
                        // headerHeight 76 and text height 24 give 200 - 38 + 12 = 174.
                        val y = (childView.top - headerHeight / 2 + textBounds.height() / 2).toFloat()
                        canvas.drawText(contentTitle, paddingStart, y, textPaint)
                    }
                } else {
                    // Other rows get a dp_8-tall band directly above them, under the same check
                    // that the band fits below the padding.
                    if (childView.top - headerHeight - parent.paddingTop >= 0) {
                        canvas.drawRect(
                                left.toFloat(),
                                (childView.top - context.resources.getDimension(R.dimen.dp_8)),
                                right.toFloat(),
                                childView.top.toFloat(),
                                backgroundPaint
                        )
                    }
                }
            }
        }
    }
}
