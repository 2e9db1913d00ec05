/*
 * Collects Boolean visibility requests for the video RecyclerView and skips them while the meeting
 * state is 0. The hasPendingTap flag marks that this collector showed the list, so only a list it
 * showed is hidden again.
 */
package com.tencent.wemeet.module.video.view

import com.tencent.wemeet.sdk.meeting.inmeeting.exported.IntStateFlowProvider
import com.tencent.wemeet.sdk.view.visible

import kotlinx.coroutines.flow.FlowCollector

/**
 * RecyclerView可见性监听器：监听数据，根据状态和数据更新RecyclerView的可见性
 *
 * @property meetingState 会议状态
 * @property recyclerView 视频列表控件
 */
internal class RecyclerViewVisibilityCollector(
    private val meetingState: IntStateFlowProvider,
    private val recyclerView: InMeetingVideosRecyclerView
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // 状态值为0时不更新可见性
        if (meetingState.stateFlow().value == 0) {
            return
        }
        // 发现需要切换为可见，但是隐藏状态。需要设置视图为可见
        if (!recyclerView.visible && value) {
            // The list is shown only when the callback reports no pending tap of its own; a null
            // callback counts as none.
            if (recyclerView.callback?.hasPendingTap() != true) {
                // rv应该显示
                recyclerView.hasPendingTap = true
                recyclerView.visible = true
            }
        } else if (recyclerView.visible && !value && recyclerView.hasPendingTap) {
            // rv应该隐藏
            recyclerView.hasPendingTap = false
            recyclerView.visible = false
        }
    }
}
