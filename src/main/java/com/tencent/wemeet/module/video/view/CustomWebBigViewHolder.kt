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
class CustomWebBigViewHolder(itemView: View) : BaseViewHolder<BinderCallback>(itemView) {

    private fun bindItem(item: BinderCallback) {
        (itemView as? VideoCustomWebBigView)?.run {
            // This throws if the video info is null.
            loadUserInfoWebPage(item.videoInfo()!!)
        }
    }

    override fun onItemClick(
        position: Int,
        item: BinderCallback
    ) {
        // A click only posts a marker event and ignores the position and item.
        EventBus.getDefault().post(EmptyMarkerL())
    }

    override fun bind(
        position: Int,
        item: BinderCallback
    ) {
        bindItem(item)
    }

    override fun bindWithPayloads(
        position: Int,
        item: BinderCallback,
        payloads: List<Any>
    ) {
        // Payloads are ignored and the whole page is reloaded.
        bindItem(item)
    }
}
