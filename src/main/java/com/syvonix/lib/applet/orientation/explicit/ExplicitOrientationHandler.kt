/*
 * Sets the activity's requested orientation from each page's orientation value, unless the host
 * follows system rotation. onCreate runs the base setup and, in follow-system mode, unlocks full
 * user rotation once. applyOrientation then returns early in that mode, so pages do not override
 * it.
 */
package com.syvonix.lib.applet.orientation.explicit

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import com.syvonix.lib.applet.hook.OrientationHandlerBase
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.page.AppPageView

class ExplicitOrientationHandler(host: AppHost) : OrientationHandlerBase(host) {

    @SuppressLint("SourceLockedOrientationActivity")
    override fun applyOrientation(orientation: String?, page: AppPageView) {
        if (isFollowSystemRotation()) {
            return
        }
        // "auto" allows user rotation, and "landscape" locks to either landscape side; any other
        // value, including null, locks to portrait.
        when (orientation) {
            "auto" -> {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
            }
            "landscape" -> {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
            }
            else -> {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        if (isFollowSystemRotation()) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        }
    }
}
