/*
 * Creates holders for the pager of custom video pages: a grid page, a large speaker video page or
 * a large web page. The view type is the item type's ordinal, and createViewHolder decodes it with
 * CustomVideoPageType.fromIndex, so both must use the same ordering.
 */
package com.tencent.wemeet.module.video.view

import com.tencent.wemeet.module.video.R
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter

internal class VideoPageAdapter(private val container: InMeetingVideosCustomContainer) : ItemListAdapter<CustomVideoPageData>() {
    override fun createViewHolder(vhf: ItemListAdapter.ViewHolderFactory, viewType: Int): BaseViewHolder<CustomVideoPageData> {
        return when (CustomVideoPageType.fromIndex(viewType)) {
            CustomVideoPageType.Page -> CustomPageViewHolder(vhf.inflate(R.layout.wm_video_custom_page), container)
            CustomVideoPageType.BigPageVideo -> SpeakerViewHolder(vhf.inflate(R.layout.wm_video_custom_video_big_page))
            CustomVideoPageType.BigPageWeb -> CustomWebBigViewHolder(vhf.inflate(R.layout.wm_video_custom_web_big_page))
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].itemType.ordinal
    }
}
