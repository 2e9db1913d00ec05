/*
 * Single-choice list of candidate hosts. Each row is a Variant map bound into a host item view,
 * and the one row at selectedIndex shows the select marker. Changing the selection redraws the old
 * and new rows and reports the new item to an optional callback. Callers read getSelectItem to
 * learn the current choice.
 */
package com.tencent.wemeet.module.member.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.wemeet.module.member.R
import com.tencent.wemeet.module.member.view.itemview.InMeetingSpecifiedHostItemView
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ListAdapter
import com.tencent.wemeet.sdk.meeting.inmeeting.view.BaseUserListView

@WemeetModule(name = "member")
class SpecifiedHostListView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    style: Int = 0
) :
    BaseUserListView<Variant.Map>(context, attributes, style) {

    interface OnItemClickCallback {
        fun onUserSelected(index: Int, params: Variant.Map?)
    }

    inner class ItemHolder(itemView: View) : BaseViewHolder<Variant.Map>(itemView) {
        override fun onBind(position: Int, data: Variant.Map) {
            bindHostItemView(position, data)
        }

        override fun onBindWithPayloads(position: Int, data: Variant.Map, payloads: MutableList<Any>) {
            // A bind that carries payloads moves the selection to this row instead of rebinding
            // its content.
            onItemTapped(position, data)
        }

        fun bindHostItemView(position: Int, data: Variant.Map) {
            if (itemView is InMeetingSpecifiedHostItemView) {
                // This check guards only the index call, so the select marker is set for every
                // row.
                if (data.has("index"))
                (itemView as InMeetingSpecifiedHostItemView).setUserIndexValue(Variant.ofInteger(data.getInteger(
                    "index")))
                (itemView as InMeetingSpecifiedHostItemView).setSelectVisible(position == selectedIndex)
            }
        }

        fun onItemTapped(position: Int, data: Variant.Map){
            updateSelectedIndex(position)
        }
    }

    /**
     * Starts at 0, so the first row counts as selected until told otherwise, and the value is
     * never clamped to the list size.
     */
    private var selectedIndex: Int = 0

    private fun updateSelectedIndex(value: Int) {
        val lastIndex = selectedIndex
        // Choosing the row that is already selected does nothing and fires no callback.
        if (value != lastIndex) {
            selectedIndex = value
            refreshItemAt(lastIndex)
            refreshItemAt(selectedIndex)
            itemClickCallback?.onUserSelected(value, getSelectItem())
        }
    }

    private val mAdapter: ListAdapter<Variant.Map>
    private var itemClickCallback: OnItemClickCallback? = null

    init {
        layoutManager = LinearLayoutManager(context)
        mAdapter = ListAdapter({ itemView -> ItemHolder(itemView) },
            R.layout.wm_in_meeting_specified_host_item)
        adapter = mAdapter
    }

    fun getSelectItem(): Variant.Map? {
        // An index at or past the item count, as with an empty list, gives null.
        if (selectedIndex >= mAdapter.itemCount) {
            return null
        }
        return mAdapter.getItem(selectedIndex)
    }

    fun setOnItemClickCallback(callback: OnItemClickCallback) {
        itemClickCallback = callback
    }

    fun setItemsWithSelection(list: List<Variant.Map>, index: Int) {
        // Set before setItems so that rows bound for the new list already see the new selection.
        selectedIndex = index
        setItems(list)
    }

    private fun refreshItemAt(index: Int) {
        // Skips rows that no longer exist, such as an old selection past the end of a shorter new
        // list.
        if (index >= mAdapter.itemCount) {
            return
        }
        mAdapter.notifyItemChanged(index)
    }
}
