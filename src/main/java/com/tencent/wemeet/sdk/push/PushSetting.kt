/*
 * Forwards a notification cancellation to the push listener only while in a meeting.
 */
package com.tencent.wemeet.sdk.push

import android.content.Context
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.push.handler.PushMessageHandler
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

object PushSetting : PushMessageHandler {

    fun cancelMeetingNotification(context: Context, args: Variant.Map) {
        // A missing is_in_meeting key counts as false.
        val isInMeeting = if (args.has("is_in_meeting")) {
            (args.getBoolean("is_in_meeting"))
        } else {
            false
        }

        // For example, {is_in_meeting: true, notification_id: 7} cancels id 7. When in a meeting
        // without a notification_id, nothing is cancelled and nothing is logged.
        if (isInMeeting) {
            if (args.has("notification_id")) {
                val notificationId = args.getInteger("notification_id").toInt()
                PushManager.getPushListener().onNotificationCancelled(context, notificationId)
            }
        } else {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "don't cancel notification", null, "unknown_file", "unknown_method", 0)
        }
    }
}
