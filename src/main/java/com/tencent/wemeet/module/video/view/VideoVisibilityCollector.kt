/*
 * Shows the container only when the collected value is 3, first reporting the page count with
 * index 0. Any other value, null included, hides it.
 */
package com.tencent.wemeet.module.video.view

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class VideoVisibilityCollector(private val container: InMeetingVideosCustomContainer) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        container.visibility = if (value == 3) {
            container.callback?.onPageCountChanged(container.adapter.itemCount, 0)
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
