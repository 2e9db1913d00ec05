/*
 * Acts on a tapped sheet item once per round, guarded by a flag that other callbacks can share.
 * While the flag is false, it sends two handle calls with the same params to the view model. It
 * then tells the module view that the sheet is hidden and sets the flag.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import com.tencent.wemeet.sdk.base.widget.actionsheet.IActionSheet
import android.view.View
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet
import kotlin.jvm.internal.Ref

/**
 * The flag is a Ref, so any holder of the same instance can read it and reset it for the next
 * round.
 */
class MeetingEndConfirmListener(private val alreadyHandled: Ref.BooleanRef,
                                private val params: Variant.Map,
                                private val moduleView: InMeetingToolbarModuleView)
    : (View?, Int, IActionSheet.ActionSheetItem?) -> Unit {

    override fun invoke(v: View?, position: Int, item: IActionSheet.ActionSheetItem?) {
        // Only the first tap is acted on until the flag is reset
        if (!alreadyHandled.element) {
            // Sends 25 before 24. If viewModelOrNull returns null, the ?. operator skips the call
            // silently.
            moduleView.viewModelOrNull()?.handle(25, params)
            moduleView.viewModelOrNull()?.handle(24, params)
            moduleView.onSheetHidden()
            // Set last, so later taps do nothing until another holder clears the flag.
            alreadyHandled.element = true
        }
    }
}
