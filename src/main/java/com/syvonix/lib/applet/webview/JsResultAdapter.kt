/*
 * Extension functions wrap the platform's JavaScript dialog results in the library's JsResult and
 * JsPromptResultAdapter types. Each wrapper forwards cancel and confirm to the platform object it
 * was created from.
 */
package com.syvonix.lib.applet.webview

import android.os.Build
import android.webkit.JsPromptResult
import androidx.annotation.RequiresApi

/**
 * Each call builds a new wrapper object, which keeps the platform result it came from as its
 * receiver.
 */
internal fun android.webkit.JsResult.wrap(): JsResult {
    return object : JsResult() {
        override fun cancel() {
            this@wrap.cancel()
        }

        override fun confirm() {
            this@wrap.confirm()
        }
    }
}

@RequiresApi(Build.VERSION_CODES.KITKAT)
internal fun JsPromptResult.wrap(): JsPromptResultAdapter {
    return object : JsPromptResultAdapter() {
        override fun cancel() {
            this@wrap.cancel()
        }

        override fun confirm() {
            this@wrap.confirm()
        }
    }
}
