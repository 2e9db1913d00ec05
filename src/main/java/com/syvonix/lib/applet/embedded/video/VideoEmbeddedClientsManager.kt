/*
 * Keeps one VideoClientHolder per video-player-id, so a player client and a controller client
 * created separately for the same id can reach each other. Both factories read the id from params
 * and return null when it is missing or blank. They create the holder on first use, so either
 * client may be created first. Entries stay in the map until removeClient drops them.
 */
package com.syvonix.lib.applet.embedded.video

import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.embedded.EmbeddedManager
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget

internal class VideoEmbeddedClientsManager {
    /**
     * A plain HashMap keyed by player id, created on first access.
     */
    val clientsMap by lazy { HashMap<String, VideoClientHolder>() }

    fun createVideoPlayerEmbeddedClient(
        pageCore: PageCore,
        params: Map<String, String>,
        widget: IEmbeddedWidget
    ): VideoPlayerEmbeddedClient? {
        val playerId = params["video-player-id"]
        if (playerId.isNullOrBlank()) {
            return null
        }

        var clientHolder = clientsMap[playerId]
        if (clientHolder == null) {
            clientHolder = VideoClientHolder()
            clientsMap[playerId] = clientHolder
        }

        val client = VideoPlayerEmbeddedClient(
            pageCore,
            params,
            widget,
            clientHolder
        )
        // A second player client for the same id replaces the earlier one in the shared holder.
        clientHolder.videoPlayerClient = client
        FLog.d(TAG, "createVideoPlayerEmbeddedClient $clientsMap")

        return client
    }

    fun createVideoControllerEmbeddedClient(
        embeddedManager: EmbeddedManager,
        pageCore: PageCore,
        params: Map<String, String>,
        widget: IEmbeddedWidget
    ): VideoControllerEmbeddedClient? {
        val playerId = params["video-player-id"]
        if (playerId.isNullOrBlank()) {
            return null
        }

        var clientHolder = clientsMap[playerId]
        if (clientHolder == null) {
            clientHolder = VideoClientHolder()
            clientsMap[playerId] = clientHolder
        }

        val client = VideoControllerEmbeddedClient(
            pageCore,
            params,
            widget,
            clientHolder
        )
        // Assigning the controller fires the holder's listener, which a player client may have
        // left waiting because it found no controller when its player arrived.
        clientHolder.videoControllerClient = client
        FLog.d(TAG, "createVideoControllerEmbeddedClient $clientsMap")
        return client
    }

    fun removeClient(playerId: String) {
        // Only the map entry is removed; the clients keep their holder reference, and a later
        // create with this id starts a new holder.
        clientsMap.remove(playerId)
    }

    companion object {
        private const val TAG = "VideoEmbeddedClientsManager"
    }
}
