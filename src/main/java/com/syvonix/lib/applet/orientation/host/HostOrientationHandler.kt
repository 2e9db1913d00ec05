package com.syvonix.lib.applet.orientation.host

import android.content.pm.ActivityInfo
import com.syvonix.lib.applet.orientation.ActivityHandlerBase
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.page.AppPageView

class HostOrientationHandler(
    private val appHost: AppHost
) : ActivityHandlerBase(appHost.activity), Host.HostPageCallback {

    override fun applyOrientation(orientation: String?, page: AppPageView) {
        if (isFollowSystemRotation()) {
            return
        } else {
            // A page with no orientation value is treated as portrait before being handed to the
            // host.
            val valueOrientation = orientation ?: "portrait"
            setOrientation(valueOrientation)
            refreshOrientation()
        }
    }

    override fun onCreate() {
        // Registers for page callbacks before any orientation is set, so page events reach this
        // handler.
        appHost.registerPageCallback(this)
        if (isFollowSystemRotation()) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        } else {
            (activity as FinAppHomeActivity).setOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER)
        }
    }
}
