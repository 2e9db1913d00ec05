/*
 * Forwards player events to the mode view: showing the placeholder counts as a successful load,
 * load results pass through as boolean events, and full-screen changes go to its full-screen
 * event.
 */
package com.tencent.wemeet.module.warmupmedia.view

import com.tencent.wemeet.module.warmupmedia.util.PlayerControlListener

// 全局状态回调
class WarmUpModeCallback(private val modeView: WarmUpModeView): PlayerControlListener {
    override fun onPlaceholderShown() {
        modeView.sendBooleanEvent(true)
    }

    override fun onLoadStateChanged(success: Boolean) {
        modeView.sendBooleanEvent(success)
    }

    override fun onFullScreenChanged(isFullScreen: Boolean) {
        modeView.sendFullScreenEvent(isFullScreen)
    }

}
