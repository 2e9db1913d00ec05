/*
 * On any message, sets the stepper's step size to 10; StepperView posts one 2 s into a long press.
 */
package com.tencent.wemeet.module.schedulemeeting.view.widget

import android.os.Handler
import android.os.Looper
import android.os.Message

class StepperRepeatHandler(private val stepperView: StepperView,looper:Looper):Handler(looper){
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        StepperView.setStepSize(stepperView, 10)
    }
}
