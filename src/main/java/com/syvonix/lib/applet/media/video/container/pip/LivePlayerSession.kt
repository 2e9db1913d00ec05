/*
 * Holds one live player's state for picture-in-picture: the host, the player, its view and the
 * source page. Picture-in-picture actions go through PlayerWindowManager. Stop and play build a
 * fresh event handler from the player on each call and send their command with an empty callback.
 * pipEnabled gates enterPip. cacheKey is hashed once from the page path and the stream src.
 */
package com.syvonix.lib.applet.media.video.container.pip

import android.view.View
import com.syvonix.lib.applet.interfaces.ILivePlayer
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.media.video.callback.EmptyNativeViewCallback
import com.syvonix.lib.applet.media.video.server.PlayerWindowManager
import com.syvonix.lib.applet.model.LivePlayerParams
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.utils.HashUtils

class LivePlayerSession(
    val host: Host,
    val player: ILivePlayer?,
    val view: View?,
    val source: PageCore?
) {

    var pipEnabled = false
    var cacheKey = ""
    private var played = false

    /**
     * Read from the player on each access, so it reflects the player's current params, or null
     * without a player.
     */
    val playerParams: LivePlayerParams?
        get() = player?.livePlayerParams

    fun getNativeViewId() = player?.showNativeViewParams?.nativeViewId

    fun isPlayed() = played

    fun setPlayed(played: Boolean) {
        this.played = played
    }

    fun isInPipMode() = PlayerWindowManager.isLivePlayerInPipMode(host)

    fun closePip() {
        PlayerWindowManager.closeLivePlayerPipMode(host)
    }

    fun exitPip(session: LivePlayerSession? = null) {
        PlayerWindowManager.stopLivePlayerPipMode(host, session)
    }

    fun computeCacheKey() {
        // Once the key is set, later changes to path or src do not update it.
        if (cacheKey.isNotEmpty()) return
        // A null path or src is inserted as the text "null" before hashing.
        cacheKey = HashUtils.hash("${source?.path}${playerParams?.src}")
    }

    fun enterPip(saveMuteTemplate: Boolean = true) {
        // While pipEnabled is false, the call is ignored.
        if (pipEnabled) {
            PlayerWindowManager.startLivePlayerPipMode(this, saveMuteTemplate)
        }
    }

    fun createEventHandler(): ILivePlayer.EventHandler? {
        // Without a view or a player this returns null, so stop and play then send nothing.
        if (view != null && player != null) {
            return player.onCreateEventHandler(
                host.activity,
                player.showNativeViewParams.nativeViewId,
                view
            )
        }
        return null
    }

    fun stop() {
        createEventHandler()?.liveplayerStop(
            emptyMap(),
            EmptyNativeViewCallback()
        )
    }

    fun play(fromPageResume: Boolean = false) {
        createEventHandler()?.let { eventHandler ->
            val params = playerParams
            // Sends play when resuming a page, or when autoplay is not true. For example, autoplay
            // true with fromPageResume false sends nothing, while autoplay null sends play.
            if (params != null && (fromPageResume || params.autoplay != true)) {
                eventHandler.livePlayerPlay(emptyMap(), EmptyNativeViewCallback())
            }
        }
    }

}
