/*
 * Requests a short link from the configured API server and reports the result on the main thread.
 * It builds a ShortLinkReq, signs it and posts it as JSON through the runtime's HTTP client. Every
 * outcome reaches the caller through onSuccess or onError, posted via MainThreadHandler. Each call
 * is kept in a list from enqueue until its callback finishes. One lazily created instance is
 * shared.
 */
package com.syvonix.lib.applet.modules.short_link

import com.syvonix.lib.applet.main.host.getRuntime
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.common.GSon
import com.syvonix.lib.applet.modules.ext.addPlatformHeaders
import com.syvonix.lib.applet.utils.MainThreadHandler
import java.io.IOException
import java.util.Vector
import org.json.JSONObject

class ShortLinkManager private constructor() {

    /**
     * Vector's synchronized methods matter here because OkHttp runs the enqueue callbacks on its
     * own worker threads, and they remove entries concurrently with adds.
     */
    private val requests: Vector<Call> = Vector()

    fun requestShortLink(
        originLink: String, host: Host, onSuccess: (url: String) -> Unit, onError: (err: String) -> Unit
    ) {
        val finContext = host.getRuntime()
        val finStoreConfig = host.getStoreConfig()
        // Signing happens before GSon.toJson, so the computed sign field is part of the serialized
        // body.
        val req = ShortLinkReq(originLink).apply { generateSign(finStoreConfig.sdkSecret, finStoreConfig.cryptType) }
        val requestBuilder =
            Request.Builder().url("${finStoreConfig.apiServer}/api/v1/mop/$API_PATH_REQUEST_SHORT_LINK").addPlatformHeaders(
                finStoreConfig.sdkKey, finStoreConfig.fingerprint, finStoreConfig.cryptType
            )
                .post(
                    GSon.toJson(req).toRequestBody(
                        "application/json; charset=utf-8".toMediaTypeOrNull()
                    )
                )
                .build()
        val call = finContext.okHttpUtil.newCall(requestBuilder)
        requests.add(call)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                MainThreadHandler.get().post { onError(e.localizedMessage ?: "error") }
                requests.remove(call)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // A null body becomes "", which makes JSONObject throw, so the catch reports
                    // an error instead of crashing the callback.
                    val res = JSONObject(response.body?.string() ?: "")
                    val data = res.optJSONObject("data")
                    val shortLink = data?.optString("sUrl") ?: ""
                    // A non-empty sUrl is appended to apiServer. A missing or empty one stays
                    // empty and turns into onError("error") below.
                    val url = if (shortLink.isNotEmpty()) {
                        finStoreConfig.apiServer + shortLink
                    } else {
                        shortLink
                    }
                    MainThreadHandler.get().post {
                        if (url.isEmpty()) {
                            onError("error")
                        } else {
                            onSuccess(url) // 短链
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    MainThreadHandler.get().post { onError(e.localizedMessage ?: "error") }
                }
                // The removal sits after the try/catch, so the call leaves requests whether
                // parsing succeeded or threw.
                requests.remove(call)
            }
        })
    }

    companion object {
        private const val API_PATH_REQUEST_SHORT_LINK = "open-api/app/short-chain/generate"

        /**
         * With SYNCHRONIZED, concurrent first accesses still create exactly one manager.
         */
        @JvmStatic
        val instance: ShortLinkManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ShortLinkManager() }
    }
}
