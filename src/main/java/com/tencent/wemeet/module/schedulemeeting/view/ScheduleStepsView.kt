/*
 * A LinearLayout shows two-step progress for scheduling. StepView pairs each ScheduleStep with an
 * icon text and a description text. ScheduleStepState decides the icon's text and flags and the
 * description's colour. Both steps start with the first ACTIVATED, setStepProgress moves
 * activation to the second, and setAllStepsCompleted marks both done.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.wemeet.ktextensions.getColor
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.schedulemeeting.binding.ScheduleStepsBinding
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule

@WemeetModule(name = "schedule_meeting")
class ScheduleStepsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * 步骤状态
     */
    enum class ScheduleStepState(
        /**
         * 步骤文本颜色
         */
        val textColor: Int
    ) {
        /**
         * 步骤未激活
         */
        NONE(textColor = R.color.wm_schedule_meeting_type_disabled),

        /**
         * 步骤激活
         */
        ACTIVATED(textColor = R.color.wm_schedule_meeting_type_selected) {
            // Keeps the step number from the base style and also sets isActivated.
            override fun applyStyle(stepView: TextView, step: ScheduleStep) {
                super.applyStyle(stepView, step)
                stepView.isActivated = true
            }
        },

        /**
         * 步骤完成
         */
        COMPLETED(textColor = R.color.wm_schedule_meeting_type_selected) {
            override fun applyStyle(stepView: TextView, step: ScheduleStep) {
                // Skips super, so no number is shown; earlier flags are not cleared, so a step
                // that was ACTIVATED keeps isActivated while selected.
                stepView.isSelected = true
                stepView.text = ""
            }
        },

        ;

        open fun applyStyle(stepView: TextView, step: ScheduleStep) {
            // FIRST has ordinal 0 and shows "1", and SECOND shows "2".
            stepView.text = (step.ordinal + 1).toString()
        }

        fun applyTextColor(textView: TextView) {
            // textColor is a colour resource id, resolved through the getColor extension.
            textView.setTextColor(textView.getColor(textColor))
        }
    }

    /**
     * 步骤视图
     */
    class StepView(
        private val step: ScheduleStep,
        private val stepIconTextView: TextView,
        val stepDescTextView: TextView
    ) {

        /**
         * Stored, but read only inside applyState.
         */
        private var state: ScheduleStepState = ScheduleStepState.NONE

        // 应用状态到步骤视图
        fun applyState(state: ScheduleStepState) {
            this.state = state
            this.state.applyStyle(stepIconTextView, step)
            this.state.applyTextColor(stepDescTextView)
        }

    }

    private val binding = ScheduleStepsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The lazy views are forced at once by init, which is safe because binding is declared and
     * inflated above.
     */
    private val stepFirstView: StepView by lazy { StepView(ScheduleStep.FIRST, binding.stepOneIconText, binding.descStepOneText) }

    private val stepSecondView: StepView by lazy { StepView(ScheduleStep.SECOND, binding.stepTwoIconText, binding.descStepTwoText) }

    /**
     * The when is exhaustive, so a new ScheduleStep entry needs its own branch and StepView here.
     */
    private fun getStepView(step: ScheduleStep) = when (step) {
        ScheduleStep.FIRST -> stepFirstView
        ScheduleStep.SECOND -> stepSecondView
    }

    init {
        stepFirstView.applyState(ScheduleStepState.ACTIVATED)
        stepSecondView.applyState(ScheduleStepState.NONE)
    }

    fun setStepDesc(step: ScheduleStep, desc: String) {
        getStepView(step).stepDescTextView.text = desc
    }

    fun setStepProgress() {
        stepFirstView.applyState(ScheduleStepState.COMPLETED)
        stepSecondView.applyState(ScheduleStepState.ACTIVATED)
    }

    fun setAllStepsCompleted() {
        // Both steps get the same COMPLETED state, clearing both numbers.
        ScheduleStepState.COMPLETED.also { state ->
            stepFirstView.applyState(state)
            stepSecondView.applyState(state)
        }
    }


}
