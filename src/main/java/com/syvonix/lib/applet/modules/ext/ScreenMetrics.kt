/*
 * Gives the usable width and height of an activity's content view or a host's root layout. It
 * falls back to the display's pixel size whenever the measured value is 0, for example before the
 * first layout pass.
 */
package com.syvonix.lib.applet.modules.ext

import android.app.Activity
import android.view.View
import com.syvonix.lib.applet.main.host.Host

fun getContentWidth(activity: Activity): Int {
    val container = activity.findViewById<View>(android.R.id.content)
    // A missing content view counts as 0 and so also falls back.
    return (container?.measuredWidth ?: 0).let {
        if (it == 0) activity.resources.displayMetrics.widthPixels else it
    }
}

fun getContentHeight(activity: Activity): Int {
    val container = activity.findViewById<View>(android.R.id.content)
    return (container?.measuredHeight ?: 0).let {
        if (it == 0) activity.resources.displayMetrics.heightPixels else it
    }
}

fun getHostWidth(host: Host): Int {
    val floatWindowConfig = host.finAppConfig.uiConfig?.floatWindowConfig
    // In float mode, the configured window width is used as is. Otherwise the value is the
    // measured width minus horizontal padding, for example 1080 − 16 − 16 = 1048.
    return if (floatWindowConfig != null && floatWindowConfig.floatMode) {
        floatWindowConfig.width
    } else {
        (host.getRootLayout().measuredWidth - host.getRootLayout().paddingLeft - host.getRootLayout().paddingRight)
            .let { if (it == 0) host.activity.resources.displayMetrics.widthPixels else it }
    }
}

fun getHostHeight(host: Host): Int {
    val floatWindowConfig = host.finAppConfig.uiConfig?.floatWindowConfig
    return if (floatWindowConfig != null && floatWindowConfig.floatMode) {
        floatWindowConfig.height
    } else {
        (host.getRootLayout().measuredHeight - host.getRootLayout().paddingTop - host.getRootLayout().paddingBottom).let {
            if (it == 0) host.activity.resources.displayMetrics.heightPixels else it
        }
    }
}
