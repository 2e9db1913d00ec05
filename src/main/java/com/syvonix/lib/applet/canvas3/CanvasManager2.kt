/*
 * Keeps one registry per activity, obtained through getOrCreate, that maps canvas ids to canvas
 * views so drawing code can look up a canvas by id. Canvases are either built here as offscreen
 * canvases of a given size or registered from outside, and they are removed by id.
 */
package com.syvonix.lib.applet.canvas3

import android.app.Activity
import com.syvonix.lib.applet.canvas.offscreen.OffscreenCanvas
import com.syvonix.lib.applet.canvas.view.CanvasView
import com.syvonix.lib.applet.utils.BinderFactory
import com.syvonix.lib.applet.utils.Size2

class CanvasManager2 private constructor(private val activity: Activity) {
    val isEnabled: Boolean = true

    private val canvas2dMap by lazy { HashMap<String, CanvasView>() }

    fun findCanvas(canvasId: String): CanvasView? {
        return canvas2dMap[canvasId]
    }

    /**
     * Removes by id, so it drops whatever view is currently registered under that id.
     */
    fun removeCanvas(canvas: CanvasView) {
        canvas2dMap.remove(canvas.canvasId)
    }

    fun createCanvas(canvasId: String, width: Int, height: Int): OffscreenCanvas {
        val canvas = OffscreenCanvas(activity, canvasId, Size2(width, height))
        addCanvas(canvas)
        return canvas
    }

    /**
     * A later canvas with the same id replaces the earlier one in the map.
     */
    fun addCanvas(canvas: CanvasView) {
        canvas2dMap[canvas.canvasId] = canvas
    }

    companion object {
        private val scope by lazy { BinderFactory<CanvasManager2>() }

        fun getOrCreate(activity: Activity) = scope.getOrCreate(activity) { CanvasManager2(it) }
    }
}
