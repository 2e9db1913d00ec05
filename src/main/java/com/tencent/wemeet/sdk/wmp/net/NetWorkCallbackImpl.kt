/*
 * Tracks connectivity through a ConnectivityManager network request and caches the result in the
 * connected and type fields, which the getters return without asking the system. The initializer
 * seeds both fields from the application context's active network. start then stores the context,
 * registers NetworkStateCallback and only afterwards sets the listener. OnAvailableAction and
 * OnLostAction take this instance and report its cached type to the listener. Type codes are 100
 * for wifi, 500 for ethernet, a quality level for mobile and 0 otherwise.
 */
package com.tencent.wemeet.sdk.wmp.net

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.os.Build
import androidx.annotation.RequiresApi
import com.tencent.wemeet.ktextensions.isPermissionGranted
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@SuppressLint("MissingPermission")
internal class NetWorkCallbackImpl: BaseNetworkMonitor() {
    private var mContext: Context? = null
    /**
     * Set to true before the initializer's lookup, so a thrown exception there leaves the monitor
     * reported as connected.
     */
    internal var connected: Boolean = true
    /**
     * Cached type code, written by updateTypeFromNetworkInfo, by resolveNetworkType's wifi branch
     * and by updateTypeFromNetwork.
     */
    internal var type = 0
    internal var listener: Listener? = null
    private fun getConnectivityManager(): ConnectivityManager {
        val systemService: Any? = mContext?.getSystemService(Context.CONNECTIVITY_SERVICE)
        // Throws until a context has been stored, because a null lookup cannot be cast to a
        // non-null ConnectivityManager. registerCallback stores the context before calling this.
        return systemService as ConnectivityManager
    }

    /**
     * Writes the derived code into the type field and also returns it. No active info gives 0,
     * type 1 gives 100 and type 9 gives 500. Any other connected type gives the mobile quality
     * level, and anything else gives 0.
     */
    private fun updateTypeFromNetworkInfo(manager: ConnectivityManager?): Int {
        val info: NetworkInfo? = manager?.activeNetworkInfo
        info?: run {
            this.type = 0
            return 0
        }
        val type = info.type
        if (1 == type)
            this.type = 100 // wifi
        else if (9 == type)
            this.type = 500 // ethernet
        else if (info.isConnected) {
            this.type = getNetworkQualityLevel(info.subtype, info.subtypeName)// mobile
        }
        else this.type = 0
        return this.type
    }
    /**
     * Initializers run in source order, so this instance is handed to NetworkStateCallback before
     * the init block below has seeded the fields.
     */
    private val mCallback: ConnectivityManager.NetworkCallback = NetworkStateCallback(this)
    override fun getNetworkType(): Int {
        return type
    }
    override fun isNetworkConnected(): Boolean {
        return connected
    }

    override fun start(context: Context, listener: Listener) {
        registerCallback(context)
        this.listener = listener
    }

    init {
        connected = true
        // Uses the application context because mContext is still null during construction.
        val systemService = AppContextHolder.app.getSystemService(Context.CONNECTIVITY_SERVICE)
        try {
            systemService as ConnectivityManager
            // Only the side effect on type matters here; the returned code is ignored.
            resolveNetworkType(systemService)
            // connected checks only the internet capability, without the validated check used by
            // resolveNetworkType. No active network or no capabilities gives false.
            connected = systemService.getNetworkCapabilities(systemService.activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
        } catch (exception: java.lang.Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, exception, "unknown_file", "unknown_method", 0)
        }
    }

    fun registerCallback(context: Context) {
        mContext = context
        // When neither permission is granted, registration is skipped but the context stays
        // stored, and the cached fields keep their initializer values.
        if (!context.isPermissionGranted(Manifest.permission.CHANGE_NETWORK_STATE) &&
           !context.isPermissionGranted(Manifest.permission.WRITE_SETTINGS)){
            LoggerHolder.log(6, LogTag.DEFAULT.name, "no permission to request network", null, "unknown_file", "unknown_method", 0)
            return
        }
        val connectivityManager = getConnectivityManager()
        // The request uses the builder's defaults, with no capabilities or transports added.
        val request = NetworkRequest.Builder().run { build() }
        try {
            // Any Throwable from requestNetwork, such as a SecurityException, is logged and
            // swallowed, leaving no callback registered.
            connectivityManager.requestNetwork(request, mCallback)
            LogTag.DEFAULT
        } catch (throwable: Throwable) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "no permission to request network by other reason: ${throwable.message}", null, "unknown_file", "unknown_method", 0)
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun resolveNetworkType(manager: ConnectivityManager?): Int {
        val network = manager?.activeNetwork ?: return 0
        val capabilities = manager.getNetworkCapabilities(network) ?: return 0
        val hasNet = capabilities.run { hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) and hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) }
        val isWifi = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        return when {
            !hasNet -> 0
            isWifi -> 100.also { type = it }
            else -> updateTypeFromNetworkInfo(manager)
        }
    }

    /**
     * Refreshes the cached type as a side effect, then reports whether the active NetworkInfo is
     * connected. It returns false when there is none.
     */
    private fun refreshConnected(manager: ConnectivityManager): Boolean {
        updateTypeFromNetworkInfo(manager)
        return manager.activeNetworkInfo?.isConnected ?: false

    }

    /**
     * Sets type from the given network's transports, checking wifi, then ethernet, then cellular.
     * Missing capabilities, any other transport, or cellular without active NetworkInfo keep the
     * previous type. The cellular level comes from the active network's NetworkInfo rather than
     * from the network passed in.
     */
    fun updateTypeFromNetwork(network: Network) {
        val connectivityManager = getConnectivityManager()
        connectivityManager?.apply {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            if (networkCapabilities == null) {
                LoggerHolder.log(3, LogTag.DEFAULT.name, "capabilities is null ", null, "unknown_file", "unknown_method", 0)
                return
            }
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                type = 100
                LoggerHolder.log(6, LogTag.DEFAULT.name, "updateType: WIFI ", null, "unknown_file", "unknown_method", 0)
            }else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "updateType: eth", null, "unknown_file", "unknown_method", 0)
                type = 500
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {//移动网络
                connectivityManager.activeNetworkInfo?.let {
                    type = getNetworkQualityLevel(it.subtype, it.subtypeName)
                    LoggerHolder.log(6, LogTag.DEFAULT.name, "updateType: mobile type = ${getNetworkType()}", null, "unknown_file", "unknown_method", 0)
                }
            }
        }
    }

}
