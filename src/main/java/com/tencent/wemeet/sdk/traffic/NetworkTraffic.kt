/*
 * Queries the platform NetworkStatsManager for one network type over a time window and sums the
 * returned buckets into a TrafficItem in kilobytes. init must run first, because it caches the
 * stats service and this app's uid. Before that, queryTraffic finds a null manager and returns all
 * zeros. The receive and send sums count only buckets whose uid matches the cached uid. The total
 * adds every bucket in the summary, so it measures the whole summary rather than just this app. A
 * query failure is caught, logged and passed to TrafficReporter, and whatever was summed up to
 * that point is still returned.
 */
package com.tencent.wemeet.sdk.traffic

import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.net.ConnectivityManager
import com.tencent.wemeet.sdk.util.ApkPackageManager
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 获取流量数据
 * 定义 [TrafficItem] 作为独立数据结构，返回结果。
 */
internal object NetworkTraffic {
    /**
     * Null until init runs; isAvailable checks only this field.
     */
    private var networkStatsManager: NetworkStatsManager? = null
    private var appUid = -1

    data class TrafficItem(
        val rxBytes: Long = 0,//下行流量，即接收数据
        val txBytes: Long = 0,//上行流量，即发送数据
        val totalBytes: Long = 0,// 总流量
    )

    fun isAvailable(): Boolean {
        return networkStatsManager != null
    }

    fun init(context: Context) {
        // The cast is to a non-null type, so a null service would throw here. Once init returns
        // normally, the field is set and the logged success flag is true.
        networkStatsManager =
            context.applicationContext.getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager
        appUid = ApkPackageManager.getPackageUid(context.packageName, context.applicationContext)
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "traffic init result success=${networkStatsManager != null}",
            null, "unknown_file", "unknown_method", 0
        )
    }

    internal fun getMobileTraffic(startTime: Long, endTime: Long): TrafficItem {
        return queryTraffic(ConnectivityManager.TYPE_MOBILE, startTime, endTime)
    }

    internal fun getWifiTraffic(startTime: Long, endTime: Long): TrafficItem {
        return queryTraffic(ConnectivityManager.TYPE_WIFI, startTime, endTime)
    }

    /**
     * Results are kilobytes, not bytes, even though TrafficItem names its fields rxBytes, txBytes
     * and totalBytes.
     */
    private fun queryTraffic(networkType: Int, startTime: Long, endTime: Long): TrafficItem {
        var rxBytes: Long = 0//下行流量，即接收数据
        var txBytes: Long = 0//上行流量，即发送数据
        var totalBytes: Long = 0
        // 定义 bucket 用于存数据
        val networkBucket = NetworkStats.Bucket()
        var exception: Exception? = null

        try {
            val networkStats =
                networkStatsManager?.querySummary(networkType, null, startTime, endTime)
            networkStats?.use {
                // With do-while, the body runs once before hasNextBucket is first checked.
                do {
                    networkStats.getNextBucket(networkBucket)
                    // Only the app's own uid feeds the receive and send sums.
                    if (appUid == networkBucket.uid) {
                        rxBytes += networkBucket.rxBytes//下行流量，即接收数据
                        txBytes += networkBucket.txBytes//上行流量，即发送数据
                    }
                    // This line sits outside the uid check, so buckets from every uid add to the
                    // total.
                    totalBytes += networkBucket.rxBytes + networkBucket.txBytes
                } while (networkStats.hasNextBucket())
            }

        } catch (e: Exception) {
            exception = e
        }

        exception?.let {
            LoggerHolder.log(
                3, LogTag.DEFAULT.name,
                "traffic networkStatsManager querySummary failed,networkType=$networkType , message=${it.message}",
                null, "unknown_file", "unknown_method", 0
            )
            TrafficReporter.handleReportGetTrafficError(it.message ?: "networkStatsManager querySummary failed");
        }
        // Integer division truncates, so 1,536 bytes gives 1 KB and anything under 1,024 bytes
        // gives 0.
        val rxBytesKB = rxBytes / 1024//下行流量，即接收数据
        val txBytesKB = txBytes / 1024//上行流量，即发送数据
        val totalBytesKB = totalBytes / 1024
        LoggerHolder.log(
            6, LogTag.DEFAULT.name,
            "traffic result, networkType=$networkType, summaryTotal=${totalBytesKB}KB, summaryRx=${rxBytesKB}KB, summaryTx=${txBytesKB}KB",
            null, "unknown_file", "unknown_method", 0
        )
        return TrafficItem(rxBytesKB, txBytesKB, totalBytesKB)
    }
}
