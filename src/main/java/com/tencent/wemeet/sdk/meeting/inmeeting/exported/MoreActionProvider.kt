/*
 * Its one method, observeMore, streams nullable Variant.Map actions to subscribers.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.exported

import com.tencent.wemeet.sdk.appcommon.Variant
import kotlinx.coroutines.flow.Flow

/**
 * “更多”操作；null 表示没有待处理的操作
 */
interface MoreActionProvider {
    fun observeMore(): Flow<Variant.Map?>
}
