/*
 * Pairs a lookup key with an OkHttp request and an optional callback. toString labels it
 * FinRequest.
 */
package com.syvonix.lib.applet.request.model

import com.syvonix.lib.applet.interfaces.FinCallback
import okhttp3.Request

class DownloadResult<T>(val key: String, val request: Request, val callback: FinCallback<T>?) {

    override fun toString(): String {
        return "FinRequest(key='$key', request=$request, callback=$callback)"
    }
}
