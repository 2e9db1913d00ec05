/*
 * Streams immutable PageInfo values: page count, current page and view mode.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.exported

import kotlinx.coroutines.flow.Flow

/**
 * 视频分页信息
 */
interface VideoPageInfoProvider {
    class PageInfo(val pageCount: Int, val currentPage: Int, val viewMode: Int)

    fun observePageInfo(): Flow<PageInfo>
}
