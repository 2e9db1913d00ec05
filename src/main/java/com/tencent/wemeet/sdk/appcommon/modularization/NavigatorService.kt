/*
 * Bridges a native navigator Service to the global RouterNavigator. After initNativeNavigator
 * subscribes to events 0, 1 and 2, push and pop events carry a Variant.Map whose "scheme" is
 * reduced to a path and looked up in the RouterMapping. The same map's "action" int is mapped to a
 * push or pop enum, and the request is handed to RouterNavigator.global. Event 2 writes the
 * current top scheme into the map, but only when the module name is "app". The native service sits
 * in a lateinit field, so initNativeNavigator must run once before pageDidPop or
 * unInitNavigatorService.
 */
package com.tencent.wemeet.sdk.appcommon.modularization

import android.net.Uri
import android.os.Bundle
import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class NavigatorService(
    private val routerMapping: RouterMapping,
    internal val currentModuleName: String
) {
    /**
     * Set once by initNativeNavigator; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var nativeNavigatorService: Service

    internal fun getNavigator(): RouterNavigator {
        // Throws NullPointerException if RouterNavigator.global has not been set.
        return RouterNavigator.global!!
    }

    //map action to pop action
    private fun getPopAction(action: Int): RouterNavigator.NavigationPopAction {
        return when (action) {
            RouterNavigator.NavigationPopAction.Pop.action -> {
                RouterNavigator.NavigationPopAction.Pop
            }
            RouterNavigator.NavigationPopAction.PopUntil.action -> {
                RouterNavigator.NavigationPopAction.PopUntil
            }
            RouterNavigator.NavigationPopAction.PopAll.action -> {
                RouterNavigator.NavigationPopAction.PopAll
            }
            else -> {
                // Fallback scan over every pop enum value, so an int not matched above still
                // resolves if some constant carries it; otherwise IllegalArgumentException.
                RouterNavigator.NavigationPopAction.values().firstOrNull { it.action == action }
                    ?: throw IllegalArgumentException("unknown params $action")
            }
        }
    }

    //map action to push action
    private fun getPushAction(action: Int): RouterNavigator.NavigationPushAction {
        return when (action) {
            RouterNavigator.NavigationPushAction.Push.action -> {
                RouterNavigator.NavigationPushAction.Push
            }
            RouterNavigator.NavigationPushAction.PushWithClosingOthers.action -> {
                RouterNavigator.NavigationPushAction.PushWithClosingOthers
            }
            else -> {
                // Only Push and PushWithClosingOthers are accepted; any other int throws, and the
                // exception leaves navigatorPush.
                throw IllegalArgumentException("unknown params $action")
            }
        }
    }

    //native call pop
    internal fun navigatorPop(params: Variant.Map) {
        // The action is resolved before parsing, so an unknown int throws before any lookup or
        // logging happens.
        val popAction = getPopAction(params.getInt("action"))
        //skip the unknown path check for pop until
        val pair = parseParams(params, popAction != RouterNavigator.NavigationPopAction.PopUntil)
        getNavigator().navigatePop(
            RouterNavigator.NavigatorPop(
                params, popAction, pair.first
            )
        )
    }

    //native call push
    internal fun navigatorPush(params: Variant.Map) {
        // An unknown path is logged and gives a null target, but the push still goes ahead. The
        // push action is resolved last among the arguments, so an invalid action throws only after
        // this lookup has already run.
        val pair = parseParams(params)
        getNavigator().navigatePush(
            RouterNavigator.NavigatorPush(
                params.getString("scheme"),
                pair.first,
                pair.second,
                params.variant,
                params.get("router_params"),
                getPushAction(params.getInt("action"))
            )
        )
    }

    //convert scheme to pair
    private fun parseParams(
        params: Variant.Map,
        check: Boolean = true
    ): Pair<RouterTarget?, Bundle> {
        val uri = Uri.parse(params.getString("scheme"))
        val path = "${uri.scheme ?: ""}://${uri.host ?: ""}${uri.path ?: ""}"
        // Created empty and returned empty in both branches.
        val bundle = Bundle()
        val target = routerMapping.getRouterTarget(path)
        if (target == null) {
            // check is false only for PopUntil, which skips the log but still returns a null
            // target.
            if (check) {
                LoggerHolder.log(
                    1,
                    LogTag.DEFAULT.name,
                    "unknown path: $path, rawUri = $params, currentModule: ${currentModuleName} ",
                    null,
                    "unknown_file",
                    "unknown_method",
                    0
                )
            }
            return Pair(null, bundle)
        } else {
            return Pair(target, bundle)
        }
    }

    //only run in app module
    private inline fun withAppModuleRuntime(func: () -> Unit) {
        // Exact, case-sensitive comparison with "app".
        if (currentModuleName != "app") {
            LoggerHolder.log(4, LogTag.DEFAULT.name, "not app module", null, "unknown_file", "unknown_method", 0)
            // Because the function is inline, this return leaves only withAppModuleRuntime, and
            // func never runs.
            return
        }
        func()
    }

    internal fun initNativeNavigator(nativeNavigatorService: Service) {
        // A second call throws IllegalStateException rather than subscribing again.
        check(!this::nativeNavigatorService.isInitialized)
        this.nativeNavigatorService = nativeNavigatorService

        // push route
        nativeNavigatorService.subscribe(
            0,
            object : Service.OnEventCallback {
                override fun onEvent(params: Variant.Map) {
                    LoggerHolder.log(
                        6,
                        LogTag.DEFAULT.name,
                        "navigator ${params.toString().take(100)}",
                        null,
                        "unknown_file",
                        "unknown_method",
                        0
                    )
                    navigatorPush(params)
                }
            })

        // pop route
        nativeNavigatorService.subscribe(
            1,
            object : Service.OnEventCallback {
                override fun onEvent(params: Variant.Map) {
                    LoggerHolder.log(
                        6,
                        LogTag.DEFAULT.name,
                        "navigator $params",
                        null,
                        "unknown_file",
                        "unknown_method",
                        0
                    )
                    navigatorPop(params)
                }
            })

        //page did pop
        nativeNavigatorService.subscribe(
            2,
            object : Service.OnEventCallback {
                override fun onEvent(params: Variant.Map) {
                    withAppModuleRuntime {
                        // Adds the navigator's current top scheme under "top_scheme" before the
                        // map is logged.
                        params.set("top_scheme", getNavigator().queryTopScheme())
                        LoggerHolder.log(
                            6,
                            LogTag.DEFAULT.name,
                            "${params.toString()}",
                            null,
                            "unknown_file",
                            "unknown_method",
                            0
                        )
                    }
                }
            })
    }

    fun pageDidPop(params: Variant.Map) {
        // Sends the params to the native service as event 2; throws if initNativeNavigator has not
        // run.
        nativeNavigatorService.call(2, params)
    }

    fun unInitNavigatorService() {
        // Removes the subscriptions but leaves the field set, so initNativeNavigator still refuses
        // a later call.
        nativeNavigatorService.unsubscribeAll()
    }
}
