package com.tencent.wemeet.sdk.event

/**
 * 系统推送权限弹框已处理事件（不承载数据）：粘性发送，引导页收到后才开始引导
 */
class SystemPushDialogEvent
