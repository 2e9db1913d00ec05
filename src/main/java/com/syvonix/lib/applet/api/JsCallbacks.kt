package com.syvonix.lib.applet.api

import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.jsbridge.IJSBridge

/** Answer channels of calls made by scripts. */
object JsCallbacks {
    /** The answer channel of a call a page's scripts made: it knows the bridge the call came through. */
    interface JsCallback : ICallback {
        fun getJsBridge(): IJSBridge
    }
}
