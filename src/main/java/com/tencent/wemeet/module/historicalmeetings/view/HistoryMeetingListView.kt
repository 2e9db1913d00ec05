/*
 * Shows past meetings in a list that sits inside two refresh layouts: this view handles swipe-up
 * load-more, and an inner layout handles pull-to-refresh. updateData splits a flat batch of maps
 * into two parts. Type 1 entries become adapter rows tagged with their group index, and type 0
 * entries fill selectedStates. bindItem, reached through the companion forwarders, fills a title
 * view's date, year and group selection icon from that map. Row clicks map the adapter position
 * back to the entry's item_index, then go out through Callback. Load-more arms a ScrollTracker, so
 * the next updateData can tell whether the list moved while loading.
 */
package com.tencent.wemeet.module.historicalmeetings.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tencent.wemeet.ktextensions.setRightCompoundDrawablesWithIntrinsicBounds
import com.tencent.wemeet.module.historicalmeetings.R
import com.tencent.wemeet.module.historicalmeetings.binding.HistoryCardItemBinding
import com.tencent.wemeet.module.historicalmeetings.binding.HistoryMeetingListBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.EasyListDecoration
import com.tencent.wemeet.sdk.base.widget.list.ItemHolder
import com.tencent.wemeet.sdk.base.widget.list.ListAdapter
import com.tencent.wemeet.sdk.meeting.premeeting.home.view.SwipeUpRefreshLayout
import com.tencent.wemeet.sdk.view.setVisible

/**
 * The view is itself the bottom load-more layout, because loadMoreLayout returns this, while
 * binding.refreshLayout inside it handles pull-to-refresh.
 */
@WemeetModule(name = "historical_meetings")
class HistoryMeetingListView(context: Context, attrs: AttributeSet) : SwipeUpRefreshLayout(context, attrs) {
    val binding = HistoryMeetingListBinding.inflate(LayoutInflater.from(context), this)

    // 是否处于多选状态的编辑模式
    private var editMode = false

    // 事件回调
    private var callback: Callback? = null

    /**
     * Holds a selection state for each group, keyed by the decimal string of a type 0 entry's
     * item_index. bindItem looks it up by a title's tag, which is its group_index string. Each
     * updateData clears and refills it.
     */
    private val selectedStates = hashMapOf<String, Int>()

    /**
     * Armed by onLoadMoreRequested and checked by updateData to decide whether to scroll by
     * loadingBottomHeight.
     */
    private val scrollTracker = ScrollTracker()

    /**
     * Applied to a row's delete view only in onBind, so a new value appears only on rows bound
     * after the change.
     */
    private var itemQuickDeleteText = ""

    /**
     * Stored on every row's itemView under tag key -3 in onBind.
     */
    private val deleteViewWidth = resources.getDimensionPixelSize(R.dimen.wm_core_common_meeting_item_swipe_delete_view_width)

    // 上拉加载"正在加载"区域的高度
    private val loadingBottomHeight = resources.getDimensionPixelSize(R.dimen.wm_core_common_swipe_up_refresh_loading_bottom_height)

    /**
     * Assigned once in init; updateData feeds it the same rows as the adapter.
     */
    private val decoration: EasyListDecoration<Variant.Map>

    init {
        setBackgroundColor(ResourcesCompat.getColor(resources, R.color.wm_meeting_detail_background_color, null))
        // setupRefreshStyle reads loadingBottomHeight, which already holds its value only because
        // that property is declared above this block.
        setupRefreshStyle()

        loadMoreLayout.setOnRefreshListener { onLoadMoreRequested() }
        refreshLayout.setOnRefreshListener { onRefreshRequested() }

        binding.recyclerView.apply {
            adapter = ListAdapter<Variant.Map>(
                { view: View -> ItemViewHolder(view) },
                R.layout.wm_historical_meetings_list_cell,
            )
        }

        // Registered both as a decoration and as a touch listener; updateData turns its touch
        // interception on only in edit mode.
        decoration = EasyListDecoration.Builder<Variant.Map>(context)
            .withoutDivider()
            .setAdapter(ListItemAdapterListener(this@HistoryMeetingListView, R.layout.wm_historical_meetings_list_item_title))
            .build()
            .also {
                binding.recyclerView.addItemDecoration(it)
                binding.recyclerView.addOnItemTouchListener(it)
            }
    }

    /**
     * 底部 "加载更多"，不用于 "下拉刷新"
     */
    private val loadMoreLayout: SwipeUpRefreshLayout
        get() = this@HistoryMeetingListView

    /**
     * 顶部 "下拉刷新"
     */
    private val refreshLayout: SwipeRefreshLayout
        get() = binding.refreshLayout

    /**
     * Returns the ListAdapter installed in init; every adapter access in this class goes through
     * here.
     */
    private val adapterCasted: ListAdapter<Variant.Map>
        get() {
            return binding.recyclerView.adapter as ListAdapter<Variant.Map>
        }

    /**
     * Fills a title view from a row map. Outside edit mode it hides the selection title and stops.
     * In edit mode the icon comes from selectedStates[tag]: 1 unchosen, 2 chosen, 3 partial. For
     * example, tag "4" with state 3 shows the partial icon. A missing or other value leaves
     * tvSelectTitle's icon and visibility as they were.
     */
    private fun bindItem(holder: ItemHolder, item: Variant.Map) {
        // The holder must contain all three ids; otherwise !! throws.
        val tvDate: TextView = holder.findView<TextView>(R.id.tvDate)!!
        val tvYear: TextView = holder.findView<TextView>(R.id.tvYear)!!
        val tvSelectTitle: TextView = holder.findView<TextView>(R.id.tvSelectTitle)!!
        tvDate.text = item.getString("meeting_date")
        tvYear.text = item.getString("meeting_year")
        if (!editMode) {
            tvSelectTitle.visibility = View.GONE
            return
        }

        when (selectedStates[item.getString("tag")]) {
            1 -> {
                tvSelectTitle.setRightCompoundDrawablesWithIntrinsicBounds(R.drawable.wm_historical_meetings_item_unchoose)
                tvSelectTitle.visibility = View.VISIBLE
            }
            3 -> {
                tvSelectTitle.setRightCompoundDrawablesWithIntrinsicBounds(R.drawable.wm_historical_meetings_item_partial_choose)
                tvSelectTitle.visibility = View.VISIBLE
            }
            2 -> {
                tvSelectTitle.setRightCompoundDrawablesWithIntrinsicBounds(R.drawable.wm_historical_meetings_item_choosed)
                tvSelectTitle.visibility = View.VISIBLE
            }
        }
    }

    private fun readItemIndex(item: Variant.Map): Int {
        return item.getInt("item_index")
    }

    /**
     * Maps an adapter position to the entry's item_index, the number passed to Callback. For
     * example, position 3 holding item_index 7 gives 7. It returns null for NO_POSITION, such as a
     * holder that is being removed, and for out-of-range positions.
     */
    private fun resolveItemIndex(position: Int): Int? {
        val adapter = this.adapterCasted

        // The range stops before itemCount, so this check keeps getItem in bounds.
        if (position != RecyclerView.NO_POSITION && position in 0 until adapter.itemCount) {
            val item = adapter.getItem(position)
            return readItemIndex(item)
        }
        return null
    }

    /**
     * Acts only in edit mode and only on text that parses as an Int: "5" calls onItemSelect(5),
     * while "abc" or "" does nothing.
     */
    private fun notifySelectedText(text: String) {
        if (editMode) {
            val number = text.toIntOrNull()
            if (number != null) {
                callback?.onItemSelect(number)
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Runs only when the view is inflated from XML, adding the listener once.
        binding.recyclerView.addOnScrollListener(ScrollStateListener())
    }

    fun setDragEnabled(enabled: Boolean) {
        binding.recyclerView.setDragEnable(enabled)
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    fun setItemQuickDeleteText(text: String) {
        itemQuickDeleteText = text
    }

    fun setLoadMoreEnabled(enabled: Boolean) {
        // loadMoreLayout is this view, so this toggles the whole view's enabled flag.
        loadMoreLayout.isEnabled = enabled
    }

    fun setRefreshEnabled(enabled: Boolean) {
        refreshLayout.isEnabled = enabled
    }

    /**
     * 判断是否可以 "加载更多"
     */
    override fun canLoadMoreContent(): Boolean {
        // True while the list can still scroll downward, meaning it is not at its bottom.
        return binding.recyclerView.canScrollVertically(1)
    }

    private fun setupRefreshStyle() {
        setColorSchemeColors(ContextCompat.getColor(context, R.color.wm_main_theme_blue))
        progressDrawable.setStrokeWidth(resources.getDimension(R.dimen.wm_core_common_swipe_up_refresh_stroke_width))
        setCenterRadius(resources.getDimension(R.dimen.wm_core_common_swipe_up_refresh_center_radius))
        circleView.background = null
        setDistanceToPullCircleUp(resources.getDimensionPixelSize(R.dimen.wm_core_common_swipe_up_refresh_circle_margin_top))
        // The end target is offset upward by the loading area's height.
        setProgressViewEndTarget(false, -loadingBottomHeight)
    }

    /**
     * 回调 - 下拉刷新
     */
    private fun onRefreshRequested() {
        callback?.onRefresh()
    }

    /**
     * 回调 - "加载更多"
     */
    private fun onLoadMoreRequested() {
        // Armed before the callback, so any scroll during the load clears the tracker's flag.
        scrollTracker.attach(binding.recyclerView)
        callback?.onLoadMore()
    }

    /**
     * Clears the given map and copies each entry, so adding "tag" leaves the batch untouched.
     * Types other than 0 and 1 are dropped. For example, [{type 0, index 2, selected 3}, {type 1,
     * group_index 2}] yields one row tagged "2" and selectedStates {"2": 3}.
     */
    private fun parseItems(batch: Variant.List, selectedStates: HashMap<String, Int>): List<Variant.Map> {
        selectedStates.clear()
        val items = arrayListOf<Variant.Map>()
        for (value in batch) {
            val item = value.asMap().copy()
            val itemType = item["item_type"].asInt()

            when (itemType) {
                0 -> {
                    selectedStates[item.getInt("item_index").toString()] = item.getInt("item_selected")
                }
                1 -> {
                    item["tag"] = item.getInt("group_index").toString()
                    items.add(item)
                }
            }
        }
        return items
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(batch: Variant.List, editMode: Boolean) {
        // Both spinners stop, whichever one triggered this update.
        loadMoreLayout.isRefreshing = false
        refreshLayout.isRefreshing = false

        decoration.setInterceptEnabled(editMode)
        // Set before replaceAll, so rows rebound by the new data use the new mode.
        this.editMode = editMode

        val items = parseItems(batch, selectedStates)
        adapterCasted.replaceAll(items)
        decoration.setItems(items)

        // Scrolls only if load-more armed the tracker and no scroll happened since. After a
        // refresh the flag is already false, so nothing moves.
        if (scrollTracker.detachAndCheckNotScrolled(binding.recyclerView)) {
            binding.recyclerView.scrollBy(0, loadingBottomHeight)
        }
    }

    /**
     * A one-shot flag: attach sets it true, any onScrolled clears it, and detach reads it, resets
     * it and unregisters the listener.
     */
    class ScrollTracker : RecyclerView.OnScrollListener() {
        private var notScrolled = false

        fun attach(recyclerView: RecyclerView) {
            notScrolled = true
            recyclerView.addOnScrollListener(this)
        }

        /**
         * 检查这个过程中 recycler view 是否未滚动过，并且移除 listener
         */
        fun detachAndCheckNotScrolled(recyclerView: RecyclerView): Boolean {
            val wasNotScrolled = notScrolled
            notScrolled = false
            recyclerView.removeOnScrollListener(this)
            return wasNotScrolled
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            notScrolled = false
        }
    }

    /**
     * An inner class, so it reads the outer editMode, callback and itemQuickDeleteText at bind and
     * click time.
     */
    inner class ItemViewHolder(itemView: View) : BaseViewHolder<Variant.Map>(itemView) {
        private val cellBinding = HistoryCardItemBinding.bind(itemView)

        private val itemBinding = cellBinding.historyCardView.binding

        init {
            // One listener serves all three views; onCellClick dispatches by view id.
            val onClickListener = View.OnClickListener { view ->
                onCellClick(this, view)
            }
            cellBinding.historyDeletedView.setOnClickListener(onClickListener)
            cellBinding.historyCardView.setOnClickListener(onClickListener)
            itemBinding.tvSelect.setOnClickListener(onClickListener)
        }

        @SuppressLint("SetTextI18n")
        override fun onBind(position: Int, item: Variant.Map) {
            itemBinding.dividerLine.setVisible(item.getInt("line_type") == 0)
            itemBinding.meetingInfoView.visibility = View.VISIBLE
            itemBinding.number.text = item.getString("meeting_code")
            itemBinding.title.text = item.getString("meeting_subject")
            itemBinding.time.text = item.getString("meeting_time_text")
            itemBinding.owner.text = item.getString("meeting_creator")

            itemBinding.tvTypeFlags.visibility =
                if (item.getBoolean("meeting_type_flags_visible")) View.VISIBLE else View.GONE
            itemBinding.tvTypeFlags.text = item.getString("meeting_type_flags_text")

            itemBinding.tvMeetingType.visibility =
                if (item.getBoolean("meeting_type_visible")) View.VISIBLE else View.GONE
            itemBinding.tvMeetingType.text = item.getString("meeting_type_text")

            itemBinding.tvPayMeeting.visibility =
                if (item.has("meeting_pay_icon_visible") && item.getBoolean("meeting_pay_icon_visible")) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            itemBinding.tvPayMeeting.text = if (item.has("pay_meeting_text")) {
                item.getString("pay_meeting_text")
            } else {
                ""
            }

            cellBinding.historyDeletedView.text = itemQuickDeleteText

            // Values other than 1 or 2 leave tvSelect's icon and visibility unchanged; the block
            // below still hides it outside edit mode.
            when (item.getInt("item_selected")) {
                1 -> {
                    itemBinding.tvSelect.setRightCompoundDrawablesWithIntrinsicBounds(R.drawable.wm_historical_meetings_item_unchoose)
                    itemBinding.tvSelect.visibility = View.VISIBLE
                }
                2 -> {
                    itemBinding.tvSelect.setRightCompoundDrawablesWithIntrinsicBounds(R.drawable.wm_historical_meetings_item_choosed)
                    itemBinding.tvSelect.visibility = View.VISIBLE
                }
            }

            // 标记外面的 cell view，允许我们在 bind view 方法中取得自己的 swipe layout 宽度
            itemView.setTag(-3, deleteViewWidth)

            // Outside edit mode, the selector background is used and tvSelect is hidden. In edit
            // mode, the card gets a white background and is re-enabled, while this branch leaves
            // isEnabled alone.
            if (!editMode) {
                itemBinding.nonEditModeView.visibility = View.VISIBLE
                itemBinding.tvSelect.visibility = View.GONE
                cellBinding.historyCardView.setBackgroundResource(R.drawable.wm_selector_bg)
            } else {
                itemBinding.nonEditModeView.visibility = View.GONE
                cellBinding.historyCardView.setBackgroundColor(Color.WHITE)
                cellBinding.historyCardView.isEnabled = true
            }
        }

        override fun onClick2(position: Int, item: Variant.Map) {
            // Rows whose position no longer resolves to an entry are ignored.
            val itemIndex = resolveItemIndex(position) ?: return
            handleCardClick(itemIndex)
        }

        /**
         * Despite its name, the parameter is an item_index. In edit mode a tap selects, otherwise
         * it opens.
         */
        private fun handleCardClick(position: Int) {
            val callback = callback
            if (editMode) {
                callback?.onItemSelect(position)
            } else {
                callback?.onItemOpen(position)
            }
        }

        private fun onCellClick(holder: ItemViewHolder, view: View) {
            // Uses the holder's position at click time, not at bind time, so rows that moved since
            // binding still resolve to their current entry.
            val itemIndex = resolveItemIndex(holder.adapterPosition) ?: return

            when (view.id) {
                R.id.historyDeletedView -> {
                    this@HistoryMeetingListView.callback?.onItemDelete(itemIndex)
                }
                R.id.historyCardView -> {
                    holder.handleCardClick(itemIndex)
                }
                R.id.tvSelect -> {
                    this@HistoryMeetingListView.callback?.onItemSelect(itemIndex)
                }
            }
        }
    }

    /**
     * Each itemIndex is the entry's item_index from the batch, not an adapter position.
     */
    interface Callback {
        fun onLoadMore()
        fun onRefresh()
        fun onItemOpen(itemIndex: Int)
        fun onItemDelete(itemIndex: Int)
        fun onItemSelect(itemIndex: Int)
    }

    /**
     * Give code outside this class access to the private bindItem and notifySelectedText.
     */
    companion object {
        fun forwardSelectedText(listView: HistoryMeetingListView, text: String) {
            listView.notifySelectedText(text)
        }

        fun forwardBindItem(listView: HistoryMeetingListView, holder: ItemHolder, item: Variant.Map) {
            listView.bindItem(holder, item)
        }
    }
}
