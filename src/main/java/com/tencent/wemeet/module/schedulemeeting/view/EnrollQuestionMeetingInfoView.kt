/*
 * Shows the meeting's enrollment question as a title and a prompt, and turns a tap on the question
 * row into a throttled action for the view model. Two methods annotated with VMProperty receive
 * pushed updates: one fills in the question text, and the other shows or hides the control. The
 * binding is created in onFinishInflate, so these updates and clicks rely on inflation having
 * finished first.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.schedulemeeting.binding.EnrollQuestionMeetingInfoBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.util.log.Logger2
import com.tencent.wemeet.sdk.view.setVisible
import kotlin.jvm.JvmOverloads

/**
 * 显示会议报名问题的自定义控件
 */
@WemeetModule(name = "schedule_meeting")
class EnrollQuestionMeetingInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), MVVMStatefulView {

    private lateinit var binding: EnrollQuestionMeetingInfoBinding

    /**
     * The 1000 ms throttle window for taps on the question row.
     */
    private val ONE_THOUSAND_MILLISECOND: Int by lazy {
        1000
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = EnrollQuestionMeetingInfoBinding.bind(this)
        // The whole question layout is the tap target, not just its text.
        binding.enrollQuestionLayout.setOnThrottleClickListener(ONE_THOUSAND_MILLISECOND) {
            // enroll question clicked
            viewModel.handle(272997277)
        }
    }

    /**
     * Called with a map that holds the question title and its prompt content under fixed keys.
     * Each value is written straight into its TextView.
     */
    @VMProperty(name = 1102412921)
    fun onUpdateEnrollInfo(data: Variant.Map) {
        binding.enrollQuestionText.text = data.getString("meeting_enroll_question_title")
        binding.enrollQuestionPromptText.text = data.getString("meeting_enroll_question_content")
    }

    @VMProperty(name = 509447505)
    fun onUpdateEnrollVisible(data: Boolean) {
        Logger2.logInfo("data $data")
        // Toggles the visibility of the binding's root view according to the pushed Boolean.
        binding.root.setVisible(data)
    }

    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata(153580200)
}
