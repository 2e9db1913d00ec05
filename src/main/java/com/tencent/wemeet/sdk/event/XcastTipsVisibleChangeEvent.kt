package com.tencent.wemeet.sdk.event

/**
 * 媒体提示的可见性变化；收到后按当前状态重新摆放提示
 */
class XcastTipsVisibleChangeEvent
