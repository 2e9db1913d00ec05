/*
 * Holds one live pusher's state for picture-in-picture: the host, the pusher, its view and the
 * source page. PlayerWindowManager carries out entering, exiting and closing picture-in-picture.
 * Stop and push build a new event handler from the pusher each time and send their command with an
 * empty callback. enterPip has an effect only once pipEnabled is true, and setPipEnabled makes it
 * true. cacheKey comes from buildUrl and is kept once it is non-empty.
 */
package com.syvonix.lib.applet.media.video.container.pip

import android.view.View
import com.syvonix.lib.applet.interfaces.ILivePusher
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.media.video.callback.EmptyNativeViewCallback
import com.syvonix.lib.applet.media.video.server.PlayerWindowManager
import com.syvonix.lib.applet.model.LivePusherParams
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.utils.HashUtils

class LivePusherSession(
    val host: Host,
    val pusher: ILivePusher?,
    val view: View?,
    val source: PageCore?
) {

    companion object {
        // Empty when either the page path or the stream url is missing
        fun buildUrl(source: PageCore?, url: String?): String {
            val path = source?.path
            if (path.isNullOrEmpty() || url.isNullOrEmpty()) return ""
            // The hash input is the path followed directly by the url, with no separator.
            return HashUtils.hash("${path}${url}")
        }
    }

    var pipEnabled = false
    var cacheKey = ""
    private var pushed = false

    val pusherParams: LivePusherParams?
        get() = pusher?.livePusherParams

    fun getNativeViewId() = pusher?.showNativeViewParams?.nativeViewId

    fun isPushed() = pushed

    fun setPushed(pushed: Boolean) {
        this.pushed = pushed
    }

    fun isInPipMode() = PlayerWindowManager.isLivePusherInPipMode(host)

    fun closePip() {
        PlayerWindowManager.closeLivePusherPipMode(host)
    }

    fun exitPip(session: LivePusherSession, switchToPlayMode: Boolean) {
        // switchToPlayMode is passed straight to PlayerWindowManager, along with the session
        // given, which need not be this one.
        PlayerWindowManager.stopLivePusherPipMode(host, session, switchToPlayMode)
    }

    fun computeCacheKey() {
        if (cacheKey.isNotEmpty()) return
        // An empty path or url leaves cacheKey empty, so a later call tries again, unlike the
        // player session, which hashes "null".
        cacheKey = buildUrl(source, pusherParams?.url)
    }

    fun enterPip(saveMuteTemplate: Boolean = true) {
        if (pipEnabled) {
            PlayerWindowManager.startLivePusherPipMode(this, saveMuteTemplate)
        }
    }

    fun createEventHandler(): ILivePusher.EventHandler? {
        // Returns null when either the view or the pusher is missing, which makes stop and push
        // no-ops.
        if (view != null && pusher != null) {
            return pusher.onCreateEventHandler(
                host.activity,
                pusher.showNativeViewParams.nativeViewId,
                view
            )
        }
        return null
    }

    fun stop() {
        createEventHandler()?.livePusherStop(
            emptyMap(),
            EmptyNativeViewCallback()
        )
    }

    fun push(fromPageResume: Boolean = false) {
        createEventHandler()?.let { eventHandler ->
            val params = pusherParams
            // Starts pushing on page resume, or when autopush is false or null. With autopush true
            // and no resume, nothing is sent.
            if (params != null && (fromPageResume || params.autopush != true)) {
                eventHandler.livePusherStart(emptyMap(), EmptyNativeViewCallback())
            }
        }
    }

    /** Lets the session enter picture-in-picture again once it has left it. */
    fun setPipEnabled() {
        // No method in this class sets pipEnabled back to false, although the public var can be
        // assigned directly.
        pipEnabled = true
    }
}
