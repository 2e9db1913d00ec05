/*
 * Walks up from a view through its parents and returns the host of the first Host.HostProvider
 * found, or null.
 */
package com.syvonix.lib.applet.main.host

import android.view.View
import android.view.ViewParent
import androidx.annotation.Keep

@Keep
fun View.findHostFromParent(): Host? {
    if (this is Host.HostProvider) {
        return host
    }
    var p: ViewParent = parent ?: return null
    while (p !is Host.HostProvider) {
        p = p.parent ?: return null
    }
    return (p as Host.HostProvider).host
}
