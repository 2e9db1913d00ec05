/*
 * Binds the big speaker video. On every bind, with or without payloads, it copies the grid user id
 * and stream id fields in the item's info map to user_id and stream_id, then passes that map to
 * InMeetingVideosSpeakerView.bindUser.
 */
package com.tencent.wemeet.module.video.view

import android.view.View

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder

/**
 * 大画面的ViewHolder
 *
 * @param itemView 挂载大画面的父视图
 */
class SpeakerViewHolder(itemView: View) : BaseViewHolder<CustomVideoPageData>(itemView) {

    /**
     * Writes into the receiver map itself and returns it, so the item's info keeps the two extra
     * keys.
     */
    private fun Variant.Map.mapUserFields(): Variant.Map {
        set("user_id", get("GridVideoUserListFields_kStringUserInfoUserId"))
        set("stream_id", get("GridVideoUserListFields_kStringUserInfoStreamId"))
        return this
    }

    private fun bindItem(item: CustomVideoPageData) {
        (itemView as? InMeetingVideosSpeakerView)?.run {
            bindUser(item.info!!.mapUserFields())
        }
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
