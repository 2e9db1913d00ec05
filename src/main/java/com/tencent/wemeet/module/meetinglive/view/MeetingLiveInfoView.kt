/*
 * Custom ConstraintLayout tied to a view model, showing a meeting-live link label and the link
 * text. Initial texts come from the stateless init map, later link changes arrive through the
 * 969478 property, and taps on the link are throttled to one per 1000 ms before an action id is
 * sent to the view model. A state value of 4 finishes the hosting activity.
 */
package com.tencent.wemeet.module.meetinglive.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.meetinglive.binding.MeetingLiveInfoBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.StatefulData
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty

@WemeetModule(name = "meeting_live")
class MeetingLiveInfoView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet, defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle), MVVMStatefulView {

    override val viewModelMetadata: ViewModelMetadata get() = ViewModelMetadata.of(9035163)

    private lateinit var binding: MeetingLiveInfoBinding

    /**
     * binding is created here, so onStatelessInit and onWatchLiveUrlChanged must not run before
     * inflation finishes, or the lateinit access throws.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = MeetingLiveInfoBinding.bind(this)
        binding.tvLiveLink.setOnThrottleClickListener(1000) {
            viewModel.handle(600390580)
        }

    }

    override fun onStatelessInit(value: Variant.Map) {
        super.onStatelessInit(value)

        binding.tvLiveLink.text = value.getString("meeting_live_watch")
        binding.labelLiveLink.text = value.getString("text_meeting_live_title")
    }

    @VMProperty(name = 969478)
    fun onWatchLiveUrlChanged(url: String) {
        this.binding.tvLiveLink.text = url
    }

    override fun onStateChange(value: StatefulData) {
        super.onStateChange(value)

        if (value.state == 4) {
            // 关闭页面
            activity.finish()
        }
    }
}
