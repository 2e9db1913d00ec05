package com.syvonix.lib.applet.hook

import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.page.AppPageView

open class OrientationHandlerBase(val host: AppHost) : ActivityLifecycleHook(activity = host.activity),
    Host.HostPageCallback {
    /**
     * Registers for page events when the activity is created. onPage does nothing by default.
     */
    override fun onCreate() {
        host.addPageCallback(this)
    }

    override fun onPage(path: String?, page: AppPageView) {
    }

}
