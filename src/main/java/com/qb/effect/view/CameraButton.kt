/*
 * Draws a round record button as a filled background circle, a filled inner dot and a progress arc
 * around the edge, all centred in the view. A press starts animSet, which runs the background and
 * dot radius animators together and then the progress animator from 0 to maxProgress.
 * ProgressUpdateListener writes each progress value back and ends the run at the maximum. Release,
 * cancel or reaching the maximum all go through cancelRecording, which plays resetAnimSet from the
 * current values back to the base ones. Every touch event also feeds a gesture detector that
 * reports long presses and taps through GestureListener.
 */
package com.qb.effect.view

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import animation.PointUpdateListener
import com.airbnb.lottie.r_2
import com.donkingliang.consecutivescroller.a_2
import com.google.android.material.search.i_2
import com.google.android.material.textfield.k_2
import com.qb.zjz.R.styleable
import com.elroza.qpzjz.android.R
import kotlin.math.ceil

class CameraButton : View {
    private var viewHeight = 0
    private var viewWidth = 0

    /**
     * Set to true by GestureListener on a long press; cleared on a confirmed tap and by
     * cancelRecording.
     */
    var longPressed = false

    /**
     * Runs from 0 to maxProgress; onDraw draws it as that fraction of a full circle.
     */
    var progress = 0
    var progressTouchListener: ProgressTouchListener? = null
    private val paint =Paint()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        paint.isAntiAlias = true
        // Gives the progress arc rounded ends.
        paint.strokeCap = Paint.Cap.ROUND
        // Values are read by position in the CameraRecordButton styleable. A dimension default of
        // -1 means the value is unset, and onMeasure then derives it from the view size.
        val typedArray =
            context.obtainStyledAttributes(attrs, styleable.CameraRecordButton)
        backgroundColor = typedArray.getColor(
            0,
            ContextCompat.getColor(context, R.color.color_white_70)
        )


        baseRadius = typedArray.getDimensionPixelSize(
            2,
            -1
        )
        // The background and the dot start at their base radii, so the first draw shows the
        // resting button.
        backgroundRadius = baseRadius.toFloat()

        expandedRadius = typedArray.getDimensionPixelSize(
            3,
            -1
        )

        // Animation durations are in milliseconds.
        backgroundDuration =
            typedArray.getInt(1, 500)
                .toLong()

        pointColor =
            typedArray.getColor(
                4,
                Color.WHITE
            )

        pointBaseRadius = typedArray.getDimensionPixelSize(
            6,
            -1
        )

        pointExpandedRadius = typedArray.getDimensionPixelSize(
            7,
            -1
        )

        pointRadius = pointBaseRadius.toFloat()

        pointDuration = typedArray.getInt(
            5,
            300
        ).toLong()

        progressColor = typedArray.getColor(
            8,
            Color.parseColor("#27B24A")
        )
        strokeWidth = typedArray.getDimensionPixelSize(
            11,
            -1
        )

        startAngle = typedArray.getInt(
            10,
            270
        )

        progressDuration = typedArray.getInt(
            9,
            10000
        )

        // Must come after the last read, because a recycled TypedArray can no longer be used.
        typedArray.recycle()

        gestureDetector = GestureDetectorCompat(getContext(), GestureListener(this))
        gestureDetector!!.setIsLongpressEnabled(true)
    }

    /**
     * The animator is built on first access, so it reads progressDuration and maxProgress at that
     * point. With the default 10000 ms it moves one unit every 100 ms.
     */
    private val progressAnim by lazy {
        ValueAnimator.ofInt().apply {
            duration = progressDuration.toLong()
            setIntValues(0, maxProgress)
            interpolator = LinearInterpolator()
            addUpdateListener(ProgressUpdateListener(this@CameraButton))
        }
    }
    /**
     * progressAnim reads this only when it is first started, after construction, so declaring it
     * later does not leave it at 0.
     */
    val maxProgress = 100

    private var backgroundColor = 0
    private var baseRadius = 0
    var backgroundRadius = 0f
    private var expandedRadius = 0
    private var backgroundDuration: Long = 0
    /**
     * The radius values are read once, on first start, which is normally after onMeasure has
     * replaced any -1 values.
     */
    private val backgroundAnim by lazy {
        ValueAnimator.ofFloat().apply {
            duration = backgroundDuration
            setFloatValues(
                baseRadius.toFloat(),
                expandedRadius.toFloat()
            )
            interpolator =DecelerateInterpolator()
            addUpdateListener(
                a_2(1, this@CameraButton)
            )
        }
    }


    private var pointColor = 0
    private var pointBaseRadius = 0
    private var pointExpandedRadius = 0
    var pointRadius = 0f
    private var pointDuration: Long = 0

    /**
     * With the derived defaults this goes from 0.6 to 0.4 of half the shorter side, so the dot
     * shrinks while the button is held.
     */
    private val pointAnim by lazy {
        ValueAnimator.ofFloat().apply {
            duration =pointDuration
            setFloatValues(
                pointBaseRadius.toFloat(),
                pointExpandedRadius.toFloat()
            )
            interpolator =DecelerateInterpolator()
            addUpdateListener(PointUpdateListener(1, this@CameraButton))
        }
    }

    private var progressColor = 0
    private var strokeWidth = 0
    private var startAngle = 0
    private var progressDuration = 0

    private var gestureDetector: GestureDetectorCompat? = null


    private val animSet: AnimatorSet by lazy {
        AnimatorSet().apply {
            // The background and dot animations start together, and the progress animation starts
            // only after both finish.
            play(backgroundAnim).with(pointAnim).before(progressAnim)
        }
    }

    /**
     * The reset animators are created without values; cancelRecording sets their start and end
     * values before each run.
     */
    private val resetBackgroundAnim by lazy {
        ValueAnimator.ofFloat().apply {
            duration = 200
            interpolator =  DecelerateInterpolator()
            addUpdateListener(i_2(1, this@CameraButton))
        }
    }

    private val resetPointAnim by lazy {
        ValueAnimator.ofFloat().apply {
            duration = 200
            interpolator=  DecelerateInterpolator()
            addUpdateListener(r_2(2, this@CameraButton))
        }
    }

    private val resetProgressAnim by lazy {
        ValueAnimator.ofInt().apply {
            // A duration of 0 sets progress straight back to 0 instead of running the arc
            // backwards.
            duration = 0
            interpolator =     LinearInterpolator()
            addUpdateListener(k_2(1, this@CameraButton))
        }
    }

    private val resetAnimSet by lazy {
        AnimatorSet().apply {
            play(resetBackgroundAnim).with(resetPointAnim).with(resetProgressAnim)
        }
    }

    private val floatViewHeight: Float
        get() = viewHeight.toFloat()

    private val floatViewWidth: Float
        get() = viewWidth.toFloat()



    /**
     * Called on release or cancel of the touch, and by ProgressUpdateListener when progress
     * reaches maxProgress.
     */
    fun cancelRecording() {
        if (longPressed) {
            longPressed = false
        }
        // Resets only while a recording run is active. Releasing during a reset, or when nothing
        // is running, changes nothing.
        if (animSet.isRunning) {
            animSet.cancel()
            // Each reset starts from the live value, so the button shrinks back from wherever it
            // stopped without a jump.
            resetBackgroundAnim.setFloatValues(
                backgroundRadius, baseRadius.toFloat()
            )
            resetPointAnim.setFloatValues(pointRadius, pointBaseRadius.toFloat())
            resetProgressAnim.setIntValues(progress, 0)
            resetAnimSet.start()
        }
    }

    /**
     * Draws in this order so the dot sits on the background and the arc is drawn on top of both.
     */
    override fun onDraw(canvas: Canvas) {
        // 画 background
        val radius = backgroundRadius
        paint.color = backgroundColor
        paint.style = Paint.Style.FILL
        canvas.drawCircle(
            floatViewWidth / 2,
            floatViewHeight / 2,
            radius,
            paint
        )

        // 画小圆点
        val pointRadius = pointRadius
        paint.color = pointColor
        paint.style = Paint.Style.FILL
        canvas.drawCircle(
            floatViewWidth / 2,
            floatViewHeight / 2,
            pointRadius,
            paint
        )

        // 画进度
        val sweepAngle = progress.toFloat() / maxProgress
        paint.color = progressColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth.toFloat()
        // The arc is inset by half the stroke so the stroke stays inside the view. A stroke of 9
        // gives an inset of 4.5.
        val offset = strokeWidth / 2.0f
        canvas.drawArc(
            offset,
            offset,
            floatViewWidth - offset,
            floatViewHeight - offset,
            startAngle.toFloat(),
            sweepAngle * 360,
            false,
            paint
        )
        super.onDraw(canvas)
    }

    /**
     * viewWidth and viewHeight take the spec size, or 150 when unspecified. They drive both the
     * drawing and the derived radii.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightMod = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        var desiredHeight = 0
        when (heightMod) {
            MeasureSpec.AT_MOST -> desiredHeight = heightSize
            MeasureSpec.EXACTLY -> desiredHeight = heightSize
            MeasureSpec.UNSPECIFIED -> desiredHeight = 150
        }
        viewHeight = desiredHeight
        val widthMod = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        var desiredWidth = 0
        when (widthMod) {
            MeasureSpec.AT_MOST -> desiredWidth = widthSize
            MeasureSpec.EXACTLY -> desiredWidth = widthSize
            MeasureSpec.UNSPECIFIED -> desiredWidth = 150
        }
        viewWidth = desiredWidth
        if (viewHeight != 0 && viewWidth != 0) {
            if (baseRadius == -1) {
                // min / 2 is integer division before scaling. For a 150 by 200 view, 75 times 0.8
                // gives a base radius of 60, the expanded radius is 75, and the dot goes from 45
                // to 30.
                baseRadius = ceil((Math.min(
                    viewHeight, viewWidth
                )) / 2 * 0.8).toInt()
                backgroundRadius = baseRadius.toFloat()
            }
            if (expandedRadius == -1) {
                expandedRadius = Math.min(
                    viewHeight, viewWidth
                ) / 2
            }


            if (pointBaseRadius == -1) {
                pointBaseRadius = ceil((Math.min(
                    viewHeight, viewWidth
                )) / 2 * 0.6).toInt()
                pointRadius = pointBaseRadius.toFloat()
            }

            if (pointExpandedRadius == -1) {
                pointExpandedRadius = ceil((Math.min(
                    viewHeight, viewWidth
                )) / 2 * 0.4).toInt()
            }

            if (strokeWidth == -1) {
                strokeWidth = 9
            }
        }

        // Leaves the measured dimension to View's default handling of the specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every event goes to the detector first, so long presses and taps are reported alongside
        // the recording animation.
        gestureDetector?.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A press during a run or during a reset does not restart the sequence.
                if (!animSet.isRunning && !resetAnimSet.isRunning) {
                    animSet.start()
                }
                // Returning true on down keeps the rest of this gesture coming to the view.
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> cancelRecording()
        }
        return super.onTouchEvent(event)
    }

    /**
     * Declares no methods. GestureListener casts the listener to
     * BaseBarGLActivity.ActivityProgressTouchListener to reach its activity.
     */
    interface ProgressTouchListener

    fun setOnProgressTouchListener(progressTouchListener: ProgressTouchListener?) {
        this.progressTouchListener = progressTouchListener
    }
}
