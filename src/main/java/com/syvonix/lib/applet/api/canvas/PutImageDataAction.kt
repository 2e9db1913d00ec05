/*
 * Writes a byte array of pixels into a 2D canvas at the given offset, limited to a dirty rectangle
 * taken from the params.
 */
package com.syvonix.lib.applet.api.canvas

import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.modules.ext.nanOrDefault
import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext
import com.syvonix.lib.applet.utils.MainThreadHandler
import org.json.JSONObject

internal class PutImageDataAction(
    private val module: CanvasModule,
    private val params: JSONObject,
    private val canvasWidth: Int,
    private val canvasHeight: Int,
    private val canvasId: String,
    private val data: ByteArray,
    private val callbackId: String
) : () -> String {
    override fun invoke(): String {
        val x = params.optDouble("x").nanOrDefault(0.0).toFloat()
        val y = params.optDouble("y").nanOrDefault(0.0).toFloat()
        val dirtyX = params.optInt("dirtyX", 0)
        val dirtyY = params.optInt("dirtyY", 0)
        // The dirty size defaults to what remains of the canvas past the dirty origin, so
        // canvasWidth 200 with dirtyX 20 gives 180.
        val dirtyWidth = params.optInt("dirtyWidth", canvasWidth - dirtyX)
        val dirtyHeight = params.optInt("dirtyHeight", canvasHeight - dirtyY)

        // The write is only posted to the main thread. The ok response therefore returns before
        // the write runs and says nothing about its outcome.
        MainThreadHandler.get().post {
            module.withCanvasContext<Canvas2DContext, Unit>(canvasId) {
                putImageData(data, canvasWidth, canvasHeight, x, y, dirtyX, dirtyY, dirtyWidth, dirtyHeight)
            }
        }

        return callbackId.apiOk().toString()
    }
}
