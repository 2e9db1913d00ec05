package com.tencent.wemeet.module.video.view

import android.view.View

/**
 * 自定义分页中的操作回调
 */
interface PageActionListener {
    /**
     * 自定义分页中的项被选中
     *
     * @param contentType 选中的ContentType
     * @param view 被选中的视图
     * @param video 选中项对应的数据，可能为null
     */
    fun onManageItemSelect(contentType: ContentType, view: View, video: BinderCallback?)
}
