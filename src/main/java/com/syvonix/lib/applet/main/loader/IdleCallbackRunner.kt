/*
 * Runs the callback once on queue idle unless the activity is finishing or destroyed; false
 * unregisters it.
 */
package com.syvonix.lib.applet.main.loader

import android.os.MessageQueue

private class IdleCallbackRunner(private val loader: FinAppletLoader, private val callback: () -> Unit) : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        if (!loader.activity.isFinishing && !loader.activity.isDestroyed) {
            callback()
        }
        return false
    }
}
