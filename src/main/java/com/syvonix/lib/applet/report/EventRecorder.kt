/*
 * Turns applet lifecycle, page, share, monitoring and custom reports into typed events and hands
 * each one to a registered interceptor for delivery. Undelivered events are kept in a local store
 * keyed by API URL. Most record methods build an Event with a payload and call recordEvent.
 * recordEvent drops events of offline applets, stamps the encoded user id and the lowercase
 * network name, converts the event to a ReportEvent and offers it to the first interceptor that
 * accepts it. That interceptor's upload result gates sendEvent, and a send result of false makes
 * recordReportEvent store the event and pass it to every interceptor. Interceptors must be
 * registered through saveRecord or addInterceptor first: with none registered, events are
 * discarded.
 */
package com.syvonix.lib.applet.report

import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.db.entity.ReportEvent
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.common.NetworkStatus
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.report.model.AccessExceptionEvent
import com.syvonix.lib.applet.modules.report.model.AccessExceptionEventPayload
import com.syvonix.lib.applet.modules.report.model.ApmMonitorEvent
import com.syvonix.lib.applet.modules.report.model.AppletCloseEvent
import com.syvonix.lib.applet.modules.report.model.AppletCloseEventPayload
import com.syvonix.lib.applet.modules.report.model.AppletCustomEvent
import com.syvonix.lib.applet.modules.report.model.AppletHideEvent
import com.syvonix.lib.applet.modules.report.model.AppletHideEventPayload
import com.syvonix.lib.applet.modules.report.model.AppletLaunchEvent
import com.syvonix.lib.applet.modules.report.model.AppletShareEvent
import com.syvonix.lib.applet.modules.report.model.AppletShowEvent
import com.syvonix.lib.applet.modules.report.model.AppletStartEvent
import com.syvonix.lib.applet.modules.report.model.AppletStartEventPayload
import com.syvonix.lib.applet.modules.report.model.AppletStartFailEvent
import com.syvonix.lib.applet.modules.report.model.AppletStartFailEventPayload
import com.syvonix.lib.applet.modules.report.model.ElementClickEvent
import com.syvonix.lib.applet.modules.report.model.Event
import com.syvonix.lib.applet.modules.report.model.EventPayload
import com.syvonix.lib.applet.modules.report.model.PageHideEvent
import com.syvonix.lib.applet.modules.report.model.PageHideEventPayload
import com.syvonix.lib.applet.modules.report.model.PageLoadEvent
import com.syvonix.lib.applet.modules.report.model.PageLoadEventPayload
import com.syvonix.lib.applet.modules.report.model.PageShowEvent
import com.syvonix.lib.applet.modules.report.model.PageShowEventPayload
import com.syvonix.lib.applet.modules.report.model.toReportEvent
import com.google.gson.JsonObject
import com.syvonix.lib.applet.report.ReportEventStore.ReportRecord
import com.syvonix.lib.applet.utils.CryptoUtil
import java.util.Locale

/**
 * Holds no state of its own except the interceptor set, and looks up the store on every call.
 */
class EventRecorder : ReportEventStore {

    companion object {
        private const val TAG = "EventRecorder"
    }

    /**
     * Insertion-ordered, so when several interceptors accept the same event, the one added first
     * wins in recordEvent. Adding an interceptor already present changes nothing.
     */
    val callbacks: MutableSet<EventInterceptor> by lazy {
        LinkedHashSet<EventInterceptor>()
    }

    /**
     * Resolved anew on every read, never cached. It yields null, with a warning, whenever
     * FinAppClient.application is null at that moment, and every store operation below then does
     * nothing or returns null.
     */
    internal val storeManager: StoreManager?
        get() {
            val context = FinAppClient.application
            if (context == null) {
                FLog.w(TAG, "getStoreManager failed, context is null")
            }
            return context?.let {
                StoreManager.getInstance(it)
            }
        }

    /**
     * True only when the applet's activity is a FinAppHomeActivity whose store config has
     * isOffline exactly true. No activity, another activity type, or a null anywhere in the chain
     * gives false, so the event goes on to be recorded.
     */
    fun <Payload> isAppletOffline(event: Event<Payload>): Boolean {
        val activity = FinAppEnv.getAppletActivity(event.applet_id)
        return if (activity is FinAppHomeActivity) {
            activity.finAppInfo?.finStoreConfig?.isOffline == true
        } else {
            false
        }
    }

    /**
     * At most one interceptor handles each event, and the event is stored locally only when upload
     * reports true and send then reports false. Every earlier exit (offline, no interceptors, none
     * accepting, upload false) leaves no copy anywhere.
     */
    fun <Payload> recordEvent(event: Event<Payload>) {
        try {
            // Events of offline applets are dropped before any data is added or logged.
            if (isAppletOffline(event)) {
                return
            }
            // Mutates the event in place, so it has to run before toReportEvent converts it below.
            addCommonDataToEvent(event)
            FLog.d(TAG, "record $event")
            // With no interceptors the event is logged and then lost, since the local store is
            // only written from the send callback.
            if (callbacks.isEmpty()) {
                FLog.d(TAG, "record callbacks is empty")
                return
            }
            val reportEvent = event.toReportEvent()
            // If no interceptor accepts the event, the safe call below skips everything and the
            // event is not stored.
            val interceptor = callbacks.firstOrNull { it.acceptsEvent(reportEvent) }
            // A false upload result ends handling here. The try block covers these callbacks only
            // if the interceptor runs them before uploadEvent returns.
            interceptor?.uploadEvent(reportEvent) { hasUploaded ->
                if (hasUploaded) {
                    interceptor.sendEvent(reportEvent) { retry ->
                        // keep the event locally when sending did not succeed
                        if (!retry) {
                            recordReportEvent(reportEvent)
                        }
                    }
                }
            }
        } catch (t: Exception) {
            // Catches Exception only, so an Error thrown here still reaches the caller.
            t.printStackTrace()
            FLog.w(TAG, "record error", t)
        }
    }

    /**
     * Records that are not EventInterceptor instances are ignored without notice.
     */
    override fun <T : ReportRecord> saveRecord(record: T) {
        if (record is EventInterceptor) {
            callbacks.add(record)
        }
    }

    override fun recordElementClickEvent(
        appId: String,
        appVersion: String,
        appType: Int,
        isDevMode: Boolean,
        sessionId: String,
        pageId: String,
        pagePath: String,
        timestamp: Long,
        eventType: Int
    ) {
        // Events without extra fields carry an empty EventPayload, which still lets
        // addCommonDataToEvent fill in net_name.
        recordEvent(
            ElementClickEvent(
                timestamp,
                appId,
                appVersion,
                appType,
                isDevMode,
                sessionId,
                pageId,
                pagePath,
                EventPayload(),
                eventType
            )
        )
    }

    override fun recordAppletShowEvent(
        appId: String,
        appVersion: String,
        appType: Int,
        isDevMode: Boolean,
        sessionId: String,
        pageId: String,
        pagePath: String,
        timestamp: Long,
        eventType: Int
    ) {
        recordEvent(
            AppletShowEvent(
                timestamp,
                appId,
                appVersion,
                appType,
                isDevMode,
                sessionId,
                pageId,
                pagePath,
                EventPayload(),
                eventType
            )
        )
    }


    /**
     * Leaves the event's existing userId untouched when the configured user id is null or empty;
     * otherwise replaces it with the encodeContentBySM result.
     */
    fun <Payload> addCommonDataToEvent(event: Event<Payload>) {
        // user
        val userId = FinAppClient.finAppConfig?.userId
        if (!userId.isNullOrEmpty()) {
            event.userId = CryptoUtil.getInstance().encodeContentBySM(userId)
        }
        // network
        val payload = event.payload
        // Payloads that are not EventPayload instances receive no network name.
        if (payload is com.syvonix.lib.applet.modules.report.model.EventPayload) {
            val context = FinAppClient.application
            if (context != null) {
                // Lowercased with the default locale, for example "WIFI" becomes "wifi". A null
                // name leaves net_name as it was.
                val netName = NetworkStatus.getNetName(context)?.lowercase(Locale.getDefault())
                if (netName != null) {
                    payload.net_name = netName
                }
            } else {
                FLog.w(TAG, "addCommonDataToEvent, context is null")
            }
        }
    }

    /**
     * Appends to the store for the event's own apiUrl, then notifies every interceptor, not only
     * the one that tried to send it. If the store is unavailable, the interceptors are still
     * notified.
     */
    private fun recordReportEvent(event: ReportEvent) {
        try {
            FLog.d(TAG, "recordReportEvent : $event")
            // Any exception from the store stops the loop below from running, and it is only
            // logged.
            storeManager?.getUrlStore(event.apiUrl)?.appendItem(event)
            callbacks.forEach {
                it.saveEvent(event)
            }
        } catch (t: Exception) {
            t.printStackTrace()
            FLog.w(TAG, "recordReportEvent error", t)
        }
    }

    override fun recordSandboxCrashEvent(
        appId: String,
        appVersion: String,
        appType: Int,
        isDevMode: Boolean,
        sessionId: String,
        pageId: String,
        pagePath: String,
        pageTitle: String,
        timestamp: Long,
        eventType: Int
    ) {
    }

    override fun recordAppletLaunchEvent(
        appId: String,
        appVersion: String,
        appType: Int,
        isDevMode: Boolean,
        sessionId: String,
        pageId: String,
        pagePath: String,
        timestamp: Long,
        eventType: Int
    ) {
        recordEvent(
            AppletLaunchEvent(
                timestamp,
                appId,
                appVersion,
                appType,
                isDevMode,
                sessionId,
                pageId,
                pagePath,
                EventPayload(),
                eventType
            )
        )
    }

    override fun recordAppletHideEvent(
        appId: String,
        appVersion: String,
        appType: Int,
        isDevMode: Boolean,
        sessionId: String,
        pageId: String,
        pagePath: String,
        timestamp: Long,
        duration: Long,
        reason: String,
        eventType: Int
    ) {
        // AppletHideEventPayload takes reason before duration, the reverse of this method's
        // parameter order.
        recordEvent(
            AppletHideEvent(
                timestamp,
                appId,
                appVersion,
                appType,
                isDevMode,
                sessionId,
                pageId,
                pagePath,
                AppletHideEventPayload(reason, duration),
                eventType
            )
        )
    }

    /**
     * Reads the whole store and keeps the first count items in store order. With 10 stored and
     * count 3, three are returned; a count above the size returns all; a negative count makes take
     * throw IllegalArgumentException. Returns null when the store manager or the URL store is
     * unavailable.
     */
    override fun queryEvents(apiUrl: String, count: Int): List<ReportEvent>? {
        return storeManager?.getUrlStore(apiUrl)?.readAll()?.take(count)
    }

    /**
     * Despite the name, this only removes the given events from the store for apiUrl and writes
     * nothing.
     */
    override fun saveEvents(apiUrl: String, events: List<ReportEvent>) {
        storeManager?.getUrlStore(apiUrl)?.removeItems(events)
    }

    override fun recordPageLoadEvent(
        appId: String,
        appVersion: String,
        appType: Int,
        isDevMode: Boolean,
        sessionId: String,
        pageId: String,
        pagePath: String,
        pageTitle: String,
        pageQuery: String,
        timestamp: Long,
        duration: Long,
        eventType: Int
    ) {
        // PageLoadEventPayload takes pageTitle, duration, pageQuery in that order.
        recordEvent(
            PageLoadEvent(
                timestamp,
                appId,
                appVersion,
                appType,
                isDevMode,
                sessionId,
                pageId,
                pagePath,
                PageLoadEventPayload(pageTitle, duration, pageQuery),
                eventType
            )
        )
    }

    override fun recordAppletStartEvent(
        appId: String,
        appVersion: String,
        appType: Int,
        isDevMode: Boolean,
        sessionId: String,
        pageId: String,
        pagePath: String,
        startTime: Long,
        appName: String,
        duration: Long,
        extra1: String,
        extra2: String,
        eventType: Int
    ) {
        // startTime, appName and both extras go into the payload, in the order appName, startTime,
        // extra1, extra2.
        recordEvent(
            AppletStartEvent(
                duration,
                appId,
                appVersion,
                appType,
                isDevMode,
                sessionId,
                pageId,
                pagePath,
                AppletStartEventPayload(appName, startTime, extra1, extra2),
                eventType
            )
        )
    }

    override fun recordAccessExceptionEvent(
        appId: String,
        appVersion: String,
        appType: Int,
        isDevMode: Boolean,
        sessionId: String,
        pageId: String,
        pagePath: String,
        extra1: String,
        extra2: String,
        timestamp: Long,
        eventType: Int
    ) {
        recordEvent(
            AccessExceptionEvent(
                timestamp,
                appId,
                appVersion,
                appType,
                isDevMode,
                sessionId,
                pageId,
                pagePath,
                AccessExceptionEventPayload(extra1, extra2),
                eventType
            )
        )
    }

    override fun recordAppletStartFailEvent(
        appId: String,
        appVersion: String,
        appType: Int,
        isDevMode: Boolean,
        sessionId: String,
        pageId: String,
        pagePath: String,
        extra1: String,
        timestamp: Long,
        eventType: Int
    ) {
        // extra1 becomes the start-fail payload's only field, the same payload type
        // recordDownloadFailed and recordAppletInfoRequest use.
        recordEvent(
            AppletStartFailEvent(
                timestamp,
                appId,
                appVersion,
                appType,
                isDevMode,
                sessionId,
                pageId,
                pagePath,
                AppletStartFailEventPayload(extra1),
                eventType
            )
        )
    }

    override fun recordAppletCloseEvent(
        appId: String,
        appVersion: String,
        appType: Int,
        isDevMode: Boolean,
        sessionId: String,
        pageId: String,
        pagePath: String,
        timestamp: Long,
        startTime: Long,
        endTime: Long,
        extra1: String,
        eventType: Int
    ) {
        // AppletCloseEventPayload receives endTime before startTime, the reverse of this method's
        // parameter order, so keep that order when editing.
        recordEvent(
            AppletCloseEvent(
                timestamp,
                appId,
                appVersion,
                appType,
                isDevMode,
                sessionId,
                pageId,
                pagePath,
                AppletCloseEventPayload(endTime, startTime, extra1),
                eventType
            )
        )
    }

    override fun recordAppletShareEvent(
        appId: String,
        appVersion: String,
        appType: Int,
        isDevMode: Boolean,
        sessionId: String,
        pageId: String,
        pagePath: String,
        timestamp: Long,
        eventType: Int
    ) {
        // Carries an empty EventPayload, so only the common data distinguishes share events beyond
        // their identity fields.
        recordEvent(
            AppletShareEvent(
                timestamp,
                appId,
                appVersion,
                appType,
                isDevMode,
                sessionId,
                pageId,
                pagePath,
                EventPayload(),
                eventType
            )
        )
    }

    override fun recordPageShowEvent(
        appId: String,
        appVersion: String,
        appType: Int,
        isDevMode: Boolean,
        sessionId: String,
        pageId: String,
        pagePath: String,
        pageTitle: String,
        pageQuery: String,
        timestamp: Long,
        eventType: Int
    ) {
        // PageShowEventPayload takes pageTitle then pageQuery.
        recordEvent(
            PageShowEvent(
                timestamp,
                appId,
                appVersion,
                appType,
                isDevMode,
                sessionId,
                pageId,
                pagePath,
                PageShowEventPayload(pageTitle, pageQuery),
                eventType
            )
        )
    }

    override fun recordPageHideEvent(
        appId: String,
        appVersion: String,
        appType: Int,
        isDevMode: Boolean,
        sessionId: String,
        pageId: String,
        pagePath: String,
        pageTitle: String,
        pageQuery: String,
        timestamp: Long,
        duration: Long,
        eventType: Int
    ) {
        // PageHideEventPayload uses the same argument order as the page-load payload: title,
        // duration, query.
        recordEvent(
            PageHideEvent(
                timestamp,
                appId,
                appVersion,
                appType,
                isDevMode,
                sessionId,
                pageId,
                pagePath,
                PageHideEventPayload(pageTitle, duration, pageQuery),
                eventType
            )
        )
    }

    override fun recordApmMonitorEvent(
        appId: String,
        appVersion: String,
        appType: Int,
        isDevMode: Boolean,
        sessionId: String,
        pageId: String,
        pagePath: String,
        pageTitle: String,
        pageQuery: String,
        timestamp: Long,
        extra1: String,
        eventType: Int
    ) {
        // extra1 is parsed as JSON before recordEvent is entered, so a parse failure escapes
        // recordEvent's try block and reaches the caller. pageTitle and pageQuery go directly into
        // the event rather than into a payload.
        recordEvent(
            ApmMonitorEvent(
                pageTitle,
                pageQuery,
                timestamp,
                appId,
                appVersion,
                appType,
                isDevMode,
                sessionId,
                pageId,
                pagePath,
                gSon.fromJson(extra1, JsonObject::class.java),
                eventType
            )
        )
    }

    override fun recordCustomDataEvent(
        appId: String,
        appVersion: String,
        appType: Int,
        isDevMode: Boolean,
        sessionId: String,
        pageId: String,
        pagePath: String,
        timestamp: Long,
        extra1: String,
        eventType: Int
    ) {
        // The parsed JSON follows eventType as a separate argument while the payload stays empty.
        // A parse failure here also reaches the caller.
        recordEvent(
            AppletCustomEvent(
                timestamp,
                appId,
                appVersion,
                appType,
                isDevMode,
                sessionId,
                pageId,
                pagePath,
                EventPayload(),
                eventType,
                gSon.fromJson(extra1, JsonObject::class.java)
            )
        )
    }

    /**
     * Delivery contract used by recordEvent: acceptsEvent picks the handler, uploadEvent's result
     * gates sendEvent, and sendEvent's result decides local storage.
     */
    interface EventInterceptor : ReportRecord {
        /**
         * Called on every registered interceptor each time an event is stored locally.
         */
        fun saveEvent(event: ReportEvent)
        /**
         * Reporting false makes recordEvent store the event; reporting true ends handling.
         */
        fun sendEvent(event: ReportEvent, result: (Boolean) -> Unit)
        /**
         * Reporting true leads to sendEvent on this same interceptor; reporting false drops the
         * event.
         */
        fun uploadEvent(event: ReportEvent, callback: (Boolean) -> Unit)
        /**
         * The first interceptor in insertion order returning true is the only one given the event.
         */
        fun acceptsEvent(event: ReportEvent): Boolean
    }

    /** Records a failed package download of a release applet, as a start failure naming the url. */
    fun recordDownloadFailed(
        appId: String, version: String, sequence: Int, isGray: Boolean, frameworkVersion: String, groupId: String,
        apiServer: String, url: String, errorMsg: String, timestamp: Long, from: Int
    ) = recordEvent(
        AppletStartFailEvent(timestamp, appId, version, sequence, isGray, frameworkVersion, groupId, apiServer,
            AppletStartFailEventPayload("download $url: $errorMsg"), from)
    )

    /** Records a failed applet-info request (a successful one is not reported). */
    fun recordAppletInfoRequest(
        appId: String, path: String, version: Int, isSuccess: Boolean, responseCode: String, errorContent: String,
        apiServer: String, traceId: String, bodyError: String?, timestamp: Long, from: Int
    ) {
        if (isSuccess) return
        // The message prefers bodyError over errorContent. For example, traceId "t1", responseCode
        // "500", bodyError null and errorContent "timeout" give "applet info t1 500: timeout". The
        // version Int fills the slot that recordDownloadFailed fills with sequence.
        recordEvent(
            AppletStartFailEvent(timestamp, appId, "", version, false, "", "", apiServer,
                AppletStartFailEventPayload("applet info $traceId $responseCode: ${bodyError ?: errorContent}"), from)
        )
    }

    /** Adds [interceptor] to the ones offered each event. */
    fun addInterceptor(interceptor: EventInterceptor) {
        // Shares the set used by saveRecord, so registration order decides priority and duplicates
        // are ignored.
        callbacks.add(interceptor)
    }
}
