/*
 * Extends Paint to keep canvas-style drawing state apart from the live Paint fields. That state is
 * a fill and a stroke style (each a color or a shader), a global alpha, font style, weight and
 * family, and a text baseline mode. Nothing takes effect until toFillPaint, toStrokePaint or
 * toImagePaint copies the matching subset onto the Paint itself, so one of these must be called
 * before each draw. Font setters rebuild the Typeface at once, and the copy constructor, set and
 * reset keep the extra fields in step with the Paint's own.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import com.syvonix.lib.applet.modules.log.FLog
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 重写Paint,简化样式设置
 */
class MyPaint : Paint {
    companion object {
        private const val TAG = "MyPaint"
        private const val DEFAULT_STROKE_WIDTH = 1.4F
    }

    private var fillShader: Shader? = null

    private var fillColor: Int = Color.BLACK

    private var strokeShader: Shader? = null

    private var strokeColor: Int = Color.BLACK

    /**
     * Range 0–255, starting fully opaque; it scales every color's alpha in alphaOf.
     */
    private var globalAlpha: Int = Color.alpha(Color.BLACK)

    private var fontStyle: String = "normal"

    private var fontWeight: String = "normal"

    private var fontFamily: String = "sans-serif"

    /**
     * Cached result of makeFont, applied to the Paint only when a to*Paint method runs.
     */
    private var currentFont = Typeface.DEFAULT

    private var baseline: String = "normal"

    constructor() : super() {
        isAntiAlias = true
        strokeWidth = DEFAULT_STROKE_WIDTH
    }

    /**
     * super(myPaint) copies the platform Paint fields; anti-aliasing and stroke width are then set
     * to their defaults, and the fill, stroke, font-name and baseline fields are taken from the
     * source.
     */
    constructor(myPaint: MyPaint) : super(myPaint) {
        isAntiAlias = true
        strokeWidth = DEFAULT_STROKE_WIDTH
        fillShader = myPaint.fillShader
        fillColor = myPaint.fillColor
        strokeShader = myPaint.strokeShader
        strokeColor = myPaint.strokeColor
        fontStyle = myPaint.fontStyle
        fontWeight = myPaint.fontWeight
        fontFamily = myPaint.fontFamily
        baseline = myPaint.baseline
    }

    /**
     * Multiplies the color's own alpha by globalAlpha/255 and clamps to 0–255. With globalAlpha
     * 128, a color alpha of 255 gives 128, and a color alpha of 128 gives 64.25, which rounds to
     * 64.
     */
    private fun alphaOf(color: Int): Int {
        return min(255, max(0, (globalAlpha / 255f * Color.alpha(color)).roundToInt()))
    }

    /**
     * Only the exact weight "bold" counts as bold, and unknown families fall back to sans-serif.
     * Family "serif", style "italic" and weight "bold" give SERIF with BOLD_ITALIC.
     */
    private fun makeFont(): Typeface {
        val isBold = { fontWeight == "bold" }
        val type = when (fontFamily) {
            "sans-serif",
            -> Typeface.SANS_SERIF

            "serif" -> Typeface.SERIF
            "monospace" -> Typeface.MONOSPACE
            else -> Typeface.SANS_SERIF
        }
        return when (fontStyle) {
            "italic" -> Typeface.create(type, if (isBold()) Typeface.BOLD_ITALIC else Typeface.ITALIC)
            else -> Typeface.create(type, if (isBold()) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    /**
     * Turns a y given in the current baseline mode into the alphabetic baseline y that drawText
     * expects. Ascent is negative, so with ascent -30, descent 8 and y 100, "top" gives 130,
     * "middle" gives 111 and "bottom" gives 92. Any other mode returns y unchanged. fontMetrics
     * reads the Paint's current typeface and text size.
     */
    fun getTextBaselineYOf(y: Float): Float {
        FLog.d(
            TAG,
            ("getTextBaselineYOf(" +
                    "leading=${fontMetrics.leading}, " +
                    "top=${fontMetrics.top}, " +
                    "ascent=${fontMetrics.ascent}, " +
                    "descent=${fontMetrics.descent}, " +
                    "bottom=${fontMetrics.bottom}" +
                    ") ")
        )
        return when (baseline) {
            "top", "hanging" -> {
                y - fontMetrics.ascent
            }

            "middle" -> {
                y - (fontMetrics.ascent + fontMetrics.descent) / 2
            }

            "ideographic", "bottom" -> {
                y - fontMetrics.descent
            }

            else -> {
                y
            }
        }
    }

    /**
     * Besides the platform reset, puts every added field back to the values the no-argument
     * constructor starts with.
     */
    override fun reset() {
        super.reset()
        isAntiAlias = true
        strokeWidth = DEFAULT_STROKE_WIDTH
        fillShader = null
        fillColor = Color.BLACK
        globalAlpha = Color.alpha(Color.BLACK)
        strokeShader = null
        strokeColor = Color.BLACK
        fontStyle = "normal"
        fontWeight = "normal"
        fontFamily = "sans-serif"
        currentFont = Typeface.DEFAULT
        baseline = "normal"
    }


    /**
     * Platform fields are always copied, but the added fields are copied only when src is also a
     * MyPaint.
     */
    override fun set(src: Paint?) {
        super.set(src)
        if (src is MyPaint) {
            fillShader = src.fillShader
            fillColor = src.fillColor
            strokeColor = src.strokeColor
            strokeShader = src.strokeShader
            globalAlpha = src.globalAlpha
            fontStyle = src.fontStyle
            fontWeight = src.fontWeight
            fontFamily = src.fontFamily
            currentFont = src.currentFont
            baseline = src.baseline
        }
    }

    /**
     * Setting a color drops any fill shader so the color is used again; setting a shader leaves
     * fillColor as it was.
     */
    fun setFillStyle(color: Int) {
        fillShader = null
        fillColor = color
    }

    fun setFillStyle(shader: Shader) {
        fillShader = shader
    }


    fun setStrokeStyle(color: Int) {
        strokeShader = null
        strokeColor = color
    }

    fun setStrokeStyle(shader: Shader) {
        strokeShader = shader
    }

    fun setGlobalAlpha(alpha: Int) {
        globalAlpha = alpha
    }

    fun setFontStyle(style: String) {
        fontStyle = style
        currentFont = makeFont()
    }

    fun setFontWeight(weight: String) {
        fontWeight = weight
        currentFont = makeFont()
    }


    fun setFontFamily(family: String) {
        fontFamily = family
        currentFont = makeFont()
    }


    fun setTextBaseline(baseline: String) {
        this.baseline = baseline
    }

    /**
     * Changes this paint in place and returns it. Assigning color also sets the color's alpha, so
     * alpha is written afterward. A shader uses globalAlpha alone, while a plain color uses its
     * own alpha scaled by globalAlpha.
     */
    fun toStrokePaint() = apply {
        style = Style.STROKE
        color = strokeColor
        shader = strokeShader
        typeface = currentFont
        alpha = if (strokeShader != null) {
            globalAlpha
        } else {
            alphaOf(strokeColor)
        }
    }

    fun toFillPaint() = apply {
        style = Style.FILL
        color = fillColor
        shader = fillShader
        typeface = currentFont
        alpha = if (fillShader != null) {
            globalAlpha
        } else {
            alphaOf(fillColor)
        }
    }

    /**
     * Removes any shader and sets alpha to globalAlpha, leaving color and typeface as they were.
     */
    fun toImagePaint() = apply {
        style = Style.FILL_AND_STROKE
        shader = null
        alpha = globalAlpha
    }
}
