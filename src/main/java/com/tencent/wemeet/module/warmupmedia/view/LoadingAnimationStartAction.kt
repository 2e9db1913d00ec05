/*
 * Callable action that hides the loading view of the given player view when invoked.
 */
package com.tencent.wemeet.module.warmupmedia.view

import com.tencent.wemeet.sdk.view.gone

/**
 * 隐藏loading视图
 */
class LoadingAnimationStartAction(private val view: WarmUpTXVodPlayerView) : () -> Unit {
    override fun invoke() {
        view.binding.loadingView.gone()
    }
}
