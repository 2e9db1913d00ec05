/*
 * Draws concentric rings growing from the view's center and keeps animating by calling invalidate
 * during every draw. ripples holds the live rings. Each frame draws them, grows each radius by
 * circleSpeed, drops rings wider than half the view, and appends a new ring once the newest passes
 * circleDensity pixels. Styled attributes are read once in init, and initPaint then sets up the
 * paint, seeds the first ring and converts the spacing with DensityUtil.dpToPx.
 */
package com.tencent.wemeet.sdk.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.R

class RippleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var viewWidth = 0f
    private var viewHeight = 0f
    private val circleColor // 颜色
            : Int
    private val circleSpeed: Int
    // 发散的圆的间距
    private var circleDensity: Float
    private val mPaint: Paint = Paint()
    private val ripples: MutableList<Ripple> = ArrayList()
    // 是否填充
    private val circleIsFill: Boolean
    private val circleIsAlpha: Boolean
    /**
     * Holds half of the circleMinRadius attribute's pixel size; rings are not drawn until their
     * drawn radius exceeds it.
     */
    private var circleMinRadius = 0

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.WMRippleView)
        circleColor = ta.getColor(R.styleable.WMRippleView_circleColor, Color.BLUE)
        circleSpeed = ta.getInt(R.styleable.WMRippleView_circleSpeed, 1)
        // Converted with DensityUtil.dpToPx in initPaint, so the spacing test in drawRipples
        // compares against the converted value.
        circleDensity = ta.getInt(R.styleable.WMRippleView_circleDensity, 10).toFloat()
        circleIsFill = ta.getBoolean(R.styleable.WMRippleView_circleIsFill, false)
        circleIsAlpha = ta.getBoolean(R.styleable.WMRippleView_circleIsAlpha, false)
        circleMinRadius = ta.getDimensionPixelSize(R.styleable.WMRippleView_circleMinRadius, 0) / 2
        ta.recycle()
        initPaint()
    }

    /**
     * 绘制图形
     */
    private fun drawRipples(canvas: Canvas) {
        canvas.save()
        // 循环遍历水波纹集合（跳过索引 1），更新并绘制水波纹
        for (index in ripples.indices - 1) {
            // 获取当前索引处的水波纹对象
            val ripple = ripples[index]
            // 设置画笔的透明度为水波纹的透明度
            mPaint.alpha = ripple.alpha
            // 如果水波纹的半径大于最小半径，则绘制圆形
            if (ripple.width - mPaint.strokeWidth > circleMinRadius) {
                // The drawn radius is the ring's width minus the stroke width, centered on the
                // measured view size.
                canvas.drawCircle(
                    viewWidth / 2f,
                    viewHeight / 2f,
                    ripple.width - mPaint.strokeWidth,
                    mPaint
                )
            }
            // 如果水波纹的半径超过视图宽度的一半，则从集合中移除
            if (ripple.width > viewWidth / 2) {
                // A ring is removed once its width exceeds half the view width, and continue skips
                // growing it.
                ripples.removeAt(index)
                continue
            }
            // 如果启用了透明度渐变，则更新水波纹的透明度
            if (circleIsAlpha) {
                // Alpha rises linearly with width, up to about 85 at the edge. With viewWidth 200
                // and width 50, 50 × 2.55 / 3 = 42.5, which truncates to 42.
                ripple.alpha = (ripple.width * (255 / (viewWidth.toDouble() / 2)) / 3).toInt()
            }
            // 如果水波纹的半径小于最小半径，则更新为最小半径
            if (ripple.width < circleMinRadius) {
                // Rings below the minimum jump to it before growing, so a new ring reaches
                // circleMinRadius plus circleSpeed after its first frame.
                ripple.width = circleMinRadius
            }
            // 更新水波纹的半径
            ripple.width += circleSpeed
        }
        // 如果集合不为空，且最后一个水波纹的半径超过设定值，则添加新的水波纹
        if (ripples.size > 0) {
            val thisRipple = ripples[ripples.size - 1]
            // Only the newest ring is checked, so rings are spaced roughly circleDensity apart. An
            // empty list never gets a new ring.
            if (thisRipple.width > circleDensity) {
                ripples.add(Ripple(0, 0xFF))
            }
        }
        // 重绘视图
        invalidate()
        // 恢复画布状态
        canvas.restore()
    }

    /**
     * 初始化画笔
     */
    private fun initPaint() {
        mPaint.color = circleColor
        // 粗细
        mPaint.strokeWidth =
            DensityUtil.dpToPx(2f).toFloat() // dp
        if (circleIsFill) {
            mPaint.style = Paint.Style.FILL
        } else {
            mPaint.style = Paint.Style.STROKE
        }
        // 圆角
        mPaint.strokeCap = Paint.Cap.ROUND
        mPaint.isAntiAlias = false
        // Seeds the first ring; without it the list stays empty and nothing is ever drawn.
        val ripple = Ripple(0, 0xFF)
        ripples.add(ripple)
        // 间距
        circleDensity = DensityUtil.dpToPx(circleDensity).toFloat()
        setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 绘制图形
        drawRipples(canvas)
    }

    /**
     * 测量宽高
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
        val sizeWidthSpec = MeasureSpec.getSize(widthMeasureSpec)
        val modeHeight = MeasureSpec.getMode(heightMeasureSpec)
        val sizeHeightSpec = MeasureSpec.getSize(heightMeasureSpec)
        // EXACTLY mode uses the spec size. AT_MOST and UNSPECIFIED fall back to DensityUtil.dpToPx
        // of circleMinRadius on each side, and viewWidth and viewHeight keep these values for
        // drawing.
        val scaleWidth = if (modeWidth == MeasureSpec.EXACTLY) sizeWidthSpec else DensityUtil.dpToPx(
            circleMinRadius.toFloat()
        )
        viewWidth = scaleWidth.toFloat()
        val scaleHeight =
            if (modeHeight == MeasureSpec.EXACTLY) sizeHeightSpec.toFloat() else DensityUtil.dpToPx(
                circleMinRadius.toFloat()
            ).toFloat()
        viewHeight = scaleHeight
        setMeasuredDimension(viewWidth.toInt(), viewHeight.toInt())
    }

    /**
     * width serves as the ring's radius in pixels, and alpha is its paint alpha from 0 to 255.
     */
    inner class Ripple(var width: Int, var alpha: Int)
}
