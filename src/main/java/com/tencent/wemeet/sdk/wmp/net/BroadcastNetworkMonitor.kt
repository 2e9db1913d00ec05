/*
 * Tracks connectivity through the CONNECTIVITY_CHANGE broadcast and the legacy NetworkInfo API.
 * start must run first, because it stores the context that both query methods need and registers
 * the receiver. On each broadcast the receiver reads the connected state and a type code, then
 * passes the type to the listener through one of two callbacks. Before start the context is null,
 * so getNetworkType returns 0 and isNetworkConnected fails its cast and returns true.
 */
package com.tencent.wemeet.sdk.wmp.net

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class BroadcastNetworkMonitor: BaseNetworkMonitor() {
    private var mContext: Context? = null
    private var listener: Listener? = null
    private val receiver: NetworkChangeReceiver = NetworkChangeReceiver()

    @SuppressLint("MissingPermission")
    override fun getNetworkType(): Int {
        // The nullable cast turns a missing context into a null manager instead of throwing, which
        // ends in the 0 below.
        val ext =
            (mContext?.getSystemService(Context.CONNECTIVITY_SERVICE)) as ConnectivityManager?
        val info: NetworkInfo? = ext?.activeNetworkInfo
        // Maps the active network to a code: type 1 gives 100 and type 9 gives 500. Mobile gives
        // the level from getNetworkQualityLevel for its subtype. Any other type gives 0, as does
        // having no active network.
        info?.let {
            val type = info.type
            return if (1 == type)
                100 // wifi
            else if (9 == type)
                500 // ethernet
            else if (ConnectivityManager.TYPE_MOBILE == type)
                getNetworkQualityLevel(info.subtype, info.subtypeName)// mobile
            else
                0
        }
        return 0
    }

    @SuppressLint("MissingPermission")
    override fun isNetworkConnected(): Boolean {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "call isNetWorkConnected", null, "unknown_file", "unknown_method", 0)
        val service = mContext?.getSystemService(Context.CONNECTIVITY_SERVICE)
        // Any failure counts as connected, so callers lean towards treating the link as up;
        // missing or unconnected network info counts as disconnected.
        return try {
            service as ConnectivityManager
            val info: NetworkInfo? = service.activeNetworkInfo
            if (info != null && info.isConnected)
                // True only when the info reports itself connected and its state is also
                // CONNECTED.
                return info.state == NetworkInfo.State.CONNECTED
            else
                false
        } catch (exception: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, exception, "unknown_file", "unknown_method", 0)
            true
        }
    }

    override fun start(context: Context, listener: Listener) {
        mContext = context
        val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        // Because a permission string is passed, only senders holding that permission reach this
        // receiver.
        context.registerReceiver(
            receiver, intentFilter, "com.tencent.wemeet.permission.receiver",
            null
        )
        this.listener = listener
    }

    internal inner class NetworkChangeReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val isConnected = isNetworkConnected()
            val networkType = getNetworkType()
            LogTag.DEFAULT
            // When connected, the type goes to onNetworkTypeChanged. Otherwise the same freshly
            // computed type goes to onNetworkLevelChanged.
            if (isConnected) listener?.onNetworkTypeChanged(networkType)
            else listener?.onNetworkLevelChanged(networkType)
        }
    }
}
