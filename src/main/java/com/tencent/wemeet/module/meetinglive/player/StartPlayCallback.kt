/*
 * Handles the start-play event by first storing the meeting id for later event reports, then
 * starting playback of the given URL on the controller's player, which must already exist.
 */
package com.tencent.wemeet.module.meetinglive.player

import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.Variant

class StartPlayCallback : Service.OnEventCallback {
    override fun onEvent(params: Variant.Map) {
        val liveUrl = params.getString("live_url")
        val meetingId = params.getString("meeting_id")
        LiveRoomController.setMeetingId(meetingId)

        LiveRoomController.getPlayer()!!.startPlay(liveUrl, 1)
    }
}
