/*
 * Action sheet item callback that ignores the chosen value and opens the contact picker from the
 * dial view's activity with request code 10086.
 */
package com.tencent.wemeet.module.invite.activity

import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.util.ContactsReader

internal class AddressBookSheetItemClickHandler(private val dialView: PSTNDialInviteDialView) : (String) -> Unit {
    override fun invoke(value: String) {
        ContactsReader.pickContact(dialView.getActivity(), 10086)
    }
}
