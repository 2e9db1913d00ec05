/*
 * A listener that turns each accessibility event into one JSON log line at level 6, skipping
 * selection, focus and window-change types. Each line records the event type name, the view's
 * toString and the simple class name of the hosting activity.
 */
package com.tencent.wemeet.sdk.motionmonitor

import android.view.View
import android.view.accessibility.AccessibilityEvent
import com.tencent.wemeet.ktextensions.asActivity
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import org.json.JSONObject

/**
 * 用于无障碍事件的日志打印
 */
object AccessibilityEventLogger : AccessibilityEventListener {

    /**
     * Checked with contains on every event; with five entries, a linear scan of the list stays
     * cheap.
     */
    private val ignoredEventTypes = listOf(
        AccessibilityEvent.TYPE_VIEW_SELECTED,
        AccessibilityEvent.TYPE_WINDOWS_CHANGED,
        AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED,
        AccessibilityEvent.TYPE_VIEW_FOCUSED,
        AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED,
    )

    override fun onAccessibilityEvent(view: View, eventType: Int) {

        // 通过事件类型过滤无用事件
        if (ignoredEventTypes.contains(eventType)) {
            return
        }

        // Null when the view's context resolves to no activity; JSONObject.put with a null value
        // removes the key, so host_activity is then absent from the line.
        val activity = view.context.asActivity()?.javaClass?.simpleName
        val eventName = AccessibilityEvent.eventTypeToString(eventType)
        val jsonObject = JSONObject().apply {
            put("type_event", eventName)
            put("view", view.toString())
            put("host_activity", activity)
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, jsonObject.toString(), null, "unknown_file", "unknown_method", 0)
    }

}
