/*
 * Forwards a tap on a channel row to the owning dialog's listener with the row's position, then
 * closes the dialog; long presses do nothing.
 */
package com.tencent.wemeet.module.siminterpret.activity

import com.tencent.wemeet.sdk.base.widget.list.AvatarListAdapter

class ChannelItemClickListener(private val fragment: SinkChannelDialog) :
    AvatarListAdapter.OnItemClickListener<SinkChannelDialog.ChannelItem> {
    override fun onItemClick(position: Int, item: SinkChannelDialog.ChannelItem) {
        fragment.callback.onChannelSelected(position)
        fragment.dismissWithCallback()
    }

    override fun onItemLongClick(position: Int, item: SinkChannelDialog.ChannelItem) {
    }
}
