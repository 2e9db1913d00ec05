/*
 * Receives JSON calls from page scripts through JSCallNative, routes them by module and method,
 * and answers through responseToWebJs by running window.nativeCallJS in the reused preload web
 * view. Service worker calls register or unregister precache scenes in
 * ServiceWorkerPrecacheManager, or filter scene entries against that registry and pass them to
 * parseParamsAndExecJs. The common plugin returns the current page ticket asynchronously. Handled
 * requests return early with their own reply; anything that falls through gets a success false
 * reply, and malformed JSON is only logged.
 */
package com.tencent.wemeet.components.webview.preload

import android.webkit.JavascriptInterface
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.MainImmediateScope
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * web 调用native接口入口
 */
internal class WebJsBridge {

    companion object

    @JavascriptInterface
    fun JSCallNative(params: String) {
        // check throws IllegalStateException on an empty string, before any parsing.
        check(params.isNotEmpty())
        dispatchJsonCall(params)
    }

    /**
     * 请求调用路由
     */
    private fun dispatchJsonCall(json: String) {

        try {
            val jsonObject =
                JSONObject(json)
            // 校验webview返回的参数格式是否合法
            val module = jsonObject.get("module") as? String ?: return
            val method = jsonObject.get("method") as? String ?: return
            val param = jsonObject.get("param") as? JSONObject ?: return

            // 执行serviceworker相关调用接口
            when (module) {


                "ServiceWorkerPlugin" -> {
                    when (method) {
                        "ExecServiceWorkerDispatchJs" -> {
                            val precacheSceneList = param.get("precacheSceneList") as? JSONArray
                            // A missing precacheSceneList key throws JSONException and gets no
                            // reply. A value that is not an array skips this block and ends with a
                            // success false reply.
                            if (precacheSceneList != null) {
                                val results = ArrayList<String>()
                                // Entries that are not objects are skipped. An entry with no
                                // scene, or with a non-string scene, is kept. A string scene is
                                // kept only if it is registered. Example: with ["a"] registered,
                                // [{"scene":"a"},{"scene":"b"},{"x":1}] keeps the first and third.
                                for (i in 0 until precacheSceneList.length()) {
                                    val obj = precacheSceneList.get(i) as? JSONObject ?: continue
                                    val scene = if (obj.has("scene")) obj.get("scene") as? String else null
                                    if (scene == null || ServiceWorkerPrecacheManager.precacheSceneList.contains(scene)) {
                                        results.add(obj.toString())
                                    }
                                }
                                // With nothing left to run, this returns without any reply.
                                if (results.isEmpty()) {
                                    return
                                }
                                // Execution runs in the background and the success reply is sent
                                // at once, before that execution completes.
                                GlobalScope.launch { parseParamsAndExecJs(results) }
                                responseToWebJs(
                                    originRequest = json,
                                    success = true
                                )
                                return
                            }
                        }
                        "RegisterPrecacheScene", "UnRegisterPrecacheScene" -> {
                            // 注册或者取消预加载场景
                            val precacheSceneList = param.get("precacheSceneList") as? JSONArray
                            if (precacheSceneList != null) {
                                val strings = mutableListOf<String>()
                                for (i in 0 until precacheSceneList.length()) {
                                    val item = precacheSceneList.get(i)
                                    // Non-string items are dropped, so ["a", 1] registers only
                                    // "a".
                                    if (item is String) {
                                        strings.add(item)
                                    }
                                }
                                if (method == "RegisterPrecacheScene") {
                                    ServiceWorkerPrecacheManager.addPrecacheScenes(strings)
                                } else if (method == "UnRegisterPrecacheScene") {
                                    ServiceWorkerPrecacheManager.removePrecacheScenes(strings)
                                }
                                // 返回成功
                                responseToWebJs(
                                    originRequest = json,
                                    success = true
                                )
                                return
                            }
                        }
                        else -> {
                            LoggerHolder.log(
                                3,
                                LogTag.DEFAULT.name,
                                "service worker web page not support.",
                                null,
                                "unknown_file",
                                "unknown_method",
                                0
                            )
                        }
                    }
                }

                "CommonPlugin" -> {
                    if (method == "GetCurrentPageTicket") {
                        var pageTicket = ""
                        // pageTicket starts empty. invokeOnCompletion runs when the job ends for
                        // any reason, so a failed or cancelled lookup still replies with success
                        // true and an empty webviewTicket.
                        MainImmediateScope().launch {
                            pageTicket = callAppServiceCompletion(null) {
                                authService.getCurrentPageTicket()
                            }
                        }.invokeOnCompletion {
                            val responsePageTicket = JSONObject()
                            responsePageTicket.put("webviewTicket", pageTicket)
                            responseToWebJs(
                                originRequest = json,
                                success = true,
                                result = responsePageTicket
                            )
                        }
                        // 注意异步返回需要在这return,否则会到底部返回false
                        return
                    } else {
                        LoggerHolder.log(
                            3,
                            LogTag.DEFAULT.name,
                            "common plugin other method not support.",
                            null,
                            "unknown_file",
                            "unknown_method",
                            0
                        )
                    }
                }

            }
            // 未处理的请求返回false
            responseToWebJs(
                originRequest = json,
                success = false
            )

        } catch (e: JSONException) {
            // Only JSONException is caught here, and the log does not include the request text.
            LoggerHolder.log(3, LogTag.DEFAULT.name, "json error", null, "unknown_file", "unknown_method", 0)
        }
    }

    /**
     * 回调web js入口
     */
    internal fun responseToWebJs(originRequest: String, success: Boolean = true, result: JSONObject = JSONObject()) {
        AppContextHolder.dispatch {
            // The reply reuses the request text up to the ",\"time\"" field, or up to its last
            // closing brace if there is none, then appends result and success. Example:
            // {"module":"M","method":"X","param":{},"time":5} becomes
            // window.nativeCallJS({"module":"M","method":"X","param":{},"result":{},"success":true},true),
            // so the time field is dropped.
            val timeIndex = originRequest.indexOf(",\"time\"").let { if (it < 0) originRequest.lastIndexOf('}') else it }
            val sb = StringBuilder()
                .append("window.nativeCallJS(").append(originRequest, 0, timeIndex)
                .append(",\"result\":").append(result)
                .append(",\"success\":").append(success)
                .append("},true)")
            val jsCode = sb.toString()
            // When no reuse web view is set, the reply is built but not sent. The script's return
            // value is ignored.
            ServiceWorkerPrecacheManager.reuseWebView?.callJS(jsCode, ValueCallback<String> { }, false)
        }
    }

}
