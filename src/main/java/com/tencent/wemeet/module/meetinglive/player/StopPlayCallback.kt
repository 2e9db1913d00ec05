/*
 * Handles the stop-play event by stopping playback and destroying the player view through
 * LiveRoomController.
 */
package com.tencent.wemeet.module.meetinglive.player

import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.Variant

class StopPlayCallback : Service.OnEventCallback {
    override fun onEvent(params: Variant.Map) {
        LiveRoomController.destroyPlayer()
    }
}
