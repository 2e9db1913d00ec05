package com.syvonix.lib.applet.canvas

import com.syvonix.lib.applet.canvas.base.context.TextMetrics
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
}
