package com.syvonix.lib.applet.canvas

import com.syvonix.lib.applet.canvas.base.context.PaintState
import com.syvonix.lib.applet.canvas.base.context.PaintStyle
import com.syvonix.lib.applet.canvas.base.context.TextMetrics
import com.syvonix.lib.applet.canvas.bitmap.BitmapSource
import com.syvonix.lib.applet.canvas.bitmap.ImageData
import org.json.JSONObject

/**
 * The drawing context of a canvas view: the operations the canvas ops (ApplyXxxOp, SetXxxOp)
 * and the canvas api actions run on it.
 */
interface CanvasContext {

    /** Clears the whole canvas. */
    fun clear()

    /** Closes the current drawing. */
    fun close()

    /** Ends the current batch of drawing operations. */
    fun end()

    /** Finishes drawing: what was drawn is kept as the canvas's content. */
    fun finish()

    /** Pushes what was drawn so far to the screen. */
    fun flush()

    /** Sets the numeric value the current operation takes. */
    fun setValue(value: Float)

    /** Sets the text the current operation takes. */
    fun setText(text: String)

    fun rotate(angle: Float)

    fun rect(x: Float, y: Float, width: Float, height: Float)

    /** Multiplies the current transform by the matrix [a c e; b d f; 0 0 1]. */
    fun transform(a: Float, b: Float, c: Float, d: Float, e: Float, f: Float)

    /** Replaces the current transform by the matrix [a c e; b d f; 0 0 1]. */
    fun setTransform(a: Float, b: Float, c: Float, d: Float, e: Float, f: Float)

    fun measureText(text: String): TextMetrics

    /** The pixels of the given region, in logical units. */
    fun getImageData(x: Int, y: Int, width: Int, height: Int): ImageData

    /** Runs a batch of drawing actions: {"actions": [{"method": ..., "data": [...]}], "reserve": ...}. */
    fun dispatchActions(actions: JSONObject)

    fun moveTo(x: Float, y: Float)

    fun lineTo(x: Float, y: Float)

    fun quadraticCurveTo(cpx: Float, cpy: Float, x: Float, y: Float)

    fun bezierCurveTo(cp1x: Float, cp1y: Float, cp2x: Float, cp2y: Float, x: Float, y: Float)

    fun arc(x: Float, y: Float, radius: Float, startAngle: Float, endAngle: Float, anticlockwise: Boolean)

    fun arcTo(x1: Float, y1: Float, x2: Float, y2: Float, radius: Float)

    fun closePath()

    fun scale(x: Float, y: Float)

    fun translate(x: Float, y: Float)

    fun restore()

    fun fillRect(x: Float, y: Float, width: Float, height: Float)

    fun strokeRect(x: Float, y: Float, width: Float, height: Float)

    fun clearRect(x: Float, y: Float, width: Float, height: Float)

    fun setFillStyle(style: String)

    fun setStrokeStyle(style: String)

    fun setGradient(style: PaintStyle)

    fun addGradientStop(style: PaintStyle)

    fun setGlobalAlpha(alpha: Float)

    fun setComposite(operation: String)

    fun setFont(font: String)

    fun setPath(font: PaintState.Font)

    fun setLineWidth(width: Float)

    fun setLineDash(lineDash: PaintState.LineDash)

    fun setShadowColor(color: String)

    fun setShadowBlur(blur: Float)

    fun setShadowOffsetX(offsetX: Float)

    fun setShadowOffsetY(offsetY: Float)

    /** The current transform. */
    fun currentTransform(): BitmapOp.Matrix2

    /** Replaces the current transform. */
    fun setTransformMatrix(matrix: BitmapOp.Matrix2)

    fun setTransform(value: Int, x: Float, y: Float)

    fun applyTransform(value: Int, x: Float, y: Float)

    /** Draws the (sx, sy, sw, sh) part of the image into (dx, dy, dw, dh). */
    fun drawImage(
        image: BitmapSource,
        sx: Float, sy: Float, sw: Float, sh: Float,
        dx: Float, dy: Float, dw: Float, dh: Float
    )

    /** Puts the dirty part of the pixels at (x, y), in logical units. */
    fun putImageData(
        imageData: ImageData,
        x: Int,
        y: Int,
        dirtyX: Int,
        dirtyY: Int,
        dirtyWidth: Int,
        dirtyHeight: Int
    )

    /** Runs a batch of drawing actions (as [dispatchActions]); returns the error message, or null when it drew. */
    fun draw(actions: JSONObject): String? = try {
        dispatchActions(actions)
        null
    } catch (e: Exception) {
        e.message ?: e.toString()
    }
}
