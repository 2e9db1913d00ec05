/*
 * Shows two buttons for a user who has already enrolled in a meeting: one cancels the enrollment
 * and one re-opens the enrollment form. Both buttons send throttled clicks through onClick, which
 * turns each into an action code for the attached view model. The button labels come once from the
 * stateless init arguments. Later StatefulData updates decide which buttons are visible, close the
 * host activity, or show an error toast. Every callback reads the binding, so onFinishInflate must
 * run before any of them.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.schedulemeeting.R
import com.tencent.wemeet.module.schedulemeeting.binding.EnrollMeetingInfoBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.StatefulData
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.Logger2
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setVisible
import kotlin.jvm.JvmOverloads

/**
 * 用户已经报名会议，显示取消报名或重新填写报名信息的自定义控件
 */
@WemeetModule(name = "schedule_meeting")
class EnrollMeetingInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), MVVMStatefulView, View.OnClickListener {

    /**
     * Set in onFinishInflate. Any callback that runs before inflation has finished would throw
     * UninitializedPropertyAccessException when it reads this lateinit field.
     */
    private lateinit var binding: EnrollMeetingInfoBinding

    /**
     * The 1000 ms throttle window given to setOnThrottleClickListener for both buttons, so a burst
     * of taps does not send repeated actions.
     */
    private val ONE_THOUSAND_MILLISECOND: Int by lazy {
        1000
    }

    /**
     * Both buttons share this one listener, so the view id picks the view-model action code to
     * send. A click from any other id does nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnCancelEnroll -> {
                // cancel enroll
                viewModel.handle(126746199)
            }
            R.id.btnReEnroll -> {
                // re-fill in enroll
                viewModel.handle(527012091)
            }
            else -> {
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = EnrollMeetingInfoBinding.bind(this)
        // The view itself is passed as the listener, which routes clicks from both buttons into
        // onClick.
        binding.cancelEnrollButton.setOnThrottleClickListener(this, ONE_THOUSAND_MILLISECOND)
        binding.reEnrollButton.setOnThrottleClickListener(this, ONE_THOUSAND_MILLISECOND)
    }

    override fun onStatelessInit(arguments: Variant.Map) {
        super.onStatelessInit(arguments)
        // The labels are read from the arguments map by fixed keys and applied as given, with no
        // fallback text in this method.
        val cancelEnrollText = arguments.getString("cancel_enroll_button_text")
        val reenrollText = arguments.getString("reenroll_button_text")
        binding.cancelEnrollButton.text = cancelEnrollText
        binding.reEnrollButton.text = reenrollText
    }

    override fun onStateChange(nativeState: Variant.Map) {
        super.onStateChange(nativeState)
        // Logs every native state map as it arrives; the UI is updated only from the StatefulData
        // overload.
        LoggerHolder.log(6, LogTag.DEFAULT.name, nativeState.toString(), null, "unknown_file", "unknown_method", 0)
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
    }

    override fun onStateChange(state: StatefulData) {
        super.onStateChange(state)
        LoggerHolder.log(6, LogTag.DEFAULT.name, state.toString(), null, "unknown_file", "unknown_method", 0)

        // For state 2, the two hidden flags are inverted into visibility. For example,
        // cancel_enroll_button_hidden=true and reenroll_button_hidden=false leave only the
        // re-enroll button showing. For state 3, error_msg is shown as a toast, but only when the
        // host activity is a BaseActivity. Any other state code is ignored.
        when (state.state) {
            // finished
            4 -> {
                activity.finish()
            }
            // loaded
            2 -> {
                val map = state.data.asMap()
                val mBtnCancelEnrollIsHiden = map.getBoolean("cancel_enroll_button_hidden")
                val mBtnReEnrollIsHiden = map.getBoolean("reenroll_button_hidden")
                Logger2.logDebug("btnCancelEnrollIsHiden = $mBtnCancelEnrollIsHiden")
                Logger2.logDebug("btnReEnrollIsHiden = $mBtnReEnrollIsHiden")
                binding.cancelEnrollButton.setVisible(!mBtnCancelEnrollIsHiden)
                binding.reEnrollButton.setVisible(!mBtnReEnrollIsHiden)
            }
            // error
            3 -> {
                (activity as? BaseActivity)?.showToast(state.data.asMap().getString("error_msg"))
            }
            else -> {
            }
        }
    }

    /**
     * A fixed metadata code that tells the MVVM framework which view model to bind to this view. A
     * new instance is built on each read.
     */
    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata(563335370)
}
