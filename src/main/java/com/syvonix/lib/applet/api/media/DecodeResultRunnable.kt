/*
 * Reports the retry's outcome on the UI thread: tempFilePath on success, "decode image fail"
 * otherwise, and nothing if the handler was cancelled.
 */
package com.syvonix.lib.applet.api.media

import com.syvonix.lib.applet.api.fail
import org.json.JSONObject

internal class DecodeResultRunnable(private val retry: CompressRetryCallback) : Runnable {
    override fun run() {
        val compress = retry.runnable.action
        if (compress.handler.cancelled) {
            return
        }

        if (retry.runnable.compressed.element) {
            compress.callback.onSuccess(JSONObject().put("tempFilePath", compress.tempFilePath))
        } else {
            fail(compress.callback, "decode image fail")
        }
    }
}
