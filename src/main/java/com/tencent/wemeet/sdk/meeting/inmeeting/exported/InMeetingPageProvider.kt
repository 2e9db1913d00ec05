/*
 * Its one method, observe, streams nullable Int content types.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.exported

import kotlinx.coroutines.flow.Flow

/**
 * 会中视频区域的内容类型（3 为自定义分页）
 */
interface InMeetingPageProvider {
    fun observe(): Flow<Int?>
}
