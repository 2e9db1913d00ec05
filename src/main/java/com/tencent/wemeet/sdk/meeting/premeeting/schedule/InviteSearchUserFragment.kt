/*
 * Hosts the invite search tab with tab type 1. Once its view exists, the list view gets a back
 * reference and the search box shows the keyboard. loadData, run later by the base class, confirms
 * the view's selection.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.schedule

import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.util.KeyboardHelper

class InviteSearchUserFragment : InviteUserBaseFragment() {

    companion object {

    }

    /**
     * Casts the fragment root, so the layout root must be an InviteSearchUserListView or any
     * access throws.
     */
    private val searchUserListView: InviteSearchUserListView
        get() = view as InviteSearchUserListView

    override fun getTabType(): Int {
        return 1
    }

    override fun getLayoutResId() = R.layout.wm_fragment_search_invite_user

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchUserListView.setFragmentRef(this)
        val etSearch = view.findViewById<EditText>(R.id.etSearch)
        KeyboardHelper.showKeyboard(etSearch)
    }

    override fun loadData() {
        searchUserListView.confirmSelection()
    }


}
