/*
 * Base for host-bound orientation handlers. On create it registers itself as the host's page
 * callback, and its onPage does nothing until a subclass overrides it.
 */
package com.syvonix.lib.applet.hook

import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.HostPageCallback
import com.syvonix.lib.applet.main.host.addPageCallback
import com.syvonix.lib.applet.modules.base.BaseActivity
import com.syvonix.lib.applet.page.AppPageView

open class OrientationHandlerBase(val host: AppHost) : ActivityLifecycleHook(activity = host.activity as BaseActivity),
    HostPageCallback {
    override fun onCreate() {
        host.addPageCallback(this)
    }

    override fun onPage(path: String?, page: AppPageView) {
    }

}
