/*
 * Implements 2D drawing for OffScreenCanvasV8 by painting straight onto its internal canvas with
 * one shared Paint. Logical coordinates are scaled to pixels by the canvas's pixel ratios and
 * truncated to Int. fill and stroke load the matching colour and style into the shared Paint
 * before each draw. Text is placed through computeRealY to honour the baseline, and measureText
 * builds a V8Object, so initV8Runtime must run before it.
 */
package com.syvonix.lib.applet.page.components.canvas.offscreen

import android.content.Context
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Typeface
import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Object
import com.syvonix.lib.applet.rendering.context.ContextAttributes
import com.syvonix.lib.applet.modules.ext.getDensity
import com.syvonix.lib.applet.page.components.canvas.ICanvasContext
import kotlin.math.abs

class OffScreenCanvasContextV8(override val iCanvas: OffScreenCanvasV8) : ICanvasContext {
    val context: Context get() = iCanvas.context
    /**
     * Text size is in pixels, 10 times density (for example, 30 px at density 3), and computeRealY
     * and measureText work from the resulting metrics.
     */
    private val paint = Paint().apply {
        typeface = Typeface.SANS_SERIF
        textSize = 10 * context.getDensity()
    }
    private var fillStyle = paint.color
    private var strokeStyle = paint.color
    /**
     * The default "alphabetic" falls to the else branch of computeRealY, so y is used unchanged.
     */
    private var baseline = "alphabetic"
    private lateinit var v8: V8

    companion object {
        private const val TAG = "OffScreenCanvasContextV8"
    }

    override fun getCanvasType(): ICanvasContext.Type = ICanvasContext.Type.TWO_D

    override fun initV8Runtime(v8: V8) {
        this.v8 = v8
    }

    override fun getContextAttributes(): ContextAttributes {
        TODO("Not yet implemented")
    }

    override fun isContextLost(): Boolean {
        TODO("Not yet implemented")
    }

    override fun isV8RuntimeInitialized(): Boolean {
        return super.isV8RuntimeInitialized()
    }

    /**
     * Scales, then truncates toward zero: 10.7 at ratio 2 gives 21.4, which becomes 21.
     */
    private fun getPixelsX(number: Number): Int {
        return (number.toFloat() * iCanvas.pixelRatioX).toInt()
    }

    private fun getPixelsY(number: Number): Int {
        return (number.toFloat() * iCanvas.pixelRatioY).toInt()
    }

    /**
     * Because the Paint is shared, every draw has to pass through fill or stroke so it does not
     * reuse the colour and style left by the previous call.
     */
    private fun fill(block: (paint: Paint) -> Unit) {
        paint.color = fillStyle
        paint.style = Paint.Style.FILL
        block(paint)
    }

    private fun stroke(block: (paint: Paint) -> Unit) {
        paint.color = strokeStyle
        paint.style = Paint.Style.STROKE
        block(paint)
    }

    /**
     * Each edge is converted on its own, so x 1.5 and width 2 at ratio 2 clip pixels 3 to 7. CLEAR
     * makes everything inside the clip transparent, and save/restore drops the clip afterwards.
     */
    fun clearRect(x: Double, y: Double, width: Double, height: Double) {
        val canvas = iCanvas.canvas
        canvas.save()
        canvas.clipRect(getPixelsX(x), getPixelsY(y), getPixelsX(x + width), getPixelsY(y + height))
        canvas.drawColor(0, PorterDuff.Mode.CLEAR)
        canvas.restore()
    }

    fun fillRect(x: Double, y: Double, width: Double, height: Double) {
        fill {
            iCanvas.canvas.drawRect(
                getPixelsX(x).toFloat(),
                getPixelsY(y).toFloat(),
                getPixelsX(x + width).toFloat(),
                getPixelsY(y + height).toFloat(),
                paint
            )
        }
    }

    /**
     * Paint measures in pixels, so every value is divided by pixelRatioX to give logical units,
     * vertical metrics included. abs flips the negative top and ascent. For example, a width of 60
     * px at ratio 2 reports 30.
     */
    fun measureText(text: String): V8Object {
        val width = paint.measureText(text) / iCanvas.pixelRatioX
        val result = V8Object(v8)
        result.add("width", width.toDouble())
        result.add("fontBoundingBoxAscent", abs(paint.fontMetrics.top).toDouble() / iCanvas.pixelRatioX)
        result.add("fontBoundingBoxDescent", abs(paint.fontMetrics.bottom).toDouble() / iCanvas.pixelRatioX)
        result.add("actualBoundingBoxAscent", abs(paint.fontMetrics.ascent).toDouble() / iCanvas.pixelRatioX)
        result.add("actualBoundingBoxDescent", abs(paint.fontMetrics.descent).toDouble() / iCanvas.pixelRatioX)
        return result
    }

    /**
     * drawText treats y as the alphabetic baseline, so subtracting a font metric moves that
     * baseline. With ascent -24 and descent 6, "top" turns y 100 into 124, and "middle" subtracts
     * -9 to give 109.
     */
    private fun computeRealY(y: Float): Float {
        val something = when (baseline) {
            "bottom" -> paint.fontMetrics.descent
            "top" -> paint.fontMetrics.ascent
            "hanging" -> paint.fontMetrics.top
            "middle" -> {
                (paint.fontMetrics.ascent + paint.fontMetrics.descent) / 2
            }
            "ideographic" -> paint.fontMetrics.bottom
            else -> {
                0.0F
            }
        }
        return y - something
    }

    /**
     * Expects text, x and y as the first three args, each read via toString and x, y parsed as
     * Float. Fewer args throw IndexOutOfBoundsException, non-numeric ones throw
     * NumberFormatException, and extra args are ignored.
     */
    fun fillText(vararg args: Any) {
        val text = args[0].toString()
        val x = getPixelsX(args[1].toString().toFloat())
        val y = getPixelsY(args[2].toString().toFloat())
        fill {
            iCanvas.canvas.drawText(text, x.toFloat(), computeRealY(y.toFloat()), paint)
        }
    }

    /**
     * Handles arguments the same way as fillText, but draws the glyph outlines in strokeStyle.
     */
    fun strokeText(vararg args: Any) {
        val text = args[0].toString()
        val x = getPixelsX(args[1].toString().toFloat())
        val y = getPixelsY(args[2].toString().toFloat())
        stroke {
            iCanvas.canvas.drawText(text, x.toFloat(), computeRealY(y.toFloat()), paint)
        }
    }
}
