/*
 * Each call builds a new ActivityResultCallback bound to the stored activity, so callers never
 * share one callback instance.
 */
package com.tencent.wemeet.components.webview.activity

internal class ActivityResultHelperProvider(private val activity: UIWebViewActivity) : () -> ActivityResultCallback {

    override fun invoke(): ActivityResultCallback {
        return createActivityResultHelper()
    }

    fun createActivityResultHelper(): ActivityResultCallback {
        return ActivityResultCallback(activity)
    }
}
