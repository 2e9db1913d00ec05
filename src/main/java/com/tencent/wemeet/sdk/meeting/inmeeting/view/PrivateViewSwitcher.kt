/*
 * A ViewSwitcher that measures and lays out exactly as its parent class does, but also logs the
 * incoming width and height measure specs at level 6 under the default log tag on every measure
 * pass.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewSwitcher
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "app")
class PrivateViewSwitcher @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    val defStyleAttr: Int = 0
) : ViewSwitcher(context, attrs) {

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val tag = LogTag.DEFAULT
        // Each spec is a packed Int that holds both a mode and a size, and it is logged as a plain
        // number, with the two values separated by a space.
        LoggerHolder.log(6, tag.name, "$widthMeasureSpec $heightMeasureSpec", null, "unknown_file", "unknown_method", 0)
    }

    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
    }

}
