/*
 * Supplies the in-meeting notification as a callable: each invoke attaches the service's
 * in-meeting pending intent to the service's builder and has InMeetingNotifier build the result.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.app.Notification
import com.tencent.wemeet.sdk.util.InMeetingNotifier

class NotificationProvider(private val service: InMeetingForegroundService) : () -> Notification {
    override fun invoke(): Notification {
        return createNotification()
    }

    private fun createNotification(): Notification {
        val builder = service.builder.setContentIntent(service.inMeetingPendingIntent)
        return InMeetingNotifier.buildNotification(service, builder)
    }

}
