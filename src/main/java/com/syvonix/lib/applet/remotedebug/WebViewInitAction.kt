package com.syvonix.lib.applet.remotedebug

import com.syvonix.lib.applet.utils.MainThreadHandler
import com.syvonix.lib.applet.devtools.bundle.DevToolsBundle

internal object WebViewInitAction : DevToolsBundle.BundleCallback {

    /**
     * SyncAction is posted to the main thread whatever thread reports readiness.
     */
    override fun onReady() {
        MainThreadHandler.runOnMainThread(SyncAction)
    }
}
