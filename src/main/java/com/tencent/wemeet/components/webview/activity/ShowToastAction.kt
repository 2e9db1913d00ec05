/*
 * Shows a toast built from a loosely typed map, preferring the app context over the activity.
 */
package com.tencent.wemeet.components.webview.activity

import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.util.ToastFactory

internal class ShowToastAction(
    private val activity: UIWebViewActivity
) : (Map<Any, Any>) -> Unit {
    override fun invoke(params: Map<Any, Any>) {
        val context = AppContextHolder.getContext() ?: activity
        // flags, duration and icon must be Long and content must be String. A missing key or other
        // type makes a cast throw before anything shows.
        ToastFactory.show(
            context,
            ToastFactory.ToastParams(
                flags = (params["flags"] as Long).toInt(),
                content = params["content"] as String,
                duration = params["duration"] as Long,
                icon = (params["icon"] as Long).toInt()
            )
        )
    }
}
