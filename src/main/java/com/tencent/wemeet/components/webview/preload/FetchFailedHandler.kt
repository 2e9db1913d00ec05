/*
 * Acts as a failure callback that answers a pending web JS call. If the shared URL holder is null
 * or empty, or service client 10 is unavailable, it reports failure for callId. Otherwise it calls
 * the client synchronously with that URL. If a String comes back, it sends that String to the page
 * under the key "ticket"; in every other case it reports failure.
 */
package com.tencent.wemeet.components.webview.preload

import com.tencent.wemeet.sdk.appcommon.remote.WebClient
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

private class FetchFailedHandler(urlRef: Ref.ObjectRef<String>, callback: WebJsBridge, callId: String) :
    (Throwable?) -> Unit {
    private val urlRef: Ref.ObjectRef<String>
    private val callback: WebJsBridge
    private val callId: String

    init {
        this.urlRef = urlRef
        this.callback = callback
        this.callId = callId
    }

    override fun invoke(it: Throwable?) {
        onFetchFailed(it)
    }

    fun onFetchFailed(it: Throwable?) {
        // GlobalScope's default dispatcher runs the blocking callSync away from the thread that
        // reported the failure.
        GlobalScope.launch {
            val client = WebClient.getServiceClient(10)

            if (urlRef.element.isNullOrEmpty() || client == null) {
                callback?.responseToWebJs(
                    callId,
                    false
                )
            } else {
                val ticket = client.callSync(
                    3,
                    urlRef.element
                ) as? String

                ticket?.let {
                    val data = JSONObject().put("ticket", it)
                    callback?.responseToWebJs(callId, true, data)
                } ?: callback?.responseToWebJs(
                    callId,
                    false
                )
            }
        }
    }
}
