/*
 * Runs one script string, optionally reporting its result through the value callback.
 */
package com.syvonix.lib.applet.jsbridge

import android.webkit.ValueCallback

/**
 * JSEvaluator, 最小底层封装
 */
interface IJSExecutor {
    fun executeJavaScript(script: String, valueCallback: ValueCallback<String>? = null)
}
