/*
 * Forwards only the BottomSheetBehavior transition to STATE_HIDDEN to the dialog's dismiss
 * listener, if one is set; every other state and all slide progress are ignored.
 */
package com.tencent.wemeet.sdk.meeting.aftermeeting

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 *   BottomSheet 状态回调
 *
 */
class BottomSheetStateCallback(private val dialog: OtherQuestionDialog) :
    BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            dialog.onBottomSheetDialogDismiss?.onDismiss()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {

    }
}
