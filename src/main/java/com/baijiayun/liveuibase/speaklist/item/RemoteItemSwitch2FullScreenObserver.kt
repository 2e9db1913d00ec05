/*
 * Makes an observer that, when the model's isLiveEE is set, adjusts a remote item not in full
 * screen after another switchable enters or leaves full screen, per the pair's flag.
 */
package com.baijiayun.liveuibase.speaklist.item

import androidx.lifecycle.Observer
import com.baijiayun.liveuibase.speaklist.Switchable
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import kotlin.Pair

internal class RemoteItemSwitch2FullScreenObserver(private val model: RouterViewModel, private val item: RemoteItem) : () -> Observer<Pair<Boolean, Switchable>> {
    override fun invoke(): Observer<Pair<Boolean, Switchable>> = Observer { onSwitchChanged(model, item, it) }
    companion object {
        private fun onSwitchChanged(model: RouterViewModel, item: RemoteItem, value: Pair<Boolean, Switchable>?) {
            if (value == null) return
            if (model.isLiveEE && !item.isInFullScreen && value.second != item) {
                // A true flag turns off media-overlay Z order on the remote video view; false
                // reapplies the saved state through applyScreenState.
                if (value.first) {
                    item.remoteVideoView?.setZOrderMediaOverlay(false)
                } else {
                    item.applyScreenState(item.screenState)
                }
            }
        }
    }
}
