/*
 * Kills a host process and then sends a pending intent from the process running this service.
 * scheduleReboot puts the host pid and the intent into the start intent. onStartCommand kills that
 * pid, sends the intent and stops the service. onDestroy then kills the service's own process.
 */
package com.tencent.wemeet.sdk.os

import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.os.Process
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class RebootService : Service() {
    companion object {

        fun scheduleReboot(context: Context, pid: Int, pendingIntent: PendingIntent) {
            // The pid passed in is the host's, not this service's. The service itself decides when
            // to kill it.
            context.startService(
                Intent(context, RebootService::class.java).putExtra(
                    "host-pid", pid
                ).putExtra("pending-intent", pendingIntent)
            )
        }

    }

    override fun onBind(intent: Intent?): IBinder? {
        // Binding is refused, so the service is only used by starting it.
        throw UnsupportedOperationException()
    }

    override fun onDestroy() {
        // Framework teardown runs first, before the process is killed below.
        super.onDestroy()

        // kill current service process
        Process.killProcess(Process.myPid())
    }

    override fun onStartCommand(
        intent: Intent?, flags: Int, startId: Int
    ): Int {
        intent?.also { actualIntent ->
            val pid = actualIntent.getIntExtra("host-pid", -1)
            // getIntExtra returns -1 when the extra is absent, so no kill is tried without a host
            // pid.
            if (pid != -1) {
                // kill the host process
                Process.killProcess(pid)
            }
            val pendingIntent = actualIntent.getParcelableExtra<PendingIntent>("pending-intent")
            if (pendingIntent != null) {
                try {
                    // The intent is sent after the host kill has been requested. A cancelled
                    // intent is only logged.
                    pendingIntent.send()
                } catch (e: PendingIntent.CanceledException) {
                    LoggerHolder.log(6, LogTag.DEFAULT.name, "send pending intent failed, already canceled. ${e.message}", null, "unknown_file", "unknown_method", 0)
                }
            }
        }

        // stopSelf leads to onDestroy, which kills this service's process, even when the intent
        // was null.
        stopSelf()

        return super.onStartCommand(intent, flags, startId)
    }

}
