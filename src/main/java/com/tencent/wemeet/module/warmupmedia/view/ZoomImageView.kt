/*
 * Image view that zooms and pans its drawable with matrices and supports dragging down to dismiss.
 * The shown transform is baseMatrix, which fits the drawable centered in the view, followed by
 * suppMatrix, which holds user zoom and pan. Every change to suppMatrix goes through
 * clampTranslation and then applyMatrix, which sets imageMatrix. Touches go to a tap gesture
 * detector first and reach the scale detector only when it doesn't consume them; zooms animate
 * over 300 ms within scale 1 to 3. On release while dragging, the view either calls onDismiss or
 * animates back to the origin.
 */
package com.tencent.wemeet.module.warmupmedia.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.ViewConfiguration
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.OverScroller
import androidx.appcompat.widget.AppCompatImageView
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import kotlin.math.abs

/**
 * 可缩放的图片View
 */
@WemeetModule(name = "warmup_media")
class ZoomImageView : AppCompatImageView {
    /**
     * Every constructor runs initView after the super call, so the detectors and scroller exist
     * before the first touch.
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    // 是否可以下划关闭
    var swipeToDismissEnabled = false
    var disallowPagingWhenZoomed = false
    var debugInfoVisible = false
    private val paint = Paint()
    /**
     * User zoom and pan, applied after baseMatrix; its scale is the zoom level exposed to callers,
     * with 1 meaning fitted.
     */
    internal val suppMatrix = Matrix()
    private val baseMatrix = Matrix()
    private val boundsRect = RectF()
    /**
     * Shared scratch array; each getter below overwrites it on every read.
     */
    internal val matrixValues = FloatArray(9)
    private val interpolator = AccelerateDecelerateInterpolator()
    private var debugText = ""
    internal var clickListener: OnClickListener? = null
    internal var longClickListener: OnLongClickListener? = null

    //是否是拖动下划状态
    internal var dragging = false
    /**
     * Start scale for the next zoom animation; the currentZoom setter sets it to the current scale
     * first.
     */
    internal var zoomBase = 1f
    /**
     * Content size excluding padding; onLayout refreshes both values on every layout pass.
     */
    internal var viewWidth = right - left - paddingLeft - paddingRight
    internal var viewHeight = bottom - top - paddingTop - paddingBottom
    internal var touchSlop = 0f
    var onDismiss: () -> Unit = {}
    var onDrawableLoaded: () -> Unit = {}
    var dismissProgressListener: (progress: Float) -> Unit = { }
    internal val zoomStateHolder = FlingRunnable(this)
    private val scaleListener = ZoomScaleListener(this)
    //缩放手势监听
    internal lateinit var scaleDetector: ScaleGestureDetector
    internal val displayRect: RectF = RectF()
    internal lateinit var scroller: OverScroller
    //手势监听
    private lateinit var tapDetector: GestureDetector

    /**
     * Reads only MSCALE_X, because every postScale here uses the same factor for x and y.
     */
    private val currentScale: Float
        get() = suppMatrix.getValues(matrixValues).let { matrixValues[Matrix.MSCALE_X] }
    private val currentTransX: Float
        get() = suppMatrix.getValues(matrixValues).let { matrixValues[Matrix.MTRANS_X] }
    private val currentTransY: Float
        get() = suppMatrix.getValues(matrixValues).let { matrixValues[Matrix.MTRANS_Y] }
    /**
     * Vertical drag as a fraction of a third of the view height, e.g. ty = -200 in a 1200 px tall
     * view gives 200 / 400 = 0.5.
     */
    private val dismissProgress: Float
        get() = suppMatrix.getValues(matrixValues).let {
            abs(matrixValues[Matrix.MTRANS_Y]) / (viewHeight / 3f)
        }
    /**
     * Drag distance beyond which lifting the finger dismisses.
     */
    private val dismissThreshold: Float
        get() = viewHeight.toFloat() / 3f

    /**
     * Setting animates from the current scale to the clamped value around the view center, so the
     * getter reports the new value only once the 300 ms animation has run.
     */
    var currentZoom: Float
        get() = suppMatrix.getValues(matrixValues).let { matrixValues[Matrix.MSCALE_X] }
        set(value) {
            zoomBase = currentScale
            zoomToPoint(value, viewWidth / 2f, viewHeight / 2f)
        }

    private var dismissAnimator: ValueAnimator? = null

    /**
     * This paint is only used for the debug text in onDraw.
     */
    private fun initPaint() {
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        paint.textSize = 40f
    }

    private fun initView() {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop.toFloat()
        initPaint()
        // MATRIX scale type makes the view draw with the imageMatrix that applyMatrix sets.
        scaleType = ScaleType.MATRIX
        scaleDetector = ScaleGestureDetector(context, scaleListener)
        scroller = OverScroller(context, DecelerateInterpolator())
        tapDetector = GestureDetector(context, ZoomGestureListener(this))
    }

    /**
     * Maps the drawable's intrinsic bounds through the base and user matrices into view
     * coordinates, or returns null with no drawable. The same displayRect instance is reused on
     * every call.
     */
    @JvmName("mapDisplayRect")
    internal fun getDisplayRect(): RectF? = drawable?.let { d ->
        displayRect?.set(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
        drawMatrix.mapRect(displayRect)
        displayRect
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // Fields are not yet initialized while the super constructor applies a layout source.
        @Suppress("SENSELESS_COMPARISON")
        if (drawable != null && suppMatrix != null) {
            // updateBaseMatrix ends by setting imageMatrix, which is then copied into suppMatrix,
            // so this order matters.
            onDrawableLoaded()
            updateBaseMatrix()
            suppMatrix.set(imageMatrix)
        }
    }

    /**
     * Listeners are only stored in fields and are not passed to the base view.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        // 重写 setOnClickListener 方法，将传入的值直接存入 @clickListener 中
        clickListener = l
    }

    override fun setOnLongClickListener(l: OnLongClickListener?) {
        longClickListener = l
    }

    /**
     * Scales relative to the present state, so a factor of 2 doubles the current zoom; translation
     * is clamped before the combined matrix is applied.
     */
    private fun scaleAround(scale: Float, pivotX: Float, pivotY: Float) {
        suppMatrix.postScale(scale, scale, pivotX, pivotY)
        clampTranslation()
        applyMatrix(drawMatrix)
    }

    //缩放时传入的参数
    internal fun scaleAroundPoint(scale: Float, pivotX: Float, pivotY: Float) {
        scaleAround(scale, pivotX, pivotY)
    }

    private fun getDrawableWidth() = drawable?.intrinsicWidth ?: 0

    private fun getDrawableHeight() = drawable?.intrinsicHeight ?: 0

    /**
     * Fits the drawable inside the content area, keeping aspect ratio and centering it. For
     * example, a 2000x1000 image in a 1000x1500 view scales by 0.5 to 1000x500 with a 500 px top
     * offset. A zoom animation toward scale 1 then starts.
     */
    private fun updateBaseMatrix() {
        val src = RectF(0f, 0f, getDrawableWidth().toFloat(), getDrawableHeight().toFloat())
        val dst = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER)
        zoomToPoint(1f, viewWidth / 2f, viewHeight / 2f)
        imageMatrix = baseMatrix
    }

    private val concatMatrix = Matrix()

    // 拿到放大的目标范围经过调整后最后的矩阵
    private val drawMatrix: Matrix
        get() = concatMatrix.apply {
            set(baseMatrix)
            postConcat(suppMatrix)
        }

    /**
     * Clamps the target to the range 1 to 3, e.g. 5 becomes 3 and 0.5 becomes 1. Any running zoom
     * is cancelled, and the animation starts from zoomBase rather than the live scale.
     */
    internal fun zoomToPoint(targetScale: Float, pivotX: Float, pivotY: Float) {
        val minScale = 1f
        val maxScale = 3f
        //当前目标的放大尺寸大于最大值，就要重新设置
        val finalScale = when {
            targetScale > maxScale -> maxScale
            targetScale < minScale -> minScale   // 不能小于矩阵可显示图片的尺寸
            else -> targetScale
        }
        cancelZoomAnimation()
        animateZoom(zoomBase, finalScale, pivotX, pivotY)
    }

    /**
     * Listeners are removed before cancel, so the cancelled animation applies no further step.
     */
    private fun cancelZoomAnimation() {
        zoomAnimator?.let {
            it.removeAllUpdateListeners()
            it.cancel()
        }
    }

    internal var zoomAnimator: ValueAnimator? = null
    // 放大后的位置要矫正一下防止图片没有居中或者拉不到边缘
    private fun clampTranslation() {
        // Builds one correction translation from the display rect: an axis smaller than the view
        // is centered, and a larger axis is shifted to close any gap at an edge. For example, with
        // view height 1000 and rect top 100, bottom 1300, the height is 1200, which exceeds 1000,
        // and top > 0, so deltaY = -100.
        val displayRect = getDisplayRect() ?: return

        // 求tx ty
        val height = displayRect.height()
        val width = displayRect.width()
        var deltaX = 0f
        var deltaY = 0f
        //高度不超过控件时居中，否则修正上下边缘的空白
        if (height <= viewHeight) {
            // While dragging down to dismiss, vertical centering is skipped so the image can
            // follow the finger.
            deltaY = when {
                // 这个条件代表是滑动拖拽状态
                dragging -> 0f
                else -> (viewHeight - height) / 2 - displayRect.top
            }
        } else {
            if (displayRect.top > 0) {
                deltaY = -displayRect.top
            } else if (displayRect.bottom < viewHeight) {
                deltaY = viewHeight - displayRect.bottom
            }
        }

        // Horizontal centering has no dragging exemption, so a drag can't move the image sideways
        // when it fits the width.
        if (width <= viewWidth) {
            deltaX = (viewWidth - width) / 2 - displayRect.left
        } else {
            if (displayRect.left > 0) {
                deltaX = -displayRect.left
            } else if (displayRect.right < viewWidth) {
                deltaX = viewWidth - displayRect.right
            }
        }
        // 原点不动，位置平移
        suppMatrix.postTranslate(deltaX, deltaY)
    }

    //矩阵位置等改变后重新应用矩阵
    private fun applyMatrix(matrix: Matrix) {
        suppMatrix.getValues(matrixValues)
        // debugText is built on every change but only drawn when debugInfoVisible is set.
        debugText = buildString {
            append("tX: ${matrixValues[Matrix.MTRANS_X]}")
            append(" tY: ${matrixValues[Matrix.MTRANS_Y]}")
            append(" Scale: ${currentScale}")
        }
        imageMatrix = matrix
    }

    //缩放时矩阵加载
    private fun animateZoom(from: Float, to: Float, pivotX: Float, pivotY: Float) {
        zoomAnimator = ValueAnimator.ofFloat(from, to).apply {
            duration = 300
            addUpdateListener { animator ->
                val animatorValue = animator.animatedValue as Float
                // The animated absolute scale is divided by the current scale to get the relative
                // postScale factor, e.g. going from 1.5 to a frame value of 1.8 applies 1.2.
                scaleAround(animatorValue / currentScale ,pivotX,pivotY)
            }
            interpolator = this@ZoomImageView.interpolator
            start()
        }
    }

    /**
     * A relative move subtracts dx and dy. Absolute mode replaces suppMatrix with a pure
     * translation, which also resets its scale to 1.
     */
    internal fun translateBy(dx: Float, dy: Float, absolute: Boolean = false) {
        if (absolute) {
            suppMatrix.setTranslate(dx, dy)
        } else {
            suppMatrix.postTranslate(-dx, -dy)
        }
        clampTranslation()
        applyMatrix(drawMatrix)
    }

    private fun animateDismiss(startX: Float, startY: Float, endX: Float, endY: Float, threshold: Float?) {
        dismissAnimator = ValueAnimator.ofFloat(startX, startY, endX, endY).apply {
            duration = 300
            addUpdateListener { animator ->
                val currentX = startX - (startX - endX) * animator.animatedFraction
                val currentY = startY - (startY - endY) * animator.animatedFraction
                translateBy(currentX, currentY, true)
                val threshold = threshold ?: return@addUpdateListener
                // Once 1 minus fraction drops below the threshold, that value is reported as
                // progress, e.g. threshold 0.6 starts reporting at fraction 0.4.
                if (1f - animator.animatedFraction < threshold) {
                    dismissProgressListener.invoke(1f - animator.animatedFraction)
                }
            }
            interpolator = this@ZoomImageView.interpolator
            start()
            addListener(ZoomCancelListener(this@ZoomImageView))
            addListener(ZoomEndListener(this@ZoomImageView))
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        viewWidth = right - left - paddingLeft - paddingRight
        viewHeight = bottom - top - paddingTop - paddingBottom
        // The fit matrix is rebuilt only when the bounds actually changed.
        if (changed) {
            updateBaseMatrix()
        }
    }

    // 点击事件拦截处理
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Parent interception is blocked while zoomed past 1, pinching, or dragging, so the parent
        // cannot take over the gesture.
        val interceptTouchEvent =  if(suppMatrix.getValues(matrixValues).run { currentScale > 1f }
            || scaleDetector.isInProgress || dragging) true else false
        // A new touch stops a running return animation, so the finger takes over from the current
        // position.
        if (event?.action == MotionEvent.ACTION_DOWN) {
            dismissAnimator?.let {
                it.removeAllUpdateListeners()
                it.cancel()
            }
        }
        // On release during a drag, passing a third of the height dismisses; otherwise the image
        // animates back to 0. For example, with height 1200 and ty 300, 300 is not above 400, so
        // it animates back with threshold 0.75.
        if(event?.action == MotionEvent.ACTION_UP && dragging){
            if(suppMatrix.getValues(matrixValues).run { abs(currentTransY) >  dismissThreshold }){
                onDismiss()
            } else{
                animateDismiss(0f,currentTransY,0f,0f,suppMatrix.getValues(matrixValues).run { abs(currentTransY) / dismissThreshold })
            }
        }
        parent?.requestDisallowInterceptTouchEvent(interceptTouchEvent)
        // The scale detector only sees events that the tap detector didn't consume; returning true
        // keeps the rest of the gesture coming to this view.
        if (!tapDetector.onTouchEvent(event)) {
            scaleDetector.onTouchEvent(event)
        }
        return true
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The debug overlay draws matrix values at the bottom-left and the display rect near the
        // top.
        if (debugInfoVisible) {
            canvas.drawText(debugText, 10f, height - 10f, paint)
            canvas.drawText(buildString { getDisplayRect()?.let { append("Drawable: $it") } }, 10f, 40f, paint)
        }
    }

    companion object

}
