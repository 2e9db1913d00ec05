/*
 * Both selecting a member and dismissing the picker attach the member-selection panel to the sheet
 * through the owning fragment.
 */
package com.tencent.wemeet.module.chat.activity

import com.tencent.wemeet.module.chat.view.PrivateChatSelectMemberView

class MemberSelectCallback(
    private val fragment: UserListChattingFragment
) : PrivateChatSelectMemberView.Callback {

    override fun onMemberSelected() {
        fragment.showMemberSelectPanel()
    }

    override fun onPanelDismiss() {
        fragment.showMemberSelectPanel()
    }
}
