package com.syvonix.lib.applet.main.host

import com.syvonix.lib.applet.main.loader.AppletPage
import com.syvonix.lib.applet.modules.appletloadinglayout.IFinAppletLoadingPage
import java.util.WeakHashMap

private val appletPages = WeakHashMap<Host, AppletPage>()
private val loadingPages = WeakHashMap<Host, IFinAppletLoadingPage>()

/** The applet's loader (bridges, state manager, download store) the load states work through; set when the applet starts. */
var Host.appletPage: AppletPage
    get() = synchronized(appletPages) { appletPages[this] } ?: throw IllegalStateException("applet page not set: $appId")
    set(value) {
        synchronized(appletPages) { appletPages[this] = value }
    }

/** The loading page shown while the applet loads; null before the UI is built. */
var Host.loadingPage: IFinAppletLoadingPage?
    get() = synchronized(loadingPages) { loadingPages[this] }
    set(value) {
        synchronized(loadingPages) { if (value == null) loadingPages.remove(this) else loadingPages[this] = value }
    }
