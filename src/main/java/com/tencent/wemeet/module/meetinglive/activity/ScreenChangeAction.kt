/*
 * Callable action that returns a live-player activity to sensor-driven orientation, but only while
 * the activity is not destroyed and auto-rotate is enabled.
 */
package com.tencent.wemeet.module.meetinglive.activity

import android.content.pm.ActivityInfo

class ScreenChangeAction(private val activity: LivePlayerActivity) : () -> Unit {
    override fun invoke() {
        handleScreenChange()
    }

    private fun handleScreenChange() {
        if (!activity.isDestroyed && activity.isAutoRotateEnabled()) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }
}
