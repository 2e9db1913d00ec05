package com.syvonix.lib.applet.report

import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.common.eventRecorder
import com.syvonix.lib.applet.modules.ext.AsyncExecutor2

/**
 * What an applet activity gives ReportEventDispatcher: its applet, and the event store to call.
 * The runtime runs in the app's own process, so the store is the app's recorder, called off the
 * caller's thread.
 */
internal class AppletIpcContext(val finAppInfo: FinAppInfo) {
    fun runOnIpcThread(name: String, block: (ReportEventStore) -> Any?) {
        AsyncExecutor2.submit { block(eventRecorder) }
    }
}

internal val FinAppHomeActivity.finAppContext: AppletIpcContext
    get() = AppletIpcContext(finAppInfo ?: FinAppInfo(""))
