package com.tencent.wemeet.sdk.event

import com.tencent.wemeet.sdk.appcommon.Variant

/**
 * 值更新事件
 */
class ValueUpdateEvent(
    val value: Variant.Map
)
