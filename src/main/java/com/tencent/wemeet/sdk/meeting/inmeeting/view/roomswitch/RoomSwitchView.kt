/*
 * A vertical, centred LinearLayout that shows or hides itself according to state pushed through
 * onStateChange. On state 1 it inflates its layout once, fills the message text from the
 * "display_message" entry of the parameter map, becomes visible and then runs the windowCleanup
 * listener. State 0 hides it, and any other state changes nothing. If windowCleanup is unset when
 * state 1 arrives, a log line is written instead.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.roomswitch

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.StatefulData
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.meeting.inmeeting.OnActionListener
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "app")
class RoomSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), MVVMStatefulView {
    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata(209)

    /** 关掉窗口的回调 */
    var windowCleanup: OnActionListener? = null

    /** 执行窗口清理回调，未设置时只记录日志 */
    private fun dismissWindowCleanup() {
        // The property is read once into a local, so the null check and the call below use the
        // same listener even if the var is reassigned in between.
        val cleanup = windowCleanup
        if (cleanup == null) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "Window Cleanup is not set", null, "unknown_file", "unknown_method", 0)
            return
        }
        cleanup.onAction()
    }

    /** 尚未加载布局时加载布局 */
    private fun ensureInflated() {
        // Any existing child counts as already inflated, so repeated state-1 updates never add a
        // second copy of the layout.
        if (childCount > 0) {
            return
        }

        View.inflate(context, R.layout.wm_view_room_switch, this)

        // Gravity and orientation are applied only on the first inflation, together with the
        // inflated children.
        gravity = Gravity.CENTER
        orientation = LinearLayout.VERTICAL
    }

    override fun onStateChange(value: StatefulData) {
        super.onStateChange(value)

        val (state, param) = value

        when (state) {
            1 -> {
                ensureInflated()

                // ensureInflated just ran, so the layout is present; this relies on that layout
                // containing R.id.message.
                findViewById<TextView>(R.id.message)!!.apply {
                    text = param.asMap().getString("display_message")
                }

                visibility = View.VISIBLE

                // The cleanup callback runs only after the view has been made visible.
                dismissWindowCleanup()
            }
            0 -> {
                visibility = View.GONE
            }
        }
    }
}
