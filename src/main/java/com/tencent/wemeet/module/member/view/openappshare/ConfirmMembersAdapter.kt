/*
 * Builds the rows of a member confirmation list. Every row ignores viewType, inflates the same
 * item layout and binds MemberItemViewHolder.MemberItemData through a MemberItemViewHolder.
 */
package com.tencent.wemeet.module.member.view.openappshare

import com.tencent.wemeet.module.member.R
import com.tencent.wemeet.module.member.view.openappshare.viewholder.MemberItemViewHolder
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter

class ConfirmMembersAdapter : ItemListAdapter<MemberItemViewHolder.MemberItemData>() {
    override fun createViewHolder(
        factory: ItemListAdapter.ViewHolderFactory,
        viewType: Int
    ): BaseViewHolder<MemberItemViewHolder.MemberItemData> {
        return MemberItemViewHolder(factory.inflate(R.layout.wm_open_app_share_confirm_dialog_member_item))
    }
}
