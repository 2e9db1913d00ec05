/*
 * Binds custom page data to an InMeetingVideoCustomPageView; a full bind passes the page and the
 * listener, while a payload bind only toggles the active state. Item views of any other type are
 * ignored.
 */
package com.tencent.wemeet.module.video.view

import android.view.View

import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder

import java.util.HashMap

/**
 * 自定义页面容器适配器
 *
 * @param view 挂载自定义视频控件的容器
 * @param listener 自定义分页的操作回调
 */
class CustomPageViewHolder(
    view: View,
    private val listener: PageActionListener
) : BaseViewHolder<CustomVideoPageData>(view) {

    override fun onBind(
        position: Int,
        item: CustomVideoPageData
    ) {
        (itemView as? InMeetingVideoCustomPageView)?.apply {
            setPage(item, listener)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindWithPayloads(
        position: Int,
        item: CustomVideoPageData,
        payloads: MutableList<Any>
    ) {
        (itemView as? InMeetingVideoCustomPageView)?.apply {
            // Only the first payload is read, and it must be a map holding a Boolean under
            // "active".
            val isActive = (payloads[0] as HashMap<String, Any>)["active"] as Boolean
            setPageActive(isActive)
        }
    }
}
