package com.tencent.wemeet.module.warmupmedia.util

/** Told when a warm-up view enters or leaves full screen. */
interface FullScreenListener {
    fun onFullScreenChanged(isFullScreen: Boolean)
}
