/*
 * Rebuilds the video list, diffs it against the adapter's current list off the main path, then
 * hands both to the adapter. A request that arrives during the diff is not dropped: it sets
 * needUpdate, which makes the function run again at the end.
 */
package com.tencent.wemeet.module.video.view

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 更新 VideoList
 */
internal suspend fun VideoListBuilder.updateVideoList(callback: VideoListBuilder.VideoListCallback) {
    // Cleared before building, so only requests made after this point cause another pass.
    needUpdate = false
    // Captured before the rebuild, so the diff compares against what the adapter showed when this
    // pass began.
    val oldList = adapter.currentList
    val listBuffer = buildVideoList()
    callback.beforeDiff(listBuffer.items()) // 即将开始 diff
    LoggerHolder.log(6, LogTag.DEFAULT.name, "VideoListBuilderKeyLog pre calcDiff $callback", null, "unknown_file", "unknown_method", 0)
    // The diff runs on the Default dispatcher; onListUpdated runs back on the caller's context.
    val diffResult = withContext(Dispatchers.Default) {
        calcDiff(oldList, listBuffer, callback)
    }
    LoggerHolder.log(6, LogTag.DEFAULT.name, "VideoListBuilderKeyLog post calcDiff needUpdate=$needUpdate $callback", null, "unknown_file", "unknown_method", 0)
    adapter.onListUpdated(listBuffer, diffResult)
    // Cleared before any repeat pass, so the job slot is empty while the next pass runs.
    updateJob = null
    // Each repeat pass runs in the same coroutine, one after another, until no new request arrives
    // during a diff.
    if (needUpdate) updateVideoList(callback)
}
