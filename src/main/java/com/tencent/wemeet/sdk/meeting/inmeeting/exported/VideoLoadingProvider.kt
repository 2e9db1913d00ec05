package com.tencent.wemeet.sdk.meeting.inmeeting.exported

import com.tencent.wemeet.sdk.appcommon.Variant
import kotlinx.coroutines.flow.Flow

/**
 * 视频数据加载结果：third 为 true 时 second 为宫格列表，否则 first 为大画面
 */
interface VideoLoadingProvider {
    fun listenToLoadingResult(): Flow<Triple<Variant.Map, Variant.List, Boolean>>

    fun onMoreAction(segment: Variant.Map)
}
