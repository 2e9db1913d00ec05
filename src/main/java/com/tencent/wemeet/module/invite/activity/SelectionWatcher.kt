/*
 * Whenever the watched field reports a selection change, moves the cursor of the extension number
 * field to its end. The reported selStart and selEnd are not used.
 */
package com.tencent.wemeet.module.invite.activity

import com.tencent.wemeet.sdk.meeting.inmeeting.view.HideNumberEditText

internal class SelectionWatcher(
    private val dialView: PSTNDialInviteDialView
) : HideNumberEditText.SelectionChangedListener {
    override fun onSelectionChanged(
        selStart: Int,
        selEnd: Int
    ) {
        dialView.binding.etExtensionPhoneNumber.setSelection(
            dialView.binding.etExtensionPhoneNumber.length()
        )
    }
}
