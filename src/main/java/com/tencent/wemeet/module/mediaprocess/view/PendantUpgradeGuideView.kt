/*
 * Draws a tab-shaped background behind an upgrade guide, with rounded top corners and a bottom
 * edge raised by one corner radius that flares outward into concave curves at both bottom corners.
 * applyBackground parses a solid or gradient color from the view model map, then runs
 * onGlobalLayout at once and after every later layout pass. onGlobalLayout builds the paint and
 * the four corner rects from the current size and sets drawReady. onDraw traces the path only once
 * that flag is true.
 */
package com.tencent.wemeet.module.mediaprocess.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.ViewTreeObserver
import com.tencent.wemeet.components.professional.view.UpgradeGuideView
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.util.DensityUtil2
import com.tencent.wemeet.sdk.util.log.Logger2

@WemeetModule(name = "media_process")
class PendantUpgradeGuideView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet, defStyle: Int = 0,
) : UpgradeGuideView(context, attributeSet, defStyle),
    ViewTreeObserver.OnGlobalLayoutListener {

    init {
        setWillNotDraw(false)
    }

    /**
     * Stays false until a color is known and the corner rects match the view size, so onDraw skips
     * drawing before then.
     */
    private var drawReady = false

    private val mBgPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    }

    private val path = Path()

    override fun applyBackground(background: Variant.Map?) {
        // Bottom padding equal to the corner radius keeps content above the flared strip that the
        // path leaves at the bottom.
        setPadding(paddingLeft, paddingTop, paddingRight, cornerRadius.toInt())

        background?.let { data ->
            try {
                val solidColorStr = if (data.has("color")) {
                    data.getString("color")
                } else {
                    null
                }
                if (solidColorStr != null) {
                    // The map holds hex without the leading '#', which is prepended here before
                    // parsing.
                    solidColor = Color.parseColor("#$solidColorStr")
                } else {
                    val gradientMap = if (data.has("gradient")) {
                        data.getMap("gradient")
                    } else {
                        null
                    }
                    val gradientArray =
                        if (null == gradientMap || !gradientMap.has("list")) null else gradientMap.get(
                            "list"
                        ).asList()
                    // The gradient list is replaced only when no solid color is given. In
                    // onGlobalLayout a non-empty gradient still wins over solidColor.
                    gradientColors.clear()
                    if (gradientArray != null && gradientArray.isNotEmpty()) {
                        gradientArray.forEach {
                            val colorStr = it.asString()
                            gradientColors.add(Color.parseColor("#$colorStr"))
                        }
                    }
                }
            } catch (e: Exception) {
                Logger2.logError(e, "")
            }

            if (!gradientColors.isEmpty() || -1 != solidColor) {
                // 只有设置了背景色资源的才在仅当area ready时才进行背景绘制
                viewTreeObserver.addOnGlobalLayoutListener(this)
                // Runs once right away, so a view that is already laid out gets its paint and
                // rects without waiting for the next pass.
                onGlobalLayout()
            } else {
                drawReady = false
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (!drawReady) {
            return
        }

        val width = width.toFloat()
        val height = height.toFloat()

        path.reset()

        path.apply {
            moveTo(0f, cornerRadius)

            arcTo(topLeftRect, 180f, 90f)

            lineTo(width - cornerRadius, 0f)

            arcTo(topRightRect, 270f, 90f)

            lineTo(width, height)

            // The oval is centred on (width - r, height) and swept from 0 to -90 degrees, so it
            // curves from the bottom-right corner up to (width - r, height - r), forming the
            // concave flare.
            arcTo(bottomRightRect, 0f, -90f)

            lineTo(cornerRadius, height - cornerRadius)

            arcTo(bottomLeftRect, -90f, -90f)

            close()
        }
        canvas?.drawPath(path, mBgPaint)
    }

    override fun onGlobalLayout() {
        val width = width.toFloat()
        val height = height.toFloat()

        if (gradientColors.isNotEmpty()) {
            // The gradient is horizontal and runs along the vertical centre. Null positions spread
            // the colors evenly across the width.
            mBgPaint.shader = LinearGradient(
                0f, height / 2, width, height / 2,
                gradientColors.toIntArray(), null,
                Shader.TileMode.MIRROR
            )
        } else if (-1 != solidColor) {
            mBgPaint.color = solidColor
        }

        topLeftRect.set(0f, 0f, cornerRadius * 2, cornerRadius * 2)

        topRightRect.set(width - cornerRadius * 2, 0f, width, cornerRadius * 2)

        bottomRightRect.set(
            width - cornerRadius * 2,
            height - cornerRadius,
            width,
            height + cornerRadius
        )

        bottomLeftRect.set(
            0f,
            height - cornerRadius,
            cornerRadius * 2,
            height + cornerRadius
        )

        drawReady = true

        // 触发draw
        postInvalidate()
    }

    private val cornerRadius = DensityUtil2.dpToPxByDensity(12f).toFloat()

    /**
     * The value -1 marks that no solid color is set, in both applyBackground and onGlobalLayout.
     */
    private var solidColor = -1

    private val gradientColors = arrayListOf<Int>()

    private val topLeftRect = RectF()

    private val topRightRect = RectF()

    private val bottomRightRect = RectF()

    private val bottomLeftRect = RectF()
}
