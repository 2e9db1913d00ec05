/*
 * Bridges the in-meeting video player and its view model. URL and UI-data properties arrive
 * through annotated methods and are stored in fields. onMapUiData then chooses a source and tells
 * the hosting InMeetingActivity to show or play it. Player lifecycle events and the play position
 * go back to the view model through handle calls. The activity reference is set in
 * onFinishInflate, and every later call into it is skipped while it is null.
 */
package com.tencent.wemeet.sdk.media

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.meeting.inmeeting.InMeetingActivity
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.io.File
import java.io.IOException

@WemeetModule(name = "app")
class InMeetingPlayerView @JvmOverloads constructor(
    context: Context? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), MVVMView<StatefulViewModel> {
    override val viewModelType: Int get() = 219
    private var meetingActivity: InMeetingActivity? = null
    /**
     * Both URLs start empty and are only replaced by the view model's property callbacks.
     */
    private var playerUrl: String = ""
    private var cachedVideoUrl: String = ""

    fun sendVideoStarted() {
        this.viewModel.handle(406573)
    }

    fun sendVideoEnded() {
        this.viewModel.handle(784852)
    }

    fun sendVideoPaused() {
        this.viewModel.handle(439256)
    }

    fun sendVideoResumed() {
        this.viewModel.handle(572895)
    }

    fun sendVideoError() {
        this.viewModel.handle(625799)
    }

    @VMProperty(name = 369156)
    fun onCacheVideoUrlUpdate(url: Variant) {
        val u = url.asString()
        LoggerHolder.log(6, LogTag.DEFAULT.name, "InMeetingPlayerView onCacheVideoUrlUpdate = $u", null, "unknown_file", "unknown_method", 0)
        cachedVideoUrl = u
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The host activity is cast to InMeetingActivity, so this view is meant to sit inside that
        // screen.
        meetingActivity = this.activity as InMeetingActivity
    }

    @VMProperty(name = 305713)
    fun onGetCurrentPlayTime() {
        // Returns early without reporting anything if there is no activity or its player state is
        // null.
        val pos = meetingActivity?.mediaPlayerState ?: return
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onGetCurrentPlayTime pos = $pos", null, "unknown_file", "unknown_method", 0)
        setCurrentPlayTime(pos)
    }

    @VMProperty(name = 292464)
    @Throws(IOException::class)
    fun onMapUiData(data: Variant.Map) {
        // Visibility is applied only when the show key is present, and playback is considered only
        // when the playing key is also present.
        if (data.has("TrailRoomUiDataFields_kBooleanVideoShow")) {
            val isShow = data["TrailRoomUiDataFields_kBooleanVideoShow"].asBoolean()
            meetingActivity?.setMediaVisible(isShow)
            LoggerHolder.log(6, LogTag.DEFAULT.name, "InMeetingPlayerView isShow = $isShow", null, "unknown_file", "unknown_method", 0)
            if (data.has("TrailRoomUiDataFields_kBooleanVideoPlaying")) {
                val isPlaying = data["TrailRoomUiDataFields_kBooleanVideoPlaying"].asBoolean()
                LoggerHolder.log(6, LogTag.DEFAULT.name, "InMeetingPlayerView isShow = $isPlaying", null, "unknown_file", "unknown_method", 0)
                // The cached file wins only if its path is set and the file exists. For example,
                // if the cached path is set but the file has been deleted and playerUrl is
                // non-empty, the view model gets 270349 and playerUrl is played. If both are
                // empty, url is empty and nothing plays.
                val url: String = if (!TextUtils.isEmpty(cachedVideoUrl) && File(cachedVideoUrl).exists()) {
                    cachedVideoUrl
                }else {
                    if (!TextUtils.isEmpty(playerUrl)) {
                        this.viewModel.handle(270349)
                    }
                    playerUrl
                }

                // A chosen URL still plays only when the playing flag is true.
                if (!TextUtils.isEmpty(url) && isPlaying) {
                    LoggerHolder.log(6, LogTag.DEFAULT.name, "InMeetingPlayerView playVideo url = $url", null, "unknown_file", "unknown_method", 0)
                    meetingActivity?.playMedia(url)
                }
            }
        }
    }

    @VMProperty(name = 772110)
    fun onPlayerURL(url: Variant) {
        val u = url.asString()
        LoggerHolder.log(6, LogTag.DEFAULT.name, "InMeetingPlayerView onPlayerURL = $u", null, "unknown_file", "unknown_method", 0)
        playerUrl = u
    }

    override fun onViewModelDetached() {
        super.onViewModelDetached()
        // Releases the player's surface texture through PlayerRegistry once the view model is
        // detached.
        PlayerRegistry.releaseSurfaceTexture()
    }

    fun setCurrentPlayTime(pos: Int) {
        // The position is wrapped as an int Variant so it can travel with the handle call.
        val curPos = Variant.ofInt(pos)
        this.viewModel.handle(
            423408,
            curPos
        )
    }
}
