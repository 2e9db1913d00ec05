package org.zennevex.compose.utils

import android.content.Context

/**
 * The caller supplies the Context on each call, so an implementation does not need to hold one.
 */
interface NetworkUtils {

    /**
     * 检查网络是否连接
     * @param context 上下文
     * @return 网络是否连接
     */
    fun isNetworkConnected(context: Context): Boolean

    /**
     * 检查网络是否为WiFi
     * @param context 上下文
     * @return 网络是否为WiFi
     */
    fun isWifiConnected(context: Context): Boolean
}
