/*
 * Creates network monitors: each call builds a new NetWorkCallbackImpl and returns it as a
 * BaseNetworkMonitor.
 */
package com.tencent.wemeet.sdk.wmp.net

class NetworkMonitorFactory {

    fun createMonitor(): BaseNetworkMonitor {
        return NetWorkCallbackImpl()
    }

}
