/*
 * Home-screen entry point for quick meetings. Once the view is inflated, a throttled click
 * anywhere on the layout sends one fixed action id, with no payload, to its StatefulViewModel.
 * throttleMs, 1000 ms, is the window handed to the throttle listener.
 */
package com.tencent.wemeet.module.quickmeeting.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import kotlin.jvm.JvmOverloads

/**
 * 首页快速会议入口
 */
@WemeetModule(name = "quick_meeting")
class QuickMeetingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr),
    MVVMView<StatefulViewModel> {

    override val viewModelType: Int get() = 393591524

    private val throttleMs = 1000

    override fun onFinishInflate() {
        super.onFinishInflate()
        setOnThrottleClickListener(throttleMs) {
            viewModel.handle(664809697)
        }
    }
}
