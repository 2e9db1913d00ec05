/*
 * Shows the home screen's list of scheduled meetings inside a pull-to-refresh layout, talking to
 * its view model through numeric command and property ids. The view model pushes list states into
 * onStateChange, which copies each meeting, tags it with its day string and hands the same list to
 * both the adapter and the group decoration. An optional footer row, supplied through onItemClick,
 * is kept in footerData and appended after the last meeting. Taps in meeting rows become
 * view-model commands, and results come back to handleActionResult, which navigates by scheme URL.
 * Date formats live in a companion shared by all instances and must be built by updateMeetingList
 * before any row binds.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.Typeface
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.tencent.wemeet.ktextensions.locationInWindow
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.ktextensions.toColorOrDefault
import com.tencent.wemeet.module.api.MeetingListCallback
import com.tencent.wemeet.module.schedulemeeting.R
import com.tencent.wemeet.module.schedulemeeting.binding.HomeMeetingListBinding
import com.tencent.wemeet.module.schedulemeeting.modules.navigate
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.putVariant
import com.tencent.wemeet.sdk.appcommon.toVariant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.EasyListDecoration
import com.tencent.wemeet.sdk.base.widget.list.ItemHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter.ViewHolderFactory
import com.tencent.wemeet.sdk.meeting.premeeting.home.Constant
import com.tencent.wemeet.sdk.meeting.premeeting.home.OnHomeStateListener
import com.tencent.wemeet.sdk.meeting.premeeting.home.view.MeetingRecyclerView
import com.tencent.wemeet.sdk.meeting.premeeting.home.view.SwipeUpRefreshLayout
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setVisible
import java.text.SimpleDateFormat
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.min

/**
 * Implements the list callback so a host can pass in an empty-state listener, a sticky view and
 * footer data; visibility changes arrive through the MVVM stateful-view interface.
 */
@WemeetModule(name = "schedule_meeting")
class HomeMeetingListView(context: Context, attrs: AttributeSet) : SwipeUpRefreshLayout(context, attrs),
    MeetingListCallback,
    MVVMStatefulView {

    private val binding: HomeMeetingListBinding
    internal val adapter: ItemListAdapter<Variant.Map>
    private val itemDecoration: EasyListDecoration<Variant.Map>
    internal var meetingListEmptyListener: OnHomeStateListener? = null
    /**
     * View outside the list that stands in for the footer row once it scrolls away; set by
     * onItemClick and compared with the footer row's position in bindWeworkTips.
     */
    private var stickyView: View? = null
    /**
     * Last footer map received; updateMeetingList re-appends it after each new list when its
     * show-logo flag is true. This same map object is mutated and placed in the adapter.
     */
    private var footerData: Variant.Map? = null
    /**
     * True while the adapter's last item is the footer; it stops appendWeworkFooter from adding
     * the footer twice or from dropping a meeting row.
     */
    private var hasAppendedFooter = false

    init {
        binding = HomeMeetingListBinding.inflate(LayoutInflater.from(context), this)
        initRefreshLayout()
        // A pull gesture sends the refresh command; the spinner is cleared when a new list or
        // error state 5 arrives.
        setOnRefreshListener { requestRefresh() }
        adapter = MeetingListAdapter()
        // Dividers are transparent, so only spacing and the group-title layout show; the
        // decoration's items are set alongside the adapter's in updateMeetingList.
        itemDecoration = EasyListDecoration.Builder<Variant.Map>(context)
            .withDividerColor(android.R.color.transparent)
            .withDividerHeight(R.dimen.wm_conference_conf_code_padding_bottom)
            .setAdapter(HomeMeetingListItemDecoration(this, R.layout.wm_home_meeting_item_title))
            .build()
        binding.meetingList.run {
            adapter = this@HomeMeetingListView.adapter
            addItemDecoration(itemDecoration)
        }
        // Must run after adapter is assigned, because it registers an observer on it.
        initRecyclerView()
    }

    private fun initRecyclerView() {
        val rvMeetingList = findViewById<MeetingRecyclerView>(R.id.rvMeetingList)
        // The observer is given this view and the recycler view; how it reacts to data changes is
        // defined in that class.
        adapter.registerAdapterDataObserver(
            HomeMeetingEmptyObserver(this, rvMeetingList)
        )
    }

    /**
     * Held once per process, so every instance shares the formatters and the captured zone; the
     * latest initFormats call wins for all of them.
     */
    companion object DateFormatHelper {
        private lateinit var timeFormat: SimpleDateFormat
        private lateinit var dayFormat: SimpleDateFormat
        private lateinit var fullDayFormat: SimpleDateFormat
        /**
         * Null until the first initFormats, which keeps hasTimeZoneChanged false before any list
         * has arrived.
         */
        private var timeZone: TimeZone? = null
        /**
         * View types returned by getItemViewType; the factory in MeetingListAdapter throws for any
         * other value.
         */
        private var meetingItemType = 1000
        private var footerItemType = 1001

        fun getMeetingItemType(): Int {
            return meetingItemType
        }

        fun getFooterItemType(): Int {
            return footerItemType
        }

        /**
         * Compares with the zone captured by the last initFormats: captured A and current B gives
         * true, A and A gives false.
         */
        private fun hasTimeZoneChanged(): Boolean {
            val current = TimeZone.getDefault()
            return timeZone != null && timeZone != current
        }

        /**
         * Rebuilds all three formatters with the current default zone and locale; a
         * SimpleDateFormat keeps the zone it was created with, so a zone change needs this call.
         */
        private fun initFormats() {
            timeZone = TimeZone.getDefault()
            timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            dayFormat = SimpleDateFormat("dd", Locale.getDefault())
            fullDayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        }

        @SuppressLint("ConstantLocale")
        private fun formatTimestamp(format: SimpleDateFormat, ts: Long): String {
            // Timestamps are whole seconds; ts 90 becomes Date(90000), 1 minute 30 seconds after
            // the epoch.
            return format.format(Date(ts * 1000))
        }
    }

    private fun initRefreshLayout() {

        // Indicator color, stroke, radius and offsets all come from resources; getDimension
        // returns pixels for the current density.
        setColorSchemeColors(
            ContextCompat.getColor(
                context, R.color.wm_home_refresh_circle_color
            )
        )

        progressDrawable.setStrokeWidth(
            resources.getDimension(R.dimen.wm_core_common_swipe_up_refresh_stroke_width)
        )
        setCenterRadius(
            resources.getDimension(R.dimen.wm_core_common_swipe_up_refresh_center_radius)
        )

        // With the circle background removed only the progress arc is drawn.
        circleView.background = null

        setDistanceToPullCircleUp(
            resources.getDimension(R.dimen.wm_core_common_swipe_up_refresh_circle_margin_top).toInt()
        )

        // The end target is the loading-bottom height negated.
        setProgressViewEndTarget(
            false,
            (-resources.getDimension(R.dimen.wm_core_common_swipe_up_refresh_loading_bottom_height)).toInt()
        )

    }

    /**
     * Makes a weight-500 variant of the current typeface, keeping its family; the check skips
     * creating a new typeface when a reused view already has that weight.
     */
    private fun setFontToMediumBold(textView: TextView) {
        if (textView.typeface?.weight != 500) {
            textView.typeface = Typeface.create(textView.typeface, 500, false)
        }
    }

    /**
     * Sends the refresh command with an empty argument map.
     */
    private fun requestRefresh() {
        getViewModel().handle(916415476, Variant.CREATOR.newMap())
    }

    /**
     * Entry point for every new list: clears the spinner, rebuilds formats for the current zone,
     * then replaces the adapter and decoration contents with freshly built items.
     */
    private fun updateMeetingList(list: Variant.List) {
        isRefreshing = false
        // Formatters must exist before replaceAll binds rows, since bindGroupTitle and
        // formatTimeRange read them.
        initFormats()
        val sizeDeprecated = list.sizeDeprecated()
        val meetingList = ArrayList<Variant.Map>()
        if (sizeDeprecated > 0) {
            for (i in 0 until sizeDeprecated) {
                // The tag key is written to a copy; it holds the yyyy-MM-dd day of
                // begin_time_display, so meetings on the same day share a tag.
                val item = list[i].asMap().copy()
                val beginTime = item.getInteger("begin_time_display")
                // format receives a Long in milliseconds, which SimpleDateFormat accepts as a
                // Number.
                item["tag"] = fullDayFormat.format(beginTime * 1000L)
                meetingList.add(item)
            }
        }

        LoggerHolder.log(6, LogTag.DEFAULT.name, "size = $sizeDeprecated", null, "unknown_file", "unknown_method", 0)

        // Reset before re-appending because replaceAll below discards whatever footer the adapter
        // held.
        hasAppendedFooter = false
        // A footer only follows a non-empty list; with zero meetings it is not appended and the
        // flag stays false.
        if (sizeDeprecated > 0) {
            footerData?.takeIf {
                it.getBoolean("is_show_wework_logo")
            }?.let { footerItem ->
                    val lastItem = meetingList[meetingList.size - 1]
                    // Copying the last meeting's tag, begin_time and week gives the footer the
                    // same group fields as that meeting.
                    footerItem["tag"] = lastItem["tag"]
                    footerItem["begin_time"] = lastItem["begin_time"]
                    footerItem["week"] = lastItem["week"]
                    meetingList.add(footerItem)
                    hasAppendedFooter = true
                }
        }

        val oldDataSize = adapter.items.size
        // A local that shadows the property: it asks the parent, if that parent is a
        // SwipeUpRefreshLayout, whether a pull refresh is running.
        val isRefreshing = (parent as? SwipeUpRefreshLayout)?.isPullRefreshing() ?: false
        LoggerHolder.log(
            6, LogTag.DEFAULT.name,
            "newListSize = $sizeDeprecated, oldListSize = $oldDataSize, isRefreshing = $isRefreshing",
            null, "unknown_file", "unknown_method", 0
        )
        adapter.replaceAll(meetingList)

        // During a pull refresh of a non-empty list, scrolls a little past the old end: 10 old
        // items and 30 new gives position 12; 10 old and 11 new clamps to 10.
        if (isRefreshing && oldDataSize > 0) {
            binding.meetingList.scrollToPosition(min(oldDataSize + 2, meetingList.size - 1))
        }

        // The decoration gets the same list, footer included, so its entries line up with adapter
        // positions.
        itemDecoration.setItems(meetingList)
    }

    /**
     * Adds or removes the footer on the current adapter rows without a new list. With an empty
     * adapter it returns early, so a footer received before the first list appears only when
     * updateMeetingList reads footerData.
     */
    private fun appendWeworkFooter(footerData: Variant.Map) {

        val list = ArrayList<Variant.Map>()
        val size = adapter.itemCount
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "size = $size" + " mHasAppendFooter = $hasAppendedFooter",
            null, "unknown_file", "unknown_method", 0
        )
        val isShowWeworkLogo = footerData.getBoolean("is_show_wework_logo")

        if (size <= 0) return

        // Appends only when the flag is on and no footer is present; current rows are copied out
        // because replaceAll takes a whole list.
        if (isShowWeworkLogo && !hasAppendedFooter) {
            // 添加尾部

            if (size > 0) {
                for (i in 0 until size) {
                    list.add(adapter.getItem(i) as Variant.Map)
                }
            }

            // The size check above guarantees at least one row here.
            val lastItem = list[list.size - 1]
            footerData.apply {
                set("tag", lastItem.get("tag"))
                set("begin_time", lastItem.get("begin_time"))
                set("week", lastItem.get("week"))
            }
            list.add(footerData)
            hasAppendedFooter = true
            adapter.replaceAll(list)

        } else if (!isShowWeworkLogo && hasAppendedFooter) {

            //列表删除最后一个item
            if (size - 1 > 0) {
                // The footer is always last, so copying indexes 0 until size - 1 drops it: 5 rows
                // become 4, and 1 row becomes an empty list.
                for (i in 0 until size - 1) {
                    list.add(adapter.getItem(i) as Variant.Map)
                }
            }

            hasAppendedFooter = false
            adapter.replaceAll(list)

        }
    }

    /**
     * Fills a day-group title from item: day of month via dayFormat and month from
     * begin_time_display, plus the item's week string, all in the group-title color and medium
     * weight. dayFormat must already be built by initFormats.
     */
    internal fun bindGroupTitle(holder: ItemHolder, item: Variant.Map) {
        val dayView = holder.findView<TextView>(R.id.tvDay)!!
        val monthView = holder.findView<TextView>(R.id.tvMon)!!
        val daySuffixView = holder.findView<TextView>(R.id.tvDaySuffix)!!
        val monthSuffixView = holder.findView<TextView>(R.id.tvMonthSuffix)!!
        val weekView = holder.findView<TextView>(R.id.tvWeek)!!
        val date = Date(item.getInteger("begin_time_display") * 1000)
        val calendar = GregorianCalendar()
        calendar.time = date
        setFontToMediumBold(dayView)
        dayView.text = dayFormat.format(date)
        dayView.setTextColor(ContextCompat.getColor(dayView.context, R.color.wm_home_group_meeting_title))
        daySuffixView.text = daySuffixView.context.getString(R.string.wm_home_group_meetinglist_title_day)
        daySuffixView.setTextColor(ContextCompat.getColor(daySuffixView.context, R.color.wm_home_group_meeting_title))
        setFontToMediumBold(monthView)
        // Built per call with the default locale; the month is two digits, e.g. 03.
        monthView.text = SimpleDateFormat("MM").format(calendar.time)
        monthView.setTextColor(ContextCompat.getColor(monthView.context, R.color.wm_home_group_meeting_title))
        monthSuffixView.text = monthSuffixView.context.getString(R.string.wm_home_group_meetinglist_title_month)
        monthSuffixView.setTextColor(ContextCompat.getColor(monthSuffixView.context, R.color.wm_home_group_meeting_title))
        setFontToMediumBold(weekView)
        weekView.text = item.getString("week")
        weekView.setTextColor(ContextCompat.getColor(weekView.context, R.color.wm_home_group_meeting_title))
    }

    private inner class MeetingListAdapter : ItemListAdapter<Variant.Map>() {
        override fun createViewHolder(
            parent: ViewHolderFactory,
            viewType: Int
        ): BaseViewHolder<Variant.Map> {
            // Builds the meeting row or the footer row; the view type comes from getItemViewType
            // below.
            return when (viewType) {
                getMeetingItemType() -> {
                    MeetingItemViewHolder(parent.inflate(R.layout.wm_item_home_meeting_list))
                }

                getFooterItemType() -> {
                    WeworkTipsViewHolder(
                        parent.inflate(
                            R.layout.wm_item_home_meeting_footer_list
                        )
                    )
                }

                else -> {
                    // getItemViewType returns only the two known types.
                    throw IllegalArgumentException("invalid home list item type")
                }
            }
        }

        /**
         * Any item carrying the show-logo key is bound as the footer, whatever the key's value.
         */
        override fun getItemViewType(position: Int): Int {
            return if (getItem(position).has("is_show_wework_logo")) {
                getFooterItemType()
            } else {
                getMeetingItemType()
            }
        }
    }

    /**
     * Row for one meeting; the card, delete and join views all report to onClick, which forwards
     * the tap to the view model with this row's meeting map.
     */
    private inner class MeetingItemViewHolder(
        itemView: View,
    ) : BaseViewHolder<Variant.Map>(itemView),
        View.OnClickListener {

        private val timeView: TextView = itemView.findViewById(R.id.tvTime)
        private val titleView: TextView = itemView.findViewById(R.id.tvTitle)
        private val numberView: TextView = itemView.findViewById(R.id.tvNumber)
        private val stateView: TextView = itemView.findViewById(R.id.tvState)
        private val invitationStatusView: TextView = itemView.findViewById(R.id.tvInvitationStatus)
        private val joinButton: TextView = itemView.findViewById(R.id.btnJoin)
        private val meetingTypeFlagView: TextView = itemView.findViewById(R.id.tvMeetingTypeFlag)
        private val textTypeView: TextView = itemView.findViewById(R.id.tvTextType)
        private val payStatusView: TextView = itemView.findViewById(R.id.tvPayStatus)
        private val tipIcon: ImageView = itemView.findViewById(R.id.tipIv)
        private val tipContentView: TextView = itemView.findViewById(R.id.tipContentTv)
        private val deletedView: TextView = itemView.findViewById(R.id.deletedView)
        private val cardView: View = itemView.findViewById(R.id.wmCardView)
        private val arrowView: ImageView = itemView.findViewById(R.id.meetingArrow)

        /**
         * Written onto the row under tag key -3 in bindItem, or 0 when the item turns deletion
         * off.
         */
        private val swipeDeleteWidth: Int =
            itemView.resources.getDimensionPixelSize(R.dimen.wm_core_common_meeting_item_swipe_delete_view_width)


        init {
            // Each clickable view ignores repeat taps within 1000 ms.
            cardView.setOnThrottleClickListener(this, 1000)
            deletedView.setOnThrottleClickListener(this, 1000)
            joinButton.run {
                setOnThrottleClickListener(this@MeetingItemViewHolder, 1000)
                setBackgroundResource(R.drawable.wm_selector_meeting_join_btn)
            }
            setFontToMediumBold(titleView)
        }

        override fun onBind(pos: Int, item: Variant.Map) {
            bindItem(pos, item)
        }

        /**
         * Joins start and end seconds as HH:mm-HH:mm, e.g. 09:00-10:30, in the zone captured by
         * the last initFormats.
         */
        private fun formatTimeRange(data: Variant.Map): String {
            val builder = StringBuilder()
            builder.append(
                formatTimestamp(
                    timeFormat,
                    data.getInteger("begin_time")
                )
            )
                .append('-')
                .append(
                    formatTimestamp(
                        timeFormat,
                        data.getInteger("end_time")
                    )
                )
            return builder.toString()
        }

        /**
         * Holders are reused between meetings, so most views are set or reset on each bind; a
         * branch that left a view alone would keep the previous meeting's value.
         */
        fun bindItem(pos: Int, item: Variant.Map) {
            if (item.getBoolean("background_highlight")) {
                cardView.setBackgroundResource(R.drawable.wm_selector_highlight_bg)
            } else {
                cardView.setBackgroundResource(R.drawable.wm_selector_bg)
            }
            cardView.isEnabled = !item.getBoolean("item_click_disabled")
            timeView.text = formatTimeRange(item)
            deletedView.run {
                text = item.getString("mobile_delete_title")
                // The delete type rides on the view tag so onClick can choose the item_id without
                // looking up the item.
                setTag(R.id.deletedView, item.getInt("mobile_delete_type"))
                isEnabled = item.getBoolean("mobile_delete_enabled")
            }
            numberView.text = item.getString("formatted_meeting_code")
            titleView.text = item.getString("subject")
            // Hidden by default; only an action_menu map with default_visible true shows it.
            joinButton.visibility = View.INVISIBLE
            item.getMap("action_menu")?.apply {
                joinButton.visibility =
                    if (getBoolean("default_visible")) View.VISIBLE else View.INVISIBLE
                // Only the first entry of items is used, so action_menu needs at least one; its id
                // becomes the button tag that onClick sends as item_id.
                val actionItem = get("items").asList()[0].asMap()
                joinButton.run {
                    isEnabled = actionItem.getBoolean("enabled")
                    text = actionItem.getString("title")
                    setTag(actionItem.getInt("id"))
                }
            }
            // The arrow and the join button are never visible together.
            arrowView.visibility = if (joinButton.visibility == View.VISIBLE) {
                View.GONE
            } else {
                View.VISIBLE
            }
            val stateText =
                if (item.has("state_text")) item.getString("state_text") else ""
            val stateTextColor = if (item.has("state_text_color")) {
                item.getString("state_text_color")
            } else {
                ""
            }
            stateView.text = stateText
            // If the color conversion throws IllegalArgumentException the text keeps its current
            // color.
            try {
                if (stateTextColor.isNotEmpty()) stateView.setTextColor(stateTextColor.toColorOrDefault())
            } catch (e: IllegalArgumentException) {
            }
            LoggerHolder.log(
                6, LogTag.DEFAULT.name,
                "HomeMeetingListView meeting_type:${item.getInt("meeting_type")}---${item.getString("formatted_meeting_code")}",
                null, "unknown_file", "unknown_method", 0
            )
            textTypeView.visibility =
                if (item.getBoolean("meeting_type_text_visible")) View.VISIBLE else View.GONE
            textTypeView.text = item.getString("meeting_type_text")
            // A missing key counts as hidden.
            if (item.has("meeting_type_flag_text_visible") && item.getBoolean("meeting_type_flag_text_visible")) {
                meetingTypeFlagView.visibility = View.VISIBLE
                meetingTypeFlagView.text = item.getString("meeting_type_flag_text")
            } else {
                meetingTypeFlagView.visibility = View.GONE
            }
            // Tip views are cleared first so a reused row without tip_info shows none.
            tipContentView.visibility = View.GONE
            tipIcon.visibility = View.GONE
            tipContentView.text = ""
            item.getMap("tip_info")?.apply {
                tipContentView.visibility = View.VISIBLE
                tipIcon.visibility = View.VISIBLE
                tipContentView.text = getString("tip_content")
                tipContentView.setTextColor(Color.parseColor(getString("tip_foreground_color")))
                if (has("tip_icon")) {
                    val url = getString("tip_icon")
                    if (url.isNotEmpty()) {
                        // The icon loads only when tip_icon is present and non-empty.
                        Glide.with(this@HomeMeetingListView.context).load(url).into(tipIcon)
                    }
                }
            }
            if (item.has("last_ring_state_text") && item.getString("last_ring_state_text").isNotEmpty()) {
                invitationStatusView.visibility = View.VISIBLE
                invitationStatusView.text = item.getString("last_ring_state_text")
                invitationStatusView.setTextColor(Color.parseColor(item.getString("last_ring_state_text_color")))
            } else {
                invitationStatusView.visibility = View.GONE
            }
            if (item.has("meeting_pay_icon_visible")) {
                val visible = item.getBoolean("meeting_pay_icon_visible")
                payStatusView.visibility = if (visible) View.VISIBLE else View.GONE
                if (visible && item.has("pay_meeting_text")) {
                    payStatusView.text = item.getString("pay_meeting_text")
                }
            } else {
                payStatusView.visibility = View.GONE
            }
            // Deletion stays on unless the key is present and false: an absent key gives the full
            // swipe width, false gives 0.
            if (item.has("meeting_item_delete_visible") && !item.getBoolean("meeting_item_delete_visible")) {
                itemView.setTag(-3, 0)
            } else {
                itemView.setTag(-3, swipeDeleteWidth)
            }
        }


        /**
         * Returns null, which drops the tap, when the adapter is empty or the position is stale;
         * otherwise pairs the current meeting map with itemId.
         */
        private fun buildClickParams(itemId: Int): Variant.Map? {
            if (adapter.items.size == 0) {
                return null
            }
            val pos = resolveAdapterPosition()
            if (pos < 0) {
                return null
            }
            return Variant.CREATOR.ofMap(
                "meeting_item" to adapter.items[pos],
                "item_id" to itemId
            )
        }

        private fun resolveAdapterPosition(): Int {
            val size = adapter.items.size
            var pos = adapterPosition
            // adapterPosition is -1 while the holder is detached or being rebound. A stale
            // position returns -1 so the tap is ignored instead of throwing.
            if (pos < 0 || pos >= size) {
                LoggerHolder.log(
                    1, LogTag.DEFAULT.name, "adapterPosition is unexpected: $adapterPosition",
                    null, "unknown_file", "unknown_method", 0
                )
                pos = -1
            }
            return pos
        }

        @SuppressLint("NonConstantResourceId")
        override fun onClick(v: View) {
            when (v.id) {
                R.id.btnJoin -> {
                    buildClickParams(v.tag as Int)?.let { params ->
                        getViewModel().handle(
                            1084233740,
                            params
                        )
                    }
                }

                R.id.deletedView -> {
                    // Delete tag 2 maps to item_id 4, any other delete type to 3; both go out
                    // under the same command as the join button.
                    val type = if (v.getTag(R.id.deletedView) as Int == 2) 4 else 3
                    buildClickParams(type)?.let { params ->
                        getViewModel().handle(
                            1084233740,
                            params
                        )
                    }
                }

                // A card tap sends only the meeting_id, under a separate command that
                // handleActionResult matches to navigate.
                R.id.wmCardView -> {
                    val pos = resolveAdapterPosition()
                    if (pos < 0) return
                    val meetingId = adapter.items[pos]
                        .getInteger("meeting_id")
                    getViewModel().handle(
                        581234372,
                        Variant.CREATOR.ofInteger(meetingId)
                    )
                }
            }
        }
    }


    /**
     * Footer row with two tip texts; it is shown in the list only while it sits close to the
     * sticky view, otherwise the sticky view takes its place.
     */
    private inner class WeworkTipsViewHolder(itemView: View) : BaseViewHolder<Variant.Map>(itemView) {

        private val weworkFlags: TextView = itemView.findViewById(R.id.weworkFlags)
        private val meetingFlags: TextView = itemView.findViewById(R.id.meetingFlags)
        override fun onBind(pos: Int, item: Variant.Map) {
            bindWeworkTips(pos, item)
        }

        fun bindWeworkTips(pos: Int, item: Variant.Map) {

            LoggerHolder.log(6, LogTag.DEFAULT.name, "item = $item", null, "unknown_file", "unknown_method", 0)

            val isShowWeworkLogo = item.getBoolean("is_show_wework_logo")

            // A footer with the flag off is hidden, not removed from the list.
            if (!isShowWeworkLogo) {
                itemView.setVisible(false)
                return
            }

            // Posted so texts and window positions are handled on a later turn of the main loop,
            // after the row has been laid out.
            weworkFlags.post() {

                // Without wework_tips the row keeps its earlier texts and visibility.
                if (!item.has("wework_tips")) return@post

                weworkFlags.text = item.getString("wework_tips")
                // tips_color is used directly as a color int.
                weworkFlags.setTextColor(item.getInt("tips_color"))
                meetingFlags.text = item.getString("wemeet_tips")
                meetingFlags.setTextColor(item.getInt("tips_color"))
                // With no sticky view yet, the row's visibility is left as it is.
                val stickyView = stickyView ?: return@post
                val loc: Point = itemView.locationInWindow
                val stickLoc = stickyView.locationInWindow
                // Sticky view at y 300 and row at 280 gives 20, so the row shows and the sticky
                // view hides; row at 200 gives 100, so the row hides and the sticky view shows.
                val offset = stickLoc.y - loc.y
                LoggerHolder.log(
                    6, LogTag.DEFAULT.name, "loc.y = ${stickLoc.y}  item.y = ${loc.y}  offset = $offset",
                    null, "unknown_file", "unknown_method", 0
                )
                if (offset < 50) {
                    //固定条目在列表上面，没有被顶掉
                    itemView.setVisible(true)
                    stickyView.setVisible(false)
                } else {
                    //被顶掉了,隐藏，同时显示顶部的布局
                    itemView.setVisible(false)
                    stickyView.setVisible(true)
                }

            }

        }

    }

    /**
     * Numeric id that selects this view's view model.
     */
    override val viewModelMetadata: ViewModelMetadata get() {
        return ViewModelMetadata(591697074)
    }

    /**
     * Returns early if no view model is attached. Otherwise it rebuilds formats if the default
     * zone moved since the last list and rebinds every row, then reports the focus state.
     */
    override fun onViewModelVisibilityChanged(isVisible: Boolean) {
        if (!isViewModelAttached()) {
            return
        }

        if (hasTimeZoneChanged()) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "TimeZone changed", null, "unknown_file", "unknown_method", 0)
            initFormats()
            adapter.notifyDataSetChanged()
        }

        getViewModel().handle(
            660101694,
            Variant.CREATOR.ofMap("focused" to isVisible)
        )

        getViewModel().handle(336818131)

    }

    override fun setMeetingListEmptyListener(listener: OnHomeStateListener) {
        this.meetingListEmptyListener = listener
    }

    /**
     * View-model property that turns the pull-to-refresh gesture on or off through isEnabled.
     */
    @VMProperty(name = 739471570)
    fun setSwipeRefreshingEnabled(isEnabled: Boolean) {
        this.isEnabled = isEnabled
    }

    /**
     * State 1 clears the list through updateMeetingList, 2 and 3 change nothing, 5 only stops the
     * spinner, and any other state rebuilds the list from data.meeting_list.
     */
    override fun onStateChange(data: Variant.Map) {
        when (data.getInt("state")) {
            1 -> {
                LoggerHolder.log(
                    4, LogTag.DEFAULT.name, "query TableState list is empty!",
                    null, "unknown_file", "unknown_method", 0
                )
                // Going through updateMeetingList also resets the footer flag and the decoration
                // items.
                updateMeetingList(Variant.CREATOR.newList())
            }

            2, 3 -> {

            }

            5 -> {
                LoggerHolder.log(
                    3, LogTag.DEFAULT.name, "query meeting list error!",
                    null, "unknown_file", "unknown_method", 0
                )
                isRefreshing = false
            }

            else -> {
                updateMeetingList(data.get("data").asMap().get("meeting_list").asList())
            }
        }
    }

    /**
     * Receives view-model results whose action matches a command id sent from onClick; param
     * carries the data for the navigation arguments, and other actions are ignored.
     */
    @VMProperty(name = 1187623864)
    fun handleActionResult(result: Variant.Map) {
        val cmd = result.getInt("action")
        val param = result.get("param").asMap()
        val schemeUrl = result.get("scheme_url").asString()
        when (cmd) {
            1084233740 -> {
                navigate(context, schemeUrl, Bundle().apply {
                    // The !! throws if param has no meeting_item map.
                    putVariant("meetingItem", param.getMap("meeting_item")!!)
                    putString("nickname", param.getString("nickname"))
                }.toVariant())
            }

            581234372 -> {

                navigate(context, schemeUrl, Bundle().apply {
                    // This extra, though named scheme_url, holds the home-list source type.
                    putString("scheme_url", Constant.FromWhere.HOME_LIST.type)
                    putLong("meeting_id", param.getInteger("meeting_id"))
                })
            }

            else -> {

            }
        }

    }

    /**
     * Either argument may be null and then keeps its previous value. After appending, the last row
     * is re-notified with payload 1 when it is the footer, so it is bound again against the new
     * sticky view.
     */
    override fun onItemClick(stickView: View?, footerData: Variant.Map?) {

        stickView?.let {
            this.stickyView = it
        }

        footerData?.let {
            this.footerData = footerData
            appendWeworkFooter(it)
        }

        if (adapter.itemCount > 0) {
            if (adapter.getItemViewType(adapter.itemCount - 1) == footerItemType) {
                adapter.notifyItemChanged(adapter.itemCount - 1, 1)
            }
        }
    }

}
