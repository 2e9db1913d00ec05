/*
 * Binds a list of variant maps to rows of the panelist list. Each row's view type is read from the
 * row's integer member-item type field. createViewHolder turns that type into one of the holders
 * built by the owning WebinarPanelistsRecyclerView.
 */
package com.tencent.wemeet.module.member.view.webinar

import com.tencent.wemeet.module.member.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter

class WebinarPanelistsAdapter(
    private val panelistsView: WebinarPanelistsRecyclerView,
    list: Variant.List,
) : ItemListAdapter<Variant>(data = list) {
    override fun createViewHolder(
        holderFactory: ItemListAdapter.ViewHolderFactory,
        viewType: Int
    ): BaseViewHolder<Variant> = when (viewType) {
        0 -> panelistsView.AttendeeItemHolder(holderFactory.inflate(R.layout.wm_webinar_self_attendee_item))
        1 -> panelistsView.MemberItemHolder(holderFactory.inflate(R.layout.wm_webinar_panelist_item))
        2 -> panelistsView.HeaderHolder(holderFactory.inflate(R.layout.wm_webinar_pane_attented_header_item))
        3 -> panelistsView.FooterHolder(
            holderFactory.inflate(
                R.layout.wm_webinar_pane_attended_footer_item
            )
        )
        else -> panelistsView.MemberItemHolder(holderFactory.inflate(R.layout.wm_webinar_panelist_item))
    }


    override fun getItemViewType(position: Int): Int {
        // Each item must be a map holding this key; the number it returns picks the holder in
        // createViewHolder.
        return items[position].asMap().getInteger("WebinarMembersListMemberItemListFields_kIntegerMemberItemInfoType").toInt()
    }
}
