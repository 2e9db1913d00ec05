/*
 * Keeps the reporting configuration as one JSON string in a preference keyed by the API server,
 * and refreshes it from the server when it is missing or more than a day old.
 * checkReportConfigCache is the entry point: it parses the stored string and either hands it
 * straight to the callback or calls requestReportConfig. Every request outcome goes through
 * updateReportConfigCache, which merges server values (or the built-in defaults on error) over the
 * stored ones, stamps the current time and writes the JSON back. The callback then gets a fresh
 * read from loadReportConfigCache, which writes defaults into the preference when fromJson yields
 * null.
 */
package com.syvonix.lib.applet.report

import android.app.Application
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.modules.common.DeviceIdProvider
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.report.model.ReportConfigCache
import com.syvonix.lib.applet.modules.store.FinStore
import com.syvonix.lib.applet.request.provider.ApiClientProvider
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.ReportConfig
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.syvonix.lib.applet.utils.PreferenceDelegate

class ReportConfigManager(private val application: Application, private val storeConfig:FinStore
) {

    companion object {
        private const val TAG = "PrivateReportConfig"
    }


    private val finStoreConfig: FinStoreConfig by lazy {
        storeConfig.getFinStoreConfig()
    }

    private val deviceManager by lazy {
        DeviceIdProvider(application)
    }

    /**
     * The preference key is built from the API server read when the manager is constructed, so
     * each server gets its own cache and the key stays fixed afterwards.
     */
    private val reportConfigCache = PreferenceDelegate(application,storeConfig.getFinStoreConfig().apiServer+"_reportConfigCache", "")
    private var reportConfigCacheString : String by reportConfigCache

    /**
     * Sends the serialized store config and the device ID; in each of the three outcomes the cache
     * is rewritten first and the callback is then invoked once with the reread cache.
     */
    fun requestReportConfig(callback: ReportConfigCallback) {
        ApiClientProvider.getApiService().getReportConfig(
            gSon.toJson(finStoreConfig),
            deviceManager.getDeviceId()
        ).enqueue(object : Callback<ApiResponse<ReportConfig>> {

            override fun onResponse(call: Call<ApiResponse<ReportConfig>>, result: Response<ApiResponse<ReportConfig>>) {
                if (result.isSuccessful) {
                    val response = result.body() as ApiResponse<ReportConfig>
                    FLog.d(TAG, "getReportConfig success")

                    val reportConfig = response.data
                    // Fields the server leaves null keep their stored values; a null data object
                    // leaves the cache, including its timestamp, untouched.
                    updateReportConfigCache(reportConfig)
                    callback.onReportConfigCache(loadReportConfigCache())
                } else {
                    FLog.d("RestUtil", "response is not successful:$result")
                    val apiError = ApiError.convert(result)
                    var msg = apiError.errorMsg
                    if (msg.isBlank()) {
                        msg = apiError.bodyError
                    }
                    FLog.e(TAG, "getReportConfig error : ${Throwable(msg).localizedMessage}")
                    // fall back to the built-in defaults when the server gives no config
                    updateReportConfigCache(defaultReportConfig())
                    callback.onReportConfigCache(loadReportConfigCache())
                }
            }

            override fun onFailure(call: Call<ApiResponse<ReportConfig>>, throwable: Throwable) {
                FLog.d("RestUtil", "request onFailure:${throwable.localizedMessage}")
                FLog.e(TAG, "getReportConfig error : ${throwable.localizedMessage}")
                // The defaults set every field and stamp the current time, so after a failed
                // request checkReportConfigCache will not ask the server again for a day.
                updateReportConfigCache(defaultReportConfig())
                callback.onReportConfigCache(loadReportConfigCache())
            }
        })

    }

    fun checkReportConfigCache(callback: ReportConfigCallback) {
        val reportConfigCache = ReportConfigCache.fromJson(reportConfigCacheString)
        FLog.d(TAG, "checkReportConfigCache reportConfigCache : $reportConfigCache")
        // A null parse result means nothing usable is stored, so the server is asked at once.
        if (reportConfigCache == null) {
            requestReportConfig(callback)
        } else {
            // Example: a cacheTime of -1, as written by defaultReportConfigCache, lies more than
            // 86,400,000 ms in the past, so a cache holding only those defaults triggers a
            // request.
            val cacheTime = reportConfigCache.cacheTime
            // the cached config is refreshed once a day
            if (System.currentTimeMillis() - cacheTime > 24 * 60 * 60 * 1000) {
                requestReportConfig(callback)
            } else {
                callback.onReportConfigCache(reportConfigCache)
            }
        }
    }

    /**
     * Uses the server's units: updateReportConfigCache turns 43200 into 43,200,000 ms and 10 into
     * 10,240 bytes, matching defaultReportConfigCache.
     */
    private fun defaultReportConfig(): ReportConfig {
        return ReportConfig(true,
            100,
            43200,
            10,
            listOf("applet_start"));
    }

    /**
     * Already in stored units (milliseconds and bytes); its cacheTime of -1 makes
     * checkReportConfigCache treat it as stale.
     */
    private fun defaultReportConfigCache(): ReportConfigCache {
        return ReportConfigCache(
            true,
            100,
            43200000,
            10240,
            listOf("applet_start"),
            -1L
        )
    }

    fun updateReportConfigCache(reportConfig: ReportConfig?) {
        FLog.d(TAG, "updateReportConfigCache reportConfig : $reportConfig")
        if (reportConfig == null)
            return
        // Loading first may itself write the defaults, which then supply any field the server left
        // null.
        val reportConfigCache = loadReportConfigCache()
        val reportable = reportConfig.reportable ?: reportConfigCache.reportable
        val reportCountThreshold = reportConfig.reportCountThreshold ?: reportConfigCache.reportCountThreshold
        // the server sends the interval in seconds and the size in KB
        val reportInterval = reportConfig.reportInterval?.times(1000)
            ?: reportConfigCache.reportInterval
        val reportMsgSizeThreshold = reportConfig.reportMsgSizeThreshold?.times(1024)
            ?: reportConfigCache.reportMsgSizeThreshold
        // Null entries in the type list are dropped; a null list keeps the stored one.
        val reportMsgTypes = reportConfig.reportMsgTypes?.filterNotNull()
            ?: reportConfigCache.reportMsgTypes

        val newReportConfigCache = ReportConfigCache(
            reportable,
            reportCountThreshold,
            reportInterval,
            reportMsgSizeThreshold,
            reportMsgTypes,
            System.currentTimeMillis()
        )
        val newReportConfigCacheString = newReportConfigCache.toJson()
        FLog.d(TAG, "updateReportConfigCache reportConfigCacheString : $newReportConfigCacheString")
        // Assigning through the delegate persists the JSON; cacheTime is reset here even when
        // every field came from the old cache.
        reportConfigCacheString = newReportConfigCacheString

    }

    /**
     * Never returns null: when fromJson yields null, the defaults replace the stored string before
     * being returned.
     */
    private fun loadReportConfigCache(): ReportConfigCache {
        var reportConfigCache = ReportConfigCache.fromJson(reportConfigCacheString)
        FLog.d(TAG, "getReportConfigCache reportConfigCache : $reportConfigCache")
        if (reportConfigCache == null) {
            reportConfigCache = defaultReportConfigCache()
            reportConfigCacheString = reportConfigCache.toJson()
        }
        FLog.d(TAG, "getReportConfigCache reportConfigCacheString : $reportConfigCacheString")
        return reportConfigCache
    }

    interface ReportConfigCallback {
        fun onReportConfigCache(reportConfigCache: ReportConfigCache)
    }

}
