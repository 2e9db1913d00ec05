/*
 * A vertical RecyclerView that shows contact search results, binding each Variant.Map to a row
 * with a name, a department and an avatar. Callers push a whole new result list through
 * submitList, which replaces the adapter's items and rebinds every row. Tapping a row first hides
 * the soft keyboard, then reports the row's position to the registered listener. Nothing is
 * reported while no listener is set.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ListAdapter
import com.tencent.wemeet.sdk.meeting.AvatarView
import com.tencent.wemeet.sdk.util.KeyboardHelper

@WemeetModule(name = "app")
class SearchContactsListView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {

    companion object

    /**
     * Null until setViewModel is called.
     */
    private var contactsViewModel: StatefulViewModel? = null

    /**
     * The adapter is created once, and each row is inflated from wm_search_contacts_list_item and
     * bound by SearchContactsViewHolder.
     */
    private val mAdapter: ListAdapter<Variant.Map> =
        ListAdapter({ SearchContactsViewHolder(it) }, R.layout.wm_search_contacts_list_item)

    private var onSelectItemListener: OnSelectItemListener? = null

    init {
        layoutManager = LinearLayoutManager(context)
        // With the item animator set to null, list replacements redraw without any change
        // animation.
        itemAnimator = null
        adapter = mAdapter
    }

    fun submitList(list: List<Variant.Map>) {
        // toMutableList makes a new list, so later edits to the caller's list do not reach the
        // adapter; an empty list simply clears the rows.
        mAdapter.items = list.toMutableList()
        mAdapter.notifyDataSetChanged()
    }

    fun setOnSelectItemListener(listener: OnSelectItemListener) {
        onSelectItemListener = listener
    }

    fun setViewModel(contactsViewModel: StatefulViewModel) {
        this.contactsViewModel = contactsViewModel
    }

    interface OnSelectItemListener {
        /**
         * position is the adapter position handed to onClick2 for the tapped row.
         */
        fun onItemSelected(position: Int)
    }

    inner class SearchContactsViewHolder(itemView: View) : BaseViewHolder<Variant.Map>(itemView) {

        private val nameView: TextView = itemView.findViewById(R.id.tvSearchContactsName)
        private val departmentView: TextView = itemView.findViewById(R.id.tvSearchContactsDepartment)
        private val avatarView: AvatarView = itemView.findViewById(R.id.ivAvatar)

        override fun onBind(position: Int, item: Variant.Map) {
            nameView.text = item.getString("nickname")
            departmentView.text = item.getString("department")
            // english_name is written into the item in place under app_uid before setAvatar reads
            // that map, so the caller's map is changed too.
            item.set("app_uid", item.getString("english_name"))
            avatarView.setAvatar(item)
        }

        override fun onClick2(position: Int, item: Variant.Map) {
            super.onClick2(position, item)
            // The keyboard is hidden before the listener runs, so the listener sees it already
            // dismissed.
            KeyboardHelper.hideKeyboardFromView(this@SearchContactsListView)
            onSelectItemListener?.onItemSelected(position)
        }
    }

}
