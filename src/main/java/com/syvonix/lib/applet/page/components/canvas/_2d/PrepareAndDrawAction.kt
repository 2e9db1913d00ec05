/*
 * A draw action that runs its first block on the paint in onPrepare rather than onCreate, then
 * runs its draw block in onDraw, while its create and recycle callbacks do nothing.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Canvas
import com.syvonix.lib.applet.page.components.canvas._2d.step.OnDrawAction

class PrepareAndDrawAction(
    private val onCreateBlock: MyPaint.() -> Unit,
    private val onDrawBlock: (Canvas, MyPaint) -> Unit
) : OnDrawAction {
    override fun onCreate(paint: MyPaint) {

    }

    override fun onPrepare(paint: MyPaint) {
        onCreateBlock.invoke(paint)
    }

    override fun onDraw(canvas: Canvas, paint: MyPaint) {
        onDrawBlock.invoke(canvas, paint)
    }

    override fun onRecycle() {

    }
}
