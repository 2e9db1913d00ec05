package org.zennevex.compose.data.di.module

import android.content.Context
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The live-class provider: live rooms, playback rooms and their downloads, over [BaijiaLiveImpl].
 */
class BaijiaLive {
    val baijiaLiveImpl = BaijiaLiveImpl()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * The SDKs themselves start only after privacy consent ([setPrivacyNeedGrant]); here the
     * download manager is created.
     */
    fun init() {
        downloadManager()
    }

    fun downloadManager(): DownloadManager = baijiaLiveImpl.downloadManager

    fun initDownloadManager(context: Context, identifier: String) {
        downloadManager().initDownloadManager(context, identifier)
    }

    fun setPrivacyNeedGrant(context: Context) {
        baijiaLiveImpl.setPrivacyNeedGrant(context)
    }

    /**
     * Opens the playback room of a playback address. With [awaitResult] false the room is opened
     * in the background and success is returned at once.
     */
    suspend fun showPlayback(context: Context, url: String, awaitResult: Boolean): Pair<Boolean, String> {
        val deferred = CompletableDeferred<Pair<Boolean, String>>()
        if (!awaitResult) {
            scope.launch { EnterPlaybackRoom(url, deferred, this@BaijiaLive, context) }
            return true to ""
        }
        EnterPlaybackRoom(url, deferred, this, context)
        return deferred.await()
    }

    /**
     * Enters the live room of an address of the form
     * `https://<partner>.at.baijiayun.com/web/room/enter?room_id=..&user_number=..&user_name=..&user_role=..&user_avatar=..&sign=..`.
     */
    suspend fun showLiveRoom(context: Context, url: String, awaitResult: Boolean): Pair<Boolean, String> {
        val removedUrl = url.replace("https://", "")
        val splitUrls = removedUrl.split("?")
        val partnerId = splitUrls.first().replace(".at.baijiayun.com/web/room/enter", "")
        val linkMap = mutableMapOf<String, String>()
        splitUrls.last().split("&").forEach {
            val split = it.split("=", limit = 2)
            linkMap[split.first()] = split.last()
        }
        return try {
            val enter = suspend {
                baijiaLiveImpl.enterBigClass(
                    context,
                    linkMap["room_id"].toString().toLong(),
                    linkMap["sign"].toString(),
                    java.net.URLDecoder.decode(linkMap["user_name"].orEmpty(), "UTF-8"),
                    java.net.URLDecoder.decode(linkMap["user_avatar"].orEmpty(), "UTF-8"),
                    linkMap["user_number"].orEmpty(),
                    linkMap["user_role"]?.toIntOrNull() ?: 0,
                    partnerId,
                )
            }
            if (awaitResult) enter() else {
                scope.launch { runCatching { enter() } }
                true to ""
            }
        } catch (t: Exception) {
            false to "Failed to show Room ${t.message}"
        }
    }

    /** Opens a downloaded recording in the playback room. */
    suspend fun showLocalPlayback(
        context: Context,
        item: BjyCommonDownloadItem,
        awaitResult: Boolean,
    ): Pair<Boolean, String> {
        return try {
            if (awaitResult) baijiaLiveImpl.enterLocalPBRoom(context, item) else {
                scope.launch { runCatching { baijiaLiveImpl.enterLocalPBRoom(context, item) } }
                true to ""
            }
        } catch (t: Exception) {
            false to "Failed to show Room ${t.message}"
        }
    }
}
