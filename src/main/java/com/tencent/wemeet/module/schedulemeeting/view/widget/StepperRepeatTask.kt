/*
 * Timer task for long-press repeating: each run posts one increment or decrement of the stepper
 * onto the UI thread, because Timer runs on its own thread.
 */
package com.tencent.wemeet.module.schedulemeeting.view.widget

import android.app.Activity
import java.util.TimerTask

class StepperRepeatTask(private val stepperView: StepperView, private val incrementDirection: Boolean) : TimerTask() {
    /**
     * The stepper's context must be an Activity, or this cast throws.
     */
    override fun run() {
        (stepperView.context as Activity).runOnUiThread((Runnable {
            applyRepeatStep(incrementDirection, stepperView)
        }))
    }

    companion object {
        private fun applyRepeatStep(isIncrement: Boolean, stepper: StepperView) {
            if (isIncrement) {
                StepperView.repeatIncrement(stepper)
            } else {
                StepperView.repeatDecrement(stepper)
            }
        }
    }
}
