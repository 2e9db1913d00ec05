/*
 * Decides between two row kinds for the invited-user list. The last position becomes a load-more
 * row when the list view reports more data and its edit mode is not 1; every other position is an
 * ordinary invited-user row. The holder for each row kind is created from an inner class of the
 * owning list view.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.schedule.view

import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter

class CorporateInvitedAdapter(private val listView: ScheduleCorporateInvitedListView) : ItemListAdapter<Variant.Map>() {
    override fun getItemViewType(position: Int): Int {
        // The non-zero check keeps the comparison from running against -1. For example, with
        // adapterSize 5 the load-more row is used only at position 4 or later, and only when
        // hasMore is true and editMode is not 1.
        return if (listView.adapterSize != 0 && position >= listView.adapterSize - 1 && listView.hasMore && listView.editMode != 1) {
            4
        } else {
            3
        }
    }

    override fun createViewHolder(inflater: ItemListAdapter.ViewHolderFactory, viewType: Int): BaseViewHolder<Variant.Map> {
        if (viewType == 4) {
            return listView.LoadMoreViewHolder(inflater.inflate(R.layout.wm_schedule_invitied_load_more))
        }
        return listView.InvitedUserViewHolder(inflater.inflate(R.layout.wm_schedule_invited_corporate_list_item))
    }
}
