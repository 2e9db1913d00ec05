/*
 * Supplies rows for a list of selectable members backed by raw Variant items. Every row ignores
 * viewType, inflates one container layout, casts its root to SelectMemberItemView and wraps it in
 * SelectMemberViewHolder.
 */
package com.tencent.wemeet.module.member.view.openappshare

import com.tencent.wemeet.module.member.R
import com.tencent.wemeet.module.member.view.openappshare.viewholder.SelectMemberViewHolder
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter

class SelectMembersAdapter : ItemListAdapter<Variant>() {

    override fun createViewHolder(
        factory: ItemListAdapter.ViewHolderFactory,
        viewType: Int
    ): BaseViewHolder<Variant> {
        // If the layout's root is not a SelectMemberItemView, this cast throws when the row is
        // created.
        return SelectMemberViewHolder(
            factory.inflate(R.layout.wm_open_app_share_select_member_item_container) as SelectMemberItemView
        )
    }
}
