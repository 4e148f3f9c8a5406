/*
 * Draws an outline frame around a bound OperateImage and turns touch gestures into moves, scales
 * and rotations of that image. bindImage inflates the frame once and sizes it to the bitmap plus a
 * margin, then centres it on the image after layout. Each touch sequence picks one gesture. A
 * press near the fourth control point drags to scale and rotate about the image centre, and a
 * second finger starts a pinch scale. Otherwise incremental drag deltas go to the move listener.
 * Every transform is followed by updateHelpView so the frame follows the image, and a release near
 * the press point is reported as a tap.
 */
package com.qb.zjz.widget.clothing

import android.content.Context
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.elroza.qpzjz.android.R
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.sqrt

class OperateImageLayout : FrameLayout {

    private val logTag = "ComposeEditableLayout"

    private val rect = Rect()

    /**
     * Raw screen position of the first finger at ACTION_DOWN; it is the reference for the handle
     * rotation angle and for tap detection on release.
     */
    private val downPoint = PointF()
    /**
     * Raw position at the previous move event, so plain drags report per-event deltas rather than
     * totals since the press.
     */
    private val lastPoint = PointF()

    private var onCloseListener: (() -> Unit)? = null
    private var onFlipListener: (() -> Unit)? = null
    /**
     * Receives drag deltas in raw pixels; the layout does not move the image itself for plain
     * drags.
     */
    private var onMoveListener: ((dx: Float, dy: Float) -> Unit)? = null
    private var onActionUpListener: ((dx: Float, dy: Float) -> Unit)? = null

    var helpView: View? = null
    private var bodyView: View? = null

    var operateImage: OperateImage? = null
    /**
     * Set when the press lands on the handle and by a second pointer; cleared only on ACTION_UP or
     * ACTION_CANCEL, so one lifted finger does not end the gesture.
     */
    private var scaling = false
    private var multiTouching = false
    private var startDistance = 0f
    private var pivotX = 0f
    private var pivotY = 0f
    private var startBitmapWidth = 0
    private var startBitmapHeight = 0
    private var startRotation = 0f
    private var startImageX = 0f
    private var startImageY = 0f
    private var startPointerDistance: Double = 0.0
    var touchEnabled = true

    /**
     * Half-width in pixels of the square hit area around the handle, read from the dp_15
     * dimension.
     */
    private var touchSlop = 0

    companion object {
        const val DEFAULT_MODE = 0
        /**
         * Euclidean distance between the first two pointers, or 0 unless two or more are down;
         * pointers at (0,0) and (30,40) give 50.
         */
        private fun pointerDistance(event: MotionEvent): Double {
            if (event.pointerCount >= 2) {
                val x = event.getX(0) - event.getX(1)
                val y = event.getY(0) - event.getY(1)
                return sqrt((y * y + x * x).toDouble())
            }
            return 0.0
        }
    }

    constructor(context: Context) : super(context) {
        // Children may draw past this layout's bounds, so a rotated or enlarged frame is not cut
        // off.
        clipChildren = false
        touchSlop = resources.getDimension(R.dimen.dp_15).toInt()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        clipChildren = false
        touchSlop = resources.getDimension(R.dimen.dp_15).toInt()
    }

    /**
     * The frame is inflated on the first call only and reused after that. The inner body matches
     * the bitmap exactly, and the outer frame is dp_30 larger in each dimension.
     */
    fun bindImage(operateImage: OperateImage) {
        if (helpView == null) {
            helpView = View.inflate(context, R.layout.layout_edit_image_help, null)
            helpView?.layoutParams = LayoutParams(
                operateImage.bitmapWidth + resources.getDimension(R.dimen.dp_30).toInt(),
                operateImage.bitmapHeight + resources.getDimension(R.dimen.dp_30).toInt())
            bodyView = helpView?.findViewById(R.id.layoutBody)
            addView(helpView)
        }
        helpView?.layoutParams?.width = operateImage.bitmapWidth + resources.getDimension(R.dimen.dp_30).toInt()
        helpView?.layoutParams?.height = operateImage.bitmapHeight + resources.getDimension(R.dimen.dp_30).toInt()
        bodyView?.layoutParams?.width = operateImage.bitmapWidth
        bodyView?.layoutParams?.height = operateImage.bitmapHeight
        bodyView?.requestLayout()

        helpView?.apply {
            visibility = INVISIBLE
            // Position the frame once it has been measured, then show it
            post {
                rotation = operateImage.currentRotation
                // Centres the measured frame on the image: centerX 300 and width 260 give x 170.
                // Hiding it until then keeps it from showing at a stale position.
                x = operateImage.centerX - width * 0.5F
                y = operateImage.centerY - height * 0.5F
                visibility = VISIBLE
            }
        }

        this.operateImage = operateImage
    }

    /**
     * Repeats bindImage's sizing and centring synchronously after each transform. It does nothing
     * before bindImage has created the frame.
     */
    fun updateHelpView() {
        if (helpView == null) {
            return
        }

        operateImage?.let {
            helpView?.layoutParams = helpView?.layoutParams.apply {
                this?.width = it.bitmapWidth + resources.getDimension(R.dimen.dp_30).toInt()
                this?.height = it.bitmapHeight + resources.getDimension(R.dimen.dp_30).toInt()
            }
            helpView?.rotation = it.currentRotation

            helpView?.x = it.centerX - helpView?.width!! * 0.5F
            helpView?.y = it.centerY - helpView?.height!! * 0.5F

            bodyView?.layoutParams?.width = it.bitmapWidth
            bodyView?.layoutParams?.height = it.bitmapHeight
            bodyView?.requestLayout()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // When disabled, events are still consumed so nothing beneath receives them.
        if (!touchEnabled) {
            return true
        }
        val touch = event.actionMasked
        val lastPoint = lastPoint
        val downPoint = downPoint

        when (touch) {
            MotionEvent.ACTION_DOWN -> {
                // 记录按下的点
                downPoint.x = event.rawX
                downPoint.y = event.rawY
                lastPoint.x = event.rawX
                lastPoint.y = event.rawY

                Log.i(logTag, "onTouchEvent ACTION_DOWN scaleOp ${event.x} ${event.y}")

                // 是否点击缩放按钮
                val points = operateImage?.controlPoints
                // The hit test uses the fourth x,y pair against view-local coordinates. A handle
                // at (400,600) with slop 40 accepts x 360..440 and y 560..640.
                if (points != null && points.size == 8) {
                    val opX = points[6].toInt()
                    val opY = points[7].toInt()
                    if (event.y.toInt() in opY - touchSlop..opY + touchSlop &&
                        event.x.toInt() in opX - touchSlop..opX + touchSlop) {
                        Log.i(logTag, "onTouchEvent ACTION_DOWN scaleOp")
                        // Start values are captured here so each move computes from the gesture's
                        // start rather than compounding earlier moves.
                        operateImage?.let {
                            scaling = true
                            startImageX = it.currentX
                            startImageY = it.currentY
                            // The centre in raw screen coordinates, like the touch points.
                            pivotX = it.centerX + event.rawX - event.x
                            pivotY = it.centerY + event.rawY - event.y
                            startBitmapWidth = it.bitmapWidth
                            startBitmapHeight = it.bitmapHeight
                            startRotation = it.currentRotation

                            val dx = event.rawX - pivotX
                            val dy = event.rawY - pivotY
                            startDistance = sqrt(dy * dy + dx * dx)
                        }
                    }
                }

                // Returning true on down is what makes the view receive the rest of the gesture.
                return true
            }
            MotionEvent.ACTION_POINTER_UP -> {
                Log.i(logTag, "onTouchEvent ACTION_POINTER_UP ")
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // Pinch scaling starts from the size at this moment and keeps the rotation fixed.
                multiTouching = true
                startPointerDistance = pointerDistance(event)
                operateImage?.let {
                    startImageX = it.currentX
                    startImageY = it.currentY
                    startBitmapWidth = it.bitmapWidth
                    startBitmapHeight = it.bitmapHeight
                    startRotation = it.currentRotation
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val point = operateImage
                if (scaling && point != null) {
                    // The rotation is the angle swept around the centre since the press, added to
                    // the start rotation. Starting right of centre and moving directly below adds
                    // 90 degrees with y pointing down, so a start of 10 becomes 100.
                    val q1 = atan2(downPoint.y - pivotY, downPoint.x - pivotX)
                    val q2 = atan2(event.rawY - pivotY, event.rawX - pivotX)
                    val angle = Math.toDegrees((q2 - q1).toDouble()).toFloat() % 360 + startRotation

                    val dx = event.rawX - pivotX
                    val dy = event.rawY - pivotY
                    val distance = sqrt(dy * dy + dx * dx)

                    // Moves that change the radius by under 5 px are consumed with no transform,
                    // so rotation also waits until the radius changes.
                    if (abs(distance - startDistance) < 5F) {
                        return true
                    }

                    Log.i(logTag, "onTouchEvent ACTION_MOVE scale $startDistance $distance ${distance / startDistance}")

                    // With startDistance 100 and distance 150 the scale is 1.5. A width of 200
                    // becomes 300 and mw is -50, so x shifts left by 50 and the centre stays put.
                    val scale = distance / startDistance
                    val nw = startBitmapWidth * scale
                    val mw = (startBitmapWidth - nw) * 0.5F
                    val x = startImageX + mw
                    val nh = startBitmapHeight * scale

                    val mh = (startBitmapHeight - nh) * 0.5F
                    val y = startImageY + mh

                    operateImage?.transform(nw.toInt(), x, y, nh.toInt(), angle)
                    updateHelpView()
                    return true
                } else if (multiTouching) {
                    if (event.pointerCount >= 2) {
                        val d = pointerDistance(event)
                        // The pinch applies only once the finger spread changes by more than 2 px.
                        // After one finger lifts, moves are consumed doing nothing until release.
                        if (abs(d - startPointerDistance) > 2.0) {
                            val scale = (d / startPointerDistance).toFloat()
                            val nw = startBitmapWidth * scale
                            val mw = (startBitmapWidth - nw) * 0.5F
                            val x = startImageX + mw
                            val nh = startBitmapHeight * scale
                            val mh = (startBitmapHeight - nh) * 0.5F
                            val y = startImageY + mh

                            operateImage?.transform(nw.toInt(), x, y, nh.toInt(), startRotation)
                            updateHelpView()
                        }
                        return true
                    }

                    return true
                } else {
                    // Delta since the last event: a previous x of 100 and a current x of 112 give
                    // dx 12.
                    val x = event.rawX - lastPoint.x
                    val y = event.rawY - lastPoint.y

                    Log.i(logTag, "onTouchEvent ACTION_MOVE $x $y")
                    onMoveListener?.invoke(x, y)

                    lastPoint.x = event.rawX
                    lastPoint.y = event.rawY

                    return true
                }
            }
            // 手指抬起
            MotionEvent.ACTION_UP -> {
                Log.i(logTag, "onTouchEvent ACTION_UP ${event.rawX - downPoint.x} ${event.rawY - downPoint.y}")
                // 点击事件
                if (abs(event.rawX - downPoint.x) < 5F &&
                    abs(event.rawY - downPoint.y) < 5F) {
                    Log.i(logTag, "LayoutOperate onActionUpListener ${event.x} ${event.y}")
                    onActionUpListener?.invoke(event.x, event.y)
                }

                scaling = false
                multiTouching = false
            }
            MotionEvent.ACTION_CANCEL -> {
                Log.i(logTag, "onTouchEvent ACTION_CANCEL ")
                scaling = false
                multiTouching = false
            }
        }

        return true
    }

    /**
     * Each setter replaces any previously set listener.
     */
    fun setOnActionUpListener(onClickListener: (dx: Float, dy: Float) -> Unit) {
        onActionUpListener = onClickListener
    }

    fun setOnCloseListener(onCloseListener: () -> Unit) {
        this.onCloseListener = onCloseListener
    }

    fun setOnFlipListener(onFlipListener: () -> Unit) {
        this.onFlipListener = onFlipListener
    }

    fun setOnMoveListener(onMoveListener: (dx: Float, dy: Float) -> Unit) {
        this.onMoveListener = onMoveListener
    }
}
