package com.tencent.wemeet.module.video.view

/**
 * Receives onBigViewDoubleClick without arguments, so implementers re-read any state they need.
 */
interface VideoViewCallback {
    fun onBigViewDoubleClick()
}
