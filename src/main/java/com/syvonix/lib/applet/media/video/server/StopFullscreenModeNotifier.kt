/*
 * Reports a fullscreen exit to a single callback when invoked with it. It passes the pending
 * info's page and player ids, the given container view, false for the fullscreen state and an
 * orientation of 0.
 */
package com.syvonix.lib.applet.media.video.server

import com.syvonix.lib.applet.media.video.VideoContainerView
import com.syvonix.lib.applet.media.video.server.PlayerWindowManager.OnFullscreenStateCallback
import com.syvonix.lib.applet.media.video.server.PlayerWindowManager.PendingFullscreenInfo

internal class StopFullscreenModeNotifier(private val pdfsInfo: PendingFullscreenInfo, private val changeToVideoPlayer: VideoContainerView) : Function1<OnFullscreenStateCallback, Unit>{
    override fun invoke(callback: OnFullscreenStateCallback) {
        callback.onFullscreenStateChanged(pdfsInfo.pageId, changeToVideoPlayer, pdfsInfo.playerId, false, 0)
    }
}
