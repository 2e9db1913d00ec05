/*
 * Uploads analytics events recorded for the configured API server. The class plugs into the shared
 * event recorder as an interceptor and ignores events whose apiUrl differs from
 * finStoreConfig.apiServer. A single event whose JSON is larger than the cached size threshold is
 * sent at once. Other events are sent as a batch once the count threshold or the report interval
 * is reached. Each request is signed, then sent after a random delay of up to 10 s through the
 * main-thread handler and the single-thread executor. A failure waits 30 s before retryAction,
 * which is bounded by MAX_RETRY.
 */
package com.syvonix.lib.applet.report

import android.annotation.SuppressLint
import android.app.Application
import android.os.Build
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.db.entity.ReportEvent
import retrofit2.Call as ApiCall
import retrofit2.Response as ApiCallResponse
import retrofit2.Callback as ApiCallback
import com.syvonix.lib.applet.modules.common.DeviceIdProvider
import com.syvonix.lib.applet.modules.common.getEventRecorder
import com.syvonix.lib.applet.modules.common.getGSon
import com.syvonix.lib.applet.modules.ext.orEmptyString
import com.syvonix.lib.applet.modules.ext.orZero
import com.syvonix.lib.applet.modules.ext.windowHeight
import com.syvonix.lib.applet.modules.ext.windowWidth
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.report.model.AppInfo
import com.syvonix.lib.applet.modules.report.model.DeviceInfo
import com.syvonix.lib.applet.modules.report.model.Event
import com.syvonix.lib.applet.modules.report.model.PrivateReportRecord
import com.syvonix.lib.applet.modules.report.model.ReportConfigCache
import com.syvonix.lib.applet.modules.report.model.toEvent
import com.syvonix.lib.applet.modules.store.FinStore
import com.syvonix.lib.applet.request.provider.ApiClientProvider
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.PrivateReportExp
import com.syvonix.lib.applet.rest.model.PrivateReportReq
import com.syvonix.lib.applet.rest.model.ReportConfig
import com.syvonix.lib.applet.utils.DeviceUtils
import com.syvonix.lib.applet.utils.MainThreadHandler
import com.syvonix.lib.applet.utils.PreferenceDelegate
import com.syvonix.lib.applet.report.ReportConfigManager.ReportConfigCallback
import kotlin.jvm.internal.Ref
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class PrivateReporter(
    private val application: Application,
    private val appConfig: FinAppConfig,
    private val storeManager: FinStore
) : EventRecorder.EventInterceptor {

    /**
     * The key includes the API server, so each server keeps its own timestamp. checkReport reads
     * it for the interval test, and sendReport resets it to the current time.
     */
    private var lastReportTime by PreferenceDelegate(
        application,
        "${storeManager.getFinStoreConfig().apiServer}_lastReportTime",
        0L
    )

    internal val finStoreConfig: FinStoreConfig by lazy { storeManager.getFinStoreConfig() }

    private val deviceManager: DeviceIdProvider by lazy {
        DeviceIdProvider(application)
    }

    /**
     * One worker thread runs every sendRequest and retryAction, so uploads from this reporter go
     * out one at a time.
     */
    internal val threadPool: ExecutorService by lazy {
        Executors.newSingleThreadExecutor()
    }

    internal val reportConfigManager: ReportConfigManager by lazy {
        ReportConfigManager(application, storeManager)
    }

    /**
     * Passed unchanged as the third argument of privateReport. It is an empty string when APM data
     * compression is off.
     */
    internal val compressionType: String = if (appConfig.isEnableApmDataCompression) "gzip" else ""

    /**
     * Setting the timestamp to now on the first run means a small first batch waits a full
     * reportInterval in checkReport.
     */
    init {
        if (lastReportTime == 0L) {
            lastReportTime = System.currentTimeMillis()
        }
    }

    @SuppressLint("HardwareIds")
    fun getDeviceInfo(): DeviceInfo {
        // The last field is height*width of the window, for example "2340*1080".
        return DeviceInfo(
            deviceManager.getDeviceId(),
            "Android",
            Build.VERSION.RELEASE,
            Build.BRAND,
            Build.MODEL,
            "${application.windowHeight()}*${application.windowWidth()}"
        )
    }

    @SuppressLint("StaticFieldLeak")
    fun reportWithRetry(req: PrivateReportReq) {
        // The counter sits in a Ref so that the same instance travels with the request through
        // every delayed send and retry.
        val retry = Ref.IntRef()
        retry.element = 0
        // When the cached config says reporting is off, this method sends nothing.
        reportConfigManager.checkReportConfigCache(object : ReportConfigCallback {
            override fun onReportConfigCache(cache: ReportConfigCache) {
                if (cache.reportable) {
                    delayedReport(req, retry)
                }
            }
        })
    }

    @SuppressLint("CheckResult")
    fun reportRecord(events: List<ReportEvent>, record: PrivateReportRecord) {
        FLog.d(TAG, "report : $record")
        val exp = PrivateReportExp(deviceManager.getDeviceId())
        val req = PrivateReportReq(record, exp)
        // Signing happens before any send. A retry re-signs through resetData with the same secret
        // and crypt type.
        req.generateSign(finStoreConfig.sdkSecret, finStoreConfig.cryptType)
        sendReport(events, req)
    }

    @SuppressLint("StaticFieldLeak")
    fun sendReport(
        events: List<ReportEvent>,
        req: PrivateReportReq
    ) {
        // The timestamp is reset before the config check, so the interval restarts even when the
        // cache forbids reporting.
        lastReportTime = System.currentTimeMillis()
        getEventRecorder().saveEvents(
            finStoreConfig.apiServer,
            events
        )

        val retry = Ref.IntRef()
        retry.element = 0
        reportConfigManager.checkReportConfigCache(object : ReportConfigCallback {
            override fun onReportConfigCache(cache: ReportConfigCache) {
                if (cache.reportable) {
                    delayedReport(req, retry)
                }
            }
        })
    }

    /**
     * The record is stamped with the current time. A null apmExtendInfo is sent as an empty map.
     */
    fun reportEventList(events: List<ReportEvent>, eventList: List<Event<Any>>) {
        val appInfo = getAppInfo()
        val deviceInfo = getDeviceInfo()
        reportRecord(
            events,
            PrivateReportRecord(
                appInfo,
                deviceInfo,
                eventList,
                System.currentTimeMillis(),
                appConfig.apmExtendInfo ?: emptyMap()
            )
        )
    }

    fun getAppInfo(): AppInfo {
        return AppInfo(
            DeviceUtils.getPackageName(application).orEmptyString(),
            DeviceUtils.getAppName(application).orEmptyString(),
            DeviceUtils.getVersionName(application).orEmptyString(),
            finStoreConfig.sdkKey,
            "2.47.9",
            finStoreConfig.fingerprint
        )
    }

    /**
     * Only events aimed at the same API server are taken.
     */
    override fun acceptsEvent(event: ReportEvent): Boolean {
        return event.apiUrl == finStoreConfig.apiServer
    }

    /**
     * The recorder calls the interceptor methods only after this registration; nothing in this
     * class calls register.
     */
    fun register() = getEventRecorder().addInterceptor(this)

    /**
     * For a matching server, the callback gets true only if the cached reportMsgTypes contains the
     * event's type. Any other server gets false at once.
     */
    override fun uploadEvent(event: ReportEvent, function: (Boolean) -> Unit) {
        if (event.apiUrl != finStoreConfig.apiServer) {
            function(false)
            return
        }

        reportConfigManager.checkReportConfigCache(object : ReportConfigCallback {
            override fun onReportConfigCache(cache: ReportConfigCache) {
                val type = event.eventType
                val reportMsgTypes = cache.reportMsgTypes
                FLog.d(TAG, "onCheckEventType $type, $reportMsgTypes")
                function(reportMsgTypes.contains(type))
            }
        })
    }

    /**
     * The signed single-event request is built first, but the size test measures only the event's
     * JSON, not the whole request. For example, with a threshold of 1024, a 1500-byte event is
     * sent and the callback gets true. An 800-byte event gets false and nothing is sent.
     */
    override fun sendEvent(c: ReportEvent, e: (Boolean) -> Unit) {
        if (c.apiUrl != finStoreConfig.apiServer) {
            e(false)
            return
        }

        val event = c.toEvent()
        val record = PrivateReportRecord(
            getAppInfo(),
            getDeviceInfo(),
            listOf(event),
            System.currentTimeMillis(),
            appConfig.apmExtendInfo ?: emptyMap()
        )
        val exp = PrivateReportExp(deviceManager.getDeviceId())
        val d = PrivateReportReq(record, exp)
        d.generateSign(finStoreConfig.sdkSecret, finStoreConfig.cryptType)

        reportConfigManager.checkReportConfigCache(object : ReportConfigCallback {
            override fun onReportConfigCache(cache: ReportConfigCache) {
                // If serialization yields null, the size becomes 0, which does not exceed any
                // non-negative threshold.
                val reqSize = getGSon().toJson(event)?.toByteArray()?.size.orZero()
                FLog.d(TAG, "onCheckSingleReport reqSize : $reqSize, event : $c, reportConfigCache : $cache")
                if (reqSize > cache.reportMsgSizeThreshold) {
                    reportWithRetry(d)
                    e(true)
                } else {
                    e(false)
                }
            }
        })
    }

    fun checkReport() {
        FLog.d(TAG, "checkReport events lastReportTime : $lastReportTime   currentThread = ${Thread.currentThread().name}")
        // At most 300 stored events for this server are fetched per check.
        val c = getEventRecorder().queryEvents(finStoreConfig.apiServer, 300)
        val b = c?.size
        FLog.d(TAG, "checkReport events : size=${b}, $c")
        // A null or empty result ends the check without reading the config.
        if (b != null && b >= 1) {
            reportConfigManager.checkReportConfigCache(object : ReportConfigCallback {
                override fun onReportConfigCache(cache: ReportConfigCache) {
                    FLog.d(TAG, "checkReport reportConfigCache : $cache")
                    // When the count reaches reportCountThreshold, the batch is sent at once.
                    // Below it, the batch is sent only once reportInterval has passed. For
                    // example, with 5 events, a threshold of 20 and an interval of 60000 ms, a
                    // last report 30 s ago returns early, while 70 s ago sends.
                    if (b < cache.reportCountThreshold) {
                        FLog.d(TAG, "checkReport lastReportTime : $lastReportTime")
                        if (lastReportTime > 0) {
                            val interval = System.currentTimeMillis() - lastReportTime
                            FLog.d(TAG, "checkReport interval : $interval")
                            if (interval < cache.reportInterval) {
                                FLog.d(
                                    TAG,
                                    "checkReport interval : $interval, ${cache.reportInterval}"
                                )
                                return
                            }
                        }
                    }
                    // c is non-null here, since b was only set from a non-null c.
                    val eventList = c!!.map { e -> e.toEvent() }
                    reportEventList(c, eventList)
                }
            })
        }
    }

    /**
     * Each stored event for this server triggers a fresh batch check.
     */
    override fun saveEvent(event: ReportEvent) {
        if (event.apiUrl != finStoreConfig.apiServer) {
            return
        }

        checkReport()
    }

    private fun delayedReport(req: PrivateReportReq, retry: Ref.IntRef) {
        // The random delay is between 0 and 10000 ms inclusive. The main-thread handler only times
        // the wait; the send itself starts on threadPool.
        val delayTime = (0..10_000L).random()
        FLog.d(TAG, "report delay : $delayTime")
        MainThreadHandler.getHandler().postDelayed({
            threadPool.execute {
                sendRequest(req, retry)
            }
        }, delayTime)
    }

    /**
     * The counter is raised after delayedReport, but delayedReport only schedules the send, so the
     * count is already updated when the send runs. With MAX_RETRY at 0, the test fails on the
     * first failure, so only reportLog runs.
     */
    private fun retryAction(req: PrivateReportReq, retry: Ref.IntRef) {
        if (retry.element < MAX_RETRY) {
            FLog.d(TAG, "report onRetry")
            req.resetData(finStoreConfig.sdkSecret, finStoreConfig.cryptType)
            delayedReport(req, retry)
            retry.element++
        } else {
            reportLog()
        }
    }

    private fun sendRequest(req: PrivateReportReq, retry: Ref.IntRef) {
        FLog.d(TAG, "server : ${finStoreConfig.apiServer}\r\nreq : $req")

        val apiService = ApiClientProvider.getApiService()

        // The store config travels as JSON alongside the signed request and the compression type.
        apiService.privateReport(getGSon().toJson(finStoreConfig), req, compressionType)
            .enqueue(object : ApiCallback<ApiResponse<ReportConfig>> {
                override fun onFailure(
                    call: ApiCall<ApiResponse<ReportConfig>>,
                    e: Throwable
                ) {
                    FLog.d("RestUtil", "request onFailure:${e.localizedMessage}")
                    FLog.e(TAG, "report error : ${e.localizedMessage}")
                    // Together with the random delay in delayedReport, a retry starts 30 to 40 s
                    // after the failure.
                    MainThreadHandler.getHandler().postDelayed({
                        threadPool.execute {
                            retryAction(req, retry)
                        }
                    }, 30_000L)
                }

                override fun onResponse(
                    call: ApiCall<ApiResponse<ReportConfig>>,
                    l: ApiCallResponse<ApiResponse<ReportConfig>>
                ) {
                    if (l.isSuccessful()) {
                        // The body is treated as carrying a nullable data field, and that value is
                        // handed unchanged to updateReportConfigCache.
                        val response = l.body() as ApiResponse<ReportConfig?>
                        FLog.d(TAG, "report success")
                        reportConfigManager.updateReportConfigCache(response.data)
                        reportLog()
                    } else {
                        FLog.d("RestUtil", "response is not successful:$l")
                        // The server's errorMsg is preferred; when it is blank, the raw bodyError
                        // is logged instead.
                        val err = ApiError.convert(l).run {
                            if (errorMsg.isBlank()) {
                                bodyError
                            } else {
                                errorMsg
                            }
                        }
                        FLog.e(TAG, "report error : ${Throwable(err).localizedMessage}")
                        // A non-success HTTP response follows the same 30 s retry path as a
                        // transport failure.
                        MainThreadHandler.getHandler().postDelayed({
                            threadPool.execute {
                                retryAction(req, retry)
                            }
                        }, 30_000L)
                    }
                }
            })
    }

    /**
     * Only logs the stored timestamp; it is called after a success and after retries run out.
     */
    private fun reportLog() {
        FLog.d(TAG, "report lastReportTime : $lastReportTime")
    }

    companion object {

        private const val TAG = "PrivateReporter"
        private const val MAX_RETRY: Int = 0

    }

}
