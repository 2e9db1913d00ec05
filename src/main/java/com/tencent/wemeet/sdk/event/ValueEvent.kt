package com.tencent.wemeet.sdk.event

import com.tencent.wemeet.sdk.appcommon.Variant

/**
 * 值事件类
 */
class ValueEvent(
    val value: Variant.Map
)
