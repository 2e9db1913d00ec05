package com.tencent.wemeet.module.schedulemeeting.view

import com.tencent.wemeet.module.schedulemeeting.view.widget.NumberStepperPickerLayout
import com.tencent.wemeet.sdk.uikit.toast.WmToast

/**
 * Shows a toast on every validity change, one for valid and one for invalid.
 */
class RepeatNumberErrorListener(
    private val repeatView: MeetingFinishRepeatView
) : NumberStepperPickerLayout.OnValidityChangedListener {

    override fun onValidityChanged(valid: Boolean) {
        if (valid) {
            // Duration 0 is used for the short toast.
            WmToast.makeText(
                repeatView.context.applicationContext,
                repeatView.validNumberTip,
                0
            ).show()
        } else {
            WmToast.makeText(
                repeatView.context.applicationContext,
                repeatView.invalidNumberTip,
                0
            ).show()
        }
    }
}
