/*
 * Shows the webinar panelists member list as a recycler view fed by a view model. The view model
 * pushes the whole list through onWebinarMembersListArrayMemberItemList, and each push replaces
 * everything the adapter holds. The inner holders bind rows by kind: member and attendee rows hand
 * the item's index entry to a WebinarView row, and header and footer rows set a title text. A
 * click on a member or attendee row is passed on to onPanelistSelected only when that row reports
 * itself clickable.
 */
package com.tencent.wemeet.module.member.view.webinar

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.tencent.wemeet.module.member.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "member")
class WebinarPanelistsRecyclerView @JvmOverloads constructor(
    context: Context, attributes: AttributeSet? = null, style: Int = 0
) : WebinarBaseRecyclerView(context, attributes, style), MVVMView<StatefulViewModel> {
    override val viewModelType: Int = 455929330

    /**
     * Nullable but assigned once in init; the property handler reaches it through a safe call.
     */
    private var adapter: ItemListAdapter<Variant>? = null

    init {
        // Starts with an empty list, so no rows appear until the view model pushes the first list.
        adapter = WebinarPanelistsAdapter(this, Variant.newList())
        setAdapter(adapter)
        setRecycledViewPoolMaxSize(0, 20)
    }

    @VMProperty(name = 1088777)
    @SuppressLint("NotifyDataSetChanged")
    fun onWebinarMembersListArrayMemberItemList(list: Variant.List) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "list:$list", null, "unknown_file", "unknown_method", 0)
        // The adapter receives list.copy() rather than the incoming list itself, and the old
        // contents are replaced in full.
        adapter?.replaceAll(list.copy())
    }

    /**
     * Requires itemView to be a WebinarView; the casts in the click and bind paths throw for any
     * other view.
     */
    inner class MemberItemHolder(itemView: View) : BaseAttendeeHolder(itemView) {
        fun onMemberItemClick(position: Int, itemParams: Variant) {
            val holder = (this.itemView as WebinarView)
            // With no else branch, a click on a row that is not clickable does nothing.
            when {
                holder.getUserItemClickable() -> {
                    // Only the index entry of the item map is forwarded, together with the
                    // holder's controller, not the whole map.
                    val mapUserInfo = itemParams.asMap()["WebinarMembersListMemberItemListFields_kIntegerMemberItemInfoIndex"]
                    holder.onPanelistSelected(controller, mapUserInfo)
                }
            }
        }

        override fun onClick2(position: Int, itemParam: Variant) {
            onMemberItemClick(position, itemParam as Variant)
        }

        override fun onBind(position: Int, itemParams: Variant) {
            // The row gets the index entry as it is, with no conversion here.
            val userIndex = itemParams.asMap()["WebinarMembersListMemberItemListFields_kIntegerMemberItemInfoIndex"]
            (this.itemView as WebinarView).setUserIndex(userIndex)
        }
    }

    /**
     * Same logic as MemberItemHolder line for line, so a change to one row kind's click or bind
     * handling must be copied here.
     */
    inner class AttendeeItemHolder(itemView: View) : BaseAttendeeHolder(itemView) {
        fun onMemberItemClick(position: Int, itemParams: Variant) {
            val holder = (this.itemView as WebinarView)
            when {
                holder.getUserItemClickable() -> {
                    val mapUserInfo = itemParams.asMap()["WebinarMembersListMemberItemListFields_kIntegerMemberItemInfoIndex"]
                    holder.onPanelistSelected(controller, mapUserInfo)
                }
            }
        }

        override fun onClick2(position: Int, itemParam: Variant) {
            onMemberItemClick(position, itemParam as Variant)
        }

        override fun onBind(position: Int, itemParams: Variant) {
            val userIndex = itemParams.asMap()["WebinarMembersListMemberItemListFields_kIntegerMemberItemInfoIndex"]
            (this.itemView as WebinarView).setUserIndex(userIndex)
        }
    }

    /**
     * Reads only the text entry of the item map and writes it into tvHeadTitle.
     */
    inner class HeaderHolder(itemView: View) : BaseViewHolder<Variant>(itemView) {
        override fun onBind(position: Int, itemParams: Variant) {
            val mapHeaderInfo = itemParams.asMap()
            (itemView.findViewById<View>(R.id.tvHeadTitle) as TextView).text =
                mapHeaderInfo["WebinarMembersListMemberItemListFields_kStringMemberItemInfoText"].asString()
        }
    }

    /**
     * Mirrors HeaderHolder but writes into tvFooterTitle.
     */
    inner class FooterHolder(itemView: View) : BaseViewHolder<Variant>(itemView) {
        override fun onBind(position: Int, itemParams: Variant) {
            val mapFooterInfo = itemParams.asMap()
            (itemView.findViewById<View>(R.id.tvFooterTitle) as TextView).text =
                mapFooterInfo["WebinarMembersListMemberItemListFields_kStringMemberItemInfoText"].asString()
        }
    }
}
