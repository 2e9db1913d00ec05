/*
 * Both functions put the path, action flag and extras into one router payload map, log it, and
 * send it on a main-thread coroutine to the router service client that WebClient returns for
 * RouterServiceType. The first launches at once and uses call. The sync variant uses callSync, and
 * it runs the launch now only when WebClient.CROSS_PROCESS_BIND_CONDITION holds; otherwise it
 * queues the launch with IPCQueueProcessingCenter.
 */
package com.tencent.wemeet.sdk.appcommon.remote

import android.content.Context
import com.tencent.wemeet.sdk.appcommon.MainImmediateScope
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.util.log.logInfo
import com.tencent.wemeet.sdk.wmp.Constant
import kotlinx.coroutines.launch

/**
 * Service type passed to WebClient.getServiceClient to select the router client.
 */
internal const val RouterServiceType = -1

/**
 * 跨进程，跳转Web界面
 * @param path String
 * @param extras Map<String, Any>
 * @param actionFlags Int
 */
fun Context.webNavigateGlobally(
    path: String,
    extras: Map<String, Any> = emptyMap(),
    actionFlags: Int = Constant.RouterActionFlag.kRouterActionFlagDefault.flag
) {
    val data = mutableMapOf<String, Any>(
        "router_scheme" to path,
        "router_action_flag" to actionFlags
    )
    // Extras are nested whole under router_param, not merged into the top-level keys.
    data["router_param"] = extras
    LoggerHolder.log(6, LogTag.DEFAULT.name, "web router, params= $data", null, "unknown_file", "unknown_method", 0)
    MainImmediateScope().launch {
        val routerService = WebClient.getServiceClient(RouterServiceType)
        logInfo("webService: routerService is $routerService")
        // When getServiceClient returns null, nothing is sent, and only the log line above records
        // it.
        routerService?.call(4, data)
    }
}

/**
 * 跨进程，同步跳转到Web页面
 * @param path String
 * @param extras Map<String, Any>
 * @param actionFlags Int
 */
fun Context.webNavigateGloballySync(
    path: String,
    extras: Map<String, Any> = emptyMap(),
    actionFlags: Int = Constant.RouterActionFlag.kRouterActionFlagDefault.flag
) {
    val data = mutableMapOf<String, Any>(
        "router_scheme" to path,
        "router_action_flag" to actionFlags
    )
    data["router_param"] = extras
    LoggerHolder.log(6, LogTag.DEFAULT.name, "web router, params= $data", null, "unknown_file", "unknown_method", 0)
    val block: () -> Unit = {
        MainImmediateScope().launch {
            val routerService = WebClient.getServiceClient(RouterServiceType)
            LoggerHolder.log(6, LogTag.DEFAULT.name, "webService: sync routerService is $routerService", null, "unknown_file", "unknown_method", 0)
            routerService?.callSync(4, data)
        }
    }
    // When the condition is false, the block is wrapped in an IPCUnitMessage and handed to the
    // queue instead of running here.
    if (WebClient.CROSS_PROCESS_BIND_CONDITION) {
        block()
    } else {
        IPCQueueProcessingCenter.addIPCMessageToQueue(IPCQueueProcessingCenter.IPCUnitMessage(block))
    }
}
