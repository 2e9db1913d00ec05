/*
 * Drives DiffUtil for the page list by leaving identity to isSamePage and content equality to
 * isSameVisibleContent.
 */
package com.tencent.wemeet.module.video.view

import androidx.recyclerview.widget.DiffUtil

class VideoPageDiffCallback(
    private val oldList: List<CustomVideoPageData>,
    private val newList: List<CustomVideoPageData>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].isSamePage(newList[newItemPosition])
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].isSameVisibleContent(newList[newItemPosition])
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        if (areItemsTheSame(oldItemPosition, newItemPosition) && !areContentsTheSame(
                oldItemPosition,
                newItemPosition
            )
        ) {
            // When a page is kept but its visible content changed, the payload is the result of
            // toReportParams from the old page to the new one. That payload is handed to the bound
            // holder with the change notification.
            return oldList[oldItemPosition].toReportParams(newList[newItemPosition])
        }
        return null
    }

}
