/*
 * Shows a list of members who raised hands and of attendees. setData flattens two optional
 * sections into small maps that carry a "type" and an "index": a header, then one row per loaded
 * member. An optional "more data" text row follows the attendee rows. The adapter picks a holder
 * from "type". When scrolling stops, the attendee index of the first visible row is reported to
 * the HandupListView callback. The more-data row shows either its text or a spinner, depending on
 * moreDataState, and a tap on it calls onReset.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter
import com.tencent.wemeet.sdk.meeting.inmeeting.HandupListView
import com.tencent.wemeet.sdk.meeting.inmeeting.view.handup.HandupHeaderHolder
import com.tencent.wemeet.sdk.meeting.inmeeting.view.handup.HandupUserHolder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "app")
class InMeetingHandupUserListView @JvmOverloads constructor(
    context: Context, attributes: AttributeSet? = null, style: Int = 0
) : BaseUserListView<Variant.Map>(context, attributes, style) {
    /**
     * Values stored under "type" in each item map; getItemViewType returns them, so they also key
     * the recycled view pools.
     */
    companion object {
        const val ITEM_TYPE_RAISE_HAND = 1
        const val ITEM_TYPE_ATTENDEE = 2
        const val ITEM_TYPE_SECTION_RAISE_HAND = 3
        const val ITEM_TYPE_SECTION_ATTENDEE = 4
        const val ITEM_TYPE_TEXT = 5
    }

    private var userId: String? = null
    /**
     * The list last passed to setItems. setMoreDataState resubmits it, and the scroll handler maps
     * a position back to its type and index.
     */
    private var items: ArrayList<Variant.Map>? = null
    /**
     * Handed to each user holder when that holder is created, so holders built before a later call
     * keep the earlier value.
     */
    private var memberMenuDialogView : InMeetingHandupMemberMenuDialogView? = null

    fun setMemberMenuDialogView(view: InMeetingHandupMemberMenuDialogView?) {
        memberMenuDialogView = view
    }

    fun setUserId(userId: String) {
        this.userId = userId
    }

    // 加载更多
    val stateEnd = 0
    /**
     * Values for moreDataState; HeaderViewHolder reads the state at bind time.
     */
    val stateLoading = 1

    private var iActionCallback : HandupListView? = null

    fun setCallback(callback: HandupListView) {
        iActionCallback = callback
    }

    private var raiseHandTotalCount = 0
    private var raiseHandLoadedCount = 0

    private var moreDataState = stateEnd

    /**
     * Resubmits the stored items so the more-data row rebinds and swaps between text and spinner.
     * Before the first setData this does nothing.
     */
    fun setMoreDataState(state: Int) {
        moreDataState = state
        items?.let {
            super.setItems(it)
        }
    }

    private var attendeeTotalCount = 0
    private var attendeeLoadedCount = 0

    // Rebuilds the whole item list from the data each time it changes.
    fun setData(data: Variant.Map) {
        val allItems = ArrayList<Variant.Map>()
        // If a section is absent, its previous counts stay as they were and it adds no rows.
        if (data.has("RaiseHandMemberListRaiseHandListFields_kPtrPanelist")) {
            val raiseHandObj = data.get("RaiseHandMemberListRaiseHandListFields_kPtrPanelist").asMap()
            val sectionName = raiseHandObj.getString("section_name")
            val totalCount = raiseHandObj.getInt("total_count")
            val loadedCount = raiseHandObj.getInt("loaded_count")
            raiseHandTotalCount = totalCount
            raiseHandLoadedCount = loadedCount
            // A section with zero loaded members gets no header, even when total_count is above
            // zero. For example, loaded_count 3 gives a header with index 0 plus rows with indexes
            // 0, 1 and 2, so four items.
            if (loadedCount > 0) {
                val raiseHandHeaderItem = Variant.newMap().apply {
                    set("type", ITEM_TYPE_SECTION_RAISE_HAND)
                    set("section_name", sectionName)
                    set("index", 0)
                }
                allItems.add(raiseHandHeaderItem)
                // A row's index is its position within its section, counting from 0, not its list
                // position.
                for (i in 0 until loadedCount) {
                    val viewItem = Variant.newMap().apply {
                        set("type", ITEM_TYPE_RAISE_HAND)
                        set("index", i)
                    }
                    allItems.add(viewItem)
                }
            }
        }

        if (data.has("RaiseHandMemberListRaiseHandListFields_kPtrAttendee")) {
            val attendeeObj = data.get("RaiseHandMemberListRaiseHandListFields_kPtrAttendee").asMap()
            val sectionName = attendeeObj.getString("section_name")
            val totalCount = attendeeObj.getInt("total_count")
            val loadedCount = attendeeObj.getInt("loaded_count")
            attendeeTotalCount = totalCount
            attendeeLoadedCount = loadedCount
            if (loadedCount > 0) {
                val attendeeHeaderItem = Variant.newMap().apply {
                    set("type", ITEM_TYPE_SECTION_ATTENDEE)
                    set("section_name", sectionName)
                    set("index", allItems.size)
                }
                allItems.add(attendeeHeaderItem)
                for (i in 0 until loadedCount) {
                    val viewItem = Variant.newMap().apply {
                        set("type", ITEM_TYPE_ATTENDEE)
                        set("index", i)
                    }
                    allItems.add(viewItem)
                }
                // The shared moreDataItem object itself is added, and only when the attendee
                // section has loaded rows. An empty map means the row is hidden.
                if (moreDataItem.isNotEmpty()) { // 加入更多按钮
                    allItems.add(moreDataItem)
                }
            }
        }
        // Stored before setItems so that the scroll handler and setMoreDataState see the new list.
        items = allItems
        super.setItems(allItems)
    }

    /**
     * Shared map, filled or cleared by updateMoreDataItem; empty means no more-data row.
     */
    private var moreDataItem = Variant.newMap()

    fun isAtBottom(): Boolean {
        // mInBottom 表示列表是否在最底部
        val handupLayoutManager = layoutManager as LinearLayoutManager
        val lastCompletePosition = handupLayoutManager.findLastCompletelyVisibleItemPosition()
        val itemCount = handupLayoutManager.itemCount
        // On an empty list, findLastCompletelyVisibleItemPosition returns -1 and itemCount - 1 is
        // also -1, so an empty list counts as being at the bottom.
        val mInBottom = lastCompletePosition == itemCount - 1
        LoggerHolder.log(6, LogTag.DEFAULT.name, "isInBottom  mInBottom = $mInBottom", null, "unknown_file", "unknown_method", 0)
        return mInBottom
    }

    /**
     * This only edits the map. The list shows the change the next time setData or setMoreDataState
     * calls setItems.
     */
    fun updateMoreDataItem(visible: Boolean, moreDataTxt: String) {
        if (visible) {
            moreDataItem.let {
                it.clear()
                it.set("type", ITEM_TYPE_TEXT)
                it.set("more_data_txt", moreDataTxt)
            }
        } else {
            moreDataItem.clear()
        }
    }

    /**
     * Only the idle state is handled. If the first visible row is the third attendee row, index 2
     * is passed to onCountChanged. Header, raise-hand and text rows report nothing, and nothing is
     * reported at the bottom.
     */
    override fun onScrollStateChanged(newState: Int) {
        super.onScrollStateChanged(newState)
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> { // 滚动停止
                val mInBottom = isAtBottom()
                LoggerHolder.log(6, LogTag.DEFAULT.name, "isInbottom = $mInBottom", null, "unknown_file", "unknown_method", 0)
                // 列表不在底部时，取第一个可见组件的类型和序号
                if (!mInBottom) {
                    val handUpLayoutManager = layoutManager as LinearLayoutManager
                    val firstVisibleItemPosition = handUpLayoutManager.findFirstVisibleItemPosition()
                    val type: Int? = items?.get(firstVisibleItemPosition)?.getInt("type")
                    val index: Int? = items?.get(firstVisibleItemPosition)?.getInt("index")
                    LoggerHolder.log(6, LogTag.DEFAULT.name, "type = $type  index = $index", null, "unknown_file", "unknown_method", 0)
                    // 如果第一个可见组件是参会者
                    if (type == ITEM_TYPE_ATTENDEE) {
                        iActionCallback?.onCountChanged(index!!)
                    }
                }
            }
        }
    }

    inner class HandupUserAdapter : ItemListAdapter<Variant.Map>() {
        @Suppress("UNCHECKED_CAST")
        override fun createViewHolder(factory: ViewHolderFactory, viewType: Int): BaseViewHolder<Variant.Map> {
            // The handup holders take Any and cast the item to Variant.Map themselves.
            return when (viewType) {
                // Raise-hand and attendee rows share one holder and layout; the separate types
                // keep separate recycle pools.
                ITEM_TYPE_RAISE_HAND -> {
                    val itemHolder = HandupUserHolder(factory.inflate(R.layout.wm_in_meeting_handup_list_user_info_item))
                    itemHolder.setMenuDialog(memberMenuDialogView)
                    itemHolder
                }
                ITEM_TYPE_ATTENDEE -> {
                    val itemHolder = HandupUserHolder(factory.inflate(R.layout.wm_in_meeting_handup_list_user_info_item))
                    itemHolder.setMenuDialog(memberMenuDialogView)
                    itemHolder
                }
                ITEM_TYPE_SECTION_RAISE_HAND -> {
                    HandupHeaderHolder(factory.inflate(R.layout.wm_in_meeting_handup_list_header_item))
                }
                ITEM_TYPE_SECTION_ATTENDEE -> {
                    HandupHeaderHolder(factory.inflate(R.layout.wm_in_meeting_handup_list_header_item))
                }
                // The more-data text row uses HeaderViewHolder, not the section header holder.
                ITEM_TYPE_TEXT -> {
                    HeaderViewHolder(factory.inflate(R.layout.wm_in_meeting_handup_list_more_data_item))
                }
                else -> {
                    // Any other type, including a map without a known "type", throws here.
                    throw IllegalArgumentException()
                }
            } as BaseViewHolder<Variant.Map>
        }

        override fun getItemViewType(position: Int): Int {
            return getItem(position).getInt("type")
        }
    }

    private val adapter = HandupUserAdapter()

    init {
        setAdapter(adapter)
        // Pool size 20 applies only to the two user row types; the other types keep the default
        // size.
        setRecycledViewPoolMaxSize(ITEM_TYPE_RAISE_HAND, 20)
        setRecycledViewPoolMaxSize(ITEM_TYPE_ATTENDEE, 20)
    }

    inner class HeaderViewHolder(itemView: View) : BaseViewHolder<Variant.Map>(itemView) {
        override fun onBind(position: Int, item: Variant.Map) {
            bindHeader(position, item)
        }
        override fun onClick2(position: Int, item: Variant.Map) {
            bindLoadMore(position, item)
        }
        fun bindHeader(position: Int, item: Variant.Map) {
            val title = itemView.findViewById<TextView>(R.id.handupHeaderTitle)!!
            val loadLoading = itemView.findViewById<ProgressBar>(R.id.loadMoreLoading)!!

            // If the key is absent, the title keeps whatever text it already had.
            if (item.has("more_data_txt")) {
                title.text = item.getString("more_data_txt")
            }

            // The state is read only at bind time, so a change shows only after setMoreDataState
            // resubmits the items.
            if (moreDataState == stateLoading) {
                title.visibility = View.GONE
                loadLoading.visibility = View.VISIBLE
            } else {
                title.visibility = View.VISIBLE
                loadLoading.visibility = View.GONE
            }
        }

        /**
         * Runs the base click handling first, then calls onReset only when a callback has been
         * set.
         */
        fun bindLoadMore(position: Int, item: Variant.Map) {
            super.onClick2(position, item)
            if (iActionCallback == null) {
                return
            }
            iActionCallback!!.onReset()
        }
    }
}
