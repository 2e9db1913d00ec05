/*
 * Keeps the app's process in the foreground while location updates run in the background. The
 * companion's start asks the system for a foreground start, onStartCommand then posts a
 * low-importance notification built from the app's icon and label, and stop ends the service.
 */
package com.syvonix.lib.applet.sdk.location

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

/** Keeps the applet's process in the foreground while it gets location updates in the background. */
class FinAppLocationForegroundService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Notification channels exist only from API 26; on older systems the builder's channel id
        // is ignored.
        if (Build.VERSION.SDK_INT >= 26) {
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_LOW)
            )
        }
        val notification = NotificationCompat.Builder(this, CHANNEL)
            .setSmallIcon(applicationInfo.icon)
            .setContentTitle(applicationInfo.loadLabel(packageManager))
            .build()
        // A service launched through startForegroundService must call startForeground promptly, or
        // the system stops the app.
        startForeground(ID, notification)
        // If the process is killed, the system does not restart the service; start must be called
        // again.
        return START_NOT_STICKY
    }

    companion object {
        private const val CHANNEL = "applet_location"
        private const val ID = 0x10c

        fun start(activity: Activity) {
            ContextCompat.startForegroundService(activity, Intent(activity, FinAppLocationForegroundService::class.java))
        }

        fun stop(activity: Activity) {
            activity.stopService(Intent(activity, FinAppLocationForegroundService::class.java))
        }
    }
}
