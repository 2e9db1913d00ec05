/*
 * A one-shot layout listener that sizes the meeting info sheet after its content has been measured
 * in portrait.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.content.res.Configuration
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import com.tencent.wemeet.sdk.view.DimenUtils

class LayoutHeightUpdater(
    private val fragment: MeetingInfoDialogFragment,
    private val layout: LinearLayout
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (fragment.context?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Example: with fixedHeight 400 and a height plus margin of 360, the sheet uses 400;
            // with a height plus margin of 560, it uses 560.
            val layoutHeight = layout.height + DimenUtils.dpToPxByAppContext(20)
            // 内容高度未超过固定高度时，设置为固定高度, 否则按内容高度展示
            val panelHeight = fragment.fixedHeight.coerceAtLeast(layoutHeight)
            fragment.setPanelHeight(panelHeight)
        }
        // Removed after its first callback, even in landscape, so each registration adjusts the
        // height at most once.
        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
