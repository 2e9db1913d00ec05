/*
 * Enters fullscreen for one player when invoked with its player context. It sets the activity's
 * requested orientation from the direction, and matches the shared player window container's
 * same-layer flag to the video view's. It then moves the video view into that container and posts
 * a runnable on the current page. Finally it tells every registered fullscreen-state callback that
 * fullscreen started, with the resolved orientation, and calls pipViewScreenChange.
 */
package com.syvonix.lib.applet.media.video.server

import com.syvonix.lib.applet.main.host.getCurrentPage
import android.content.pm.ActivityInfo
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.media.video.VideoOrientationHelper
import com.syvonix.lib.applet.media.video.listener.PlayerContext
import com.syvonix.lib.applet.modules.ext.CollectionAsyncUtils
import com.syvonix.lib.applet.page.AppPageView

internal class StartFullscreenModeAction(private val host: Host, private val direction: Int, private val activity: FragmentActivity, private val pageId: Int, private val playerId: String) : Function1<PlayerContext, Unit>{
    override fun invoke(playerContext: PlayerContext) {
        val playerWindow = PlayerWindowManager.obtainPlayerWindow(host)
        // direction -1 lets the player context decide the orientation
        activity.requestedOrientation = when (direction) {
            // Direction 90 maps to landscape and -90 to reverse landscape; 0 or any other unlisted
            // value falls through to portrait.
            90 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            -90 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            -1 -> VideoOrientationHelper.getFullscreenOrientation(playerContext)
            else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        val container = playerWindow.container
        // Stays false when the context has no video view, so the container then drops out of
        // same-layer mode.
        var sameLayer = false
        playerContext.getVideoView()?.let {
            sameLayer = it.isSameLayer()
        }
        // The container is changed only when its flag differs, and its fullscreen flag is set to
        // the same value; a same-layer video view turns both on.
        if (container.isSameLayer() != sameLayer) {
            container.setSameLayer(sameLayer)
            container.isFullscreen = sameLayer
        }

        playerContext.attachVideoView(container)

        // The runnable is posted to the page view's message queue, so it runs later rather than
        // inside this invoke.
        host.getCurrentPage()?.let { pv ->
            if (pv is AppPageView) {
                pv.post(FullscreenStartRunnable(pv))
            }
        }

        CollectionAsyncUtils.forEachItem(PlayerWindowManager.fullscreenStateCallbacks) {
            // Callbacks receive requestedOrientation read back after the assignment above, so
            // direction -90 reaches them as SCREEN_ORIENTATION_REVERSE_LANDSCAPE.
            it.onFullscreenStateChanged(
                pageId,
                container,
                playerId,
                true,
                activity.requestedOrientation
            )
        }

        PlayerWindowManager.pipViewScreenChange(host)
    }
}
