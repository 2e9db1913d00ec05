/*
 * Adapts Variant items to the in-meeting video layouts of one recycler view. Each item's map picks
 * a VideoViewType, and that type's ordinal is the RecyclerView view type. createViewHolder turns
 * the int back into the enum and inflates the matching layout.
 */
package com.tencent.wemeet.module.video.view

import com.tencent.wemeet.module.video.R
import com.tencent.wemeet.module.video.view.VideoViewType.Companion.VideoViewType
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter

internal class InMeetingVideosAdapter(private val recyclerView: InMeetingVideosRecyclerView) :
    ItemListAdapter<Variant>() {

    override fun createViewHolder(
        factory: ItemListAdapter.ViewHolderFactory,
        viewType: Int
    ): BaseViewHolder<Variant> {
        // Each view type gets its own layout and holder; tile cells use the recycler view's inner
        // TileViewHolder class.
        return when (viewType.VideoViewType()) {
            VideoViewType.BigSmall -> {
                VariantViewHolder(factory.inflate(R.layout.wm_in_meeting_videos_speak_view))
            }
            VideoViewType.SecondBigSmall -> VariantViewHolder(
                factory.inflate(R.layout.wm_in_meeting_videos_two_member_layout)
            )
            VideoViewType.Tile -> recyclerView.TileViewHolder(factory.inflate(R.layout.wm_in_meeting_video_tile_cell))
        }
    }

    override fun getItemViewType(position: Int): Int {
        // This ordinal is the int RecyclerView later passes to createViewHolder. So each item
        // decides its own layout, and mixed layouts can share one list.
        return VideoViewType.getViewType(items[position].asMap()).ordinal
    }
}
