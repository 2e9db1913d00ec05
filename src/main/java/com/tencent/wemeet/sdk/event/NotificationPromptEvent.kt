package com.tencent.wemeet.sdk.event

/**
 * 通知权限引导事件（不承载数据）：通知未开启时粘性发送，提示用户开启通知
 */
class NotificationPromptEvent
