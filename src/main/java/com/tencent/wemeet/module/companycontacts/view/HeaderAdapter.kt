/*
 * List adapter over Int items whose rows all use ArchListView's ItemViewHolder with the arch
 * header layout, whatever the viewType.
 */
package com.tencent.wemeet.module.companycontacts.view

import com.tencent.wemeet.module.companycontacts.R
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter

internal class HeaderAdapter(private val archListView: ArchListView) : ItemListAdapter<Int>() {

    override fun createViewHolder(factory: ViewHolderFactory, viewType: Int): BaseViewHolder<Int> {
        return archListView.ItemViewHolder(
            factory.inflate(R.layout.wm_company_contacts_arch_head_item)
        )
    }
}
