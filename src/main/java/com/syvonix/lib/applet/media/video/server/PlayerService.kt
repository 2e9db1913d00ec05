package com.syvonix.lib.applet.media.video.server

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

/** The service the applet's video players run in; it stays in the foreground while one plays in the background. */
class PlayerService : Service() {

    private val binder by lazy { PlayerBinder(this) }

    override fun onBind(intent: Intent?): IBinder = binder

    /** Keeps the service in the foreground with a plain notification while embedded players play. */
    fun startNormalForeground() {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW))
        val notification = Notification.Builder(this, CHANNEL_ID)
            .setSmallIcon(applicationInfo.icon)
            .build()
        startForeground(NORMAL_NOTIFICATION_ID, notification)
    }

    fun destroyNormalForeground() {
        stopForeground(true)
    }

    companion object {
        private const val CHANNEL_ID = "Media"
        private const val NORMAL_NOTIFICATION_ID = 1

        fun start(activity: Activity, isEmbedded: Boolean) {
            activity.startService(
                Intent(activity, PlayerService::class.java).putExtra("isEmbedVideoPlayerWording", isEmbedded)
            )
        }
    }
}
