package com.tencent.wemeet.sdk.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build

/**
 * Starts a service that will put itself in the foreground, the way each Android version allows.
 */
object ForegroundServiceCompat {
    /**
     * Starts [intent]'s service. From Android O on it is started as a foreground service, from
     * [activity] while that is alive (a start from a visible activity is always allowed),
     * otherwise from [context].
     */
    @JvmStatic
    fun start(context: Context, activity: Activity, intent: Intent) {
        val starter: Context = if (!activity.isFinishing && !activity.isDestroyed) activity else context
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            starter.startForegroundService(intent)
        } else {
            starter.startService(intent)
        }
    }
}
