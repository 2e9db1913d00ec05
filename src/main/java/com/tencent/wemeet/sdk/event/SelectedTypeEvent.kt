package com.tencent.wemeet.sdk.event

/**
 * 选中类型事件
 */
class SelectedTypeEvent(val selectedType: Long)
