/*
 * Bridges a native router service and the platform navigator. After initNativeRouter subscribes to
 * events 0 and 2, incoming maps become either an activity route or a browser open, which are
 * handed to RouterNavigator.global. The public navigate with a path goes the other way: it packs
 * the scheme, the flags and the optional params into a map and sends it to the native service as
 * call 4.
 */
package com.tencent.wemeet.sdk.appcommon.modularization

import android.net.Uri
import android.os.Bundle
import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.wmp.Constant

internal class RouterService(private val routerMapping: RouterMapping, private val currentModuleName: String) {

    /**
     * Assigned once by initNativeRouter; reading it earlier, from navigate(path) or
     * unInitRouterService, throws UninitializedPropertyAccessException.
     */
    private lateinit var nativeRouterService: Service

    private fun getNavigator(): RouterNavigator {
        return RouterNavigator.global!!
    }

    private fun navigateToBrowser(params: Variant.Map) {
        // A missing or empty router_url is logged and dropped, so no browser navigation happens.
        if (!params.has(ROUTER_URL) || params.getString(ROUTER_URL).isEmpty()) {
            "router to browser,but url is not valid, param = $params".let {
                LoggerHolder.log(1, LogTag.DEFAULT.name, it, null, "unknown_file", "unknown_method", 0)
            }
            return
        }
        val inner = params.getBoolean("use_inner_webview")
        val newTask = params.getBoolean("add_new_task_flag")
        // params and result keep their null defaults.
        val browserNavigation = RouterNavigator.BrowserNavigation(params.getString(ROUTER_URL), useInnerWebView
            = inner, newTask)
        getNavigator().navigate(browserNavigation)
    }

    private fun parseUri(path:String, extras: Bundle): Pair<Class<*>?, Bundle> {
        val target = routerMapping.getRouterTarget(Uri.parse(path).run {
            "${scheme ?: ""}://${host ?: ""}${this.path ?: ""}"
        })

        // An unmatched or non-activity target yields a null class and unchanged extras, and
        // navigation still goes ahead with them.
        if (target == null || target !is RouterActivityTarget) {
            return Pair(null, extras)
        }

        val uri = Uri.parse(path)
        val targetClass = target.activity

        // copy the query parameters into the extras
        for (name in uri.queryParameterNames) {
            // Null values are skipped; a value overwrites any same-named entry in the caller's
            // Bundle, which is changed in place.
            val value = uri.getQueryParameter(name)?:continue
            extras.putString(name,value)
        }

        return Pair(targetClass, extras)
    }

    internal fun initNativeRouter(nativeRouterService: Service) {
        // A second call fails with IllegalStateException.
        check(!this::nativeRouterService.isInitialized)
        this.nativeRouterService = nativeRouterService
        // Event 0 carries a scheme route and event 2 a browser URL.
        nativeRouterService.subscribe(0, object : Service.OnEventCallback {
            override fun onEvent(params: Variant.Map) {
                "router $params".let {
                    LoggerHolder.log(6, LogTag.DEFAULT.name, it, null, "unknown_file", "unknown_method", 0)
                }
                this@RouterService.navigate(params)
            }
        })

        nativeRouterService.subscribe(2, object : Service.OnEventCallback {
            override fun onEvent(params: Variant.Map) {
                "router $params".let {
                    LoggerHolder.log(6, LogTag.DEFAULT.name, it, null, "unknown_file", "unknown_method", 0)
                }
                this@RouterService.navigateToBrowser(params)
            }
        })

    }

    fun navigate(actionFlags: Int, path: String, extras: Bundle, intentFlags: Int = 0) {
        val (targetClass, newExtras) = parseUri(path, extras)

        val habitatNavigation =
            RouterNavigator.RouterNavigation(
                path,
                targetClass,
                newExtras,
                actionFlags,
                intentFlags
            )
        getNavigator().navigate(habitatNavigation)
    }

    fun unInitRouterService() {
        // The field stays initialized, so calling initNativeRouter again after this fails its
        // check.
        nativeRouterService.unsubscribeAll()
    }

    fun navigate(
        path: String,
        params: Variant.Map = Variant.NULLPTR.asMap(),
        actionFlags: Int = Constant.RouterActionFlag.kRouterActionFlagDefault.flag
    ) {
        var input = Variant.CREATOR.ofMap(
            "router_scheme" to path,
            "router_action_flag" to actionFlags
        )
        // router_param is sent only when params is not the null-variant default.
        if (!params.isNullptr()) {
            input.set("router_param", params)
        }
        nativeRouterService.call(4, input, null)
    }

    private fun navigate(params: Variant.Map) {
        val actionFlags = params.getInt("router_action_flag")
        // A missing router_param map gives an empty Bundle.
        var extras: Bundle = params.getMap("router_param")?.toBundle() ?:Bundle()
        val path = params.getString("router_scheme")
        "RouterService : deprecated navigate was called, scheme is $path, the params is $extras".let {
            LoggerHolder.log(6, LogTag.DEFAULT.name, it, null, "unknown_file", "unknown_method", 0)
        }
        // Intent flags take their default of 0.
        navigate(actionFlags, path, extras)
    }

    companion object {
        private const val ROUTER_URL = "router_url"
    }

}
