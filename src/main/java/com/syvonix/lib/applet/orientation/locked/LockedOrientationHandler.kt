/*
 * Fixes the activity orientation once, at creation, after the base setup: full user rotation when
 * the host follows system rotation, otherwise portrait. No applyOrientation override is declared
 * in this class.
 */
package com.syvonix.lib.applet.orientation.locked

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import com.syvonix.lib.applet.hook.OrientationHandlerBase
import com.syvonix.lib.applet.main.host.AppHost

class LockedOrientationHandler(host: AppHost) : OrientationHandlerBase(host) {

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate() {
        super.onCreate()

        if (isFollowSystemRotation()) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        } else {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }
}
