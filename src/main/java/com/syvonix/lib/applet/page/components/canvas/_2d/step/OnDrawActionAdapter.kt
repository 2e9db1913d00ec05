package com.syvonix.lib.applet.page.components.canvas._2d.step

import android.graphics.Canvas
import com.syvonix.lib.applet.page.components.canvas._2d.MyPaint

/**
 * An OnDrawAction doing nothing at every stage; subclasses override the stages they need.
 */
abstract class OnDrawActionAdapter : OnDrawAction {

    override fun onCreate(paint: MyPaint) {
    }

    override fun onPrepare(paint: MyPaint) {
    }

    override fun onDraw(canvas: Canvas, paint: MyPaint) {
    }

    override fun onRecycle() {
    }
}
