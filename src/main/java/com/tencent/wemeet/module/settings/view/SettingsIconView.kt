/*
 * Makes the whole settings icon layout act as one button that sends a single command to its view
 * model, with repeated taps throttled.
 */
package com.tencent.wemeet.module.settings.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel

@WemeetModule(name = "settings")
class SettingsIconView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet,
    defStyle: Int = 0
) : ConstraintLayout(context, set, defStyle), MVVMStatefulView {

    override val viewModelMetadata: ViewModelMetadata get() =
        ViewModelMetadata(350749451)

    /**
     * This throttle window is passed to setOnThrottleClickListener; taps that come too soon after
     * an accepted one are dropped.
     */
    private val clickInterval by lazy { 1000 }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The listener is attached after super.onFinishInflate, once the layout's children exist.
        setOnThrottleClickListener(clickInterval) {
            viewModel.handle(977918552)
        }
    }
}
