package com.tencent.wemeet.sdk.event

/**
 * 在会顶部面板被点击（退出、会议号、切换摄像头等）后发出
 */
class PanelClickEvent
