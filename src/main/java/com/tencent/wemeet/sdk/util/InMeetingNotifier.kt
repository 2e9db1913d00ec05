/*
 * Builds the in-meeting notification through a replaceable creator. Callers pass a prepared
 * Notification.Builder to buildNotification, which hands it to the creator last set with
 * setProvider, or to the default creator if none was set. The default creator fills in the title,
 * the tip text, both icons and the timestamp, then builds the notification.
 */
package com.tencent.wemeet.sdk.util

import android.app.Notification
import android.content.Context
import android.graphics.BitmapFactory

import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.module.base.R

object InMeetingNotifier {
    interface NotificationCreator {
        fun create(context: Context, builder: Notification.Builder): Notification
    }

    private var provider: InMeetingNotifier.NotificationCreator = InMeetingNotifier.DefaultNotificationCreator()
    fun setProvider(provider: InMeetingNotifier.NotificationCreator) {
        this.provider = provider
    }

    fun buildNotification(
        context: Context,
        builder: Notification.Builder
    ): Notification {
        return provider.create(context, builder)
    }

    class DefaultNotificationCreator : InMeetingNotifier.NotificationCreator {
        override fun create(
            context: Context,
            builder: Notification.Builder
        ): Notification {
            return builder
                .setContentTitle(context.getString(R.string.wm_in_meeting_notification_title))
                .setContentText(context.getString(R.string.wm_in_meeting_notification_click_tips))
                .setAutoCancel(false)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.wm_notification_small_icon)
                .setLargeIcon(BitmapFactory.decodeResource(context.resources, BaseModuleConfig.appLogoRes))
                .build()
        }
    }
}
