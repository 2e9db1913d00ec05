/*
 * listenToUi streams UiEvent values; only two exist, StartScroll and StopScroll.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.exported

import kotlinx.coroutines.flow.Flow

/**
 * 会中界面状态（如滚动开始/结束），视频列表据此暂停或恢复横竖屏控制
 */
interface VideoUiStateProvider {
    enum class UiEvent {
        StartScroll,
        StopScroll
    }

    fun listenToUi(): Flow<UiEvent>
}
