package com.tencent.wemeet.module.warmupmedia.util

/** Told of the warm-up player's placeholder, load results and full-screen changes. */
interface PlayerControlListener : FullScreenListener {
    fun onPlaceholderShown()
    fun onLoadStateChanged(success: Boolean)
    fun onCoverLoaded(success: Boolean) {}
}
