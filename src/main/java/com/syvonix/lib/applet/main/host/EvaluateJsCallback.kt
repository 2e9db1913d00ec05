/*
 * Adapts a WebView evaluation callback: the script's returned value is discarded and onSuccess is
 * always called with an empty string.
 */
package com.syvonix.lib.applet.main.host

import android.webkit.ValueCallback

import com.syvonix.lib.applet.modules.callback.FinSimpleCallback

private class EvaluateJsCallback<T>(
    private val callback: FinSimpleCallback<String>
) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        callback.onSuccess("")
    }
}
