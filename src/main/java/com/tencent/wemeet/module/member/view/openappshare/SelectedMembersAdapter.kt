/*
 * Creates the rows of the selected-members list. Each row inflates a container whose root must be
 * a SelectedMemberItemView. It gets the owning SelectedMembersRecyclerView as its delete listener
 * and is wrapped in SelectedMemberViewHolder, so delete taps from every row reach that one
 * recycler view.
 */
package com.tencent.wemeet.module.member.view.openappshare

import com.tencent.wemeet.module.member.R
import com.tencent.wemeet.module.member.view.openappshare.viewholder.SelectedMemberViewHolder
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter

class SelectedMembersAdapter(private val recyclerView: SelectedMembersRecyclerView) :
    ItemListAdapter<Variant>() {

    override fun createViewHolder(
        factory: ItemListAdapter.ViewHolderFactory,
        viewType: Int
    ): BaseViewHolder<Variant> {
        val item = factory.inflate(R.layout.wm_open_app_share_selected_member_item_container) as SelectedMemberItemView
        item.setOnDeleteClickListener(recyclerView)
        return SelectedMemberViewHolder(item)
    }
}
