/*
 * Holder for the big custom-layout web view. Both full and payload binds reload the user info page
 * into a VideoCustomWebBigView and ignore the payloads, and a click posts an EmptyMarkerL event on
 * the default EventBus.
 */
package com.tencent.wemeet.module.video.view

import android.view.View

import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.event.EmptyMarkerL

import org.greenrobot.eventbus.EventBus

/**
 * 使用webview的自定义大窗布局的holder
 *
 * @param itemView 大窗webview自定义区域视图
 */
class CustomWebBigViewHolder(itemView: View) : BaseViewHolder<CustomVideoPageData>(itemView) {

    private fun bindItem(item: CustomVideoPageData) {
        (itemView as? VideoCustomWebBigView)?.run {
            // The page data must carry info; the !! throws a NullPointerException otherwise.
            loadUserInfoWebPage(item.info!!)
        }
    }

    override fun onClick2(
        position: Int,
        item: CustomVideoPageData
    ) {
        EventBus.getDefault().post(EmptyMarkerL())
    }

    override fun onBind(
        position: Int,
        item: CustomVideoPageData
    ) {
        bindItem(item)
    }

    override fun onBindWithPayloads(
        position: Int,
        item: CustomVideoPageData,
        payloads: MutableList<Any>
    ) {
        bindItem(item)
    }
}
