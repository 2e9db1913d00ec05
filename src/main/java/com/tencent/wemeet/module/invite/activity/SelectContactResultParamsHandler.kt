package com.tencent.wemeet.module.invite.activity

import com.tencent.wemeet.sdk.util.ContactsReader

internal class SelectContactResultParamsHandler(private val dialView: PSTNDialInviteDialView) : (ContactsReader.ContactInfo?) -> Unit {
    override fun invoke(contact: ContactsReader.ContactInfo?) {
        // A null contact passes null phone and name alike, so the view gets both fields or
        // neither.
        PSTNDialInviteDialView.applyPhoneAndNameFromView(dialView, contact?.phoneNumber, contact?.nickname)
    }
}
