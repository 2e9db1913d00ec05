/*
 * Copies a boolean prop into isMeetingLinkVisible; among the shown code, only shareMeeting reads
 * this flag.
 */
package com.tencent.wemeet.module.invite.view

import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant

/**
 * 更新 isMeetingLinkVisible
 */
internal class MeetingLinkPropHandler(private val sheet: MeetingInfoSheet) :
    StatefulViewModel.PrimitivePropChangedHandler {

    override fun handlePropChanged(newValue: Variant.Primitive, oldValue: Variant.Primitive) {
        sheet.isMeetingLinkVisible = newValue.asBoolean()
    }
}
