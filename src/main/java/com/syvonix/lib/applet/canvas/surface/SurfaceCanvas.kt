/*
 * Shows a 2D canvas on a SurfaceView whose surface canvas is locked lazily: the first
 * androidCanvas read in a frame locks it, fills it white, scales it by density and opens a layer.
 * flush restores that layer, posts the frame and clears the lock so the next read starts a new
 * frame. surfaceChanged drives a full redraw, and attach/detach register the view with the
 * activity's CanvasManager2.
 */
package com.syvonix.lib.applet.canvas.surface

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.syvonix.lib.applet.canvas3.CanvasManager2
import com.syvonix.lib.applet.canvas.view.CanvasView
import com.syvonix.lib.applet.canvas.context.CanvasOperator
import com.syvonix.lib.applet.modules.ext.appActivity
import com.syvonix.lib.applet.modules.ext.pxToDp
import com.syvonix.lib.applet.utils.MutableSize
import com.syvonix.lib.applet.utils.MutableSizeF

@SuppressLint("ViewConstructor")
class SurfaceCanvas(
        context: Context, override val canvasId: String
) : SurfaceView(context), CanvasView {

    val type = "2d"

    override val canvasContext: CanvasOperator = CanvasOperator(this)

    /**
     * Captured from the view size on first access, then kept current only by updateSize.
     */
    override val physicalSize by lazy {
        MutableSize(width, height)
    }

    override val logicSize by lazy {
        MutableSizeF(measuredWidth.pxToDp(this.androidContext), measuredHeight.pxToDp(this.androidContext))
    }

    private var autoLogicSize = true

    val isAutoLogicSize: Boolean
        get() = autoLogicSize

    /**
     * Looked up on first attach from the activity behind the context.
     */
    private val finCanvasManager by lazy {
        CanvasManager2.getOrCreate(context.appActivity() as Activity)
    }

    override var screenType = Configuration.ORIENTATION_UNDEFINED

    override val androidContext: Context
        get() = context

    init {
        holder.setFormat(PixelFormat.RGBA_8888)
        holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                // Read only for its getter, which locks and prepares the surface before redraw
                // draws into it.
                androidCanvas
                canvasContext.setDirty(true)
                canvasContext.reset()
                // Measured sizes are used rather than the callback's width and height.
                updateSize(measuredWidth, measuredHeight)
                canvasContext.redraw()
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
            }

            override fun surfaceCreated(holder: SurfaceHolder) {
            }
        })
    }

    override fun flush() {
        // If the surface is invalid, the locked canvas is kept and nothing is posted.
        if (holder.surface.isValid) {
            lockedCanvas?.apply {
                // Restoring to the count from saveLayer draws the layer onto the surface and
                // undoes any saves left during drawing.
                restoreToCount(baseSaveCount)
                holder.unlockCanvasAndPost(this)
                // Cleared so the next androidCanvas read locks a fresh canvas.
                lockedCanvas = null
            }
        }
    }

    override val isActive: Boolean
        get() = holder.surface.isValid

    override fun translate(x: Float, y: Float) = canvasContext.translate(x, y)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        finCanvasManager.addCanvas(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        finCanvasManager.removeCanvas(this)
    }

    /**
     * Non-null only between the first androidCanvas read of a frame and flush.
     */
    private var lockedCanvas: Canvas? = null

    private var baseSaveCount = 1

    // Locks the surface on first access, clears it and scales it to the screen density
    override val androidCanvas: Canvas
        get() {
            if (lockedCanvas == null) {
                lockedCanvas = holder.lockCanvas()
                lockedCanvas?.drawColor(Color.WHITE)
                lockedCanvas?.scale(densityX, densityY)
                lockedCanvas?.apply {
                    baseSaveCount = saveLayer(0f, 0f, width.toFloat(), height.toFloat(),
                            Paint(), Canvas.ALL_SAVE_FLAG)
                }
            }
            // Throws when lockCanvas returned null.
            return lockedCanvas!!
        }

    /**
     * Logical size is pixels divided by density, e.g. width 1080 at densityX 3 gives 360, unless
     * setLogicSize turned this off.
     */
    fun updateSize(width: Int, height: Int) {
        val densityX = densityX
        val densityY = densityY
        physicalSize.set(width, height)
        if (isAutoLogicSize) {
            logicSize.set(width / densityX, height / densityY)
        }
    }

    /**
     * Fixes the logical size so later updateSize calls only change the physical size.
     */
    fun setLogicSize(width: Float, height: Float) {
        logicSize.set(width, height)
        autoLogicSize = false
    }

    companion object
}
