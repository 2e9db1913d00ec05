package com.tencent.wemeet.module.invite.activity

import com.tencent.wemeet.sdk.meeting.inmeeting.view.HideNumberEditText

internal class SelectionWatcher(
    private val dialView: PSTNDialInviteDialView
) : HideNumberEditText.OnSelectionChangedListener {
    /**
     * Forces the cursor to the end of the hidden number, whatever selection was requested, so
     * digits are always appended.
     */
    override fun onSelectionChanged(
        selStart: Int,
        selEnd: Int
    ) {
        PSTNDialInviteDialView.getBinding(dialView).hideNumberEditText.setSelection(
            PSTNDialInviteDialView.getBinding(
                dialView
            ).hideNumberEditText.length()
        )
    }
}
