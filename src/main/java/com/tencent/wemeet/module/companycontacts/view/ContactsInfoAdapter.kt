package com.tencent.wemeet.module.companycontacts.view

import com.tencent.wemeet.module.companycontacts.R
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter

internal class ContactsInfoAdapter(private val contactsInfoView: ContactsInfoView) :
    ItemListAdapter<ContactsInfoView.DetailItem>() {

    /**
     * viewType is ignored, so one holder type serves every row and each DetailItem is bound by
     * ItemViewHolder.
     */
    override fun createViewHolder(factory: ViewHolderFactory, viewType: Int): BaseViewHolder<ContactsInfoView.DetailItem> {
        return contactsInfoView.ItemViewHolder(
            factory.inflate(R.layout.wm_company_contacts_info_item)
        )
    }
}
