/*
 * A sheet callback for AfterMeetingFeedbackMeetingGreatStepDialog that ignores sliding and, once
 * the sheet reaches STATE_HIDDEN, calls the dialog listener's onDismiss if one is set; other
 * states are ignored.
 */
package com.tencent.wemeet.sdk.meeting.aftermeeting

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class GreatStepSheetCallback(private val dialog: AfterMeetingFeedbackMeetingGreatStepDialog) :
    BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {

    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_HIDDEN -> {
                dialog.onListener?.onDismiss()
            }
        }
    }
}
