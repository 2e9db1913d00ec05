/*
 * Coordinates one full-size player overlay in the activity's content view with three
 * picture-in-picture slots (video, live player and live pusher) and one fullscreen session. Each
 * entry point finds the overlay by id, or creates it, through obtainPlayerWindow and then acts on
 * it. The session being shown is recorded in a field, so later keep, close and stop calls know
 * what to act on. Fullscreen state is kept in pendingFullscreenInfo together with the orientation
 * saved before fullscreen. Enter and leave transitions are reported to the JS service bridge as
 * JSON events.
 */
package com.syvonix.lib.applet.media.video.server

import com.syvonix.lib.applet.main.host.getCurrentPage
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.util.SparseArray
import android.widget.FrameLayout
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.media.video.VideoContainerView
import com.syvonix.lib.applet.media.video.VideoPlayerContainer
import com.syvonix.lib.applet.media.video.VideoPlayerView
import com.syvonix.lib.applet.media.video.VideoStateUtils
import com.syvonix.lib.applet.media.video.container.pip.LivePlayerSession
import com.syvonix.lib.applet.media.video.container.pip.LivePusherSession
import com.syvonix.lib.applet.media.video.listener.PlayerContext
import com.syvonix.lib.applet.modules.ext.forEachItem
import com.syvonix.lib.applet.modules.ext.getLocationInAncestor
import com.syvonix.lib.applet.page.AppPageView
import com.syvonix.lib.applet.utils.MainThreadHandler
import org.json.JSONObject
import java.util.LinkedList

object PlayerWindowManager {

    private const val TAG = "PlayerWindowManager"

    /**
     * Live player session in picture-in-picture. startLivePlayerPipMode sets it, and the close and
     * stop methods clear it. It is volatile, so a write is visible to other threads.
     */
    @Volatile
    var livePlayerInPipMode: LivePlayerSession? = null

    /**
     * Video player in picture-in-picture. startVideoPipMode sets it, and closeVideoPipMode and
     * stopVideoPipMode clear it.
     */
    @Volatile
    var videoPlayerInPipMode: PlayerContext? = null

    /**
     * Live pusher session in picture-in-picture. It is not cleared on the deferred path of
     * stopLivePusherPipMode.
     */
    @Volatile
    var livePusherInPipMode: LivePusherSession? = null

    /**
     * Non-null exactly while fullscreen is active, since isInFullscreenMode() relies on that
     * alone. stopFullscreenMode clears it before doing any other work.
     */
    private var pendingFullscreenInfo: PendingFullscreenInfo? = null

    /**
     * Page containers keyed by pageCoreId, used on fullscreen exit to find where the player view
     * goes back. Registering another container with the same id replaces the first.
     */
    private val vpcMap = SparseArray<VideoPlayerContainer>()

    /**
     * Orientation requested before fullscreen began, restored on exit. It stays portrait if
     * stopFullscreenMode runs without an earlier start.
     */
    private var notFullscreenOrientation = Configuration.ORIENTATION_PORTRAIT

    /**
     * 用于记录全屏状态变化的接口
     */
    interface OnFullscreenStateCallback {
        fun onFullscreenStateChanged(
            pageId: Int,
            container: VideoContainerView,
            playerId: String,
            isFullscreen: Boolean,
            orientation: Int
        )
    }

    /**
     * Snapshot taken when fullscreen starts: which page and player went fullscreen, the requested
     * orientation, the decor view's system UI flags and the display cutout mode, which is 0 before
     * Android P. pendingFullscreen is set to false on exit.
     */
    data class PendingFullscreenInfo(
        val pageId: Int,
        val playerId: String,
        var pendingFullscreen: Boolean,
        var oldOrientationIfNeedRotate: Int,
        val oldSystemUiVisibility: Int,
        val cutoutMode: Int
    )

    /**
     * Fullscreen listeners in registration order. Registration skips a callback that is already
     * present by equals, so each one appears once.
     */
    internal val fullscreenStateCallbacks = LinkedList<OnFullscreenStateCallback>()

    /**
     * Closes each picture-in-picture kind in turn. A close skips the overlay when its slot is
     * empty but still nulls the field.
     */
    fun closeAllPipMode(host: Host) {
        closeVideoPipMode(host)
        closeLivePlayerPipMode(host)
        closeLivePusherPipMode(host)
    }

    fun closeLivePlayerPipMode(host: Host) {
        // Only touch the overlay when a session is recorded; the field is cleared either way.
        if (livePlayerInPipMode != null) {
            obtainPlayerWindow(host).closeLivePlayerPip()
        }
        livePlayerInPipMode = null
    }

    fun closeLivePusherPipMode(host: Host) {
        if (livePusherInPipMode != null) {
            obtainPlayerWindow(host).closeLivePusherPip()
        }
        livePusherInPipMode = null
    }

    fun closeVideoPipMode(host: Host) {
        if (videoPlayerInPipMode != null) {
            obtainPlayerWindow(host).closeVideoPip()
        }
        videoPlayerInPipMode = null
    }

    /**
     * True while any player is fullscreen; the (pageId, playerId) overload asks about a single
     * player.
     */
    fun isInFullscreenMode(): Boolean {
        return pendingFullscreenInfo != null
    }

    /**
     * Asks the overlay rather than the recorded fields, and so creates the overlay if it does not
     * exist yet.
     */
    fun isInPipMode(host: Host): Boolean {
        return isVideoInPipMode(host) || isLivePlayerInPipMode(host) || isLivePusherInPipMode(host)
    }

    fun isLivePlayerInPipMode(host: Host): Boolean {
        return obtainPlayerWindow(host).isLivePlayerInPip()
    }

    fun isLivePusherInPipMode(host: Host): Boolean {
        return obtainPlayerWindow(host).isLivePusherInPip()
    }

    fun isVideoInPipMode(host: Host): Boolean {
        return obtainPlayerWindow(host).isVideoInPip()
    }

    /**
     * Only the "switchTab" type has an effect: it marks the recorded video as fullscreen and
     * refreshes its key, and marks the live sessions as played or pushed. Any other type is
     * ignored.
     */
    fun keepPipMode(type: String) {
        if (type == "switchTab") {
            videoPlayerInPipMode?.setVideoFullscreen(true)
            videoPlayerInPipMode?.updatePlayerKey()
            livePlayerInPipMode?.setPlayed(true)
            livePusherInPipMode?.setPushed(true)
        }
    }

    /**
     * Looks up the overlay by its fixed id under android.R.id.content. If it is absent, creates
     * one and adds it with MATCH_PARENT width and height, so later calls in the same activity
     * return that view.
     */
    fun obtainPlayerWindow(host: Host): VideoPlayerView {
        val contentView = host.activity.findViewById<FrameLayout>(android.R.id.content)
        return contentView.findViewById<VideoPlayerView>(R.id.fin_applet_player_window)
            ?: let {
                VideoPlayerView(host).also {
                    it.id = R.id.fin_applet_player_window
                    contentView.addView(it, FrameLayout.LayoutParams(-1, -1))
                }
            }
    }

    fun takeControl(host: Host): VideoPlayerView {
        return obtainPlayerWindow(host)
    }

    /**
     * Only a recorded video pip is told about the change; live player and pusher pips are left
     * alone.
     */
    fun pipViewScreenChange(host: Host) {
        if (videoPlayerInPipMode != null) {
            obtainPlayerWindow(host).onPipScreenChanged()
        }
    }

    fun registerOnFullscreenStateCallback(callback: OnFullscreenStateCallback) {
        if (fullscreenStateCallbacks.contains(callback)) return
        fullscreenStateCallbacks.add(callback)
    }

    fun registerVideoPlayerContainer(container: VideoPlayerContainer) {
        vpcMap.put(container.pageCoreId, container)
    }

    /**
     * direction defaults to -1 and is handed unchanged to StartFullscreenModeAction.
     */
    fun startFullscreenMode(host: Host, pageId: Int, playerId: String, direction: Int = -1) {
        val activity = host.activity
        // Save the pre-fullscreen orientation only on the first call for this player. A repeated
        // call while already fullscreen would otherwise save the fullscreen orientation, and exit
        // could not restore the original one.
        if (!isInFullscreenMode(pageId, playerId)) {
            notFullscreenOrientation = activity.requestedOrientation
        }
        val needRotate = activity.requestedOrientation
        // State is recorded before the player context is resolved, so isInFullscreenMode is
        // already true while the action runs.
        pendingFullscreenInfo = PendingFullscreenInfo(
            pageId = pageId,
            playerId = playerId,
            pendingFullscreen = true,
            oldOrientationIfNeedRotate = needRotate,
            oldSystemUiVisibility = activity.window.decorView.systemUiVisibility,
            cutoutMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) activity.window.attributes.layoutInDisplayCutoutMode else 0
        )
        // The switch itself is done by StartFullscreenModeAction, which PlayerServiceManager
        // receives together with the app, page and player ids.
        PlayerServiceManager.obtainPlayerContext(
            host.appId, pageId, playerId,
            StartFullscreenModeAction(host, direction, activity, pageId, playerId)
        )
    }

    fun startLivePlayerPipMode(live: LivePlayerSession, ignorePoster: Boolean) {
        val host = live.host
        // Ignore the call when a live player is already in pip, and return without change if the
        // session has no view.
        if (isLivePlayerInPipMode(host)) return
        val playerWindow = obtainPlayerWindow(host)
        val view = live.view ?: return
        // Rect of the inline view in content-view coordinates. For example, a 300x200 view at (20,
        // 100) gives (20, 100, 320, 300), which is passed to the overlay.
        val location = view.getLocationInAncestor(android.R.id.content)
        val inParentWindowRect =
            Rect(location.x, location.y, location.x + view.width, location.y + view.height)
        // ignorePoster marks the session as played before the page is notified.
        if (ignorePoster) live.setPlayed(true)
        liveComponentNotifyEnterOrLeave(live.host, live.getNativeViewId(), true)
        playerWindow.startLivePlayerPip(live, inParentWindowRect)
        // Recorded only after the overlay has started the pip.
        livePlayerInPipMode = live
    }

    fun startLivePusherPipMode(live: LivePusherSession, ignorePoster: Boolean) {
        val host = live.host
        // Same flow as the live player, using the pusher slot and setPushed.
        if (isLivePusherInPipMode(host)) return
        val playerWindow = obtainPlayerWindow(host)
        val view = live.view ?: return
        val location = view.getLocationInAncestor(android.R.id.content)
        val inParentWindowRect =
            Rect(location.x, location.y, location.x + view.width, location.y + view.height)
        if (ignorePoster) live.setPushed(true)
        liveComponentNotifyEnterOrLeave(host, live.getNativeViewId(), true)
        playerWindow.startLivePusherPip(live, inParentWindowRect)
        livePusherInPipMode = live
    }

    fun startVideoPipMode(
        host: Host,
        pageId: Int,
        playerId: String,
        isPop: Boolean
    ) {
        // Proceeds only when the player context exists, VideoStateUtils reports state 3 and a
        // video view is present. Otherwise nothing changes and videoPlayerInPipMode keeps its old
        // value.
        if (isVideoInPipMode(host)) return
        val playerWindow = obtainPlayerWindow(host)
        val context = PlayerServiceManager.getPlayerContext(host.appId, pageId, playerId)
        if (context != null && VideoStateUtils.isInState(context, 3)) {
            val view = context.getVideoView()
            if (view != null) {
                val location = view.getLocationInAncestor(android.R.id.content)
                val inParentWindowRect =
                    Rect(location.x, location.y, location.x + view.width, location.y + view.height)
                // isPop flags the player as fullscreen and refreshes its key before it moves into
                // the overlay.
                if (isPop) {
                    context.setVideoFullscreen(true)
                    context.updatePlayerKey()
                }
                videoNotifyEnterOrLeave(host, context, true)
                playerWindow.startVideoPip(context, inParentWindowRect)
                // Playback starts with true only after the overlay has taken the player.
                context.startPlayback(true)
                videoPlayerInPipMode = context
            }
        }
    }

    /**
     * Leaves fullscreen, restores the orientation saved before entering it and
     * hands the player back to its page container.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    fun stopFullscreenMode(host: Host) {
        val activity = host.activity
        // Does nothing unless fullscreen is active. The info is cleared first, so
        // isInFullscreenMode is already false for anything triggered during the exit.
        pendingFullscreenInfo?.let { info ->
            pendingFullscreenInfo = null
            info.pendingFullscreen = false
            val overlay = obtainPlayerWindow(host)
            val fullscreenView = overlay.exitFullscreen()
            // Restore the orientation saved on the first startFullscreenMode call.
            activity.requestedOrientation = notFullscreenOrientation
            // The player is looked up from the ids of the view the overlay returns, while the
            // target container comes from the saved info.
            val player = PlayerServiceManager.getPlayerContext(
                host.appId, fullscreenView.pageId, fullscreenView.playerId
            )
            val playerView =
                vpcMap.get(info.pageId).findContainerView(info.playerId)
            // Reattach into the inline container and unlock; this is skipped when the player
            // context is gone.
            player?.let { p ->
                p.attachVideoView(playerView)
                p.setLocking(false)
            }
            val pageView = host.getCurrentPage()
            if (pageView is AppPageView) {
                // Posted rather than run inline, so the page restore runs later on the view's
                // message queue.
                pageView.post(StopFullscreenModeRunnable(pageView))
            }
            // Each listener is notified with the saved info and the container view.
            fullscreenStateCallbacks.forEachItem(
                StopFullscreenModeNotifier(info, playerView)
            )
            // Finally let a video pip adjust to the restored screen.
            pipViewScreenChange(host)
        }
    }

    fun stopLivePlayerPipMode(host: Host, live: LivePlayerSession? = null) {
        // Returns early only when a session is recorded but reports it is no longer in pip. With
        // no session, the field is simply cleared.
        if (livePlayerInPipMode?.let { it.isInPipMode() } == false) return
        livePlayerInPipMode?.let { l ->
            obtainPlayerWindow(host).stopLivePlayerPip()
            liveComponentNotifyEnterOrLeave(host, l.getNativeViewId(), false)
            // Only the session passed in is told to close pip. When live is null, the recorded one
            // only leaves the overlay.
            live?.closePip()
        }
        livePlayerInPipMode = null
    }

    fun stopLivePusherPipMode(host: Host, live: LivePusherSession, fullscreenService: Boolean) {
        // Without fullscreenService, the stop is handed to StopLivePusherPipModeRunnable after 500
        // ms and the recorded session is not cleared here.
        if (!fullscreenService) {
            MainThreadHandler.getHandler().postDelayed(StopLivePusherPipModeRunnable(live), 500)
            return
        }
        if (livePusherInPipMode?.let { it.isInPipMode() } == false) return
        livePusherInPipMode?.let { l ->
            obtainPlayerWindow(host).stopLivePusherPip()
            liveComponentNotifyEnterOrLeave(l.host, l.getNativeViewId(), false)
            // The session passed in, not the recorded one, is stopped.
            // StopLivePusherPipInlinedRunnable then receives host and live after 800 ms.
            live.stop()
            MainThreadHandler.getHandler()
                .postDelayed(StopLivePusherPipInlinedRunnable(host, live), 800)
        }
        livePusherInPipMode = null
    }

    fun stopVideoPipMode(host: Host) {
        // Same early-return rule as the live player: return only when a recorded player reports it
        // is not in pip.
        if (videoPlayerInPipMode?.let { it.isVideoInPipMode() } == false) return
        videoPlayerInPipMode?.let { p ->
            obtainPlayerWindow(host).stopVideoPip()
            videoNotifyEnterOrLeave(host, p, false)
            // Only a player not in fullscreen state gets StopVideoPipModeSurfaceAction once its
            // view is ready. The fullscreen flag is then cleared in both cases.
            if (!p.isVideoFullscreenState()) {
                p.getVideoView()?.runOnReady(StopVideoPipModeSurfaceAction(p))
            }
            p.setVideoFullscreen(false)
        }
        videoPlayerInPipMode = null
    }

    fun unregisterOnFullscreenStateCallback(callback: OnFullscreenStateCallback) {
        if (!fullscreenStateCallbacks.contains(callback)) return
        fullscreenStateCallbacks.remove(callback)
    }

    fun unregisterVideoPlayerContainer(container: VideoPlayerContainer) {
        // Removing an id that is not present leaves the SparseArray unchanged.
        vpcMap.remove(container.pageCoreId)
    }

    fun videoNotifyEnterOrLeave(host: Host, player: PlayerContext, enter: Boolean) {
        // The payload is {"type":"enter"} or {"type":"leave"}. The event name carries the player's
        // saved id and the same word, e.g. pictureInPictureStatus_abc_enter for saved id abc.
        val stringify = JSONObject().let {
            it.put("type", if (enter) "enter" else "leave")
            it.toString()
        }
        host.sendToServiceJSBridge(
            "pictureInPictureStatus_${player.getPlayerIdForSaved()}_${if (enter) "enter" else "leave"}",
            stringify,
            0,
            null
        )
    }

    fun isInFullscreenMode(pageId: Int, playerId: String): Boolean {
        // Requires both active fullscreen and a match on page and player. For example, fullscreen
        // on page 2 for player "v1" gives false for page 3 with "v1".
        return isInFullscreenMode() && pendingFullscreenInfo?.let {
            it.pageId == pageId && it.playerId == playerId
        } == true
    }

    /**
     * Unlike the video event, every live component shares one event name and is identified by
     * nativeViewId in the payload. A null id removes the key in org.json's put.
     */
    fun liveComponentNotifyEnterOrLeave(host: Host, nativeViewId: String?, enter: Boolean) {
        val stringify = JSONObject().let {
            it.put("type", if (enter) "enter" else "leave")
            it.put("nativeViewId", nativeViewId)
            it.toString()
        }
        host.sendToServiceJSBridge("liveComponentPictureInPictureStatus", stringify, 0, null)
    }
}
