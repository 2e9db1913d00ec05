/*
 * Parses a playback link into its room parameters, enters the playback room through baiJiaLive,
 * and reports the outcome through completeHandler.
 */
package org.zennevex.compose.data.di.module

import android.content.Context
import kotlinx.coroutines.CompletableDeferred

internal suspend fun EnterPlaybackRoom(
    url: String,
    completeHandler: CompletableDeferred<Pair<Boolean, String>>,
    baiJiaLive: BaijiaLive,
    context: Context
): Boolean {
    val removedUrl = url.replace("https://", "")
    // Without a "?" the list holds one element, so the same text serves as both the prefix and the
    // query.
    val splitUrls = removedUrl.split("?")
    val linkMap = mutableMapOf<String, String>()
    val bjid = splitUrls.first()
        .replace(".at.baijiayun.com/web/playback/index", "")
    println("bjid: $bjid")

    // Each pair is split on its first "=" only, so a value may itself contain "=";
    // a later duplicate key overwrites an earlier one.
    splitUrls.last().split("&").forEach {
        val split = it.split("=", limit = 2)
        linkMap[split.first()] = split.last()
    }
    try {
        // A missing key becomes the text "null", so an absent classid makes toLong throw and ends
        // up in the catch.
        val classID = linkMap["classid"].toString()
        val token = linkMap["token"].toString()
        val name = linkMap["user_name"].toString()
        val uid = linkMap["user_number"].toString()
        val result = baiJiaLive.baijiaLiveImpl.enterPBRoom(context, classID.toLong(), token, name, uid, bjid)
        // The return value says whether this call completed the deferred, not whether entering the
        // room succeeded.
        return completeHandler.complete(result)
    } catch (t: Exception) {
        return completeHandler.complete(Pair(false, "Failed to show Room ${t.message}"))
    }
}
