/*
 * Checks what is typed into the stepper's field: text that does not parse clears the field, and a
 * value outside the range is replaced by the nearest bound and reported to the disabled-click
 * listener.
 */
package com.tencent.wemeet.module.schedulemeeting.view.widget

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

class StepperTextWatcher(private val stepperView: StepperView) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
    override fun onTextChanged(
        charSequence: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        if (!TextUtils.isEmpty(charSequence)) {
            val number: Int
            try {
                number = Integer.parseInt(charSequence.toString())
            } catch (e: Exception) {
                StepperView.getNumberInput(stepperView).setText("")
                return
            }
            if (number < StepperView.getMinValue(stepperView)) {
                // setText inside applyValue re-enters this watcher with the bound, which then
                // takes the in-range branch; e.g. with max 100, typing 150 gives 100, and the
                // listener then gets isMax true.
                StepperView.applyValue(
                    stepperView,
                    StepperView.getMinValue(stepperView)
                )
                StepperView.getDisabledClickListener(stepperView)?.onDisabledClicked(false)
                    ?: return
            } else if (number > StepperView.getMaxValue(stepperView)) {
                StepperView.applyValue(
                    stepperView,
                    StepperView.getMaxValue(stepperView)
                )
                StepperView.getDisabledClickListener(stepperView)?.onDisabledClicked(true)
                    ?: return
            } else {
                StepperView.refreshButtonState(stepperView)
            }
        } else {
            // Empty text, including the clear after a parse failure, disables minus and enables
            // plus.
            StepperView.getMinusButton(stepperView).isEnabled = false
            StepperView.getPlusButton(stepperView).isEnabled = true
        }
    }

    override fun afterTextChanged(editable: Editable?) {}
}
