package com.syvonix.lib.applet.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Finds the cellular network for requests that must not go over Wi-Fi.
 */
object PageCountCollector {

    private const val REQUEST_TIMEOUT_MS = 10_000L

    private fun connectivity(context: Context): ConnectivityManager? =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    private fun isCellular(cm: ConnectivityManager, network: Network?): Boolean =
        network != null && cm.getNetworkCapabilities(network)
            ?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true

    /** Whether the network in use now is the cellular one. */
    fun isMobileNetworkActive(context: Context): Boolean {
        val cm = connectivity(context) ?: return false
        return isCellular(cm, cm.activeNetwork)
    }

    /** Whether the device has a cellular network at all (in use or standing by). */
    fun hasMobileNetwork(context: Context): Boolean {
        val cm = connectivity(context) ?: return false
        @Suppress("DEPRECATION")
        return cm.allNetworks.any { isCellular(cm, it) }
    }

    /** Asks for the cellular network; [callback] gets it, or null when none comes within 10 s. */
    fun requestMobileNetwork(context: Context, callback: (Network?) -> Unit) {
        val cm = connectivity(context) ?: return callback(null)
        val answered = AtomicBoolean(false)
        val handler = Handler(Looper.getMainLooper())
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                if (answered.compareAndSet(false, true)) handler.post {
                    try {
                        callback(network)
                    } finally {
                        cm.unregisterNetworkCallback(this)
                    }
                }
            }
        }
        cm.requestNetwork(request, networkCallback)
        handler.postDelayed({
            if (answered.compareAndSet(false, true)) {
                cm.unregisterNetworkCallback(networkCallback)
                callback(null)
            }
        }, REQUEST_TIMEOUT_MS)
    }
}
