/*
 * Holds a mutable bitmap sized to the display and a Canvas that draws into it;
 * OffScreenCanvasContextV8 paints through that canvas. getCanvasContext and getContext(type,
 * options) build a new OffScreenCanvasContextV8 on each call, so separate contexts share no paint
 * or style state. resize swaps in a new bitmap behind the same canvas object.
 */
package com.syvonix.lib.applet.page.components.canvas.offscreen

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import com.syvonix.lib.applet.page.components.canvas.ICanvas
import com.syvonix.lib.applet.page.components.canvas.ICanvasContext
import org.json.JSONObject

class OffScreenCanvasV8(
        private val canvasId: String,
        private val activity: Activity
) : ICanvas {
    private var drawingBitmap = Bitmap.createBitmap(
            activity.resources.displayMetrics.widthPixels,
            activity.resources.displayMetrics.heightPixels,
            Bitmap.Config.ARGB_8888
    )
    /**
     * Returns the live bitmap. After resize this is a different object, and the earlier one has
     * been recycled.
     */
    override fun getBitmap(): Bitmap = drawingBitmap
    internal val canvas: Canvas = Canvas(drawingBitmap)
    override fun getContext(): Context = activity
    override fun getCanvasId(): String = canvasId
    override fun getHeightDp(): Float = TODO("Not supported yet")
    override fun getWidthDp(): Float = TODO("Not supported yet")
    override fun getPixelRatioX(): Float = TODO("Not supported yet")
    override fun getPixelRatioY(): Float = TODO("Not supported yet")

    override fun getContext(type: String, options: JSONObject?): ICanvasContext {
        return getCanvasContext()
    }

    /**
     * Retargets the canvas before recycling the old bitmap, so the canvas never points at a
     * recycled one. The new bitmap starts blank, so earlier drawing is lost.
     */
    private fun resize(width: Int, height: Int) {
        if (width == canvas.width && height == canvas.height) return
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        canvas.setBitmap(bitmap)
        drawingBitmap.recycle()
        drawingBitmap = bitmap
    }

    /**
     * Non-positive sizes are ignored and the current bitmap is kept.
     */
    private fun setWidth(w: Int) {
        if (w <= 0) return
        resize(w, canvas.height)
    }

    private fun setHeight(h: Int) {
        if (h <= 0) return
        resize(canvas.width, h)
    }

    override fun getCanvasContext(): ICanvasContext {
        return OffScreenCanvasContextV8(this)
    }

    companion object {
        private const val TAG = "OffScreenCanvasV8"

        /**
         * A String yields its first run of digits, so "300px" gives 300, "-5" gives 5 and "abc"
         * gives 0. A Number is truncated by toInt, and any other type throws
         * IllegalArgumentException.
         */
        private fun Any.parseToInt(): Int {
            if (this is String) {
                return Regex("\\d+").find(this)?.value?.toInt() ?: 0
            }
            if (this !is Number) {
                throw IllegalArgumentException("can not parseNumber, unsupported type " + this.javaClass.name)
            }
            return this.toInt()
        }
    }

    override fun renderer() {

    }
}
