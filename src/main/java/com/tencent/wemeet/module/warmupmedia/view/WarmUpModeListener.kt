/*
 * Passes each full-screen change straight to the mode view's setFullScreen.
 */
package com.tencent.wemeet.module.warmupmedia.view

import com.tencent.wemeet.module.warmupmedia.util.FullScreenListener

/**
 * 状态回调
 */
class WarmUpModeListener(private val modeView: WarmUpModeView) : FullScreenListener {
    override fun onFullScreenChanged(isFullScreen: Boolean) {
        modeView.setFullScreen(isFullScreen)
    }

}
