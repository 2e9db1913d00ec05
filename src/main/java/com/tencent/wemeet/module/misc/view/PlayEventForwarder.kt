/*
 * Sends each player event to the trail view's view model as a map holding the event id, and drops
 * the event when no view model is attached.
 */
package com.tencent.wemeet.module.misc.view

import android.os.Bundle
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached

internal class PlayEventForwarder(private val trailView: WebinarTrailPlayerView)
    : WebinarTrailPlayerController.PlayEventListener {
    override fun onPlayEvent(event: Int, param: Bundle?) {
        if (trailView.isViewModelAttached()) {
            val variant = Variant.newMap()
            variant["event_id"] = event
            trailView.getViewModel().handle(493334319, variant)
        }
    }
}
