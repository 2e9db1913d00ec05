/*
 * Exposes a response body as a stream or a string, returning null when the body is absent.
 */
package com.syvonix.lib.applet.net

import com.syvonix.lib.applet.externallib.okhttp3.Response
import java.io.InputStream

class FinHttpResponse(private val response: Response) {

    fun stream(): InputStream? {
        return response.body()?.byteStream()
    }

    fun string(): String? {
        return response.body()?.string()
    }
}
