/*
 * When the icon's bubble closes, clears the view's bubbleManager, then notifies the view model
 * only if one is attached.
 */
package com.tencent.wemeet.module.member.view

import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.uikit.tips.SimpleBubbleFloatingManager

/**
 * icon气泡的关闭回调
 */
class MemberIconBubbleDismissListener(private val iconView: MemberIconView) : SimpleBubbleFloatingManager.DismissListener {
    override fun dismiss() {
        // This is cleared before the check, so the reference is gone even when no view model is
        // attached.
        iconView.bubbleManager = null
        if (iconView.isViewModelAttached()) {
            iconView.viewModel.handle(1111224902)
        }
    }
}
