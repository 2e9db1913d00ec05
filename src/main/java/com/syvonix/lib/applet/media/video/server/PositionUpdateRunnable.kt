/*
 * Re-posts itself every 250 ms while the proxy's position updating stays on, sending the current
 * position and duration to the position callback.
 */
package com.syvonix.lib.applet.media.video.server

import com.syvonix.lib.applet.modules.ext.contains

internal class PositionUpdateRunnable(private val proxy: MediaPlayerProxy) : Runnable {

    override fun run() {
        if (!proxy.isPositionUpdating) {
            // Drops any queued runs of this runnable.
            proxy.positionUpdateHandler.removeCallbacks(this)
            return
        }

        // 处于这些状态时不回调进度，也不再继续轮询
        if (proxy.state.contains(0, 1, 2, -1)) return


        proxy.positionCallback.execute("positionCallback") {
            it.onProgress(proxy, proxy.currentPosition, proxy.duration)
        }
        proxy.positionUpdateHandler.postDelayed(this, 250)
    }
}
