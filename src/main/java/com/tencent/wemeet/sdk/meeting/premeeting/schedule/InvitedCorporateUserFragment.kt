/*
 * Shows the corporate user tab with tab type 2. On view creation it reads the session key, open
 * user id, edit flag and page type from its arguments and hands them, with itself, to the list
 * view's setup. loadData later asks that view to update.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.schedule

import android.os.Bundle
import android.view.View
import com.tencent.wemeet.sdk.R

class InvitedCorporateUserFragment : InviteUserBaseFragment() {

    private val corporateUserListView: InvitedCorporateUserListView
        get() = view as InvitedCorporateUserListView

    override fun getLayoutResId() = R.layout.wm_fragment_invited_corporate_user_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to an empty string, false or 0, so setup never receives
        // null.
        val weWorkSessionKey = arguments?.getString("WeWorkSessionKey") ?: ""
        val weWOrkOpenUserId = arguments?.getString("WeWorkOpenUserId") ?: ""
        val canEdit = arguments?.getBoolean("canEdit") ?: false
        val invitePageType = arguments?.getInt("invite_page_type") ?: 0
        corporateUserListView.setup(this, invitePageType, weWorkSessionKey, weWOrkOpenUserId, canEdit)
    }

    override fun getTabType(): Int {
        return 2
    }

    override fun loadData() {
        corporateUserListView.update()
    }
}
