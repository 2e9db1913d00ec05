package com.syvonix.lib.applet.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.syvonix.lib.applet.modules.common.NetworkStatus

/** Told when the device's network changes: connected or not, and the network's type ("wifi", "4g" ..., "none"). */
interface NetworkStateListener {
    fun onNetworkStateChanged(isConnected: Boolean, data: String)
}

/** Hears the system's connectivity changes and tells its listener the network as applets see it. */
class NetworkStateReceiver : BroadcastReceiver() {
    private var listener: NetworkStateListener? = null

    fun setNetworkStateListener(listener: NetworkStateListener?) {
        this.listener = listener
    }

    override fun onReceive(context: Context, intent: Intent?) {
        val type = NetworkStatus.getNetworkType(context)
        listener?.onNetworkStateChanged(type != null, type ?: "none")
    }
}
