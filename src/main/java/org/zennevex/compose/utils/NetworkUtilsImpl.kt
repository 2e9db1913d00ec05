/*
 * Answers connectivity questions from the ConnectivityManager's active network info, returning
 * false when that service is unavailable or no network is active.
 */
package org.zennevex.compose.utils

import android.content.Context
import android.net.ConnectivityManager

class NetworkUtilsImpl : NetworkUtils {
    /**
     * 检查网络是否连接
     * @param context 上下文
     * @return 网络是否连接
     */
    override fun isNetworkConnected(context: Context): Boolean {
        // The safe cast turns a null or differently typed service into false instead of an
        // exception.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val networkInf = cm.activeNetworkInfo
        return networkInf != null && networkInf.isConnected
    }

    /**
     * 检查网络是否为WiFi
     * @param context 上下文
     * @return 网络是否为WiFi
     */
    override fun isWifiConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val networkInf = cm.activeNetworkInfo
        return networkInf != null && networkInf.type == ConnectivityManager.TYPE_WIFI
    }

}
