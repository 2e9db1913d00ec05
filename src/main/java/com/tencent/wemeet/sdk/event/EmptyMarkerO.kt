package com.tencent.wemeet.sdk.event

/**
 * 占位事件（不承载数据）
 */
class EmptyMarkerO
