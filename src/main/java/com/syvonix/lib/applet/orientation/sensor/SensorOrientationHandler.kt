/*
 * Sets orientation once, at creation, after the base setup. In follow-system mode it requests full
 * user rotation; otherwise it requests full sensor rotation, which turns with the device even when
 * the user has locked rotation.
 */
package com.syvonix.lib.applet.orientation.sensor

import android.content.pm.ActivityInfo
import com.syvonix.lib.applet.hook.OrientationHandlerBase
import com.syvonix.lib.applet.main.host.AppHost

class SensorOrientationHandler(host: AppHost) : OrientationHandlerBase(host) {

    override fun onCreate() {
        super.onCreate()
        if (isFollowSystemRotation()) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        } else {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        }
    }
}
