/*
 * Shows member search results in up to three sections, in-meeting, waiting-room and invite, each
 * of which may start with a header row. defaultCount flattens the inherited data lists into one
 * list with header maps, submits it to the adapter and returns its size. getItemViewType then
 * reads "index", "status" or the "in_meeting_search_ui_type" value of each map to choose a holder.
 * Headers use SectionViewHolder with the shared mCallBack, and waiting-room rows are wired to a
 * single InMeetingUserSearchListener built around this view.
 */
package com.tencent.wemeet.module.member.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.wemeet.module.member.R
import com.tencent.wemeet.module.member.view.viewholder.UserItemViewHolder
import com.tencent.wemeet.module.member.view.waitingroom.WaitingRoomItemView
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter
import com.tencent.wemeet.sdk.meeting.inmeeting.view.SearchListView
import com.tencent.wemeet.sdk.meeting.inmeeting.view.holder.SectionViewHolder

@WemeetModule(name = "member")
class InMeetingUserSearchResultListView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SearchListView(context, attr, defStyleAttr) {
    private var menuDialogView: InMeetingMemberMenuDialogView? = null

    /**
     * One listener instance is shared by every waiting-room holder that createViewHolder builds.
     */
    private var searchListener = InMeetingUserSearchListener(this)

    init {
        layoutManager = LinearLayoutManager(context)
        // With no item animator, resubmitting the list swaps rows in place without change
        // animations.
        itemAnimator = null
        adapter = SearchResultItemAdapter()
    }

    fun setMemberMenuDialogView(view: InMeetingMemberMenuDialogView?) {
        menuDialogView = view
    }

    inner class SearchResultItemAdapter : ItemListAdapter<Variant.Map>() {
        @Suppress("UNCHECKED_CAST")
        override fun createViewHolder(createHelper: ItemListAdapter.ViewHolderFactory, viewType: Int): BaseViewHolder<Variant.Map> {
            return when (viewType) {
                // Only online rows receive the menu dialog; offline and invite rows are built
                // without it.
                ONLINE_USER_ITEM -> UserItemViewHolder(createHelper.inflate(R.layout.wm_in_meeting_user_info_item)).apply {
                    setMenuDialog(menuDialogView)
                }
                OFFLINE_USER_ITEM -> UserItemViewHolder(createHelper.inflate(R.layout.wm_in_meeting_user_invite_item))
                // The three header types differ only in the combination of three boolean flags
                // they pass, and all share mCallBack.
                HEADER_IN_MEETING -> SectionViewHolder(createHelper.inflate(R.layout.wm_in_meeting_section_item), true, false, true, mCallBack)
                HEADER_WAITING -> SectionViewHolder(createHelper.inflate(R.layout.wm_in_meeting_section_item), false, true, true, mCallBack)
                // The inflated layout root must be a WaitingRoomItemView, or the cast throws
                // ClassCastException. The cast of the holder is unchecked, which is why the method
                // suppresses that warning.
                WAITING_USER_ITEM -> SearchResultCallbacks(createHelper.inflate(R.layout.wm_item_waiting_room) as WaitingRoomItemView, searchListener) as BaseViewHolder<Variant.Map>
                HEADER_INVITE -> SectionViewHolder(createHelper.inflate(R.layout.wm_in_meeting_section_item), false, false, true, mCallBack)
                INVITE_USER_ITEM -> UserItemViewHolder(createHelper.inflate(R.layout.wm_in_meeting_user_invite_item))
                else -> throw ViewTypeIllegalArgumentException("viewType not find")
            }
        }

        /**
         * Rows with "index" are classified as in the main list. All other rows must carry
         * SE_UI_TYPE; for example, a waiting header built by defaultCount holds 2 and maps to
         * HEADER_WAITING. An unknown value throws IllegalArgumentException.
         */
        override fun getItemViewType(position: Int): Int {
            val item = items[position]
            if (item.has("index")) {
                return if (item.has("status")) {
                    if (item.getInt("status") == 0) {
                        ONLINE_USER_ITEM
                    } else {
                        OFFLINE_USER_ITEM
                    }
                } else {
                    ONLINE_USER_ITEM
                }
            } else {
                return when (item.get(SE_UI_TYPE).asInt()) {
                    TYPE_IN_MEETING_USER -> {
                        if (item.getInt("status") == 0) {
                            ONLINE_USER_ITEM
                        } else {
                            OFFLINE_USER_ITEM
                        }
                    }
                    TYPE_SECTION_IN_MEETING -> HEADER_IN_MEETING
                    TYPE_WAITING_USER -> WAITING_USER_ITEM
                    TYPE_SECTION_WAITING -> HEADER_WAITING
                    TYPE_INVITE_USER -> INVITE_USER_ITEM
                    TYPE_SECTION_INVITE -> HEADER_INVITE
                    else -> throw IllegalArgumentException()
                }
            }
        }
    }

    /**
     * Builds the displayed list and submits it to the adapter as a side effect. The returned count
     * is the size of that built list, headers included.
     */
    override fun defaultCount(): Int {
        val itemList = ArrayList<Variant.Map>()

        if (mInMeetingData.isNotEmpty()) {
            // When headers are turned off, only the in-meeting rows lose their header; the waiting
            // and invite sections always get one.
            if (mNeedSetionHeader) {
                val header = Variant.newMap().apply {
                    set("section_title", inMeetingSectionDesc)
                    set(SE_UI_TYPE, TYPE_SECTION_IN_MEETING)
                }

                // The header is added before its remaining fields are set; the list holds this
                // same map object, so the later writes still reach the row.
                itemList.add(header)

                // Truncation needs all three conditions. Example: with a max of 3, five in-meeting
                // rows and one waiting row, the header gets the more-title, section_had_more is
                // true and only the first 3 rows are added. With waiting and invite both empty,
                // all five rows show and the title is empty.
                if (mInMeetingMaxCount > 0 && mInMeetingData.size > mInMeetingMaxCount &&
                    (mInWaitingData.size > 0 || mInviteData.size > 0)
                ) {
                    header["show_more_title"] = mInMeetingMoreDesc
                    header["section_had_more"] = true
                    itemList.addAll(mInMeetingData.subList(0, mInMeetingMaxCount))
                } else {
                    header["show_more_title"] = ""
                    header["section_had_more"] = false
                    itemList.addAll(mInMeetingData)
                }
            } else {
                itemList.addAll(mInMeetingData)
            }
        }

        if (mInWaitingData.isNotEmpty()) {
            val header = Variant.newMap().apply {
                set("section_title", inWaitingSectionDesc)
                set(SE_UI_TYPE, TYPE_SECTION_WAITING)
            }

            itemList.add(header)

            // For the waiting section, truncation depends on the invite or in-meeting sections
            // being non-empty, mirroring the rule for in-meeting rows.
            if (mInWaitingMaxCount > 0 && mInWaitingData.size > mInWaitingMaxCount && (mInviteData.size > 0 || mInMeetingData.size > 0)) {
                header["show_more_title"] = mInWaitingMoreDesc
                header["section_had_more"] = true
                itemList.addAll(mInWaitingData.subList(0, mInWaitingMaxCount))
            } else {
                header["show_more_title"] = ""
                header["section_had_more"] = false
                itemList.addAll(mInWaitingData)
            }
        }
        if (mInviteData.isNotEmpty()) {
            val header = Variant.newMap().apply {
                set("section_title", mInviteSectionDesc)
                set(SE_UI_TYPE, TYPE_SECTION_INVITE)
            }

            itemList.add(header)

            // Invite rows are cut only when the waiting or in-meeting sections have rows, so a
            // lone invite section is never shortened.
            if (mInviteMaxCount > 0 && mInviteData.size > mInviteMaxCount &&
                (mInWaitingData.size > 0 || mInMeetingData.size > 0)
            ) {
                header["show_more_title"] = mInviteMoreDesc
                header["section_had_more"] = true
                itemList.addAll(mInviteData.subList(0, mInviteMaxCount))
            } else {
                header["show_more_title"] = ""
                header["section_had_more"] = false
                itemList.addAll(mInviteData)
            }
        }

        submitList(itemList)

        return itemList.size
    }

    companion object {
        private const val ONLINE_USER_ITEM = 0
        private const val OFFLINE_USER_ITEM = 1
        private const val WAITING_USER_ITEM = 4
        private const val INVITE_USER_ITEM = 6

        /**
         * Header view types sit between the row types, so numeric order does not follow section
         * order.
         */
        private const val HEADER_IN_MEETING = 2
        private const val HEADER_WAITING = 3
        private const val HEADER_INVITE = 5

        // values stored under "in_meeting_search_ui_type"
        private const val SE_UI_TYPE = "in_meeting_search_ui_type"
        private const val TYPE_SECTION_IN_MEETING = 0
        private const val TYPE_IN_MEETING_USER = 1
        private const val TYPE_SECTION_WAITING = 2
        private const val TYPE_WAITING_USER = 3
        private const val TYPE_SECTION_INVITE = 4
        private const val TYPE_INVITE_USER = 5
    }

    /**
     * Thrown only by createViewHolder, which lets an unknown view type be told apart from the
     * plain IllegalArgumentException thrown by getItemViewType.
     */
    class ViewTypeIllegalArgumentException(msg: String) : IllegalArgumentException(msg)
}
