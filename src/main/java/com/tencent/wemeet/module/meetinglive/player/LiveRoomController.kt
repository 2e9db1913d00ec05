/*
 * Process-wide holder of the live player, its video view, the live service and the current meeting
 * id, shared by the player callbacks in this package. initPlayer builds and configures a
 * TXLivePlayer on a view. connectService fetches the service once and subscribes the licence,
 * start and stop handlers, which start playback on the stored player or destroy it.
 * PlayEventListener reads the service and meeting id back to report player events.
 */
package com.tencent.wemeet.module.meetinglive.player

import android.app.Activity
import com.tencent.rtmp.TXLiveBase
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXLivePlayConfig
import com.tencent.rtmp.TXLivePlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.wemeet.module.meetinglive.modules.MeetingLiveModuleRuntime
import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.util.DeviceInfo2

object LiveRoomController {
    private var service: Service? = null
    private var playerView: TXCloudVideoView? = null
    private var player: TXLivePlayer? = null
    private var meetingId = ""

    fun setMeetingId(meetingId: String) {
        this.meetingId = meetingId
    }

    fun getMeetingId(): String {
        return meetingId
    }

    fun getService(): Service? {
        return service
    }

    fun getPlayer(): TXLivePlayer? {
        return player
    }

    /**
     * Must run before the start-play event arrives, because StartPlayCallback dereferences the
     * player with !!.
     */
    fun initPlayer(activity: Activity, playerView: TXCloudVideoView) {
        this.playerView = playerView
        TXLiveBase.setExtID("buildModel", DeviceInfo2.getDeviceModel())
        player = TXLivePlayer(activity)
        player!!.setPlayerView(this.playerView)
        player!!.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN)
        player!!.setRenderRotation(0)
        val playerConfig = TXLivePlayConfig()
        playerConfig.setAutoAdjustCacheTime(false)
        playerConfig.setMinAutoAdjustCacheTime(5.0f)
        playerConfig.setMaxAutoAdjustCacheTime(5.0f)
        player!!.setConfig(playerConfig)
        player!!.setPlayListener(PlayEventListener())
    }


    // Licence, start-play and stop-play events of the live service
    private fun subscribeEvents() {
        service?.subscribe(418814916, LicenceCallback())
        service?.subscribe(668434233, StartPlayCallback())
        service?.subscribe(868580721, StopPlayCallback())
    }

    fun destroyPlayer() {
        player?.stopPlay(true)
        playerView?.onDestroy()
    }

    fun connectService() {
        // Returning early stops a second call from subscribing the handlers twice.
        if (service != null) {
            return
        }
        service = MeetingLiveModuleRuntime.getService(1210956256)
        subscribeEvents()
    }
}
