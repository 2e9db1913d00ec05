/*
 * Forwards full-screen toggles to the mode view's setFullScreen, the same handling as
 * WarmUpModeListener.
 */
package com.tencent.wemeet.module.warmupmedia.view

import com.tencent.wemeet.module.warmupmedia.util.FullScreenListener

/**
 * Warm up media切换全屏监听
 */
class WarmUpToggleListener(private val modeView: WarmUpModeView): FullScreenListener {
    override fun onFullScreenChanged(isFullScreen: Boolean) {
        modeView.setFullScreen(isFullScreen)
    }
}
