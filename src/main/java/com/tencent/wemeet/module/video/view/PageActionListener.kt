package com.tencent.wemeet.module.video.view

import android.view.View

/**
 * 自定义分页中的操作回调
 */
interface PageActionListener {
    /**
     * 自定义分页中的项被选中
     *
     * @param item 选中项
     * @param view 被选中的视图
     * @param video 选中项所在分页的数据，可能为null
     */
    fun onItemAction(item: CustomItemData, view: View, video: CustomVideoPageData?)
}
