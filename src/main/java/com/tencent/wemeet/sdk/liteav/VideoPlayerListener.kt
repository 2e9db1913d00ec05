/*
 * Callback and configuration contract for VideoPlayer: it supplies the activity, view, loop flag
 * and rotation used to build the player, and receives effects, readiness, loading notices and raw
 * SDK events.
 */
package com.tencent.wemeet.sdk.liteav

import android.app.Activity
import android.os.Bundle
import com.tencent.rtmp.ui.TXCloudVideoView

interface VideoPlayerListener {
    fun onNetStatus(status: Bundle?)

    fun onEffect(effect: PlayerEffect)

    val isLoop: Boolean

    fun onPlayReady()

    fun onLoading()

    fun onPlayEvent(event: Int, param: Bundle?)

    val activity: Activity

    val renderRotation: Int

    val tXCloudVideoView: TXCloudVideoView?
}
