/*
 * Describes a drawable canvas surface: its identifiers, the Android canvas and context behind it,
 * and its physical and logical sizes, from which a pixel density is derived for each axis.
 */
package com.syvonix.lib.applet.canvas.view

import android.content.Context
import android.graphics.Canvas
import com.syvonix.lib.applet.canvas.CanvasContext
import com.syvonix.lib.applet.utils.LogicSize
import com.syvonix.lib.applet.utils.Size2

interface CanvasView {
    val screenType: Int
    val canvasId: String
    val canvasContext: CanvasContext
    val androidCanvas: Canvas
    val androidContext: Context
    val physicalSize: Size2
    val logicSize: LogicSize

    // Ratio of physical pixels to logical units on each axis.
    val densityX: Float
        get() = physicalSize.width / logicSize.width
    val densityY: Float
        get() = physicalSize.height / logicSize.height

    fun flush()
    val isActive: Boolean

    fun translate(x: Float, y: Float)

    companion object CanvasSurfaceHolder
}
