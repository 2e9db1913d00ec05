/*
 * Adapts ArchListView's sectioned list to the shared list adapter. Each position is mapped to a
 * view type by asking ArchListView which section holds it, and each type is given its own
 * ArchListView holder and layout. The row count also comes from ArchListView, while getItem
 * returns Unit, so rows draw their content through the holders and not from adapter items.
 */
package com.tencent.wemeet.module.companycontacts.view

import com.tencent.wemeet.module.companycontacts.R
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter

internal class ArchListAdapter(private val archListView: ArchListView) : ItemListAdapter<Unit>() {
    override fun getItemViewType(position: Int): Int {
        val section = archListView.findSectionAt(position)
        // The header, load-more and count positions are checked in that order, so if a section
        // ever gives two of them the same position, the first match wins. Any other position is a
        // body row, shown as a recent-contact row when dataSectionType is 0.
        return when (position) {
            section.headerPos -> HEADER
            section.loadMorePos -> LOAD_MORE
            section.countPos -> TOP_COUNT
            else -> if (section.dataSectionType == 0) TOP_RECENT_CONTACT else DATA
        }
    }

    override fun getItem(position: Int) {
        // do nothing
    }

    override fun getItemCount(): Int {
        return archListView.itemCount
    }

    override fun createViewHolder(factory: ViewHolderFactory, viewType: Int): BaseViewHolder<Unit> {
        return when (viewType) {
            HEADER -> {
                archListView.HeadViewHolder(factory.inflate(R.layout.wm_company_contacts_arch_head_item))
            }
            LOAD_MORE -> {
                archListView.LoadMoreViewHolder(factory.inflate(R.layout.wm_company_contacts_arch_load_more_item))
            }
            TOP_COUNT -> {
                archListView.CountViewHolder(factory.inflate(R.layout.wm_company_contacts_arch_count_item))
            }
            TOP_RECENT_CONTACT -> {
                archListView.LastItemViewHolder(factory.inflate(R.layout.wm_company_contacts_arch_recent_contacts_item))
            }
            else -> {
                archListView.ArchViewHolder(factory.inflate(R.layout.wm_company_contacts_arch_normal_item))
            }
        }
    }

    /**
     * These values are only compared with each other, so only their distinctness matters.
     */
    companion object {
        private const val HEADER = 0
        private const val LOAD_MORE = 1
        private const val TOP_RECENT_CONTACT = 2
        private const val DATA = 3

        private const val TOP_COUNT = 4
    }
}
