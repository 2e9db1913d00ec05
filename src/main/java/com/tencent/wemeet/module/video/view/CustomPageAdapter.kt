/*
 * Builds view holders for one custom video page. Each item reports its type ordinal as its view
 * type, and createViewHolder turns that number back into a type with CustomVideoViewType.fromIndex
 * to inflate a video, web or empty cell.
 */
package com.tencent.wemeet.module.video.view

import com.tencent.wemeet.module.video.R
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter

internal class CustomPageAdapter(private val view: InMeetingVideoCustomPageView) : ItemListAdapter<CustomItemData>() {
    override fun createViewHolder(vhf: ItemListAdapter.ViewHolderFactory, viewType: Int): BaseViewHolder<CustomItemData> {
        return when (CustomVideoViewType.fromIndex(viewType)) {
            // Holders are created through the page view instance because they are its inner
            // classes.
            CustomVideoViewType.Video -> view.VideoItemViewHolder(vhf.inflate(R.layout.wm_video_custom_cell))
            CustomVideoViewType.Web -> view.WebItemViewHolder(vhf.inflate(R.layout.wm_video_custom_web_cell))
            CustomVideoViewType.Empty -> view.EmptyItemViewHolder(vhf.inflate(R.layout.wm_video_custom_empty_cell))
        }
    }

    /**
     * Must match the fromIndex mapping in createViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].itemType.ordinal
    }
}
