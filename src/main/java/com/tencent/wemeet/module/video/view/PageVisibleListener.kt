/*
 * Callback a paged layout manager makes to its view once a page layout finishes.
 */
package com.tencent.wemeet.module.video.view

import com.tencent.wemeet.sdk.base.widget.list.PageLayoutManager

/**
 * 分页布局完成后通知可见视频刷新
 */
interface PageVisibleListener {
    fun updateVisible(layoutManager: PageLayoutManager)
}
