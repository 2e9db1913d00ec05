package com.tencent.wemeet.sdk.event

/**
 * 共享画面或融合模式下大画面被触摸（非移动事件）时发出
 */
class ScreenShareTouchEvent
