/*
 * Handles page orientation for the host activity. In onCreate it registers itself as a page
 * callback and requests full user rotation, whether or not the host follows system rotation.
 * applyOrientation acts only when the host does not follow system rotation; it then switches the
 * orientation mode and applies the layout.
 */
package com.syvonix.lib.applet.orientation.host

import android.content.pm.ActivityInfo
import com.syvonix.lib.applet.hook.ActivityHandlerBase
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.HostPageCallback
import com.syvonix.lib.applet.main.host.addPageCallback
import com.syvonix.lib.applet.modules.base.BaseActivity
import com.syvonix.lib.applet.page.AppPageView

/**
 * The host activity is cast to BaseActivity, and the cast throws if the activity is of another
 * type.
 */
class HostOrientationHandler(
    private val appHost: AppHost
) : ActivityHandlerBase(appHost.activity as BaseActivity), HostPageCallback {

    override fun applyOrientation(orientation: String?, page: AppPageView) {
        if (isFollowSystemRotation()) {
            return
        } else {
            // A null page orientation is treated as "portrait" before setOrientationMode and then
            // applyLayout run, in that order.
            val valueOrientation = orientation ?: "portrait"
            setOrientationMode(valueOrientation)
            applyLayout()
        }
    }

    override fun onCreate() {
        appHost.addPageCallback(this)
        if (isFollowSystemRotation()) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        } else {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        }
    }
}
