/*
 * Creates a view holder for each tip from the item's itemType, using InMeetingTipsView's inner
 * holder classes over inflated layouts.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter

/**
 * description :<根据不同的提示类型渲染内容>
 */
internal class TipsAdapter(private val tipsView: InMeetingTipsView) :
    ItemListAdapter<InMeetingTipsView.TipsItem>() {
    override fun createViewHolder(
        vhf: ItemListAdapter.ViewHolderFactory,
        viewType: Int
    ): BaseViewHolder<InMeetingTipsView.TipsItem> {
        // Types 1 and 7 share the normal layout but get different holders, and 3 uses the on-air
        // layout. Any other type throws IllegalArgumentException.
        return when (viewType) {
            1 -> tipsView.TipViewHolder(vhf.inflate(R.layout.wm_item_tips_normal_type))
            2 -> tipsView.CircleViewHolder(vhf.inflate(R.layout.wm_item_tips_circle_type))
            3 -> {
                tipsView.TextViewHolder(vhf.inflate(R.layout.wm_item_tips_on_air_type))
            }
            7 -> {
                tipsView.CardViewHolder(vhf.inflate(R.layout.wm_item_tips_normal_type))
            }
            else -> throw IllegalArgumentException(
                "item type must be one of [kInMeetingNormalType,kInMeetingCircleType]"
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Each item's itemType must return one of the types handled in createViewHolder.
        return items[position].itemType
    }
}
