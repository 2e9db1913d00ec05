/*
 * Reads pixels from the 2D canvas found by canvasId and returns a JSON response string holding
 * base64 pixel data and the image size. The read runs on the main thread, and the calling thread
 * blocks until it finishes.
 */
package com.syvonix.lib.applet.api.canvas

import android.util.Base64
import com.syvonix.lib.applet.api.apiFailString
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.modules.ext.hasKeys
import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext
import com.syvonix.lib.applet.utils.MainThreadHandler
import org.json.JSONObject
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask

internal class GetImageDataAction(
    private val module: CanvasModule,
    private val params: JSONObject,
    private val canvasId: String,
    private val callbackId: String,
    private val failPrefix: String
) : () -> String {
    override fun invoke(): String {
        val x = params.optInt("x", 0)
        val y = params.optInt("y", 0)
        // Both width and height must be present, or a failure string prefixed with failPrefix is
        // returned. x and y default to 0.
        return if (params.hasKeys("width", "height")) {
            val width = params.optInt("width")
            val height = params.optInt("height")
            // Pixels are read on the main thread; the caller blocks until they are ready.
            val task = FutureTask(Callable {
                // If no context is found, the !! throws inside the task, and task.get() rethrows
                // it wrapped in an ExecutionException.
                module.withCanvasContext<Canvas2DContext, Canvas2DContext.ImageData>(canvasId) {
                    getImageData(x, y, width, height)
                }!!
            })
            MainThreadHandler.get().post(task)
            val imageData = task.get()
            // NO_WRAP keeps the base64 text on one line without newlines.
            Base64.encodeToString(imageData.bytes, Base64.NO_WRAP).let { base64Data ->
                callbackId.apiOk().put("data", JSONObject().also { json ->
                    json.put("data", base64Data)
                    json.put("width", imageData.width)
                    json.put("height", imageData.height)
                })
            }.toString()
        } else {
            callbackId.apiFailString("$failPrefix - No width or height")
        }
    }

}
