/*
 * Search result list for choosing a private chat recipient, fed by SearchListView's in-meeting and
 * waiting data. defaultCount flattens both groups into one list of maps and puts a section header
 * map before each group. When a "more" link applies, it cuts the group to its max count, then
 * submits the list. The adapter picks a view type from each map. Member rows either ask their item
 * view to fetch details through the view model or fill it directly. A click reaches the listener
 * only with data a holder has captured.
 */
package com.tencent.wemeet.module.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter
import com.tencent.wemeet.sdk.meeting.inmeeting.view.SearchListView
import com.tencent.wemeet.sdk.meeting.inmeeting.view.holder.SectionViewHolder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule(
    name = "chat"
)
class PrivateSearchListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defaultStyleAttr: Int = 0): SearchListView(context, attrs, defaultStyleAttr) {
    /**
     * While this is null, row clicks do nothing.
     */
    private var itemClickListener: ((data: Variant.Map) -> Unit)? = null

    init {
        layoutManager = LinearLayoutManager(context)
        // With no item animator, resubmitted lists replace rows without animation.
        itemAnimator = null
        adapter = MemberAdapter()
    }

    fun setItemOnClickListener(listener: (data: Variant.Map) -> Unit) {
        this.itemClickListener = listener
    }

    /**
     * Rebuilds and submits the whole list on every call; the returned size counts header maps as
     * well as members.
     */
    override fun defaultCount(): Int {
        val list = ArrayList<Variant.Map>()
        if (!mInMeetingData.isEmpty()) {
            if (this.mNeedSetionHeader) {
                val inMeetingSection = Variant.CREATOR.newMap()
                inMeetingSection.set("section_title", inMeetingSectionDesc)
                inMeetingSection.set(
                    "in_meeting_search_ui_type",
                    0
                )
                // The in-meeting more-title is empty unless waiting data exists or this is a
                // webinar, and an empty title also forces section_had_more to false.
                val showMoreTitleWaiting =
                    if (mInWaitingData.size > 0 || isWebinar()) mInMeetingMoreDesc else ""
                // Truncation needs a positive limit, more rows than the limit and a non-empty
                // waiting group. For example, a limit of 3 with 5 in-meeting rows and 1 waiting
                // row keeps only the first 3.
                val showInMeetingMore =
                    mInMeetingMaxCount > 0 && mInMeetingData.size > mInMeetingMaxCount && mInWaitingData.size > 0
                inMeetingSection.set("show_more_title", showMoreTitleWaiting)
                inMeetingSection.set(
                    "section_had_more",
                    showMoreTitleWaiting.isNotEmpty() && (showInMeetingMore || isWebinar())
                )
                list.add(inMeetingSection)

                if (showInMeetingMore) {
                    list.addAll(mInMeetingData.subList(0, mInMeetingMaxCount))
                } else {
                    list.addAll(mInMeetingData)
                }
            } else {
                // Without section headers, the in-meeting group is added whole and never
                // truncated.
                list.addAll(mInMeetingData)
            }
        }

        if (!mInWaitingData.isEmpty()) {
            // This mirrors the in-meeting rule, except that the other group that must be non-empty
            // is the in-meeting data.
            val showInWaitingMore =
                mInWaitingMaxCount > 0 && mInWaitingData.size > mInWaitingMaxCount && mInMeetingData.size > 0
            val inWaitingSection = Variant.CREATOR.newMap()
            inWaitingSection.set("section_title", inWaitingSectionDesc)
            inWaitingSection.set(
                "in_meeting_search_ui_type",
                2
            )
            // Unlike the in-meeting header, the waiting more-title is always set, whether or not
            // waiting data or a webinar is present.
            inWaitingSection.set("show_more_title", mInWaitingMoreDesc)
            inWaitingSection.set(
                "section_had_more",
                mInWaitingMoreDesc.isNotEmpty() && (showInWaitingMore || isWebinar())
            )
            list.add(inWaitingSection)

            if (showInWaitingMore) {
                list.addAll(mInWaitingData.subList(0, mInWaitingMaxCount))
            } else {
                list.addAll(mInWaitingData)
            }
        }
        submitList(list)
        return list.size
    }

    inner class MemberViewHolder(itemView: View): BaseViewHolder<Variant.Map>(itemView), PrivateChatSelectMemberUserItemView.ItemCallback {
        /**
         * The data this row was last bound with. For statuses 1, 6 and 7 it stays null until the
         * item view reports its map, and a null value makes clicks do nothing.
         */
        private var boundData: Variant.Map? = null

        override fun onItemBound(data: Variant.Map) {
            val copy = data.copy()
            boundData = copy
        }

        override fun onBind(position: Int, data: Variant.Map) {
            val view = itemView as PrivateChatSelectMemberUserItemView
            val memberType = data.getInt("status")

            when (memberType) {
                // These statuses are resolved through the item view. It sends the row data as
                // event 1 and later hands the filled map back through onItemBound.
                1, 6, 7 -> {
                    boundData = null
                    val params = data.variant
                    view.setCallback(this)
                    view.sendEvent(params)
                    return
                }
                // These statuses are drawn straight from the row data, with title as the name, no
                // remark, and the status picking the icon.
                2, 3, 4, 5 -> {
                    val copy = data.copy()
                    boundData = copy
                    val title = data.getString("title")
                    val corpName = data.getString("corp_suffix_name")
                    view.setNames(title, null, corpName ?: "")
                    val checked = data.getBoolean("checked")
                    view.setCheckVisible(checked)
                    view.setIconType(memberType)
                }
                else -> LoggerHolder.log(1, LogTag.DEFAULT.name, "unknown type $memberType", null, "unknown_file", "unknown_method", 0)
            }
        }

        override fun onClick2(position: Int, data: Variant.Map) {
            // A row whose data has not arrived yet ignores the tap.
            if (boundData != null) {
                boundData?.let { itemClickListener?.invoke(it) }
            }
        }
    }

    inner class MemberAdapter : ItemListAdapter<Variant.Map>() {
        override fun getItemViewType(position: Int): Int {
            val data = items[position]
            return with(data) {
                // Any map with user_index is a member row, whatever its ui type.
                if (has("user_index")) {
                    0
                } else {
                    // section headers get their own view types, other search rows are member rows
                    when (get("in_meeting_search_ui_type").asInt()) {
                        // Only values 0 to 3 are accepted; any other ui type throws while the list
                        // is being laid out.
                        0 -> 1
                        1 -> 0
                        2 -> 2
                        3 -> 0
                        else -> throw IllegalArgumentException()
                    }
                }
            }
        }

        /**
         * Types 1 and 2 both build a SectionViewHolder with mCallBack and differ only in which of
         * the first two flags is true.
         */
        override fun createViewHolder(viewHolderFactory: ItemListAdapter.ViewHolderFactory, viewType: Int): BaseViewHolder<Variant.Map> {
            return when (viewType) {
                0 -> MemberViewHolder(viewHolderFactory.inflate(R.layout.wm_item_private_chat_member_select_item))
                1 -> SectionViewHolder(viewHolderFactory.inflate(R.layout.wm_in_meeting_section_item),
                    true, false, false, mCallBack)
                2 -> SectionViewHolder(viewHolderFactory.inflate(R.layout.wm_in_meeting_section_item),
                    false, true, false, mCallBack)
                else -> throw IllegalArgumentException("viewType not find")
            }
        }
    }

    companion object
}
