/*
 * A draw action that acts only at draw time, passing the canvas and paint to the block, while its
 * create, prepare and recycle callbacks do nothing.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Canvas
import com.syvonix.lib.applet.page.components.canvas._2d.step.OnDrawAction

class DrawOnlyAction(
    private val onDrawBlock: (Canvas, MyPaint) -> Unit
) : OnDrawAction {

    override fun onDraw(canvas: Canvas, paint: MyPaint) {
        this.onDrawBlock(canvas, paint)
    }

    override fun onCreate(paint: MyPaint) {}

    override fun onPrepare(paint: MyPaint) {}

    override fun onRecycle() {}
}
