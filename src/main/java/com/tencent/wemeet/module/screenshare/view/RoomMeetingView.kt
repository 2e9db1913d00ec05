/*
 * A LinearLayout entry that shows a room title pushed by the view model and reports taps back to
 * it. Taps on the whole layout are throttled with throttleInterval and then sent to the view model
 * as action 118296324.
 */
package com.tencent.wemeet.module.screenshare.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.screenshare.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.util.log.LogTag

@WemeetModule(name = "screen_share")
class RoomMeetingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle), MVVMView<StatefulViewModel> {

    private val throttleInterval = 1000

    override val viewModelType: Int
        get() = 630854023

    /**
     * The listener is set after inflation on the layout itself rather than on a child, so a tap
     * anywhere in the row counts.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        setOnThrottleClickListener(throttleInterval) {
            viewModel.handle(118296324)
        }
    }

    @VMProperty(name = 969629046)
    fun onRoomsVisibilityStateChanged(newValue: Variant.Map) {
        LogTag.DEFAULT
        // The map must carry a "title" entry, and the layout must contain textRooms, or the !!
        // throws.
        findViewById<TextView>(R.id.textRooms)!!.text = newValue.get("title").asString()
    }
}
