/*
 * Shows a bad-network banner whose visibility and text come from view-model property updates, and
 * tells the view model when the user closes it. Construction runs in the order written: inflate
 * the layout, look up the message view, then install its close listener once. Each update is
 * logged at level 6 before its visible flag decides whether to hide the view or to show it with
 * new content.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.uikit.widget.message.WMMessage
import kotlin.jvm.JvmOverloads

@WemeetModule(name = "app")
class InMeetingNetworkTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), MVVMStatefulView {
    override val viewModelMetadata = ViewModelMetadata.ofApp(248)

    init {
        inflate(context, R.layout.wm_view_in_meeting_network_tips, this)
    }

    /**
     * This lookup depends on the inflate in the init block above having already run.
     */
    private val networkMessageView: WMMessage = findViewById(R.id.tipsNetwork)
    init {
        networkMessageView.closeBtnClickListener = View.OnClickListener {
            // The close action is sent without arguments, so it does not say which tip was closed.
            getViewModel().handle(472556)
        }
    }

    @VMProperty(name = 1077263)
    fun onNetworkTipsUpdate(fields: Variant.Map) {
        val tag = LogTag.DEFAULT
        LoggerHolder.log(6, tag.name, fields.toString(), null, "unknown_file", "unknown_method", 0)
        // Hiding leaves the old text in the message view, and the next visible update overwrites
        // it.
        if (!fields.getBoolean("InMeetingNetworkTipsBadNetworkTipsFields_kBooleanVisible")) {
            isVisible = false
            return
        }
        isVisible = true
        val content = fields.getString("InMeetingNetworkTipsBadNetworkTipsFields_kStringContent")
        networkMessageView.messageText = content
    }
}
