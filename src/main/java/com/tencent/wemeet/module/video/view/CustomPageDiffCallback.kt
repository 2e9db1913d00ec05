/*
 * Compares two lists of custom page cells for DiffUtil, reading user and stream ids through the
 * page view. Two cells are the same item when their types and user ids match, and video cells must
 * also share a stream id. When two cells are the same item but their contents differ, the payload
 * is the new user id.
 */
package com.tencent.wemeet.module.video.view

import androidx.recyclerview.widget.DiffUtil

class CustomPageDiffCallback(
    private val oldList: List<CustomItemData>,
    private val newList: List<CustomItemData>,
    private val view: InMeetingVideoCustomPageView
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].itemType == newList[newItemPosition].itemType
                && view.readUserId(oldList[oldItemPosition]) == view.readUserId(newList[newItemPosition])
                && (oldList[oldItemPosition].itemType != CustomVideoViewType.Video ||
                view.readStreamId(oldList[oldItemPosition]) == view.readStreamId(newList[newItemPosition]))
    }

    /**
     * Video cells never count as unchanged, so every matched video cell is rebound. For other
     * types this repeats the user-id check that areItemsTheSame already requires, so matched
     * non-video cells count as unchanged.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].itemType != CustomVideoViewType.Video
                && (view.readUserId(oldList[oldItemPosition]) == view.readUserId(newList[newItemPosition]))
    }


    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        if (areItemsTheSame(oldItemPosition, newItemPosition) && !areContentsTheSame(
                oldItemPosition,
                newItemPosition
            )
        ) {
            return view.readUserId(newList[newItemPosition])
        }
        return null
    }

}
