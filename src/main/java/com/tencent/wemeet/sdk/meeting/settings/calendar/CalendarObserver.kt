/*
 * Watches the system calendar provider for changes and calls a callback at most once per
 * freqLimitMillis window. startObserver registers one content observer on several calendar URIs
 * and stopObserver removes it. Each notification passes through isValidChange in the content
 * observer, then a delayed message on handler reaches callback; both notifications and the delayed
 * callback are delivered on the main looper.
 */
package com.tencent.wemeet.sdk.meeting.settings.calendar

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.CalendarContract
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.Logger2
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class CalendarObserver(
    internal val freqLimitMillis: Long = 1000L,// 1s内最多只回调一次
    internal val callback: () -> Unit,
) {

    companion object

    /**
     * Guards against registering twice or unregistering when not registered.
     */
    private var observing = false
    /**
     * A single instance serves every registered URI, so one unregister call removes all of them.
     */
    private val contentObserver = CalendarContentObserver(this, Handler(Looper.getMainLooper()))
    /**
     * Shared with the content observer, which posts message 1 here to be debounced.
     */
    internal val handler =
        CalendarHandler(this, Looper.getMainLooper())

    fun startObserver() {
        if (observing) return
        try {
            AppContextHolder.getAppContext().run {
                // Each registration also covers descendant URIs, so changes to single rows notify
                // too.
                contentResolver.registerContentObserver(CalendarContract.CONTENT_URI, true, contentObserver)
                contentResolver.registerContentObserver(
                    CalendarContract.Calendars.CONTENT_URI,
                    true,
                    contentObserver
                )
                contentResolver.registerContentObserver(
                    CalendarContract.Events.CONTENT_URI,
                    true,
                    contentObserver
                )
                contentResolver.registerContentObserver(
                    CalendarContract.Reminders.CONTENT_URI,
                    true,
                    contentObserver
                )
                contentResolver.registerContentObserver(
                    CalendarContract.Attendees.CONTENT_URI,
                    true,
                    contentObserver
                )
                contentResolver.registerContentObserver(
                    CalendarContract.Instances.CONTENT_URI,
                    true,
                    contentObserver
                )
            }
            // Set only after all six registrations succeed; if one throws, the flag stays false
            // and a later start tries again.
            observing = true
            LoggerHolder.log(
                6, LogTag.DEFAULT.name, "SystemCalenderObserver, start calendar observer", null,
                "unknown_file", "unknown_method", 0
            )
        } catch (t: Throwable) {
            LoggerHolder.log(
                3, LogTag.DEFAULT.name, "SystemCalenderObserver, Throwable:$t", null,
                "unknown_file", "unknown_method", 0
            )
        }
    }

    fun stopObserver() {
        if (!observing) return
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "SystemCalenderObserver, stop calendar observer", null,
            "unknown_file", "unknown_method", 0
        )
        // Cleared before unregistering so the observer counts as stopped even if unregistering
        // throws.
        observing = false
        try {
            AppContextHolder.getAppContext().contentResolver.unregisterContentObserver(contentObserver)
        } catch (t: Throwable) {
            LoggerHolder.log(
                3, LogTag.DEFAULT.name, "SystemCalenderObserver, Throwable:$t", null,
                "unknown_file", "unknown_method", 0
            )
        }
    }

    /* 过滤特殊case，过滤规则:
    1. 忽略exchange账号同步产生的change，{"caller_is_syncadapter", "account_type"}组成了该通知的标志
    2. 忽略系统日历提醒触发的change
     */
    internal fun isValidChange(selfChange: Boolean, uri: Uri?): Boolean {
        // Self-changes are always accepted, skipping the filters below.
        if (selfChange) {
            return true
        }

        // Both query parameters must match; a sync from another account type still counts as
        // valid.
        if (uri != null &&
            "true" == uri.getQueryParameter("caller_is_syncadapter") &&
            "com.android.email.exchange" == uri.getQueryParameter("account_type")
        ) {
            Logger2.logDebug("SystemCalenderObserver, exchange account sync change, is not valid")
            return false
        }

        // Prefix match catches alert URIs with appended paths or ids; a null URI passes as valid.
        if (uri != null) {
            if (uri.toString().startsWith(CalendarContract.CalendarAlerts.CONTENT_URI.toString())) {
                Logger2.logDebug("SystemCalenderObserver, alert fire change, is not valid")
                return false
            }
        }
        return true
    }
}
