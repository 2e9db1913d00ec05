/*
 * Handles a menu pick in the base menu dialog. It reports the item id to the view model, applies
 * the id as the dialog's mode, then dismisses the dialog.
 */
package com.tencent.wemeet.module.member.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.module.member.view.BaseMenuDialogView.Companion.setMode
import com.tencent.wemeet.sdk.meeting.inmeeting.view.MemberMenuView

/**
 * BaseMenuDialog的菜单ItemClick监听
 */
class MenuItemClickListener(private val dialogView: BaseMenuDialogView) : MemberMenuView.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MemberMenuView.MenuItem) {
        dialogView.viewModel.handle(621251082, Variant.ofInt(item.id))
        // The same item.id drives both the view model event and setMode.
        dialogView.setMode(item.id)
        dialogView.dismiss()
    }
}
