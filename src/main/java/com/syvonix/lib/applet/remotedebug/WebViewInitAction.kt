/*
 * Hands SyncAction to MainThreadHandler.runOnMainThread, so its state changes happen on the main
 * thread.
 */
package com.syvonix.lib.applet.remotedebug

import com.syvonix.lib.applet.utils.MainThreadHandler

internal object WebViewInitAction : () -> Unit {

    override fun invoke() {
        MainThreadHandler.runOnMainThread(SyncAction)
    }
}
