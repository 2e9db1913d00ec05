package com.tencent.wemeet.sdk.event

/**
 * 投屏引导弹窗的显示请求（粘性事件）；收到后用已下发的界面数据弹出引导弹窗
 */
class CastDialogEvent
