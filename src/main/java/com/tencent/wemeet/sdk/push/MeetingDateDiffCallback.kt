/*
 * Diff rules for the date list: rows match by their title entry, and a matched row is redrawn
 * unless the whole map is equal.
 */
package com.tencent.wemeet.sdk.push

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.list.AvatarListAdapter

class MeetingDateDiffCallback : AvatarListAdapter.DiffCallback<Variant.Map> {
    override fun areItemsTheSame(oldItem: Variant.Map, newItem: Variant.Map): Boolean {
        return oldItem["title"] == newItem["title"]
    }

    override fun areContentsTheSame(oldItem: Variant.Map, newItem: Variant.Map): Boolean {
        return oldItem == newItem
    }
}
