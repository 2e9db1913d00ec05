/*
 * Reads a region of a CanvasView's pixels on the calling thread. It returns an ok response with
 * the base64 bytes and size, or a failure string if anything throws.
 */
package com.syvonix.lib.applet.api.canvas

import android.util.Base64
import com.syvonix.lib.applet.api.apiFailString
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.canvas.view.CanvasView
import org.json.JSONObject

internal class GetPixelsBase64Action(
    private val params: JSONObject,
    private val callbackId: String,
    private val failPrefix: String
) : (CanvasView) -> String {
    override fun invoke(canvasView: CanvasView): String {
        return try {
            val x = params.optInt("x", 0)
            val y = params.optInt("y", 0)
            // Missing width or height become 0 and are passed to getImageData as they are.
            val width = params.optInt("width", 0)
            val height = params.optInt("height", 0)
            val imageData = canvasView.canvasContext.getImageData(x, y, width, height)
            // Rewinding starts the copy at position 0, and the array is sized to the buffer's
            // limit, so the whole filled part is encoded.
            imageData.buffer.apply { rewind() }.let {
                val bytes = ByteArray(it.limit())
                it.get(bytes)
                Base64.encodeToString(bytes, Base64.NO_WRAP)
            }.let { base64Data ->
                callbackId.apiOk().put("data", JSONObject().also { json ->
                    json.put("data", base64Data)
                    json.put("width", imageData.width)
                    json.put("height", imageData.height)
                })
            }.toString()
        } catch (e: Throwable) {
            e.printStackTrace()
            // Any Throwable becomes a failure whose text is failPrefix plus the message.
            callbackId.apiFailString("$failPrefix - ${e.message}")
        }
    }

}
