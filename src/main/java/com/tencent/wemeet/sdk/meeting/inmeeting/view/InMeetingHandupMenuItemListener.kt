/*
 * Forwards a tapped raise-hand menu item's id to the dialog's view model, records that id as the
 * dialog's menuType, then closes the dialog.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel

/**
 * description :<点击后的处理listener>
 */
class InMeetingHandupMenuItemListener(
        private val dialogView: InMeetingHandupMemberMenuDialogView
) : MemberMenuView.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MemberMenuView.MenuItem) {
        val params: Variant.Map = Variant.CREATOR.newMap()
        params.set(
                "RaiseHandListMenuMenuItemClickFields_kIntegerItemType",
                item.id
        )
        // menuType is written only after handle returns, and before dismiss.
        dialogView.getViewModel()
                .handle(898507, params)
        //记录弹窗状态
        dialogView.menuType = item.id
        dialogView.dismiss()
    }
}
