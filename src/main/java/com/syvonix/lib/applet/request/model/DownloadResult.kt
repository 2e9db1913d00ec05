package com.syvonix.lib.applet.request.model

import com.syvonix.lib.applet.f.c.a0
import com.syvonix.lib.applet.interfaces.FinCallback

/**
 * callback may be null, and toString then prints "callback=null".
 */
internal class DownloadResult<T>(val key: String, val request: a0, val callback: FinCallback<T>?) {

    override fun toString(): String {
        return "FinRequest(key='$key', request=$request, callback=$callback)"
    }
}
