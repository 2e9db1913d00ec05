/*
 * Runnable that calls setPipEnabled() on its live pusher session whenever it is run.
 */
package com.syvonix.lib.applet.media.video.server

import com.syvonix.lib.applet.media.video.container.pip.LivePusherSession

internal class StopLivePusherPipModeRunnable(private val livePusherContext: LivePusherSession) : Runnable{
    override fun run() {
        livePusherContext.setPipEnabled()
    }
}
