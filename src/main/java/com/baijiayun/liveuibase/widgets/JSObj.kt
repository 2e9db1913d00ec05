package com.baijiayun.liveuibase.widgets

import android.webkit.JavascriptInterface

/**
 * The object a room web page calls as its app bridge: each message the page sends is handed to
 * [onMessage].
 */
class JSObj(private val onMessage: (String?) -> Unit) {
    @JavascriptInterface
    fun send(message: String?) {
        onMessage(message)
    }
}
