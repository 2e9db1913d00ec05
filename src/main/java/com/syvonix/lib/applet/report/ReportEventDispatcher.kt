/*
 * Forwards applet report events to an IPC service instead of storing them locally. Every record
 * method follows one path: find the running FinAppHomeActivity for the appId, read its finAppInfo,
 * and settle the effective app id. Then, only for release applets whose store config is not marked
 * offline, it hands a block to runOnIpcThread on the activity's finAppContext. Inside that block,
 * blank or negative caller fields are filled from finAppInfo and the event goes to the matching
 * ipcService method. The query and save members of ReportEventStore do nothing here, so this class
 * keeps and returns no events.
 */
package com.syvonix.lib.applet.report

import com.syvonix.lib.applet.db.entity.ReportEvent
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.ext.orDefault

/**
 * Description: 上报打点数据分发器（通过 IPC 方式分发打点事件数据）
 */
class ReportEventDispatcher : ReportEventStore {

    /**
     * Returns null for any appId and limit, because this dispatcher holds no events of its own to
     * query.
     */
    override fun queryEvents(appId: String, limit: Int): List<ReportEvent>? {
        return null
    }

    /**
     * Serves as the template for every record method below; the others repeat these steps and
     * differ only in the event-specific arguments they forward. This method accepts code but does
     * not pass it on, and no method in this class forwards the preload parameter.
     */
    override fun recordAppletLaunchEvent(
        appId: String,
        name: String,
        sequence: Int,
        preload: Boolean,
        frameworkVersion: String,
        groupId: String,
        apiServer: String,
        timestamp: Long,
        code: Int
    ) {
        // The activity lookup runs first. When it yields null for appId, the method returns before
        // reading any app info, so nothing is sent.
        val homeActivity =
            FinAppEnv.getAppletActivity(appId) as FinAppHomeActivity? ?: return
        val appInfo = homeActivity.finAppContext.finAppInfo
        // A blank appId is replaced by the id held in finAppInfo. For example, appId "" with
        // appInfo.appId "a1" gives eAppId "a1", while a non-blank appId "x9" is kept even if
        // appInfo holds a different id.
        val eAppId = appId.ifBlank { appInfo.appId }
        // The fallback id from finAppInfo may itself be null or blank; an event with no usable id
        // is dropped here without any IPC call.
        if (eAppId.isNullOrBlank()) return
        // Gates on applet state. appType must equal "release" exactly, and the test isOffline !=
        // true lets the event through when finStoreConfig is null, when isOffline is null, or when
        // it is false. For example, appType "trial" sends nothing, and a release applet with
        // isOffline true sends nothing.
        if (appInfo.appType.equals("release") && appInfo.finStoreConfig?.isOffline != true) {
            // The string is the operation name given to runOnIpcThread, and the lambda receives
            // the ipcService to call. The appInfo fields used below are read inside the block when
            // it runs, not at this line.
            homeActivity.finAppContext.runOnIpcThread("recordAppletLaunchEvent") { ipcService ->
                try {
                    // Arguments are positional and must match the ipcService method's parameter
                    // order. name goes through orDefault with appVersion as the fallback, or ""
                    // when appVersion is null. A negative sequence such as -1 is replaced by
                    // appInfo.sequence, while 0 or 5 is kept. The fourth argument is
                    // appInfo.isGrayVersion, not the preload parameter. frameworkVersion, groupId
                    // and apiServer take their orDefault fallbacks from appInfo, and apiServer's
                    // fallback is "" when finStoreConfig is null.
                    ipcService.recordAppletLaunchEvent(
                        eAppId, name.orDefault(appInfo.appVersion ?: ""),
                        if (sequence < 0) appInfo.sequence else sequence,
                        appInfo.isGrayVersion,
                        frameworkVersion.orDefault(appInfo.frameworkVersion ?: ""),
                        groupId.orDefault(appInfo.groupId ?: ""),
                        apiServer.orDefault(appInfo.finStoreConfig?.apiServer ?: ""),
                        timestamp
                    )
                } catch (e: Exception) {
                    // Any Exception from the IPC call is printed and swallowed, so a failed report
                    // never reaches the caller of the record method.
                    e.printStackTrace()
                }
                // The block's value is null, so no result from the IPC call is handed back through
                // runOnIpcThread.
                null
            }
        }
    }

    /**
     * Uses the same activity lookup, id resolution and release/offline gate as the launch event,
     * but unlike that method it forwards code.
     */
    override fun recordElementClickEvent(
        appId: String,
        name: String,
        sequence: Int,
        preload: Boolean,
        frameworkVersion: String,
        groupId: String,
        apiServer: String,
        timestamp: Long,
        code: Int
    ) {
        val homeActivity =
            FinAppEnv.getAppletActivity(appId) as FinAppHomeActivity? ?: return
        val appInfo = homeActivity.finAppContext.finAppInfo
        val eAppId = appId.ifBlank { appInfo.appId }
        if (eAppId.isNullOrBlank()) return
        if (appInfo.appType.equals("release") && appInfo.finStoreConfig?.isOffline != true) {
            homeActivity.finAppContext.runOnIpcThread("recordElementClickEvent") { ipcService ->
                try {
                    // After the seven shared values, the tail is timestamp then code.
                    ipcService.recordElementClickEvent(
                        eAppId, name.orDefault(appInfo.appVersion ?: ""),
                        if (sequence < 0) appInfo.sequence else sequence,
                        appInfo.isGrayVersion,
                        frameworkVersion.orDefault(appInfo.frameworkVersion ?: ""),
                        groupId.orDefault(appInfo.groupId ?: ""),
                        apiServer.orDefault(appInfo.finStoreConfig?.apiServer ?: ""),
                        timestamp,
                        code
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                null
            }
        }
    }

    /**
     * Follows the launch event's steps, with code forwarded after timestamp.
     */
    override fun recordAppletShowEvent(
        appId: String,
        name: String,
        sequence: Int,
        preload: Boolean,
        frameworkVersion: String,
        groupId: String,
        apiServer: String,
        timestamp: Long,
        code: Int
    ) {
        val homeActivity =
            FinAppEnv.getAppletActivity(appId) as FinAppHomeActivity? ?: return
        val appInfo = homeActivity.finAppContext.finAppInfo
        val eAppId = appId.ifBlank { appInfo.appId }
        if (eAppId.isNullOrBlank()) return
        if (appInfo.appType.equals("release") && appInfo.finStoreConfig?.isOffline != true) {
            homeActivity.finAppContext.runOnIpcThread("recordAppletShowEvent") { ipcService ->
                try {
                    // Sends the seven shared values, then timestamp and code, the same tail as the
                    // click event.
                    ipcService.recordAppletShowEvent(
                        eAppId, name.orDefault(appInfo.appVersion ?: ""),
                        if (sequence < 0) appInfo.sequence else sequence,
                        appInfo.isGrayVersion,
                        frameworkVersion.orDefault(appInfo.frameworkVersion ?: ""),
                        groupId.orDefault(appInfo.groupId ?: ""),
                        apiServer.orDefault(appInfo.finStoreConfig?.apiServer ?: ""),
                        timestamp,
                        code
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                null
            }
        }
    }

    /**
     * Accepts any ReportRecord subtype and discards it; records passed here are neither stored nor
     * forwarded over IPC.
     */
    override fun <T : ReportEventStore.ReportRecord> saveRecord(record: T) {}

    /**
     * Discards the list, so events passed here never reach the IPC service; queryEvents returns
     * null regardless.
     */
    override fun saveEvents(appId: String, events: List<ReportEvent>) {}

    /**
     * Adds duration and detail to the shared fields. Both are forwarded as given, with no fallback
     * from appInfo.
     */
    override fun recordAppletHideEvent(
        appId: String,
        name: String,
        sequence: Int,
        preload: Boolean,
        frameworkVersion: String,
        groupId: String,
        apiServer: String,
        timestamp: Long,
        duration: Long,
        detail: String,
        code: Int
    ) {
        val homeActivity =
            FinAppEnv.getAppletActivity(appId) as FinAppHomeActivity? ?: return
        val appInfo = homeActivity.finAppContext.finAppInfo
        val eAppId = appId.ifBlank { appInfo.appId }
        if (eAppId.isNullOrBlank()) return
        if (appInfo.appType.equals("release") && appInfo.finStoreConfig?.isOffline != true) {
            homeActivity.finAppContext.runOnIpcThread("recordAppletHideEvent") { ipcService ->
                try {
                    // The tail order is timestamp, duration, detail, code. recordAppletStartEvent
                    // takes detail and duration in the opposite order, so check each call against
                    // its own signature.
                    ipcService.recordAppletHideEvent(
                        eAppId, name.orDefault(appInfo.appVersion ?: ""),
                        if (sequence < 0) appInfo.sequence else sequence,
                        appInfo.isGrayVersion,
                        frameworkVersion.orDefault(appInfo.frameworkVersion ?: ""),
                        groupId.orDefault(appInfo.groupId ?: ""),
                        apiServer.orDefault(appInfo.finStoreConfig?.apiServer ?: ""),
                        timestamp,
                        duration,
                        detail,
                        code
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                null
            }
        }
    }

    /**
     * A page-level event: pageId and path identify the page and are forwarded unchanged, even when
     * empty.
     */
    override fun recordPageLoadEvent(
        appId: String,
        name: String,
        sequence: Int,
        preload: Boolean,
        frameworkVersion: String,
        groupId: String,
        apiServer: String,
        pageId: String,
        path: String,
        timestamp: Long,
        duration: Long,
        code: Int
    ) {
        val homeActivity =
            FinAppEnv.getAppletActivity(appId) as FinAppHomeActivity? ?: return
        val appInfo = homeActivity.finAppContext.finAppInfo
        val eAppId = appId.ifBlank { appInfo.appId }
        if (eAppId.isNullOrBlank()) return
        if (appInfo.appType.equals("release") && appInfo.finStoreConfig?.isOffline != true) {
            homeActivity.finAppContext.runOnIpcThread("recordPageLoadEvent") { ipcService ->
                try {
                    // pageId and path come before timestamp here, followed by duration and code.
                    ipcService.recordPageLoadEvent(
                        eAppId, name.orDefault(appInfo.appVersion ?: ""),
                        if (sequence < 0) appInfo.sequence else sequence,
                        appInfo.isGrayVersion,
                        frameworkVersion.orDefault(appInfo.frameworkVersion ?: ""),
                        groupId.orDefault(appInfo.groupId ?: ""),
                        apiServer.orDefault(appInfo.finStoreConfig?.apiServer ?: ""),
                        pageId,
                        path,
                        timestamp,
                        duration,
                        code
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                null
            }
        }
    }

    /**
     * Carries the most event-specific values, namely detail, duration, path and extra. All of them
     * are forwarded without any fallback from appInfo.
     */
    override fun recordAppletStartEvent(
        appId: String,
        name: String,
        sequence: Int,
        preload: Boolean,
        frameworkVersion: String,
        groupId: String,
        apiServer: String,
        timestamp: Long,
        detail: String,
        duration: Long,
        path: String,
        extra: String,
        code: Int
    ) {
        val homeActivity =
            FinAppEnv.getAppletActivity(appId) as FinAppHomeActivity? ?: return
        val appInfo = homeActivity.finAppContext.finAppInfo
        val eAppId = appId.ifBlank { appInfo.appId }
        if (eAppId.isNullOrBlank()) return
        if (appInfo.appType.equals("release") && appInfo.finStoreConfig?.isOffline != true) {
            homeActivity.finAppContext.runOnIpcThread("recordAppletStartEvent") { ipcService ->
                try {
                    // The tail order is timestamp, detail, duration, path, extra, code. detail,
                    // path and extra are all Strings, so swapping any two of them would still
                    // compile. When editing, match this order against the ipcService signature.
                    ipcService.recordAppletStartEvent(
                        eAppId, name.orDefault(appInfo.appVersion ?: ""),
                        if (sequence < 0) appInfo.sequence else sequence,
                        appInfo.isGrayVersion,
                        frameworkVersion.orDefault(appInfo.frameworkVersion ?: ""),
                        groupId.orDefault(appInfo.groupId ?: ""),
                        apiServer.orDefault(appInfo.finStoreConfig?.apiServer ?: ""),
                        timestamp,
                        detail,
                        duration,
                        path,
                        extra,
                        code
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                null
            }
        }
    }

    /**
     * pageInfo is forwarded as given. Like every event here, a sandbox crash is sent only while an
     * applet activity can still be found for appId.
     */
    override fun recordSandboxCrashEvent(
        appId: String,
        name: String,
        sequence: Int,
        preload: Boolean,
        frameworkVersion: String,
        groupId: String,
        apiServer: String,
        pageInfo: String,
        timestamp: Long,
        code: Int
    ) {
        val homeActivity =
            FinAppEnv.getAppletActivity(appId) as FinAppHomeActivity? ?: return
        val appInfo = homeActivity.finAppContext.finAppInfo
        val eAppId = appId.ifBlank { appInfo.appId }
        if (eAppId.isNullOrBlank()) return
        if (appInfo.appType.equals("release") && appInfo.finStoreConfig?.isOffline != true) {
            homeActivity.finAppContext.runOnIpcThread("recordSandboxCrashEvent") { ipcService ->
                try {
                    // pageInfo comes before timestamp, unlike the page show, hide and load events,
                    // where timestamp follows path.
                    ipcService.recordSandboxCrashEvent(
                        eAppId, name.orDefault(appInfo.appVersion ?: ""),
                        if (sequence < 0) appInfo.sequence else sequence,
                        appInfo.isGrayVersion,
                        frameworkVersion.orDefault(appInfo.frameworkVersion ?: ""),
                        groupId.orDefault(appInfo.groupId ?: ""),
                        apiServer.orDefault(appInfo.finStoreConfig?.apiServer ?: ""),
                        pageInfo,
                        timestamp,
                        code
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                null
            }
        }
    }

    /**
     * detail is forwarded unchanged alongside the shared fields.
     */
    override fun recordAppletStartFailEvent(
        appId: String,
        name: String,
        sequence: Int,
        preload: Boolean,
        frameworkVersion: String,
        groupId: String,
        apiServer: String,
        detail: String,
        timestamp: Long,
        code: Int
    ) {
        val homeActivity =
            FinAppEnv.getAppletActivity(appId) as FinAppHomeActivity? ?: return
        val appInfo = homeActivity.finAppContext.finAppInfo
        val eAppId = appId.ifBlank { appInfo.appId }
        if (eAppId.isNullOrBlank()) return
        if (appInfo.appType.equals("release") && appInfo.finStoreConfig?.isOffline != true) {
            homeActivity.finAppContext.runOnIpcThread("recordAppletStartFailEvent") { ipcService ->
                try {
                    // detail precedes timestamp in this call, and code comes last.
                    ipcService.recordAppletStartFailEvent(
                        eAppId, name.orDefault(appInfo.appVersion ?: ""),
                        if (sequence < 0) appInfo.sequence else sequence,
                        appInfo.isGrayVersion,
                        frameworkVersion.orDefault(appInfo.frameworkVersion ?: ""),
                        groupId.orDefault(appInfo.groupId ?: ""),
                        apiServer.orDefault(appInfo.finStoreConfig?.apiServer ?: ""),
                        detail,
                        timestamp,
                        code
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                null
            }
        }
    }

    /**
     * path and detail are both Strings and are forwarded in that order, ahead of timestamp.
     */
    override fun recordAccessExceptionEvent(
        appId: String,
        name: String,
        sequence: Int,
        preload: Boolean,
        frameworkVersion: String,
        groupId: String,
        apiServer: String,
        path: String,
        detail: String,
        timestamp: Long,
        code: Int
    ) {
        val homeActivity =
            FinAppEnv.getAppletActivity(appId) as FinAppHomeActivity? ?: return
        val appInfo = homeActivity.finAppContext.finAppInfo
        val eAppId = appId.ifBlank { appInfo.appId }
        if (eAppId.isNullOrBlank()) return
        if (appInfo.appType.equals("release") && appInfo.finStoreConfig?.isOffline != true) {
            homeActivity.finAppContext.runOnIpcThread("recordAccessExceptionEvent") { ipcService ->
                try {
                    // The tail order is path, detail, timestamp, code.
                    ipcService.recordAccessExceptionEvent(
                        eAppId, name.orDefault(appInfo.appVersion ?: ""),
                        if (sequence < 0) appInfo.sequence else sequence,
                        appInfo.isGrayVersion,
                        frameworkVersion.orDefault(appInfo.frameworkVersion ?: ""),
                        groupId.orDefault(appInfo.groupId ?: ""),
                        apiServer.orDefault(appInfo.finStoreConfig?.apiServer ?: ""),
                        path,
                        detail,
                        timestamp,
                        code
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                null
            }
        }
    }

    /**
     * Carries two Long timestamps, timestamp and openTimestamp, plus duration. The dispatcher does
     * not derive duration from the two timestamps; it forwards the caller's value.
     */
    override fun recordAppletCloseEvent(
        appId: String,
        name: String,
        sequence: Int,
        preload: Boolean,
        frameworkVersion: String,
        groupId: String,
        apiServer: String,
        timestamp: Long,
        openTimestamp: Long,
        duration: Long,
        detail: String,
        code: Int
    ) {
        val homeActivity =
            FinAppEnv.getAppletActivity(appId) as FinAppHomeActivity? ?: return
        val appInfo = homeActivity.finAppContext.finAppInfo
        val eAppId = appId.ifBlank { appInfo.appId }
        if (eAppId.isNullOrBlank()) return
        if (appInfo.appType.equals("release") && appInfo.finStoreConfig?.isOffline != true) {
            homeActivity.finAppContext.runOnIpcThread("recordAppletCloseEvent") { ipcService ->
                try {
                    // Three Long values sit in a row (timestamp, openTimestamp, duration), so
                    // reordering them would compile without error. The order here is timestamp,
                    // openTimestamp, duration, detail, code.
                    ipcService.recordAppletCloseEvent(
                        eAppId, name.orDefault(appInfo.appVersion ?: ""),
                        if (sequence < 0) appInfo.sequence else sequence,
                        appInfo.isGrayVersion,
                        frameworkVersion.orDefault(appInfo.frameworkVersion ?: ""),
                        groupId.orDefault(appInfo.groupId ?: ""),
                        apiServer.orDefault(appInfo.finStoreConfig?.apiServer ?: ""),
                        timestamp,
                        openTimestamp,
                        duration,
                        detail,
                        code
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                null
            }
        }
    }

    /**
     * Has the same parameter shape as the launch event, but here code is forwarded.
     */
    override fun recordAppletShareEvent(
        appId: String,
        name: String,
        sequence: Int,
        preload: Boolean,
        frameworkVersion: String,
        groupId: String,
        apiServer: String,
        timestamp: Long,
        code: Int
    ) {
        val homeActivity =
            FinAppEnv.getAppletActivity(appId) as FinAppHomeActivity? ?: return
        val appInfo = homeActivity.finAppContext.finAppInfo
        val eAppId = appId.ifBlank { appInfo.appId }
        if (eAppId.isNullOrBlank()) return
        if (appInfo.appType.equals("release") && appInfo.finStoreConfig?.isOffline != true) {
            homeActivity.finAppContext.runOnIpcThread("recordAppletShareEvent") { ipcService ->
                try {
                    // The tail is timestamp then code.
                    ipcService.recordAppletShareEvent(
                        eAppId, name.orDefault(appInfo.appVersion ?: ""),
                        if (sequence < 0) appInfo.sequence else sequence,
                        appInfo.isGrayVersion,
                        frameworkVersion.orDefault(appInfo.frameworkVersion ?: ""),
                        groupId.orDefault(appInfo.groupId ?: ""),
                        apiServer.orDefault(appInfo.finStoreConfig?.apiServer ?: ""),
                        timestamp,
                        code
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                null
            }
        }
    }

    /**
     * pageId and path are forwarded unchanged; this event carries no duration.
     */
    override fun recordPageShowEvent(
        appId: String,
        name: String,
        sequence: Int,
        preload: Boolean,
        frameworkVersion: String,
        groupId: String,
        apiServer: String,
        pageId: String,
        path: String,
        timestamp: Long,
        code: Int
    ) {
        val homeActivity =
            FinAppEnv.getAppletActivity(appId) as FinAppHomeActivity? ?: return
        val appInfo = homeActivity.finAppContext.finAppInfo
        val eAppId = appId.ifBlank { appInfo.appId }
        if (eAppId.isNullOrBlank()) return
        if (appInfo.appType.equals("release") && appInfo.finStoreConfig?.isOffline != true) {
            homeActivity.finAppContext.runOnIpcThread("recordPageShowEvent") { ipcService ->
                try {
                    // The tail order is pageId, path, timestamp, code.
                    ipcService.recordPageShowEvent(
                        eAppId, name.orDefault(appInfo.appVersion ?: ""),
                        if (sequence < 0) appInfo.sequence else sequence,
                        appInfo.isGrayVersion,
                        frameworkVersion.orDefault(appInfo.frameworkVersion ?: ""),
                        groupId.orDefault(appInfo.groupId ?: ""),
                        apiServer.orDefault(appInfo.finStoreConfig?.apiServer ?: ""),
                        pageId,
                        path,
                        timestamp,
                        code
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                null
            }
        }
    }

    /**
     * Matches the page show event, with duration added.
     */
    override fun recordPageHideEvent(
        appId: String,
        name: String,
        sequence: Int,
        preload: Boolean,
        frameworkVersion: String,
        groupId: String,
        apiServer: String,
        pageId: String,
        path: String,
        timestamp: Long,
        duration: Long,
        code: Int
    ) {
        val homeActivity =
            FinAppEnv.getAppletActivity(appId) as FinAppHomeActivity? ?: return
        val appInfo = homeActivity.finAppContext.finAppInfo
        val eAppId = appId.ifBlank { appInfo.appId }
        if (eAppId.isNullOrBlank()) return
        if (appInfo.appType.equals("release") && appInfo.finStoreConfig?.isOffline != true) {
            homeActivity.finAppContext.runOnIpcThread("recordPageHideEvent") { ipcService ->
                try {
                    // The tail order is pageId, path, timestamp, duration, code.
                    ipcService.recordPageHideEvent(
                        eAppId, name.orDefault(appInfo.appVersion ?: ""),
                        if (sequence < 0) appInfo.sequence else sequence,
                        appInfo.isGrayVersion,
                        frameworkVersion.orDefault(appInfo.frameworkVersion ?: ""),
                        groupId.orDefault(appInfo.groupId ?: ""),
                        apiServer.orDefault(appInfo.finStoreConfig?.apiServer ?: ""),
                        pageId,
                        path,
                        timestamp,
                        duration,
                        code
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                null
            }
        }
    }

    /**
     * jsonMetrics is taken as a String and is not parsed or checked here.
     */
    override fun recordApmMonitorEvent(
        appId: String,
        name: String,
        sequence: Int,
        preload: Boolean,
        frameworkVersion: String,
        groupId: String,
        apiServer: String,
        pageInfo: String,
        monitorType: String,
        timestamp: Long,
        jsonMetrics: String,
        code: Int
    ) {
        val homeActivity =
            FinAppEnv.getAppletActivity(appId) as FinAppHomeActivity? ?: return
        val appInfo = homeActivity.finAppContext.finAppInfo
        val eAppId = appId.ifBlank { appInfo.appId }
        if (eAppId.isNullOrBlank()) return
        if (appInfo.appType.equals("release") && appInfo.finStoreConfig?.isOffline != true) {
            homeActivity.finAppContext.runOnIpcThread("recordApmMonitorEvent") { ipcService ->
                try {
                    // The tail order is pageInfo, monitorType, timestamp, jsonMetrics, code.
                    // pageInfo, monitorType and jsonMetrics are all Strings, so their positions
                    // must be kept in step with the ipcService method.
                    ipcService.recordApmMonitorEvent(
                        eAppId, name.orDefault(appInfo.appVersion ?: ""),
                        if (sequence < 0) appInfo.sequence else sequence,
                        appInfo.isGrayVersion,
                        frameworkVersion.orDefault(appInfo.frameworkVersion ?: ""),
                        groupId.orDefault(appInfo.groupId ?: ""),
                        apiServer.orDefault(appInfo.finStoreConfig?.apiServer ?: ""),
                        pageInfo,
                        monitorType,
                        timestamp,
                        jsonMetrics,
                        code
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                null
            }
        }
    }

    /**
     * customData is a String forwarded as-is, with no fallback from appInfo.
     */
    override fun recordCustomDataEvent(
        appId: String,
        name: String,
        sequence: Int,
        preload: Boolean,
        frameworkVersion: String,
        groupId: String,
        apiServer: String,
        timestamp: Long,
        customData: String,
        code: Int
    ) {
        val homeActivity =
            FinAppEnv.getAppletActivity(appId) as FinAppHomeActivity? ?: return
        val appInfo = homeActivity.finAppContext.finAppInfo
        val eAppId = appId.ifBlank { appInfo.appId }
        if (eAppId.isNullOrBlank()) return
        if (appInfo.appType.equals("release") && appInfo.finStoreConfig?.isOffline != true) {
            homeActivity.finAppContext.runOnIpcThread("recordCustomDataEvent") { ipcService ->
                try {
                    // The tail order is timestamp, customData, code.
                    ipcService.recordCustomDataEvent(
                        eAppId, name.orDefault(appInfo.appVersion ?: ""),
                        if (sequence < 0) appInfo.sequence else sequence,
                        appInfo.isGrayVersion,
                        frameworkVersion.orDefault(appInfo.frameworkVersion ?: ""),
                        groupId.orDefault(appInfo.groupId ?: ""),
                        apiServer.orDefault(appInfo.finStoreConfig?.apiServer ?: ""),
                        timestamp,
                        customData,
                        code
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                null
            }
        }
    }

    /**
     * Declares no members.
     */
    companion object
}
