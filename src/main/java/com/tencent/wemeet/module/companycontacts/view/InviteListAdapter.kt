/*
 * Adapter for the bottom invite list, whose rows carry no data. getItem returns Unit and the count
 * comes from BottomInviteListView. Every row is that view's InviteItemViewHolder, so any row
 * content comes from the holder itself.
 */
package com.tencent.wemeet.module.companycontacts.view

import com.tencent.wemeet.module.companycontacts.R
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter

internal class InviteListAdapter(private val bottomInviteListView: BottomInviteListView) : ItemListAdapter<Unit>() {

    override fun getItem(position: Int) {
        // do nothing
    }

    override fun getItemCount(): Int {
        return bottomInviteListView.itemCount
    }

    override fun createViewHolder(factory: ViewHolderFactory, viewType: Int): BaseViewHolder<Unit> {
        return bottomInviteListView.InviteItemViewHolder(
            factory.inflate(R.layout.wm_company_contacts_bottom_invite_item)
        )
    }
}
