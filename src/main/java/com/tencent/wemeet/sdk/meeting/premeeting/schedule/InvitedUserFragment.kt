/*
 * Shows the invited user tab with tab type 1. The list view gets a back reference on view creation
 * and refreshes in loadData.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.schedule

import android.os.Bundle
import android.view.View
import com.tencent.wemeet.sdk.R

class InvitedUserFragment : InviteUserBaseFragment() {

    private val invitedUserListView: InvitedUserListView
        get() = view as InvitedUserListView

    override fun getTabType() = 1

    override fun getLayoutResId() = R.layout.wm_fragment_invited_user_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        invitedUserListView.setFragmentRef(this)
    }

    override fun loadData() {
        invitedUserListView.refresh()
    }

    /**
     * Returns the list view's consumeBackPress result instead of the base class's false.
     */
    override fun isBackIntercepted(): Boolean {
        return invitedUserListView.consumeBackPress()
    }
}
