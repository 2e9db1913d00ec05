/*
 * Adapter for search results typed on CompanyContactsState. viewType is ignored, so every row is a
 * SearchFragmentView ItemViewHolder inflated from the search item layout, and that holder binds
 * each state.
 */
package com.tencent.wemeet.module.companycontacts.view

import com.tencent.wemeet.module.companycontacts.R
import com.tencent.wemeet.module.companycontacts.state.CompanyContactsState
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter

// 列表适配器
internal class SearchAdapter(private val searchFragmentView: SearchFragmentView) :
    ItemListAdapter<CompanyContactsState>() {

    // 子Item的ViewHolder构造函数
    override fun createViewHolder(
        factory: ViewHolderFactory,
        viewType: Int
    ): BaseViewHolder<CompanyContactsState> {
        return searchFragmentView.ItemViewHolder(
            factory.inflate(R.layout.wm_company_contacts_search_item)
        )
    }
}
