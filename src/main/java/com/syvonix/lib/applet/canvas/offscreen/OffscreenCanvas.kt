/*
 * Draws into an off-screen ARGB_8888 bitmap sized to the physical pixel size, through one Canvas
 * that init scales by the density factors so drawing uses logical units. canvasContext sends
 * operations through a BitmapLayer over this holder; flush does nothing and isActive always
 * returns true.
 */
package com.syvonix.lib.applet.canvas.offscreen

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import com.syvonix.lib.applet.canvas.view.BitmapHolder
import com.syvonix.lib.applet.canvas.view.CanvasView
import com.syvonix.lib.applet.canvas.BitmapLayer
import com.syvonix.lib.applet.canvas.CanvasContext
import com.syvonix.lib.applet.modules.ext.pxToDp
import com.syvonix.lib.applet.utils.LogicSize
import com.syvonix.lib.applet.utils.Size2

/**
 * Implementation of OffscreenCanvas
 */
class OffscreenCanvas(
        override val androidContext: Context,
        override val canvasId: String,
        override val physicalSize: Size2,
        override val logicSize: LogicSize =
                LogicSize(physicalSize.width.pxToDp(androidContext), physicalSize.height.pxToDp(androidContext))
) : BitmapHolder {

    /**
     * Copies context and sizes from a visible canvas so both share one coordinate system; the id
     * gets an "-offscreen" suffix.
     */
    constructor(canvasView: CanvasView) : this(canvasView.androidContext,
            "${canvasView.canvasId}-offscreen", canvasView.physicalSize, canvasView.logicSize)

    override val bitmap: Bitmap =
            Bitmap.createBitmap(physicalSize.width.toInt(), physicalSize.height.toInt(), Bitmap.Config.ARGB_8888)

    private val canvas: Canvas = Canvas(bitmap)

    override val androidCanvas: Canvas
        get() = canvas

    override val canvasContext: CanvasContext = BitmapLayer(this)

    /**
     * Runs after bitmap and canvas are initialised above, so it must stay below them.
     */
    init {
        androidCanvas.scale(densityX, densityY)
    }

    override val screenType: Int
        get() = 1

    fun setLogicSize(width: Float, height: Float) {
    }

    override fun flush() {
        // DO NOTHING
    }

    private val ready = true

    override val isActive: Boolean
        get() = ready

    override fun translate(x: Float, y: Float) = canvasContext.translate(x, y)

    /**
     * After this the bitmap's pixels are freed and it can no longer be drawn into or read.
     */
    fun recycle2() {
        bitmap.recycle()
    }

    companion object
}
