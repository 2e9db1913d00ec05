package com.tencent.wemeet.sdk.event

/**
 * 会中沉浸模式变化
 * @property immersiveMode 是否进入沉浸模式
 */
class ImmersiveModeChangedEvent(val immersiveMode: Boolean)
