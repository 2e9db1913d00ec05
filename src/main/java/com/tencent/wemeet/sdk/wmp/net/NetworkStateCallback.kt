/*
 * Feeds ConnectivityManager network callbacks into a NetWorkCallbackImpl by writing its connected
 * and type fields directly. The follow-up actions are posted through AppContextHolder rather than
 * run inline. When a network becomes available, the type is refreshed and connected is set before
 * OnAvailableAction is posted. On loss, both fields are cleared before OnLostAction is posted. The
 * remaining callbacks only call their super implementations.
 */
package com.tencent.wemeet.sdk.wmp.net

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class NetworkStateCallback(private val networkMonitor: NetWorkCallbackImpl) :
    ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        super.onAvailable(network)

        LoggerHolder.log(6, LogTag.DEFAULT.name, "onAvailable ", null, "unknown_file", "unknown_method", 0)
        // The type is refreshed before connected is set and before the post, so the posted action
        // sees both values already updated.
        networkMonitor.updateTypeFromNetwork(network)
        networkMonitor.connected = true
        AppContextHolder.post(OnAvailableAction(networkMonitor))
    }

    override fun onLost(network: Network) {
        super.onLost(network)

        LoggerHolder.log(6, LogTag.DEFAULT.name, "disconnect", null, "unknown_file", "unknown_method", 0)
        networkMonitor.connected = false
        // The type is reset to NETWORK_TYPE_NONE (0) before the post, so OnLostAction never sees a
        // stale type.
        networkMonitor.type = BaseNetworkMonitor.NETWORK_TYPE_NONE
        AppContextHolder.post(OnLostAction(networkMonitor))
    }

    override fun onUnavailable() {
        super.onUnavailable()
        LogTag.DEFAULT
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        LogTag.DEFAULT

    }

    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
        super.onLinkPropertiesChanged(network, linkProperties)
        LogTag.DEFAULT

    }

}
