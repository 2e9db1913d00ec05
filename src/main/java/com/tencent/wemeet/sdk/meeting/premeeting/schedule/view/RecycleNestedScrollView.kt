/*
 * A NestedScrollView that measures its child with the parent's own width and height specs.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.schedule.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule

@WemeetModule(name = "app")
class RecycleNestedScrollView @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null, defStyle: Int = 0
) : NestedScrollView(context, set, defStyle) {

    override fun measureChildWithMargins(
        child: View?,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int
    ) {
        if (null == child) return
        // widthUsed, heightUsed and the child's margins are ignored. The height spec is passed as
        // given, instead of the unbounded height NestedScrollView normally uses, so the child is
        // limited to the parent's height.
        child.measure(parentWidthMeasureSpec, parentHeightMeasureSpec)
    }
}
