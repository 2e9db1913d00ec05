/*
 * Keeps the toolbar's more icon and view model in step with a SweetSheet. When shown, it switches
 * to the spread icon, sends tips_type 17 to the view model and posts toolbar visibility true. When
 * dismissed, it switches to the fold icon, sends the other code and posts false. Both stop early
 * once the view is detached.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.widget.actionsheet2.SweetSheet

/**
 * sheet展开收起监听
 */

class SheetListener(private val view: InMeetingToolbarModuleView) :
    SweetSheet.SheetVisibilityListener {

    override fun onShown() {
        // view已不在窗口上时不再处理
        if (!view.isAttachedToWindow) return
        view.moreIcon.setIconDrawable(R.drawable.wm_toolbar_icon_more_spread)
        view.getViewModel().handle(
            31, Variant.CREATOR.ofMap(
                "tips_type"
                    to 17
            )
        )
        view.postToolbarVisibility(true)
    }

    override fun onDismissed() {
        // view已不在窗口上时不再处理
        if (!view.isAttachedToWindow) return
        view.moreIcon.setIconDrawable(R.drawable.wm_toolbar_icon_more_fold)
        view.getViewModel().handle(
            32, Variant.CREATOR.ofMap(
                "tips_type"
                    to 17
            )
        )
        view.postToolbarVisibility(false)
    }
}
