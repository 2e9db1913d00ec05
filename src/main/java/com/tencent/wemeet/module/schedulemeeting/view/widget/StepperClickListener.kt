/*
 * Reports a stepper button click to the stepper's disabled-click listener, if one is set; isMax is
 * true only for the view with id ivPlus.
 */
package com.tencent.wemeet.module.schedulemeeting.view.widget

import android.view.View
import com.tencent.wemeet.module.schedulemeeting.R

class StepperClickListener(private val stepperView: StepperView) :
    EventImageView.OnDisabledClickListener {
        override fun onClick(v: View) {
            StepperView.getDisabledClickListener(stepperView)?.onDisabledClicked(v.id == R.id.ivPlus)
                ?: return
        }
    }
