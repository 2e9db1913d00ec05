/*
 * Implements every ComponentCallbacks2 method as an empty body, so subclasses override only the
 * callbacks they need.
 */
package com.syvonix.lib.applet.api.memory

import android.content.ComponentCallbacks2
import android.content.res.Configuration

open class ComponentCallbacksStub : ComponentCallbacks2 {

    override fun onConfigurationChanged(newConfig: Configuration) {
    }

    override fun onLowMemory() {
    }

    override fun onTrimMemory(level: Int) {
    }
}
