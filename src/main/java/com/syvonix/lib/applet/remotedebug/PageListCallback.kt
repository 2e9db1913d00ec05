/*
 * Turns the page-list HTTP result into FinSimpleCallback calls. IO failures, non-2xx statuses and
 * empty bodies reach onError with code 0, and any non-empty body reaches onSuccess unparsed.
 */
package com.syvonix.lib.applet.remotedebug

import okhttp3.Call as Call2
import okhttp3.Callback as HttpCallback
import okhttp3.Response as Response2
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.log.FLog
import java.io.IOException

internal class PageListCallback(
    private val callback: FinSimpleCallback<String>
) : HttpCallback {

    override fun onFailure(call: Call2, e: IOException) {
        FLog.e("RemoteDebugManager", "getDebugPageList onFailure error:$e")
        callback.onError(0, e.toString())
    }

    override fun onResponse(call: Call2, response: Response2) {
        // The body is read, and a null body mapped to empty, before the status is checked, so a
        // 404 with content still reports "http code 404".
        response.body?.string()
            .orEmpty()
            .let {
                if (!response.isSuccessful) {
                    callback.onError(0, "http code ${response.code}")
                    return
                }
                if (it.isEmpty()) {
                    callback.onError(0, "json is null or empty")
                    return
                } else {
                    callback.onSuccess(it)
                }
            }
    }
}
