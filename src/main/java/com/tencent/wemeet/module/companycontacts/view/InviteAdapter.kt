package com.tencent.wemeet.module.companycontacts.view

import com.tencent.wemeet.module.companycontacts.R
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter

/**
 * Rows carry no item data, so getItem returns Unit. inviteView supplies the count, and
 * InviteItemViewHolder binds each row.
 */
internal class InviteAdapter(private val inviteView: InviteView) :
    ItemListAdapter<Unit>() {
    override fun getItem(position: Int) {
        // do nothing
    }

    override fun getItemCount(): Int {
        return inviteView.itemCount
    }

    override fun createViewHolder(factory: ViewHolderFactory, viewType: Int): BaseViewHolder<Unit> {
        return inviteView.InviteItemViewHolder(
            factory.inflate(R.layout.wm_company_contacts_invite_item)
        )
    }
}
