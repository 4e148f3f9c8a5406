/*
 * Frame layout that stacks garment pictures (FigureImageView) under a single OperateImageLayout
 * overlay and tracks which picture is selected. New pictures are inserted just below the overlay,
 * which stays the last child, and are then bound to it. The overlay's close, flip and move
 * callbacks act on imageViews[selectedIndex]. Its action-up callback hit-tests the rotated corners
 * of each picture, topmost first, to change the selection. A selectedIndex of -1 means nothing is
 * selected and the overlay holds no image.
 */
package com.qb.zjz.widget.clothing

import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.widget.FrameLayout
import com.elroza.qpzjz.android.R

class ClothingPaintEditableLayout : FrameLayout {

    private var lastX: Int = 0
    private var lastY: Int = 0
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0

    private lateinit var operateLayout: OperateImageLayout

    /**
     * Pictures in stacking order: the last one is drawn on top and is the first one hit-tested.
     */
    private val imageViews = ArrayList<FigureImageView>()
    private var selectedIndex: Int = -1
    private val outlinePaint = Paint()

    constructor(context: Context) : super(context) {
        initLayout()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initLayout()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initLayout()
    }

    /**
     * Removes the selected picture, then selects the topmost one left, if any; once none are left
     * the overlay stops taking touches.
     */
    fun removeSelected() {
        if (selectedIndex < 0 || selectedIndex >= imageViews.size) return
        removeView(imageViews[selectedIndex])
        imageViews.removeAt(selectedIndex)
        selectedIndex = -1
        operateLayout.operateImage = null
        operateLayout.helpView?.visibility = INVISIBLE
        if (imageViews.isNotEmpty()) {
            selectedIndex = imageViews.size - 1
            imageViews[selectedIndex]
            operateLayout.bindImage(imageViews[selectedIndex])
        }
        operateLayout.touchEnabled = imageViews.isNotEmpty()
    }

    private fun initLayout() {
        outlinePaint.color = Color.RED
        outlinePaint.style = Paint.Style.STROKE
        outlinePaint.strokeWidth = resources.getDimension(R.dimen.dp_1)
        val padding = resources.getDimension(R.dimen.dp_15)
        // Lets children, such as rotated pictures or overlay handles, draw outside their own
        // bounds.
        clipChildren = false
        operateLayout = OperateImageLayout(context)
        // Added first and sized match_parent on both axes; later pictures are inserted at
        // childCount - 1, so this overlay stays on top.
        addView(operateLayout, LayoutParams(-1, -1).apply {
            gravity = Gravity.START or Gravity.TOP
        })
        operateLayout.setOnCloseListener {
            removeSelected()
        }
        operateLayout.setOnFlipListener {
            // Mirroring flips scaleX about the view's pivot and records the state in isMirrored.
            if (selectedIndex in 0..imageViews.lastIndex) {
                val currentImageView = imageViews[selectedIndex]
                if (currentImageView.isMirrored) {
                    currentImageView.isMirrored = false
                    currentImageView.scaleX = 1F
                } else {
                    currentImageView.isMirrored = true
                    currentImageView.scaleX = -1F
                }
            }
        }
        // x and y are deltas added to the picture's translation, after which the overlay redraws
        // its help view to follow.
        operateLayout.setOnMoveListener { x: Float, y: Float ->
            if (selectedIndex in 0..imageViews.lastIndex) {
                imageViews[selectedIndex].apply {
                    this.x += x
                    this.y += y
                }
                operateLayout.updateHelpView()
            }
        }
        operateLayout.setOnActionUpListener { x: Float, y: Float ->
            if (imageViews.size < 2) {

            } else {
                var index = -1
                // Walks from top to bottom, so the first hit is the picture the user sees.
                for (i in imageViews.lastIndex downTo 0) {
                    val points = imageViews[i].controlPoints
                    val leftTopX = points[0]
                    val leftTopY = points[1]
                    val rightTopX = points[2]
                    val rightTopY = points[3]
                    val leftBottomX = points[4]
                    val leftBottomY = points[5]
                    val rightBottomX = points[6]
                    val rightBottomY = points[7]
                    // The touch point is truncated to whole pixels before the test.
                    val currentX = x.toInt().toFloat()
                    val currentY = y.toInt().toFloat()
                    // The touch point is inside the rotated image when it lies on the same side of opposite edges
                    val z1 =
                        (currentY - leftTopY) * (rightTopX - leftTopX) - (currentX - leftTopX) * (rightTopY - leftTopY)
                    val z2 =
                        (currentY - rightBottomY) * (leftBottomX - rightBottomX) - (currentX - rightBottomX) * (leftBottomY - rightBottomY)
                    // The same sign means the point lies strictly between the top and bottom
                    // edges, and a point exactly on an edge gives zero and misses. For an
                    // unrotated 0..100 square touched at (50,50), z1 = 50*100 - 50*0 = 5000 and z2
                    // = (-50)*(-100) - (-50)*0 = 5000, so the product is positive.
                    val flag1 = (z1 * z2) > 0
                    val z3 =
                        (currentY - rightTopY) * (rightBottomX - rightTopX) - (currentX - rightTopX) * (rightBottomY - rightTopY)
                    val z4 =
                        (currentY - leftBottomY) * (leftTopX - leftBottomX) - (currentX - leftBottomX) * (leftTopY - leftBottomY)
                    // The same test is applied to the right and left edges.
                    val flag2 = (z3 * z4) > 0
                    if (flag1 && flag2) {
                        index = i
                        break
                    }
                }
                Log.i("HairPaintEditableLayout", "LayoutOperate onActionUpListener $index")
                // A hit on a different picture rebinds the overlay, while a miss clears the
                // selection and hides the help view.
                if (index != -1) {
                    if (selectedIndex != index) {
                        selectedIndex = index
                        imageViews[selectedIndex]
                        operateLayout.bindImage(imageViews[selectedIndex])
                    }
                } else {
                    selectedIndex = index
                    operateLayout.operateImage = null
                    operateLayout.helpView?.visibility = INVISIBLE
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    val foregroundBitmap: Bitmap?
        get() {
            val bitmap: Bitmap? = null
            return bitmap
        }

    /**
     * Returns the live list typed as OperateImage, so later adds and removes show through it.
     */
    fun getImageViews(): List<OperateImage> {
        return imageViews
    }

    val mLayoutOperate: OperateImageLayout
        get() = operateLayout

    /** Shows the garment: replaces the selected one's picture, or places it at (x, y), the neck, in view pixels. */
    fun addImageView(bitmap: Bitmap, x: Float, y: Float) {
        // With a picture selected, the bitmap only replaces its content; size and position stay as
        // they are.
        if (selectedIndex in imageViews.indices) {
            imageViews[selectedIndex].setImageBitmap(bitmap)
            return
        }
        // The width is this layout's width, or the bitmap's own width before layout, and the
        // height keeps the aspect ratio: width 1080 with a 500x600 bitmap gives 1080*600/500 =
        // 1296.
        val w = if (width > 0) width else bitmap.width
        val h = w * bitmap.height / bitmap.width
        val view = FigureImageView(context)
        view.setImageBitmap(bitmap)
        view.scaleType = ImageView.ScaleType.FIT_XY
        addView(view, childCount - 1, LayoutParams(w, h))
        // Centres the picture horizontally on x, with its top edge at y and no rotation.
        view.transform(w, x - w / 2f, y, h, 0f)
        imageViews.add(view)
        selectedIndex = imageViews.lastIndex
        operateLayout.bindImage(view)
    }

    /** The neck (x, y) in the photo's pixels and the photo's width and height; null when the photo has none. */
    var neck: FloatArray? = null

    /** A garment from the app's drawables, placed at the neck of the photo shown centred inside this view, else centred at 60 % of the height. */
    fun setImageResource(resId: Int) {
        val bitmap = ContextCompat.getDrawable(context, resId)?.toBitmap() ?: return
        val n = neck ?: return addImageView(bitmap, width / 2f, height * 0.6f)
        // Fit-centre scale of the photo inside the view: a 1080x1920 view and a 2000x3000 photo
        // give min(0.54, 0.64) = 0.54. The neck maps to the letterbox offset plus its scaled
        // position.
        val scale = minOf(width / n[2], height / n[3])
        addImageView(bitmap, (width - n[2] * scale) / 2 + n[0] * scale, (height - n[3] * scale) / 2 + n[1] * scale)
    }

    /** Removes every garment and locks the handles. */
    fun reset() {
        // Only garment views are removed; the overlay stays a child, ready for the next
        // addImageView.
        imageViews.forEach { removeView(it) }
        imageViews.clear()
        selectedIndex = -1
        operateLayout.operateImage = null
        operateLayout.helpView?.visibility = INVISIBLE
        operateLayout.touchEnabled = false
    }
}
