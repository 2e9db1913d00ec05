/*
 * Handles confirmation of the repeat-count stepper. The value -1 shows the empty-times toast and
 * leaves everything open. Any other number goes to the view model and onto the EventBus as a map
 * under "value", and then the picker and the activity close.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import com.tencent.wemeet.module.schedulemeeting.view.widget.NumberStepperPickerLayout
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.event.SelectedTimesEvent
import com.tencent.wemeet.sdk.uikit.toast.WmToast
import org.greenrobot.eventbus.EventBus

class RepeatNumberPickListener(
    private val repeatView: MeetingFinishRepeatView
) : NumberStepperPickerLayout.ConfirmClickListener {

    override fun onConfirm(number: Int) {
        // -1 is the only value treated as empty; every other value, including 0, is accepted.
        if (number == -1) {
            WmToast.makeText(
                repeatView.context.applicationContext,
                repeatView.toastEmptyTimes,
                0
            ).show()
        } else {
            // The number is widened to Long so that the view model and the posted event both
            // receive the map {"value": number}.
            repeatView.viewModel.handle(
                161131, Variant.ofMap(
                    "value" to (number.toLong())
                )
            )
            EventBus.getDefault().post(SelectedTimesEvent(Variant.ofMap(
                "value" to number.toLong()
            )))
            repeatView.repeatNumPickerLayout.dismiss()
            repeatView.activity.finish()
        }
    }

    override fun onCancel() {
        // do nothing
    }

}
