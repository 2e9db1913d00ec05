/*
 * Runs when the guide bubble closes. It clears the icon view's popupManager, so the layout
 * listener stops touching it, and then reports the dismissal to the view model.
 */
package com.tencent.wemeet.module.handsup.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.uikit.tips.SimpleBubbleFloatingManager

class HandsupPopoverDismissListener(private val iconView: HandsupIconView) :
    SimpleBubbleFloatingManager.DismissListener {
    override fun dismiss() {
        iconView.popupManager = null
        // When no view model is attached, only the reference is cleared and nothing is sent.
        if (iconView.isViewModelAttached()) {
            val map = Variant.newMap()
            map.set("has_dismiss", true)
            iconView.viewModel.handle(685414297, map)
        }
    }
}
