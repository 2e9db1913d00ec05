/*
 * Hides the container on a true emission when no big view shows, flagging a pending scroll.
 */
package com.tencent.wemeet.module.video.view

import com.tencent.wemeet.sdk.view.visible
import kotlinx.coroutines.flow.FlowCollector

class ContainerVisibilityCollector(
    private val container: InMeetingVideosCustomContainer,
) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        if (container.visible && value == true && !container.isBigViewShowing()) {
            container.pendingScroll = true
            container.visible = false
        } else if (!container.visible && value == false && container.pendingScroll) {
            container.pendingScroll = false
            container.visible = true
        }
    }
}
