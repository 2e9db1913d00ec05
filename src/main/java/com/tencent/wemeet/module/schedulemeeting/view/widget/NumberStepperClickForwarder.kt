/*
 * Relays a stepper's disabled-button click, with isMax, to the layout's disabledClickedListener
 * when one is set.
 */
package com.tencent.wemeet.module.schedulemeeting.view.widget

class NumberStepperClickForwarder(private val mLayout: NumberStepperPickerLayout) :
    StepperView.OnDisabledClickListener {
    override fun onDisabledClicked(isMax: Boolean) {
        mLayout.disabledClickedListener?.onEnabledChanged(isMax)
            ?: return
    }
}
