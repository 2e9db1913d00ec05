/*
 * Forwards the id of a tapped menu item to the owning dialog's view model as an integer Variant,
 * then dismisses that dialog.
 */
package com.tencent.wemeet.module.member.view.waitingroom

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.meeting.inmeeting.view.MemberMenuView

class MenuItemClickListener(private val dialog: WaitingMemberMenuDialogView) : MemberMenuView.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MemberMenuView.MenuItem) {
        dialog.viewModel.handle(794921862, Variant.ofInt(item.id))
        dialog.dismiss()
    }
}
