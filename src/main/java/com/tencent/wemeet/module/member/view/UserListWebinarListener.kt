/*
 * A webinar member controller for the member-list dialog: its four permission callbacks do
 * nothing, and openList points the dialog's bottom sheet at the webinar permissions panel.
 */
package com.tencent.wemeet.module.member.view

import com.tencent.wemeet.module.member.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.meeting.inmeeting.view.webinar.WebinarMemberController

class UserListWebinarListener(private val dialogFragment: UserListMeetingDialog): WebinarMemberController {
    override fun onShowPermission(v: Variant) {
    }

    override fun onHidePermission(v: Variant) {
    }

    override fun onUpdatePermission(v: Variant) {
    }

    override fun onRemovePermission(v: Variant) {
    }

    override fun openList() {
        // The sheet controller is reached through the companion accessor.
        UserListMeetingDialog.getBottomSheet(dialogFragment).setTargetViewId(R.id.panelWebinarPermissions)
    }
}
