/*
 * Applies an emitted mode value to the video list. The list is visible only for non-null values
 * other than 0 and 3. When shown, it refreshes the page indicator and the visible items. The
 * callback is told to show the speaker view exactly when the value is 3.
 */
package com.tencent.wemeet.module.video.view

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import com.tencent.wemeet.ktextensions.asActivity
import com.tencent.wemeet.sdk.base.widget.list.PageLayoutManager
import com.tencent.wemeet.sdk.view.visible
import kotlinx.coroutines.flow.FlowCollector

internal class VisibilityCollector(private val view: InMeetingVideosRecyclerView) :
    FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        val sharing = value == 3
        view.visibility =
            if (value != null && value != 0 && !sharing) View.VISIBLE else View.GONE
        if (view.visible) {
            // Becoming visible resets the page indicator to page 0 of the current adapter count.
            view.callback?.onPageIndicatorChanged(view.videoAdapter.itemCount, 0)
            view.updateVisible(view.layoutManager as PageLayoutManager)
        }
        view.callback?.setSpeakerVisible(sharing)
        // Hidden while in landscape: reset unless the activity is locked to portrait.
        if ((value == 0) && ( view.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE )) {
            val activity = view.context.asActivity()
            if (activity?.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                view.resetPlayback()
            }
        }
    }
}
