/*
 * Shows an in-meeting notice as a long system toast near the top of the screen instead of drawing
 * it, so the view itself stays hidden from construction on. The view-model handler reads an int
 * "type" and a string "text" from the property map, picks one of two icons by whether the type is
 * 0, and offsets the toast downward by a dimension resource.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.uikit.toast.SystemToast
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 会中弹框
 */
@WemeetModule(name = "app")
class InMeetingSolicitudeTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) :
    FrameLayout(context, attrs, defStyle),
    MVVMView<StatefulViewModel> {

    init {
        // Starts hidden; nothing here makes it visible, because the notice is shown by the toast
        // in the handler below.
        visibility = View.GONE
        LoggerHolder.log(6, LogTag.DEFAULT.name, "InMeetingSolicitudeTipsView init", null, "unknown_file", "unknown_method", 0)
    }

    override val viewModelType: Int
        get() = 110

    @VMProperty(name = 1879049472)
    fun inMeetingSolicitudeTipsViewShow(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "InMeetingSolicitudeTipsView si data from : $data", null, "unknown_file", "unknown_method", 0)
        val infoType = data.getInt("type")
        val infoText = data.getString("text")
        // Only type 0 selects the "long" icon; every other type, including a missing key read as
        // whatever getInt returns, gets the "later" icon.
        val hasDetail = infoType == 0

        val topMargin = resources.getDimensionPixelSize(R.dimen.wm_in_meeting_solicitude_tips_top_margin)
        val icon = if (hasDetail) {
            ResourcesCompat.getDrawable(context.resources, R.drawable.wm_ic_in_meeting_solicitude_long, null)
        } else {
            ResourcesCompat.getDrawable(context.resources, R.drawable.wm_ic_in_meeting_solicitude_later, null)
        }
        // Built on the application context so the toast does not hold this view's context; gravity
        // top and centre-horizontal with x 0 and y topMargin places it centred just below the top
        // edge.
        SystemToast.create(context.applicationContext, infoText, Toast.LENGTH_LONG, 2, icon, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, topMargin).show()
    }
}
