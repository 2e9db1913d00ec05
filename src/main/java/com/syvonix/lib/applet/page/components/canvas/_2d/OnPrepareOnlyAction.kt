package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Canvas
import com.syvonix.lib.applet.page.components.canvas._2d.step.OnDrawAction

/**
 * Draw action that only applies [onPrepareCallback] to the paint; every other stage does nothing.
 */
class OnPrepareOnlyAction(private val onPrepareCallback: (MyPaint) -> Unit) : OnDrawAction {

    override fun onCreate(paint: MyPaint) {

    }

    /**
     * This is the only stage that does anything; the callback runs each time the action is
     * prepared, against the paint passed in.
     */
    override fun onPrepare(paint: MyPaint) {
        onPrepareCallback(paint)
    }

    override fun onDraw(canvas: Canvas, paint: MyPaint) {

    }

    override fun onRecycle() {

    }
}
