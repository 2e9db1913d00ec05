/*
 * Makes an observer that, when the model's isLiveEE is set, adjusts a local item not in full
 * screen after another switchable enters or leaves full screen, per the pair's flag.
 */
package com.baijiayun.liveuibase.speaklist.item

import androidx.lifecycle.Observer
import com.baijiayun.liveuibase.speaklist.Switchable
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import kotlin.Pair

internal class LocalItemSwitch2FullScreenObserver(private val model: RouterViewModel, private val item: LocalItem) : () -> Observer<Pair<Boolean, Switchable>> {
    override fun invoke(): Observer<Pair<Boolean, Switchable>> = Observer { onSwitchChanged(model, item, it) }
    companion object {
        private fun onSwitchChanged(model: RouterViewModel, item: LocalItem, value: Pair<Boolean, Switchable>?) {
            if (value == null) return
            if (model.isLiveEE && !item.isInFullScreen && value.second != item) {
                // A true flag turns off media-overlay Z order on the local video view; false
                // reapplies the item's own saved screen state.
                if (value.first) {
                    item.localVideoView?.setZOrderMediaOverlay(false)
                } else {
                    item.restoreScreenState(item.screenState)
                }
            }
        }
    }
}
