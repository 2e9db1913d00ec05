package com.tencent.wemeet.module.schedulemeeting.view

import com.tencent.wemeet.module.schedulemeeting.view.widget.NumberStepperPickerLayout
import com.tencent.wemeet.sdk.uikit.toast.WmToast

/**
 * Shows a toast when a disabled stepper button is tapped: the maximum tip at the top of the range,
 * the minimum tip at the bottom.
 */
class RepeatNumberErrorListener(
    private val repeatView: MeetingFinishRepeatView
) : NumberStepperPickerLayout.OnDisabledClickedListener {

    override fun onEnabledChanged(isMax: Boolean) {
        if (isMax) {
            // Duration 0 is used for the short toast.
            WmToast.makeText(
                repeatView.context.applicationContext,
                repeatView.toastMaxTimes,
                0
            ).show()
        } else {
            WmToast.makeText(
                repeatView.context.applicationContext,
                repeatView.toastMinTimes,
                0
            ).show()
        }
    }
}
