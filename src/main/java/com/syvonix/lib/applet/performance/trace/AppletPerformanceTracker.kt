/*
 * Logs how long stages of an applet launch take, keeping a per-appId list of timestamped events.
 * When a stage's end event arrives, recordEvent or recordSubPackageEvent logs the time since the
 * matching earlier start event, and then appends the new event to the list. A "start" event clears
 * that appId's list, so costs are measured only within the current launch. Sub-package events are
 * stored under names that carry the package name, so the downloads and unzips of different
 * packages are timed separately.
 */
package com.syvonix.lib.applet.performance.trace

import com.syvonix.lib.applet.main.event2.AppletEvent
import com.syvonix.lib.applet.modules.ext.CollectionAsyncUtils
import com.syvonix.lib.applet.modules.log.FLog
import java.text.SimpleDateFormat
import java.util.Locale

class AppletPerformanceTracker {

    /**
     * Maps appId to its events in arrival order; entries are created on first use and never
     * removed.
     */
    private val appletEvents by lazy {
        hashMapOf<String, MutableList<AppletEvent>>()
    }

    private val dateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault())
    }

    private fun logCost(
        appId: String,
        events: List<AppletEvent>,
        lastEventName: String?,
        now: Long,
        tag: String
    ) {
        // With no start name given, the cost is measured from the most recent event; if the list
        // is empty, the logged cost equals the event's own timestamp.
        if (lastEventName.isNullOrBlank()) {
            FLog.d(
                "AppletPerformance",
                "$appId $tag cost time : ${now - (events.lastOrNull()?.timestamp ?: 0)}"
            )
            return
        }
        try {
            // Every earlier event with the given name produces its own log line, so repeated start
            // events give several costs for one end event.
            CollectionAsyncUtils.forEachAsync(events.filterNotNull(), {
                if (lastEventName == it.name) {
                    FLog.d("AppletPerformance", "$appId $tag cost time : ${now - it.timestamp}")
                }
            }, {})
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun recordEvent(event: AppletEvent) {
        val appId = event.appId
        // Creates and stores an empty list the first time an appId is seen.
        val events = appletEvents[appId] ?: mutableListOf<AppletEvent>().let {
            appletEvents[appId] = it
            it
        }

        val now = event.timestamp
        when (event.name) {
            "start" -> {
                // Drops the events of any earlier launch of this appId.
                events.clear()
                events.add(event)
                FLog.d(
                    "AppletPerformance",
                    "Start applet $appId ${dateFormat.format(System.currentTimeMillis())}"
                )
            }
            "success" -> {
                // Logs two lines: the time since the service started, and the total time since
                // "start" under the tag "all".
                logCost(appId, events, "on_service_start", now, "success")
                logCost(appId, events, "start", now, "all")
                events.add(event)
            }
            "failure" -> {
                // A null start name makes the cost run from whatever event came last, whatever
                // stage that was.
                logCost(appId, events, null, now, "failure")
                logCost(appId, events, "start", now, "all")
                events.add(event)
            }
            "on_service_start" -> {
                logCost(appId, events, "load_service_start", now, "service_start")
                events.add(event)
            }
            "download_framework_done" -> {
                logCost(appId, events, "download_framework_start", now, "download_framework")
                events.add(event)
            }
            "launch_applet_done" -> {
                logCost(appId, events, "launch_applet_start", now, "launch")
                events.add(event)
            }
            "get_applet_info_done" -> {
                logCost(appId, events, "get_applet_info_start", now, "get_applet_info")
                events.add(event)
            }
            "download_applet_done" -> {
                logCost(appId, events, "download_applet_start", now, "download_applet")
                events.add(event)
            }
            "unzip_applet_done" -> {
                logCost(appId, events, "unzip_applet_start", now, "unzip_applet")
                events.add(event)
            }
            "get_framework_info_done" -> {
                logCost(
                    appId,
                    events,
                    "get_framework_info_start",
                    now,
                    "get_framework_info"
                )
                events.add(event)
            }
            "launch_applet_start" -> {
                // The time between "start" and "launch_applet_start" is logged under the tag
                // "start".
                logCost(appId, events, "start", now, "start")
                events.add(event)
            }
            "unzip_framework_done" -> {
                logCost(appId, events, "unzip_framework_start", now, "unzip_framework")
                events.add(event)
            }
            else -> {
                // Event names not listed above are stored without logging, so they can serve as
                // start points for later costs.
                events.add(event)
            }
        }
    }

    fun recordSubPackageEvent(event: AppletEvent, packageName: String) {
        val appId = event.appId
        val events = appletEvents[appId] ?: mutableListOf<AppletEvent>().let {
            appletEvents[appId] = it
            it
        }

        val eventName = event.name
        // For the package "main", "download_sub_package_start" becomes
        // "download_sub_package_start_main".
        val key = "${eventName}_${packageName}"
        val now = event.timestamp
        // Only these four names are handled; any other event name is neither logged nor stored.
        when (eventName) {
            "download_sub_package_start" -> {
                events.add(AppletEvent(appId, key, now))
            }
            "download_sub_package_done" -> {
                // Matches the stored start name that carries the same package suffix, so a done
                // event for "a" never uses the start of "b".
                logCost(appId, events, "download_sub_package_start_$packageName", now, "download_package_$packageName")
                events.add(AppletEvent(appId, key, now))
            }
            "unzip_sub_package_start" -> {
                events.add(AppletEvent(appId, key, now))
            }
            "unzip_sub_package_done" -> {
                logCost(appId, events, "unzip_sub_package_start_$packageName", now, "unzip_package_$packageName")
                events.add(AppletEvent(appId, key, now))
            }
        }
    }

}
