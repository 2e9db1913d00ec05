/*
 * Extends WaterMarkProvider with one property, currentList, holding Variant items.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.exported

import com.tencent.wemeet.sdk.appcommon.Variant

/**
 * 会中视频列表：当前视频项及视频水印图片
 */
interface InMeetingVideosProvider : WaterMarkProvider {
    val currentList: List<Variant>
}
