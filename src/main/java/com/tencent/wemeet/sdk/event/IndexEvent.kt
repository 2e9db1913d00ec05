package com.tencent.wemeet.sdk.event

/**
 * 索引事件类
 */
class IndexEvent(val index: Int)
