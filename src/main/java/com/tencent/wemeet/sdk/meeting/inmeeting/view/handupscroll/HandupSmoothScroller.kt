/*
 * Smooth scroller that spends 400 / densityDpi ms per pixel (about 0.83 ms at 480 dpi) and snaps
 * the target row to the top edge.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.handupscroll

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class HandupSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    public override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
        // Without metrics, a fixed 300 ms per pixel is used.
        return if (displayMetrics == null) {
            300f
        } else {
            400f / displayMetrics.densityDpi
        }
    }

    public override fun getVerticalSnapPreference(): Int = SNAP_TO_START
}
