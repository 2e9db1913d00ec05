package com.tencent.wemeet.sdk.appcommon.event

/**
 * 事件: AppCommon的配置和功能已加载完毕
 */
object AppCommonLoadedEvent
