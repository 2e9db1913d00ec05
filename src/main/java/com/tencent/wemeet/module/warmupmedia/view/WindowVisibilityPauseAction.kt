/*
 * Callable action that pauses the view's player, and does nothing while the player is null.
 */
package com.tencent.wemeet.module.warmupmedia.view

/**
 * 窗口可见性变化时暂停播放
 */
class WindowVisibilityPauseAction(private val view: WarmUpTXVodPlayerView) : () -> Unit {
    override fun invoke() {
        view.player?.pause()
    }
}
