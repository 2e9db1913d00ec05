/*
 * Turns taps on this layout into one fixed action code sent to the view model bound through the
 * stop-menu id, with clicks throttled.
 */
package com.tencent.wemeet.module.screenshare.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.screenshare.R
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import kotlin.jvm.JvmOverloads

/**
 * Stop-share item of the more menu; forwards throttled clicks to its view model.
 *
 * @property clickThrottleMs click throttle in millis.
 */
@WemeetModule(name = "screen_share")
class ScreenShareMoreMenuStopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MVVMStatefulView {

    companion object {
        /**
         * Throttle window handed to setOnThrottleClickListener; the class comment gives it in
         * millis, so 1000 is one second.
         */
        private const val clickThrottleMs = 1000
    }

    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata(R.id.vm_screen_share_more_menu_stop)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Set once inflation finishes; the constructor requires non-null attrs, so this view is
        // built from layout XML.
        setOnThrottleClickListener(clickThrottleMs) {
            viewModel.handle(546443939)
        }
    }
}
