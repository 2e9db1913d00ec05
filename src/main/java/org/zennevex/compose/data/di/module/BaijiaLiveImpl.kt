/*
 * Wraps a live-class SDK and a playback SDK behind suspend functions that each report a success
 * flag and a message. The playback entry functions build a player config, open the SDK's room
 * screen on the main thread, then wait briefly before reporting success, while the online playback
 * path can report a failure message from the SDK callback first. setPrivacyNeedGrant initialises
 * both SDKs with the application context.
 */
package org.zennevex.compose.data.di.module

import android.app.Application
import android.content.Context

import com.baijiayun.BJYPlayerSDK
import com.baijiayun.live.ui.LiveSDKWithUI
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.models.LPSignEnterRoomModel
import com.baijiayun.livecore.LiveSDK
import com.baijiayun.videoplayer.ui.PBRoomUI
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class BaijiaLiveImpl {

    /**
     * The download manager is created only the first time downloadManager is read, and that one
     * instance is then reused.
     */
    private val downloadManagerLazy = lazy {
        DownloadManager()
    }
    val downloadManager
        get() = downloadManagerLazy.value

    suspend fun enterBigClass(
        context: Context,
        roomId: Long,
        sign: String,
        userName: String,
        userAvatar: String,
        userNumber: String,
        userRole: Int,
        partnerId: String
    ): Pair<Boolean, String> {
        // This is a global setting on LiveSDK, so it stays in effect for any later SDK call until
        // it is set again.
        LiveSDK.customEnvironmentPrefix = partnerId
        LiveSDKWithUI.enterRoom(
            context, LPSignEnterRoomModel(
                roomId, userName, userNumber, userAvatar, 0, LPConstants.LPUserType.from(userRole),
                sign
            )
        )
        // Always reports success, because enterRoom returns nothing here for this function to
        // check.
        return true to ""
    }

    suspend fun enterLocalPBRoom(
        context: Context, videoModel: BjyCommonDownloadItem
    ): Pair<Boolean, String> {
        // The caller suspends until this is completed about 100 ms after the room screen is
        // launched.
        val result = CompletableDeferred<Pair<Boolean, String>>()
        withContext(Dispatchers.IO) {
            val vpConfig =
                VideoPlayerConfig(videoModel.extraInfo.userName, videoModel.extraInfo.userNumber)
            vpConfig.supportBackgroundAudio = true
            withContext(Dispatchers.Main) {
                PBRoomUI.enterLocalPBRoom(
                    context,
                    videoModel.videoDownloadInfo,
                    videoModel.signalDownloadInfo,
                    vpConfig
                )
                withContext(Dispatchers.IO) {
                    delay(100)
                    result.complete(true to "")
                }
            }
        }
        return result.await()
    }

    suspend fun enterPBRoom(
        context: Context,
        roomId: Long,
        roomToken: String,
        userName: String,
        userNumber: String,
        partnerId: String
    ): Pair<Boolean, String> {
        val result = CompletableDeferred<Pair<Boolean, String>>()
        withContext(Dispatchers.IO) {
            LiveSDK.customEnvironmentPrefix = partnerId
            val vpConfig = VideoPlayerConfig(userName, userNumber)
            withContext(Dispatchers.Main) {
                // A failure callback completes the result with the SDK's message; since a
                // CompletableDeferred keeps only its first value, a failure reported before the
                // delay ends wins.
                PBRoomUI.enterPBRoom(context, roomId.toString(), roomToken, "0", vpConfig) { msg ->
                    result.complete(false to msg)
                }
                withContext(Dispatchers.IO) {
                    completePBRoomAfterDelay(result)
                }
            }
        }
        return result.await()
    }

    // Reports success shortly after entering unless a failure was already reported.
    private suspend fun completePBRoomAfterDelay(result: CompletableDeferred<Pair<Boolean, String>>) {
        delay(100)
        if (!result.isCompleted) {
            result.complete(true to "")
        }
    }

    fun setPrivacyNeedGrant(context: Context) {
        // Throws ClassCastException if the application context is not an Application.
        val ctx = context.applicationContext as Application
        LiveSDK.init(ctx)
        BJYPlayerSDK.Builder(ctx).setDevelopMode(false).setEncrypt(true).build()
    }
}
