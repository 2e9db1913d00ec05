/*
 * A text view whose checked property switches between two looks: white text on the
 * wm_bg_month_check drawable when true, and wm_unchecked_text_color with no background when false.
 * Only the (context, attrs) constructor exists, so it is built by layout inflation.
 */
package com.tencent.wemeet.module.schedulemeeting.view.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.tencent.wemeet.ktextensions.getColor
import com.tencent.wemeet.module.schedulemeeting.R
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule

@WemeetModule(name = "schedule_meeting")
class CheckedTextView : androidx.appcompat.widget.AppCompatTextView {

    var checked: Boolean = false
        get() = field
        set(value) {
            // Assigning the current value does nothing. Because the field starts false, the
            // unchecked look is applied only after the view has been checked once; until then it
            // keeps its XML appearance.
            if (field == value) {
                return
            }
            field = value
            if (value) {
                setTextColor(Color.WHITE)
                setBackgroundResource(R.drawable.wm_bg_month_check)
            } else {
                setTextColor(this.getColor(R.color.wm_unchecked_text_color))
                background = null
            }
        }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

}
