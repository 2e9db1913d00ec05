package com.tencent.wemeet.sdk.meeting.inmeeting

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * The main process's twin of InMeetingForegroundService: started with the same notification id
 * and notification ("id", "notification" extras), it keeps the main process in the foreground
 * while a meeting runs, under the very same notification. Stopping it drops the foreground state.
 */
class SDKMainProcInMeetingForegroundService : Service() {

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val id = intent?.getIntExtra("id", 0) ?: 0
        val notification = intent?.getParcelableExtra<Notification>("notification")
        if (id == 0 || notification == null) {
            // Nothing to show: a start without the twin's notification only stops this service.
            LoggerHolder.log(4, LogTag.DEFAULT.name, "no notification given, stop self", null,
                "unknown_file", "unknown_method", 0)
            stopSelf()
            return START_NOT_STICKY
        }
        startForeground(id, notification)
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        stopForeground(true)
        super.onDestroy()
    }
}
