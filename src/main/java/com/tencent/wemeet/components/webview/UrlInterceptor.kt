/*
 * Serves WebView URLs for the get or set ad recommendation switch from a remote service.
 * handleJsBridge calls the service with the URL's device, interest and type parameters. It passes
 * the result's device and interest to the JavaScript callback named in the URL.
 */
package com.tencent.wemeet.components.webview

import android.net.Uri
import android.text.TextUtils
import com.tencent.wemeet.sdk.appcommon.remote.WebClient
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.websdk.wmwebview.WmWebView
import org.json.JSONObject

/**
 * Url拦截器
 */
object UrlInterceptor {

    /**
     * A missing device parameter gives false; getBooleanQueryParameter reads only "false" or "0"
     * as false.
     */
    private fun parseDeviceFlag(url: String): Boolean {
        return Uri.parse(url).getBooleanQueryParameter("device", false)
    }

    /**
     * These getters return an empty string for an absent parameter, so neither the parameter map
     * nor the callback holds null.
     */
    private fun getInterest(url: String): String {
        return Uri.parse(url).getQueryParameter("interest") ?: ""
    }

    private fun getType(url: String): String {
        return Uri.parse(url).getQueryParameter("type") ?: ""
    }

    private fun getCallback(url: String): String {
        return Uri.parse(url).getQueryParameter("callback") ?: ""
    }

    /**
     * 广告js bridge处理
     * @param url 请求的链接
     * @param  wmWebView WebView
     * @return 是否拦截
     */
    fun handleJsBridge(url: String, wmWebView: WmWebView): Boolean {
        if (!isAdRecommendationRequest(url)) {
            return false
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "handleJsBridge = $url", null, "unknown_file", "unknown_method", 0)
        // Without the service client the URL is reported as not intercepted.
        val service = WebClient.getServiceClient(28)
            ?: return false
        var jsonMap: Map<*, *>? = null
        val parameterMap: Map<String, Any> = mapOf(
            "device" to parseDeviceFlag(url),
            "interest" to getInterest(url),
            "type" to getType(url)
        )
        // A URL containing both names takes the get branch, since when stops at its first match.
        when {
            // 获取广告推荐开关状态
            url.contains("getAdRecommendationSwitch") -> {
                jsonMap = service.callSync(
                    0,
                    parameterMap
                ) as? Map<*, *>
            }
            // 设置广告推荐开关状态
            url.contains("setAdRecommendationSwitch") -> {
                jsonMap = (service.callSync(
                    1,
                    parameterMap
                ) as? Map<*, *>)
            }
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, jsonMap.toString(), null, "unknown_file", "unknown_method", 0)

        val callback = getCallback(url)
        val returnValue = JSONObject()
        // A missing or non-map result leaves the JSON empty, so the callback receives {}.
        if (jsonMap != null) {
            val device = jsonMap["device"]
            val interest = jsonMap["interest"]
            returnValue.put("device", device)
            returnValue.put("interest", interest)
        }
        // Only a plain function name (dotted path allowed) is called; any other callback text is
        // not run as script.
        if (!TextUtils.isEmpty(callback) && callback.matches(Regex("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*"))) {
            wmWebView.loadUrl("javascript:$callback($returnValue)")
        }
        // Once the URL is an ad request and the service exists, this reports interception even if
        // the service returned nothing or no callback ran.
        return true
    }

    fun isAdRecommendationRequest(url: String): Boolean {
        return url.contains("getAdRecommendationSwitch") || url.contains("setAdRecommendationSwitch")
    }

}
