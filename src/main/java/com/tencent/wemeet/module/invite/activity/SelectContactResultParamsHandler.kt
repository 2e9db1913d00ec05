/*
 * Passes a picked contact's phone and nickname to the dial view. A null contact passes null for
 * both.
 */
package com.tencent.wemeet.module.invite.activity

import com.tencent.wemeet.sdk.util.ContactsReader

internal class SelectContactResultParamsHandler(private val dialView: PSTNDialInviteDialView) : (ContactsReader.ContactDetail?) -> Unit {
    override fun invoke(contact: ContactsReader.ContactDetail?) {
        dialView.applyPhoneAndName(contact?.phone, contact?.nickname)
    }
}
