package com.tencent.wemeet.components.webview.main

import android.app.Activity
import com.tencent.wemeet.sdk.appcommon.Variant

/**
 * Host environment of a web view main container.
 */
interface WebViewMainHost {
    /**
     * Two overloads let callers send either a Variant map or a plain map.
     */
    fun dispatchEvent(eventId: Int, payload: Variant.Map)
    fun dispatchEvent(eventId: Int, params: Map<String, Any>)
    /**
     * Callers can check this before touching the activity.
     */
    fun isAlive(): Boolean
    fun getActivity(): Activity
}
