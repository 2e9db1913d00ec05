package com.syvonix.lib.applet.canvas.context

import com.syvonix.lib.applet.canvas.painter.CanvasPainter
import com.syvonix.lib.applet.canvas.view.CanvasView
import org.json.JSONObject

/** The painter of a surface canvas: keeps the last actions drawn, so a new surface can be drawn again. */
class CanvasOperator(view: CanvasView) : CanvasPainter(view) {
    private var dirty = false
    private var lastActions: JSONObject? = null

    fun setDirty(dirty: Boolean) {
        this.dirty = dirty
    }

    override fun dispatchActions(actions: JSONObject) {
        lastActions = actions
        dirty = false
        super.dispatchActions(actions)
    }

    /** Draws the last actions again if the surface was marked dirty since, and posts the frame. */
    fun redraw() {
        if (dirty) lastActions?.let { draw(it) }
        flush()
    }
}
