/*
 * Nudges a list near its top by one row using the handup smooth scroller. One scroller instance is
 * reused, and each target is logged.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.handupscroll

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class ListScrollHelper(context: Context, private var layoutManager: LinearLayoutManager) {
    private var smoothScroller = HandupSmoothScroller(context)

    fun scrollToward(direction: Int) {
        val firstItem = layoutManager.findFirstVisibleItemPosition()
        val lastItem = layoutManager.findFirstCompletelyVisibleItemPosition()

        // Equal positions mean the first visible row is already fully shown, or both are
        // NO_POSITION, so there is nothing to align.
        if (firstItem == lastItem) {
            return
        }

        // Only acts while row 0 or 1 is the first visible row.
        if (firstItem > 1) {
            return
        }

        // A positive direction brings the next row to the top. A negative one brings the partly
        // hidden first row fully back. Zero does nothing.
        if (direction > 0) {
            smoothScroller.targetPosition = firstItem + 1
            layoutManager.startSmoothScroll(smoothScroller)
            LoggerHolder.log(6, LogTag.DEFAULT.name, "startSmoothScroll " + smoothScroller.targetPosition, null, "unknown_file", "unknown_method", 0)
        } else if (direction < 0) {
            smoothScroller.targetPosition = firstItem
            layoutManager.startSmoothScroll(smoothScroller)
            LoggerHolder.log(6, LogTag.DEFAULT.name, "startSmoothScroll " + smoothScroller.targetPosition, null, "unknown_file", "unknown_method", 0)
        }
    }
}
