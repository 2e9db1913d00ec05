/*
 * Copies a boolean prop into isInviteVisible, which starts as true and is passed on by
 * shareMeeting when it fills the item list.
 */
package com.tencent.wemeet.module.invite.view

import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant

/**
 * 更新 isInviteVisible
 */
internal class InvitePropHandler(private val sheet: MeetingInfoSheet) :
    StatefulViewModel.PrimitivePropChangedHandler {

    override fun handlePropChanged(newValue: Variant.Primitive, oldValue: Variant.Primitive) {
        sheet.isInviteVisible = newValue.asBoolean()
    }
}
