/*
 * Its single observe method streams nullable Boolean states to subscribers.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.exported

import kotlinx.coroutines.flow.Flow

/**
 * 会中状态：true 时暂时隐藏自定义分页容器
 */
interface InMeetingStateProvider {
    fun observe(): Flow<Boolean?>
}
