package com.tencent.wemeet.sdk.event

import com.tencent.wemeet.sdk.appcommon.Variant

/**
 * 数据更新事件
 */
class DataChangedEvent(val data: Variant.Map)
