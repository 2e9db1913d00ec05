package com.tencent.wemeet.module.video.view

import androidx.recyclerview.widget.DiffUtil

class CustomPageDiffCallback(
    private val oldList: List<CustomItemData>,
    private val newList: List<CustomItemData>,
    private val view: InMeetingVideoCustomPageView
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    /**
     * Same item: same type and user id, and for Video items also the same stream id.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].itemType == newList[newItemPosition].itemType
                && view.getItemUserId(oldList[oldItemPosition]) == view.getItemUserId(newList[newItemPosition])
                && (oldList[oldItemPosition].itemType != CustomVideoViewType.Video ||
                view.getItemStreamId(oldList[oldItemPosition]) == view.getItemStreamId(newList[newItemPosition]))
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Video items never count as unchanged, so they rebind on every diff; other items are
        // unchanged when the user id from data matches.
        return oldList[oldItemPosition].itemType != CustomVideoViewType.Video
                && (view.getItemUserId(oldList[oldItemPosition].data) == view.getItemUserId(newList[newItemPosition].data))
    }


    /**
     * Payload is the new user id only for a same item with changed contents; otherwise null.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        if (areItemsTheSame(oldItemPosition, newItemPosition) && !areContentsTheSame(
                oldItemPosition,
                newItemPosition
            )
        ) {
            return view.getItemUserId(newList[newItemPosition].data)
        }
        return null
    }

}
