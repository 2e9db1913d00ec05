package com.tencent.wemeet.sdk.event

import com.tencent.wemeet.sdk.appcommon.Variant

/**
 * 已选择的时间事件类
 * @property selectedTimes 已选择的时间
 */
class SelectedTimesEvent(
    val selectedTimes: Variant.Map
)
