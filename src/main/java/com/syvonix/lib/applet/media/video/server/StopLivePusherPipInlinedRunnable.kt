/*
 * Runnable that calls setPipEnabled() with no arguments on the held live pusher session each time
 * it runs.
 */
package com.syvonix.lib.applet.media.video.server

import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.media.video.container.pip.LivePusherSession

internal class StopLivePusherPipInlinedRunnable(private val hostInlined: Host, private val livePusherContextInlined: LivePusherSession) : Runnable{
    override fun run() {
        livePusherContextInlined.setPipEnabled()
    }
}
