/*
 * Registers a silent, non-vibrating notification channel and returns a builder bound to it, and
 * opens the system notification settings screen for an app. The builder path uses the application
 * context from AppContextHolder, while the settings path uses the caller's context.
 */
package com.tencent.wemeet.sdk.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.provider.Settings

import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

object NotificationHelper {
    fun createNotificationBuilder(
        channelId: String,
        channelName: String
    ): Notification.Builder {
        val context = AppContextHolder.getAppContext()
        val notificationManager =  context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel =  NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
        channel.description = channelName
        channel.enableVibration(false)
        channel.setSound(null, null)
        // Registering a channel id that already exists updates its name and description instead of
        // adding a second channel, so repeated calls with the same id are harmless.
        notificationManager.createNotificationChannel(channel)
        // NotificationChannel and this Builder constructor both require API level 26 or higher.
        return Notification.Builder(context, channelId)
    }

    fun openNotificationSettings(context: Context) {
        val intent = Intent()
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            // If no settings screen can be started, the error is logged and the call returns
            // without doing anything.
            LoggerHolder.log(3, LogTag.DEFAULT.name, "[notification_setting] open setting failed, error=${e.message}", null, "unknown_file", "unknown_method", 0)
        }
    }
}
