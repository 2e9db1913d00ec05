/*
 * Records analytics events sent by an applet. invoke dispatches the three names from apis() to
 * handlers that check param, then pass the data to eventRecorder or
 * FinAppClient.appletToolManager. The data is tagged with host.finAppInfo fields and the store's
 * api server. Custom and error events fill in the current time when no timestamp is given, and
 * internal events first update offline-web page state on the host. On every path, the callback is
 * used only for onFail.
 */
package com.syvonix.lib.applet.api.applet

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.host.getCurrentPage
import com.syvonix.lib.applet.main.host.isHotStart
import com.syvonix.lib.applet.modules.common.NetworkStatus
import com.syvonix.lib.applet.modules.common.eventRecorder
import com.syvonix.lib.applet.modules.ext.isNull
import com.syvonix.lib.applet.modules.ext.nonNull
import com.syvonix.lib.applet.modules.ext.normalizePagePath
import com.syvonix.lib.applet.modules.ext.notNullOrBlank
import com.syvonix.lib.applet.modules.ext.toPath
import org.json.JSONObject

/**
 * Takes the whole Host, not just its activity, because the handlers read finAppInfo, the store
 * config and the current page from it.
 */
class ReportApi(val host: Host) : BaseApi(host.activity) {
    override fun apis(): Array<String> {
        return arrayOf(
            "reportApmMonitor",
            "reportEvent",
            "reportInternalEvent"
        )
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "reportApmMonitor" -> reportApmMonitor(param, callback)
            "reportEvent" -> reportEvent(param, callback)
            "reportInternalEvent" -> reportInternalEvent2(param, callback)
        }
    }
    // 上报event事件
    private fun reportEvent(param: JSONObject, callback: ICallback) {
        if (param.isNull()) {
            callback.onFail()
            return
        }
        // The first lambda receives the eventId; the second reports onFail.
        param.optString("eventId")
            .notNullOrBlank({ eventId ->
                // 获取data参数
                val data = param.optJSONObject("data") ?: JSONObject()
                // 将eventId作为event_name放入data
                data.put("event_name", eventId)
                // 获取时间戳
                var timestamp = data.optLong("timestamp")
                // optLong gives 0 for a missing or non-numeric timestamp, so any value below 1
                // becomes the current time; a timestamp of 5 is kept as is.
                if (timestamp < 1) {
                    timestamp = System.currentTimeMillis()
                }
                // optJSONObject returns the object held inside param, so the event_name added
                // above also lands in param's data. Null metadata strings are sent as "".
                host.finAppInfo.run {
                    eventRecorder.recordCustomDataEvent(this.appId ?: "", this.appVersion ?: "",
                            this.sequence, this.isGrayVersion, this.frameworkVersion ?: "",
                            this.groupId ?: "",
                            host.getStoreConfig().apiServer, timestamp, data.toString(), this.from)
                }
            }, {
                callback.onFail()
            })
    }

    /**
     * Forwards internal events to appletToolManager with param itself as the payload.
     */
    private fun reportInternalEvent2(param: JSONObject, callback: ICallback) {
        if (param.isNull()) {
            callback.onFail()
            return
        }
        param.optString("eventId").notNullOrBlank({ eid ->
            host.finAppInfo.let { finAppInfo ->
                if (finAppInfo.isOfflineWeb) {
                    // Offline web mode expects the host to be an AppHost, and the cast throws
                    // otherwise. pagePath and pageId update its offline page info, and page_show
                    // also stamps the show time.
                    val appHost = host as AppHost
                    val pagePath = param.optString("pagePath")
                    val pageId = param.optString("pageId")
                    if (pagePath.nonNull()) {
                        appHost.offlineWebPageInfo()?.setPagePath(pagePath)
                    }
                    if (pageId.nonNull()) {
                        appHost.offlineWebPageInfo()?.setPageId(pageId)
                    }
                    if ("page_show" == eid) {
                        appHost.offlineWebPageInfo()?.setPageShowTime(System.currentTimeMillis())
                    }
                }
                // startType is written into param itself, so the forwarded payload carries
                // hot_start or cold_start.
                param.put("startType", if (host.isHotStart()) "hot_start" else "cold_start")
                FinAppClient.appletToolManager.reportInternalEvent(finAppInfo.appId, eid, param, finAppInfo)
            }
        }, {
            callback.onFail()
        })
    }

    // 上报apm事件
    private fun reportApmMonitor(param: JSONObject, callback: ICallback) {
        if (param.isNull()) {
            callback.onFail()
            return
        }

        // Only eventType "ErrorType" is handled; other non-blank types match no branch, so nothing
        // is recorded.
        param.optString("eventType").notNullOrBlank({ type ->
            when (type) {
                "ErrorType" -> {
                    param.optString("eventName").notNullOrBlank({ eventName ->
                        //采用开发者传入的时间戳
                        var time = param.optLong("timestamp")
                        if (time < 1) {
                            time = System.currentTimeMillis()
                        }

                        // 这里只传载荷data
                        val errorData = param.optJSONObject("payload") ?: JSONObject()
                        // Only the payload is recorded, with the page path and network name added,
                        // under the fixed category "js_error" and with eventName as its name.
                        host.finAppInfo.let { finAppInfo ->
                            host.getCurrentPage()?.let {
                                // The page url is reduced with toPath and normalizePagePath;
                                // without a current page or url, no path is added.
                                it?.url?.let { url ->
                                    errorData.put("path", url.toPath().normalizePagePath())
                                }
                            }

                            // The network type is lowercased, and a null type is recorded as
                            // "none".
                            NetworkStatus.getNetworkType(context).let { netType ->
                                errorData.put("net_name", netType?.lowercase() ?: "none")
                            }

                            eventRecorder.recordApmMonitorEvent(
                                finAppInfo.appId ?: "",
                                finAppInfo.appVersion ?: "",
                                finAppInfo.sequence,
                                finAppInfo.isGrayVersion,
                                finAppInfo.frameworkVersion ?: "",
                                finAppInfo.groupId ?: "",
                                host.getStoreConfig().apiServer,
                                "js_error",
                                eventName,
                                time,
                                errorData.toString(),
                                finAppInfo.from
                            )
                        }
                    }, {
                        callback.onFail()
                    })
                }
            }
        }, {
            callback.onFail()
        })
    }
}
