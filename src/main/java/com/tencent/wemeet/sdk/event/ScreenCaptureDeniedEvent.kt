package com.tencent.wemeet.sdk.event

/**
 * 录屏权限被拒绝
 */
class ScreenCaptureDeniedEvent
