/*
 * Forwards player callbacks to the live service. Each play event becomes a map of the event id and
 * the current meeting id, and each network status bundle is converted whole. Nothing is sent until
 * connectService has set the service.
 */
package com.tencent.wemeet.module.meetinglive.player

import android.os.Bundle
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.toVariant

class PlayEventListener : ITXLivePlayListener {
    override fun onPlayEvent(event: Int, param: Bundle) {
        val vPlayEvent = Variant.CREATOR.ofMap()
        vPlayEvent.set("EvtID", event)
        vPlayEvent.set("meeting_id", LiveRoomController.getMeetingId())
        LiveRoomController.getService()?.call(54155380, vPlayEvent)
    }

    override fun onNetStatus(status: Bundle) {
        LiveRoomController.getService()?.call(1088511058, status.toVariant())
    }
}
