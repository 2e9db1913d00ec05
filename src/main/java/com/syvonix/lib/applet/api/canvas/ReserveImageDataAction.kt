/*
 * Hands a CanvasView's context a putImageData action that carries the raw params, with reserve set
 * to true, and answers ok.
 */
package com.syvonix.lib.applet.api.canvas

import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.canvas.view.CanvasView
import org.json.JSONArray
import org.json.JSONObject

internal class ReserveImageDataAction(
    private val params: JSONObject,
    private val callbackId: String
): (CanvasView) -> String {
    override fun invoke(canvasView: CanvasView): String {
        return canvasView.canvasContext.apply {
            dispatchActions(JSONObject().apply {
                put("actions", JSONArray().apply {
                    put(JSONObject().apply {
                        put("method", "putImageData")
                        put("data", JSONArray().apply { put(params) })
                    })
                })
                put("reserve", true)
            })
        }.let {
            // The context returned by apply is ignored, and ok is returned whatever
            // dispatchActions does.
            callbackId.apiOk().toString()
        }
    }
}
