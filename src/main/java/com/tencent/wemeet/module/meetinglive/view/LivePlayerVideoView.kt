/*
 * Passes view-model state changes on to the hosting LivePlayerActivity, which owns the loading
 * indicator, subtitle, layout mode and error text. The activity is cached once after inflation.
 * Each state change checks the current activity again and ignores the update if that activity is
 * finishing. requestRefresh sends a command to the bound view model, and any later state comes
 * back through onStateChange.
 */
package com.tencent.wemeet.module.meetinglive.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.module.meetinglive.activity.LivePlayerActivity
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "meeting_live")
class LivePlayerVideoView @JvmOverloads constructor(
    context: Context? = null, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), MVVMView<StatefulViewModel> {

    private var liveActivity: LivePlayerActivity? = null

    override val viewModelType: Int
        get() = 595474458

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The host must be a LivePlayerActivity or null, because any other activity type makes
        // this cast throw.
        liveActivity = getActivity() as LivePlayerActivity?
    }

    fun requestRefresh() {
        getViewModel().handle(841059)
    }

    override fun onStateChange(values: Variant.Map) {
        super.onStateChange(values)
        // Updates are dropped while the activity is finishing, so nothing is pushed to views that
        // are being torn down.
        val activity = (getActivity() as? LivePlayerActivity)?.takeIf { !it.isFinishing }
        activity?.run {
            // Calls below go to the instance cached at inflation, not the one checked above, and
            // each call is null-safe.
            val live = liveActivity
            val state = values.getInt("state")
            val stateData = values.getMap("data")
            val describe = stateData?.getString("describe")
            LoggerHolder.log(6, LogTag.DEFAULT.name, "state changed: $state", null, "unknown_file", "unknown_method", 0)
            // Only the states -1, 2 and 3 act; any other value is just logged.
            when (state) {
                -1 -> {
                    // For -1 it switches to layout mode 4 and shows the describe text, with a
                    // button title if the data has one.
                    live?.setLayoutMode(4)
                    val buttonTitle = stateData?.getString("button_title")
                    live?.setErrorText(describe, buttonTitle)
                }

                2 -> {
                    // A non-empty describe replaces the subtitle; a null or empty one keeps the
                    // current subtitle.
                    if (!describe.isNullOrEmpty()) {
                        live?.setSubtitle(describe)
                    }
                    live?.showLoading()
                }

                3 -> {
                    // State 3 only stops loading and leaves the layout mode as it is.
                    live?.stopLoading()
                }

            }
        }
    }

}
