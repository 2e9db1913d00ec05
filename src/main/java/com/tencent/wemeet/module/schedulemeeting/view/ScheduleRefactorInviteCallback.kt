/*
 * Turns picked contacts into an invite list and sends it with the user type and ticket to the view
 * model, replacing the shared selected-id list.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.auth.impl.ContactPickCallback
import kotlin.Pair

class ScheduleRefactorInviteCallback(private val selectedUserIds:ArrayList<String>,private val userType:Int,private val view: ScheduleRefactorView) : ContactPickCallback {

    override fun onContactsPicked(invitePickMode: Int, contactList: List<Pair<String, String>>, ticket: String) {
        // An empty pick returns early, so the previous selection survives.
        if (contactList.isEmpty()) return
        // The list is shared with the caller and holds only the newest pick's ids.
        selectedUserIds.clear()
        val inviteeList = Variant.newList()
        for( contact in contactList) {
            val invitee = Variant.newMap()
            invitee.set("open_userid",contact.first)
            invitee.set("name",contact.second)
            inviteeList.add(invitee)
            selectedUserIds.add(contact.first)
        }

        val data = Variant.newMap()
        data.set("user_type", userType)
        data.set("invite_list", inviteeList)
        data.set("selected_ticket", ticket)
        view.viewModel.handle(30, data)
    }
}
