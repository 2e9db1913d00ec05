package com.tencent.wemeet.sdk.event

/**
 * 显示普通搜索框事件（不承载数据）：收到后隐藏占位的假搜索框
 */
class ShowNormalSearchViewEvent
