package com.tencent.wemeet.sdk.event

import com.tencent.wemeet.sdk.appcommon.Variant

/**
 * 数据加载事件
 */
class DataLoadedEvent(
    val data: Variant.Map
)
