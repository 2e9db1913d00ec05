package com.tencent.wemeet.sdk.event

/**
 * 分页提示信息更新事件
 *
 * @param pageCount 总页数
 * @param videoMode 视频模式
 * @param currentPage 当前页码 (默认 -1)
 */
data class PageIndicatorUpdateEvent(
    val pageCount: Int,
    private val videoMode: Int = 0,
    val currentPage: Int = -1
)
