/*
 * Receives the result of a WebView script evaluation and wraps it in an ok response for
 * canvasMethod. It then hands that response to a thread waiting on the latch through the shared
 * Ref.
 */
package com.syvonix.lib.applet.api.canvas

import android.webkit.ValueCallback
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.modules.ext.unquoteJson
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

internal class EvaluateJavascriptCallback(
    private val params: JSONObject?,
    private val result: Ref.ObjectRef<String?>,
    private val latch: CountDownLatch
) : ValueCallback<String?> {

    override fun onReceiveValue(value: String?) {
        FLog.d(
            "CanvasModule",
            "notifyPageCanvasMethod(${params?.optString("method")}) ValueCallback-${Thread.currentThread().name} value.size=${value?.length} value=$value"
        )
        var data: Any? = value
        try {
            // If unquoting or parsing as a JSON object throws, data keeps the raw string value.
            data = JSONObject(value.unquoteJson())
        } catch (e: Exception) {
            FLog.d(
                "CanvasModule",
                "notifyPageCanvasMethod ValueCallback value is not json object. $e"
            )
        }
        result.element = "canvasMethod".apiOk().put("data", data).toString()
        // result.element is set before the countdown, so the waiting thread finds the response
        // ready when it wakes.
        latch.countDown()
    }

}
