package com.tencent.wemeet.sdk.event

/**
 * 推送 SDK 初始化完成事件（不承载数据）：粘性发送，引导页收到后才开始引导
 */
class PushInitSuccessEvent
