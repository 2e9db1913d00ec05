/*
 * Acts as the toolbox's "more apps" entry: it binds MoreAppViewBinding once inflated, turns
 * throttled clicks into view-model action 411878426, and sends its extensionId to the view model
 * when one is attached. The view model pushes a map back through showUiData, whose "red_dot_path"
 * drives the red-dot badge.
 */
package com.tencent.wemeet.module.appbox.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.appbox.binding.MoreAppViewBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.extensionId
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.meeting.inmeeting.InMeetingView2

@WemeetModule(name = "appbox")
class ToolBoxMoreAppView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle),
    MVVMStatefulView {
    // The getter builds a new ViewModelMetadata on each read, always with the same numeric id.
    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata(661982614)

    // Assigned in onFinishInflate; showUiData reads it, so a property push before inflation
    // finishes would throw UninitializedPropertyAccessException.
    private lateinit var binding: MoreAppViewBinding
    // Throttle window in milliseconds passed to setOnThrottleClickListener.
    private val throttleMillis = 1000

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = MoreAppViewBinding.bind(this);

        setOnThrottleClickListener(throttleMillis) {
            // Clicks are only forwarded while the hosting activity reports isInPip()
            if (!(getActivity() as InMeetingView2).isInPip) return@setOnThrottleClickListener
            getViewModel().handle(411878426)
        }
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        // Not registered with the event bus: the class has no subscriber methods, so register
        // would throw.
        super.onViewModelAttached(vm)
        // Runs after super has attached vm, sending extensionId wrapped as a string Variant.
        getViewModel().handle(1154961706, Variant.ofString(extensionId))
    }

    @VMProperty(name = 135709179)
    fun showUiData(item: Variant.Map) {
        binding.redDotView.setRedDotPath(item.getString("red_dot_path"))
    }
}
