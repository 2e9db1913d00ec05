/*
 * Opens a playback room through the SDK and reports the outcome in a CompletableDeferred as
 * (success, message). enterPBRoom sets the SDK's custom domain and a player config with background
 * audio, then enters the room on the main thread. An SDK error callback completes the deferred
 * with false and the message; otherwise a check after 100 ms completes it with true and an empty
 * message.
 */
package org.zennevex.compose.data.di.module

import android.content.Context
import com.baijiayun.BJYPlayerSDK
import com.baijiayun.videoplayer.ui.PBRoomUI
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private suspend inline fun enterPBRoom(
    customDomain: String,
    configArg1: String,
    configArg2: String,
    context: Context,
    roomId: Long,
    roomPassword: String,
    deferred: CompletableDeferred<Pair<Boolean, String>>,
) {
    // Set custom domain
    BJYPlayerSDK.CUSTOM_DOMAIN = customDomain

    // Configure video player
    val playerConfig =
        VideoPlayerConfig(configArg1, configArg2).apply {
            supportBackgroundAudio = true
        }

    // Enter playback room
    withContext(Dispatchers.Main) {
        launchPBRoom(context, roomId, roomPassword, playerConfig, deferred)
    }
}

private suspend fun launchPBRoom(
    context: Context,
    roomId: Long,
    roomPassword: String,
    playerConfig: VideoPlayerConfig,
    deferred: CompletableDeferred<Pair<Boolean, String>>,
) {
    PBRoomUI.enterPBRoom(context, roomId.toString(), roomPassword, "-1", playerConfig) { errorMsg ->
        reportFailure(deferred, errorMsg)
    }
    // Only the first completion counts, so when this returns the deferred is always completed, by
    // the error callback or by the 100 ms check.
    withContext(Dispatchers.IO) { awaitPBRoomResult(deferred) }
}

// Reports the room as entered shortly after it opened, unless it already reported a failure.
private suspend fun awaitPBRoomResult(deferred: CompletableDeferred<Pair<Boolean, String>>) {
    delay(100)
    if (!deferred.isCompleted) deferred.complete(true to "")
}

private inline fun reportFailure(deferred: CompletableDeferred<Pair<Boolean, String>>, errorMsg: String) {
    println("PBRoomUI enterPBRoom: $errorMsg")
    deferred.complete(false to errorMsg)
}
