/*
 * Renders Variant.Map items for the given renderer id by handing each bind to
 * HistoryMeetingListView.forwardBindItem, and routes tag clicks with their tag string to
 * HistoryMeetingListView.forwardSelectedText on the same list view.
 */
package com.tencent.wemeet.module.historicalmeetings.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.list.EasyListDecoration
import com.tencent.wemeet.sdk.base.widget.list.ItemHolder

/**
 * This is the listener to process the callback data from the recyclerList
 */
class ListItemAdapterListener(private val listView: HistoryMeetingListView, id: Int) : EasyListDecoration.ItemRenderer<Variant.Map>(id) {

    override fun onTagClick(tag: String) {
        HistoryMeetingListView.forwardSelectedText(listView, tag)
    }

    override fun bindViewHolder(holder: ItemHolder, item: Variant.Map) {
        HistoryMeetingListView.forwardBindItem(listView, holder, item)
    }

}
