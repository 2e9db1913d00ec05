/*
 * Binds an embedded widget surface to a video player that is created elsewhere from the widget's
 * options. On construction it parses the data parameter, asks the page to insert a same-layer
 * player and registers for fullscreen changes. It then polls the player service until the player
 * view exists. The player is linked to the controller client through the shared holder.
 * applySurface runs whenever the player or the surface arrives and does nothing until both exist.
 * Destruction releases the surface, drops the holder entry, unregisters the fullscreen callback
 * and clears the player callback.
 */
package com.syvonix.lib.applet.embedded.video

import android.view.Surface
import com.syvonix.lib.applet.hook.ActivityHandlerBase
import com.syvonix.lib.applet.hook.ActivityHookRegistry
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.getCurrentPage
import com.syvonix.lib.applet.media.video.VideoContainerView as VideoPlayer
import com.syvonix.lib.applet.media.video.VideoPlayerBase
import com.syvonix.lib.applet.media.video.server.PlayerServiceManager
import com.syvonix.lib.applet.media.video.server.PlayerWindowManager
import com.syvonix.lib.applet.model.PlayerOptions
import com.syvonix.lib.applet.modules.common.GSon
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.AppPageView
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.embedded.EmbeddedClient
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget

internal class VideoPlayerEmbeddedClient(
    pageCore: PageCore,
    private val params: Map<String, String>,
    widget: IEmbeddedWidget,
    private val clientHolder: VideoClientHolder
) : EmbeddedClient(pageCore, params, widget) {

    /**
     * Assigned inside initPlayer only after options parse; onDestroy reads it only if assigned.
     */
    private lateinit var onFullscreenStateCallback: PlayerWindowManager.OnFullscreenStateCallback

    /**
     * Set only from onSurfaceCreated with a non-null surface; applySurface checks it is
     * initialized before use.
     */
    private lateinit var surface: Surface

    /**
     * Set by the polling loop, then replaced by whatever player the fullscreen callback reports.
     */
    private lateinit var videoPlayer: VideoPlayer

    /**
     * Null until a player has been obtained.
     */
    override val viewId: String?
        get() = if (::videoPlayer.isInitialized) videoPlayer.playerId else null

    init {
        initPlayer()
    }

    /**
     * Lets the controller client and the cleanup paths read the player without touching an
     * uninitialized lateinit.
     */
    fun videoPlayerOrNull(): VideoPlayer? {
        return if (::videoPlayer.isInitialized) videoPlayer else null
    }

    fun initPlayer() {
        // When data is blank or unparsable, or has no videoPlayerId, initPlayer returns early. No
        // insert event is sent, no callback is registered and no polling starts, so viewId stays
        // null.
        val playerInfo = params["data"]
        if (playerInfo.isNullOrBlank()) {
            return
        }
        val playerOptions: PlayerOptions? = try {
            GSon.fromJson(playerInfo, PlayerOptions::class.java)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }

        playerOptions ?: return
        val videoPlayerId = playerOptions.videoPlayerId ?: return
        val appId = pageCore.host.appId
        playerOptions.also {
            // isSameLayer is set and the event is sent inside the UI-thread block; from a
            // background thread this runs after initPlayer has moved on.
            pageCore.activity.runOnUiThread {
                it.isSameLayer = true
                pageCore.sendEvent("insertVideoPlayer", GSon.toJson(it))
            }
        }

        onFullscreenStateCallback =
            object : PlayerWindowManager.OnFullscreenStateCallback {
                override fun onFullscreenStateChanged(
                    tag: Int,
                    videoPlayer: VideoPlayer,
                    playerId: String,
                    fullscreen: Boolean,
                    type: Int,
                ) {
                    FLog.d(
                        TAG,
                        "onFullscreenStateChanged $tag, $playerId, $fullscreen, $type"
                    )
                    // The callback is registered with the shared window manager, so events for
                    // other players are dropped by id here.
                    if (playerId != videoPlayerId) {
                        FLog.d(
                            TAG,
                            "onFullscreenStateChanged playerId dose not matched!"
                        )
                        return
                    }

                    val host = pageCore.host
                    // The activity handler is enabled on entering fullscreen and disabled on
                    // leaving it, and only when the host is an AppHost.
                    if (host is AppHost) {
                        val handler = ActivityHookRegistry.forHost(host)
                        val activityHandler = handler as? ActivityHandlerBase
                        if (fullscreen) {
                            activityHandler?.enable()
                        } else {
                            activityHandler?.disable()
                        }
                    }

                    // Adopts the player instance passed with the event, so applySurface below
                    // reattaches this widget's surface to it.
                    this@VideoPlayerEmbeddedClient.videoPlayer = videoPlayer
                    FLog.d(
                        TAG,
                        "onFullscreenStateChanged ${videoPlayer == PlayerWindowManager.obtainPlayerWindow(
                            host
                        ).fullscreenPlayer}"
                    )
                    pageCore.setVideoEmbeddedFullScreen(fullscreen)
                    // The navigation bar is refreshed because setVideoEmbeddedFullScreen has just
                    // changed the page's fullscreen state.
                    val view = host.getCurrentPage()
                    if (view is AppPageView) {
                        view.refreshNavigationBarStyle()
                        view.refreshNavigationBar()
                    }

                    applySurface()
                }
            }.also {
                PlayerWindowManager.registerOnFullscreenStateCallback(it)
            }

        // Polls every 20 ms until the player context has a player.
        fun getVideoPlayer() {
            // Stops the polling once the widget has been destroyed.
            if (destroyed) {
                return
            }
            val videoPlayer = PlayerServiceManager.getPlayerContext(
                appId,
                pageCore.getPageCoreId(),
                videoPlayerId
            )?.getVideoView()
            FLog.d(TAG, "getVideoPlayer videoPlayer: $videoPlayer")
            if (videoPlayer == null) {
                // There is no retry limit, so an id that never gets a player keeps polling until
                // this widget is destroyed.
                pageCore.postDelayed({
                    getVideoPlayer()
                }, 20)
                return
            }
            this@VideoPlayerEmbeddedClient.videoPlayer = videoPlayer

            // The controller is linked before the surface is attached, so callbacks are in place
            // when the player starts drawing.
            registerControllerCallback()
            applySurface()
        }

        getVideoPlayer()
    }

    override fun onSurfaceCreated(surface: Surface?) {
        super.onSurfaceCreated(surface)
        surface ?: return
        this.surface = surface
        // When the player already exists, the surface is attached after this 1000 ms delay; when
        // it does not, the polling loop attaches it once the player appears.
        pageCore.postDelayed({
            applySurface()
        }, 1000)
    }

    /**
     * When the controller already exists, the callback is set at once. Otherwise a one-shot
     * listener is installed that clears itself on first use, and it replaces any listener already
     * in the holder.
     */
    fun registerControllerCallback() {
        val videoControllerEmbeddedClient = clientHolder.videoControllerClient
        FLog.d(
            TAG,
            "setVideoPlayerCallback videoControllerEmbeddedClient: $videoControllerEmbeddedClient"
        )
        if (videoControllerEmbeddedClient == null) {
            clientHolder.listener = object : VideoClientHolder.ControllerAvailableListener {
                override fun onVideoControllerEmbeddedClientAvailable(
                    videoControllerEmbeddedClient: VideoControllerEmbeddedClient
                ) {
                    FLog.d(
                        TAG,
                        "setVideoPlayerCallback onVideoControllerEmbeddedClientAvailable: $videoControllerEmbeddedClient"
                    )
                    clientHolder.listener = null
                    setPlayerCallback(videoControllerEmbeddedClient)
                }
            }
        } else {
            setPlayerCallback(videoControllerEmbeddedClient)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both calls are skipped when no player was ever obtained.
        videoPlayerOrNull()?.surfaceController()?.release()
        // Skipped if no player was ever obtained.
        videoPlayerOrNull()?.let {
            pageCore.embeddedManager.videoEmbeddedClientsManager.removeClient(it.playerId)
        }
        if (::onFullscreenStateCallback.isInitialized) {
            PlayerWindowManager.unregisterOnFullscreenStateCallback(onFullscreenStateCallback)
        }
        // Detaches the controller client from the player so it stops receiving player callbacks.
        setPlayerCallback(null)
    }

    override fun onSurfaceDestroyed(surface: Surface?) {
        super.onSurfaceDestroyed(surface)
        videoPlayerOrNull()?.surfaceController()?.release()
    }

    fun setPlayerCallback(callback: VideoPlayerBase.Callback?) {
        val videoPlayer = videoPlayerOrNull()
        FLog.d(TAG, "setVideoPlayerCallback videoPlayer: $videoPlayer, $callback")
        // Does nothing until a player exists.
        videoPlayer?.callback = callback
    }

    private fun applySurface() {
        // Example: a surface that arrives before the player returns here; the poll or the
        // fullscreen callback calls this again once the player is set.
        if (!::videoPlayer.isInitialized || !::surface.isInitialized) {
            return
        }
        videoPlayer.surfaceController().setSurface(surface)
    }

    companion object {
        private const val TAG = "VideoPlayerEmbeddedWC"
    }
}
