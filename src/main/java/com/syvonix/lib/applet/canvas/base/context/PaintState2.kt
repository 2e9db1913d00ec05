/*
 * Keeps canvas-style drawing state (colours, lines, text, shadow, alpha, compositing) and mirrors
 * it onto one shared Android Paint. Each setter stores its value in the current PaintState, and
 * most setters also push it onto the paint at once. Fill and stroke styles and the mask filter
 * reach the paint only when getFillPaint, getStrokePaint or getImagePaint prepares it for a draw;
 * those methods also reapply the font and line settings. save pushes a copy of the state, and
 * restore pops it back into the same state object, reapplying the attributes the get methods do
 * not. All three get methods return the same Paint instance, so a caller must finish with it
 * before asking for another.
 */
package com.syvonix.lib.applet.canvas.base.context

import android.graphics.BlurMaskFilter
import android.graphics.Color
import android.graphics.ColorMatrixColorFilter
import android.graphics.DashPathEffect
import android.graphics.MaskFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Typeface
import android.graphics.Xfermode
import com.syvonix.lib.applet.canvas.base.context.PaintState.Font
import com.syvonix.lib.applet.canvas.base.context.PaintState.LineDash
import java.util.Stack

class PaintState2 : IPaintState {

    /**
     * The one live state object; save, restore and reset copy into and out of it rather than
     * replacing it.
     */
    private val state = PaintState()

    /**
     * Every get method hands out this same paint; anti-aliasing is on from the start, and
     * applyPaintDefaults turns it back on after reset.
     */
    val paint = Paint().apply {
        isAntiAlias = true
    }

    /**
     * Saved snapshots with the newest on top; reset empties it.
     */
    private val stateStack = Stack<PaintState>()

    /**
     * Identity 4x5 colour matrix in row-major order; only applyGlobalAlpha changes it, and only in
     * the alpha entry.
     */
    private val colorMatrix = floatArrayOf(
        1f, 0f, 0f, 0f, 0f,
        0f, 1f, 0f, 0f, 0f,
        0f, 0f, 1f, 0f, 0f,
        0f, 0f, 0f, 1f, 0f
    )

    /**
     * Canvas composite names mapped to Porter-Duff modes, with "lighter" using ADD; any name not
     * listed here yields a null xfermode.
     */
    private val compositeModes: Map<String, Xfermode> = mapOf(
        "source-over" to PorterDuffXfermode(PorterDuff.Mode.SRC_OVER),
        "source-in" to PorterDuffXfermode(PorterDuff.Mode.SRC_IN),
        "source-out" to PorterDuffXfermode(PorterDuff.Mode.SRC_OUT),
        "source-atop" to PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP),
        "destination-over" to PorterDuffXfermode(PorterDuff.Mode.DST_OVER),
        "destination-in" to PorterDuffXfermode(PorterDuff.Mode.DST_IN),
        "destination-out" to PorterDuffXfermode(PorterDuff.Mode.DST_OUT),
        "destination-atop" to PorterDuffXfermode(PorterDuff.Mode.DST_ATOP),
        "lighter" to PorterDuffXfermode(PorterDuff.Mode.ADD),
        "xor" to PorterDuffXfermode(PorterDuff.Mode.XOR),
        "multiply" to PorterDuffXfermode(PorterDuff.Mode.MULTIPLY),
        "screen" to PorterDuffXfermode(PorterDuff.Mode.SCREEN),
        "overlay" to PorterDuffXfermode(PorterDuff.Mode.OVERLAY),
        "darken" to PorterDuffXfermode(PorterDuff.Mode.DARKEN),
        "lighten" to PorterDuffXfermode(PorterDuff.Mode.LIGHTEN)
    )

    /**
     * Only stored here; the style reaches the paint when getFillPaint calls its apply.
     */
    override var fillStyle
        get() = state.fillStyle
        set(value) {
            state.fillStyle = value
        }

    override var miterLimit
        get() = state.miterLimit
        set(value) {
            state.miterLimit = value
            applyMiterLimit()
        }

    /**
     * Each shadow setter reapplies all four shadow values, so changing one keeps the other three.
     */
    override var shadowBlur
        get() = state.shadowBlur
        set(value) {
            state.shadowBlur = value
            applyShadow()
        }

    override var shadowOffsetY
        get() = state.shadowOffsetY
        set(value) {
            state.shadowOffsetY = value
            applyShadow()
        }

    override var globalAlpha
        get() = state.globalAlpha
        set(value) {
            state.globalAlpha = value
            applyGlobalAlpha()
        }

    override var lineWidth
        get() = state.lineWidth
        set(value) {
            state.lineWidth = value
            applyLineWidth()
        }

    override var compositeOperation
        get() = state.compositeOperation
        set(value) {
            state.compositeOperation = value
            applyCompositeOperation()
        }

    override var lineDash
        get() = state.lineDash
        set(value) {
            state.lineDash = value
            applyLineDash()
        }

    override var lineCap
        get() = state.lineCap
        set(value) {
            state.lineCap = value
            applyLineCap()
        }

    override var lineJoin
        get() = state.lineJoin
        set(value) {
            state.lineJoin = value
            applyLineJoin()
        }

    override var textAlign
        get() = state.textAlign
        set(value) {
            state.textAlign = value
            applyTextAlign()
        }

    override var font
        get() = state.font
        set(value) {
            state.font = value
            applyFont()
        }

    /**
     * Never applied to the paint; only adjustForBaseline reads it.
     */
    override var textBaseline
        get() = state.textBaseline
        set(value) {
            state.textBaseline = value
        }

    override var shadowColor
        get() = state.shadowColor
        set(value) {
            state.shadowColor = value
            applyShadow()
        }

    override var strokeStyle
        get() = state.strokeStyle
        set(value) {
            state.strokeStyle = value
        }

    override var shadowOffsetX
        get() = state.shadowOffsetX
        set(value) {
            state.shadowOffsetX = value
            applyShadow()
        }

    fun save() {
        // The copy holds the same style, font and dash objects by reference; the setters replace
        // these in state rather than changing them, so the snapshot keeps its values.
        stateStack.push(state.copy())
    }

    fun restore() {
        // Throws EmptyStackException when restore() has no matching save(). The restored alpha,
        // shadow, composite mode, miter and text align are applied to the paint again.
        val s = stateStack.pop()
        // Line cap, dash, join, width and font are not reapplied here; getStrokePaint and
        // applyPaintDefaults put them back before the next draw.
        state.copyFrom(s)
        applyGlobalAlpha()
        applyShadow()
        applyCompositeOperation()
        applyMiterLimit()
        applyTextAlign()
    }

    fun adjustForBaseline(y: Float): Float {
        // In Android font metrics, ascent and top are negative and descent and bottom positive, so
        // a negative adjust moves text down. For "middle" with ascent -8 and descent 2, (-8 + 2) /
        // 2 + 2 / 2 = -2, so y 100 becomes 102; "alphabetic" and unknown names leave y unchanged.
        val adjust = when (textBaseline) {
            "middle" -> (paint.fontMetrics.ascent + paint.fontMetrics.descent) / 2 +
                    paint.fontMetrics.descent / 2
            "ideographic" -> paint.fontMetrics.bottom
            "bottom" -> paint.fontMetrics.descent
            "top" -> paint.fontMetrics.top + paint.fontMetrics.descent
            "hanging" -> paint.fontMetrics.ascent + paint.fontMetrics.descent
            else -> 0f
        }
        return y - adjust
    }

    fun getFillPaint(): Paint {
        paint.style = Paint.Style.FILL
        // Runs on every call because getStrokePaint or getImagePaint may have set up this same
        // paint just before.
        fillStyle.apply(paint)
        applyPaintDefaults()
        return paint
    }

    fun getStrokePaint(): Paint {
        paint.style = Paint.Style.STROKE
        strokeStyle.apply(paint)
        applyPaintDefaults()
        // Line settings are reapplied on every stroke because restore and reset do not put them
        // back on the paint.
        applyLineCap()
        applyLineDash()
        applyLineJoin()
        applyLineWidth()
        return paint
    }

    /**
     * Measures with the paint's current text size and typeface, which the font setter and
     * applyPaintDefaults keep in line with state.
     */
    fun measureText(text: String): TextMetrics {
        return TextMetrics(paint.measureText(text), paint)
    }

    fun reset() {
        stateStack.clear()
        // paint.reset() also drops anti-aliasing, the colour filter, the xfermode and the shadow.
        // No filter and no xfermode draw like alpha 1 and source-over, which are the defaults
        // copied in next.
        paint.reset()
        // Copies fresh defaults into the existing object, so the state reference never changes.
        state.copyFrom(PaintState())
        applyPaintDefaults()
    }

    /**
     * Shared by all three get methods: anti-aliasing, the mask filter built from the state's spec,
     * and the font.
     */
    private fun applyPaintDefaults() {
        paint.isAntiAlias = true
        applyMaskFilter()
        applyFont()
    }

    private fun applyCompositeOperation() {
        val mode = compositeModes[compositeOperation]
        if (mode == null) {
            compositeOperation
        }
        // an unknown operation clears the xfermode
        paint.xfermode = mode
    }

    /**
     * With globalAlpha 0.5 the alpha row becomes 0, 0, 0, 0.5, 0, so a pixel of alpha 200 draws at
     * 100; a new filter is built on each call.
     */
    private fun applyGlobalAlpha() {
        // index 18 scales the alpha channel
        colorMatrix[18] = globalAlpha
        paint.colorFilter = ColorMatrixColorFilter(colorMatrix)
    }

    private fun applyMiterLimit() {
        paint.strokeMiter = state.miterLimit
    }

    /**
     * A blur radius of 0 removes the shadow layer, which is how the default state draws without a
     * shadow.
     */
    private fun applyShadow() {
        paint.setShadowLayer(
            shadowBlur,
            shadowOffsetX,
            shadowOffsetY,
            shadowColor
        )
    }

    private fun applyTextAlign() {
        // Unknown names throw, but the setter has already stored the value, so the state keeps it.
        paint.textAlign = when (textAlign) {
            "left", "start" -> Paint.Align.LEFT
            "right", "end" -> Paint.Align.RIGHT
            "center" -> Paint.Align.CENTER
            else -> {
                throw IllegalArgumentException("Unknown textAlign $textAlign")
            }
        }
    }

    private fun applyFont() {
        val font = state.font
        paint.textSize = font.textSize
        paint.typeface = font.typeface
    }

    private fun applyLineCap() {
        // This runs on every getStrokePaint, so an unknown cap stored by the setter makes each
        // later stroke throw until a valid cap is set.
        paint.strokeCap = when (lineCap) {
            "butt" -> Paint.Cap.BUTT
            "round" -> Paint.Cap.ROUND
            "square" -> Paint.Cap.SQUARE
            else -> {
                throw IllegalArgumentException("Unknown lineCap $lineCap")
            }
        }
    }

    private fun applyLineDash() {
        val lineDash = state.lineDash
        // A null dash means a solid line, so the path effect is cleared; otherwise the paint
        // alternates on and off lengths from intervals, starting phase into the pattern.
        if (lineDash != null) {
            paint.pathEffect = DashPathEffect(lineDash.intervals, lineDash.phase)
        } else {
            paint.pathEffect = null
        }
    }

    private fun applyLineJoin() {
        paint.strokeJoin = when (lineJoin) {
            "bevel" -> Paint.Join.BEVEL
            "miter" -> Paint.Join.MITER
            "round" -> Paint.Join.ROUND
            else -> {
                throw IllegalArgumentException("Unknown lineJoin $lineJoin")
            }
        }
    }

    private fun applyLineWidth() {
        paint.strokeWidth = state.lineWidth
    }

    private fun applyMaskFilter() {
        paint.maskFilter = state.getMaskFilter()
    }

    /**
     * Mutable holder for every drawing attribute, with canvas-style defaults: black fill and
     * stroke, the default typeface at size 10, width 1, miter limit 4, butt caps, miter joins,
     * start alignment, alphabetic baseline, and no dash, shadow or mask filter.
     */
    private class PaintState(
        var fillStyle: PaintStyle = PaintStyle.SolidColorStyle(Color.BLACK),
        var strokeStyle: PaintStyle = PaintStyle.SolidColorStyle(Color.BLACK),
        var maskFilterSpec: String? = null,
        var font: Font = Font(Typeface.DEFAULT, 10f),
        var globalAlpha: Float = 1f,
        var compositeOperation: String = "source-over",
        var lineCap: String = "butt",
        var lineDash: LineDash? = null,
        var lineJoin: String = "miter",
        var lineWidth: Float = 1f,
        var miterLimit: Float = 4f,
        var shadowBlur: Float = 0f,
        var shadowColor: Int = Color.BLACK,
        var shadowOffsetX: Float = 0f,
        var shadowOffsetY: Float = 0f,
        var textAlign: String = "start",
        var textBaseline: String = "alphabetic"
    ) {

        /**
         * The text before the first '(' picks the type, and a spec without '(' makes substring
         * throw because indexOf returns -1. For "blur(2.5px)" the first number match is 2.5,
         * giving a solid blur of radius 2.5; with no digits the radius is 0.
         */
        fun getMaskFilter(): MaskFilter? {
            val spec = maskFilterSpec
            if (spec != null) {
                val type = spec.substring(0, spec.indexOf('('))
                return when (type) {
                    "blur" -> {
                        val match = NUMBER_PATTERN.find(spec)
                        val number = match?.value?.toFloatOrNull()
                        val radius = if (match == null || number == null) {
                            0f
                        } else {
                            number
                        }
                        BlurMaskFilter(radius, BlurMaskFilter.Blur.SOLID)
                    }
                    else -> {
                        throw IllegalArgumentException("Not supported type of mask filter $spec")
                    }
                }
            }
            return null
        }

        fun copy(): PaintState {
            return PaintState(
                fillStyle,
                strokeStyle,
                maskFilterSpec,
                font,
                globalAlpha,
                compositeOperation,
                lineCap,
                lineDash,
                lineJoin,
                lineWidth,
                miterLimit,
                shadowBlur,
                shadowColor,
                shadowOffsetX,
                shadowOffsetY,
                textAlign,
                textBaseline
            )
        }

        /**
         * Copies field by field into this object, which lets restore and reset keep the outer
         * class's state reference fixed.
         */
        fun copyFrom(other: PaintState) {
            fillStyle = other.fillStyle
            strokeStyle = other.strokeStyle
            maskFilterSpec = other.maskFilterSpec
            font = other.font
            globalAlpha = other.globalAlpha
            compositeOperation = other.compositeOperation
            lineCap = other.lineCap
            lineDash = other.lineDash
            lineJoin = other.lineJoin
            lineWidth = other.lineWidth
            miterLimit = other.miterLimit
            shadowBlur = other.shadowBlur
            shadowColor = other.shadowColor
            shadowOffsetX = other.shadowOffsetX
            shadowOffsetY = other.shadowOffsetY
            textAlign = other.textAlign
            textBaseline = other.textBaseline
        }

        companion object {
            /**
             * Matches unsigned digits with an optional decimal part, such as 3, 3. or 3.25; a
             * minus sign is never part of a match.
             */
            val NUMBER_PATTERN = Regex("\\d+\\.?\\d*")
        }
    }

    /** The paint images are drawn with: fill, the current alpha, composite operation and defaults (no colour of its own). */
    fun getImagePaint(): Paint {
        // No fill or stroke style is applied, so whatever the last style's apply set stays on the
        // paint.
        paint.style = Paint.Style.FILL
        applyPaintDefaults()
        return paint
    }
}
