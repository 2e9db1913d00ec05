/*
 * Shows the waiting room as one RecyclerView whose first two rows are a search box and a tab
 * indicator, followed by one row per member, plus a row of equal-width action buttons built from
 * view-model data. setMemberList builds the full row list, and the adapter picks a holder for each
 * row from its holder_view_type key. Contacts flags, header flags and tab titles are stored in
 * fields. Values set before the indicator holder exists are applied when createViewHolder makes
 * it. Later changes are pushed to the live holder or written into the search rows.
 * setMemberActionViewModel binds the adapter to a second view model, whose list and action
 * properties go to handlers that hold the adapter.
 */
package com.tencent.wemeet.module.member.view

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tencent.wemeet.module.member.R
import com.tencent.wemeet.module.member.binding.MemberViewBinding
import com.tencent.wemeet.module.member.view.viewholder.HeaderIndicatorHolder
import com.tencent.wemeet.module.member.view.viewholder.HeaderSearchHolder
import com.tencent.wemeet.module.member.view.waitingroom.WaitingRoomItemView
import com.tencent.wemeet.sdk.base.widget.list.AvatarListAdapter
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.meeting.inmeeting.view.handupscroll.ListScrollHelper
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "member")
class WaitingRoomTabView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attr, defStyleAttr), MVVMView<StatefulViewModel> {

    // View types of the list items
    companion object {
        /**
         * Each row type has its own id, returned by getItemViewType; createViewHolder throws for
         * any id other than these three.
         */
        private val memberViewType = 1
        private val searchViewType = 2
        private val indicatorViewType = 3
    }

    override val viewModelType: Int
        get() = 275642744

    /**
     * Tab index kept by the scroll listener, which sets it back to 0 when the top rows of the list
     * come back into view.
     */
    private var selectedTab = 0

    val binding: MemberViewBinding
    private var scrollHelper: ListScrollHelper? = null

    /**
     * Cached indicator flags: createViewHolder applies them when the indicator holder is made, and
     * setHeaderFlags also pushes them to the current holder.
     */
    private var headerLeftEnabled = false
    private var headerRightEnabled = true

    /**
     * Cached contacts flags, copied into the search row by setMemberList and rewritten in place by
     * refreshSearchItems.
     */
    private var contactsSwitch = false
    private var contactsVisible = true

    /**
     * Starts as a no-op and is replaced by setSwitchTabListener.
     */
    internal var mSwitchTabListener: (Int) -> Unit = {}
    var waitingMemberClickListener: WaitingMemberClickListener? = null

    /**
     * Tab titles keyed by tab index. They are kept so that an indicator holder created after
     * setTabTitle still receives every label; 3 is only the starting capacity.
     */
    var mTitleMap = SparseArray<String>(3)

    /**
     * Both callbacks reset selectedTab to 0 when the list top is visible again. The !! on
     * getChildAt(0) needs at least one laid-out child when the check runs.
     */
    private var scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            // Scrolling down, for example dy = 12 with position 1 first visible, the reset happens
            // only if child 0 is still at least partly on screen.
            if ((dy > 0 && layoutManager.findFirstVisibleItemPosition() <= 1) && layoutManager.isViewPartiallyVisible(
                    layoutManager.getChildAt(0)!!,
                    false,
                    true
                )
            ) {
                if (selectedTab != 0) {
                    selectedTab = 0
                }
            } else if (dy <= 0 && layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                if (selectedTab != 0) {
                    selectedTab = 0
                }
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // When scrolling stops, the same two checks run without regard to direction.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager

                if ((layoutManager.findFirstVisibleItemPosition() <= 1) && layoutManager.isViewPartiallyVisible(
                        layoutManager.getChildAt(0)!!,
                        false,
                        true
                    )
                ) {
                    if (selectedTab != 0) {
                        selectedTab = 0
                    }
                } else if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    if (selectedTab != 0) {
                        selectedTab = 0
                    }
                }
            }
        }
    }

    init {
        // attachToRoot is true, so the inflated layout becomes a child of this RelativeLayout.
        binding = MemberViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        binding.waitingRoomMembersRV.apply {
            layoutManager = LinearLayoutManager(context)
            // The adapter is created only here; every later cast to WaitingRoomAdapter depends on
            // it.
            adapter = WaitingRoomAdapter(context)
            addOnScrollListener(scrollListener)
            // Lets the pool keep up to 20 recycled member rows, more than RecyclerView's default
            // of 5 per type.
            setRecycledViewPoolMaxSize(memberViewType,20)
            scrollHelper = ListScrollHelper(context,(layoutManager as LinearLayoutManager))
        }
    }

    /**
     * Rewrites the contacts flags inside each existing search row map and notifies that position,
     * so the list is not rebuilt. Does nothing while no adapter is set.
     */
    private fun refreshSearchItems() {
        binding.waitingRoomMembersRV.adapter?.let { adapter ->
            val listAdapter = adapter as AvatarListAdapter<*>
            listAdapter.items.forEachIndexed { i, item ->
                val map = item as Variant.Map
                if ("search" == map.getString("holder_view_type")) {
                    map["contacts_switch"] = contactsSwitch
                    map["contacts_visible"] = contactsVisible
                    listAdapter.notifyItemChanged(i)
                }
            }
        }
    }

    /**
     * Each setter stores the flag first, so both the current search rows and any list built later
     * by setMemberList show it.
     */
    fun setContactsSwitch(enabled: Boolean) {
        contactsSwitch = enabled
        refreshSearchItems()
    }

    fun setContactsVisible(visible: Boolean) {
        contactsVisible = visible
        refreshSearchItems()
    }


    /**
     * Logs every touch event at level 6, then dispatches it normally and returns the unchanged
     * result.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "dispatchTouchEvent $event", null, "unknown_file", "unknown_method", 0)
        return super.dispatchTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onTouchEvent $event", null, "unknown_file", "unknown_method", 0)
        return super.onTouchEvent(event)
    }

    /**
     * Stores the title, then updates the indicator holder if it already exists. If not,
     * createViewHolder replays every stored title when it makes one.
     */
    fun setTabTitle(tabIndex: Int, title: String) {
        mTitleMap.put(tabIndex, title)
        (binding.waitingRoomMembersRV.adapter as WaitingRoomAdapter).headerHolder?.setTabLabel(
            tabIndex,
            title
        )
    }


    /**
     * Rebuilds the button row from control_button_list on every update.
     */
    @VMProperty(name = 196368383)
    fun onWaitingRoomDataUpdate(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "MeetingHostControlVm_kWaitingRoomUiData $data", null, "unknown_file", "unknown_method", 0)
        // Clearing first stops repeated updates from adding buttons again beside the old ones.
        binding.waitingRoomButtonContainer.removeAllViews()
        val crOptions = data["control_button_list"].asList()
        val size = crOptions.sizeDeprecated()
        // An empty option list leaves the container with no buttons.
        if (size > 0) {
            for (i: Int in 0 until size) {
                val option = crOptions[i].asMap()
                val title = option.getString("title")
                val type = option.getInt("type")
                val action = option.getInt("action")
                TextView(getContext()).apply {
                    text = title
                    textSize = 14F
                    setTextColor(ContextCompat.getColor(context, R.color.wm_white))
                    gravity = Gravity.CENTER
                    // Type 0 gets white text on the "in" background. Every other type, 2 included,
                    // gets b3 text on the remove background.
                    when (type) {
                        0 -> {
                            setBackgroundResource(R.drawable.wm_waitingroom_in_bg)
                        }
                        2 -> {
                            setTextColor(ContextCompat.getColor(context, R.color.wm_b3))
                            setBackgroundResource(R.drawable.wm_waitingroom_remove_bg)
                        }
                        else -> {
                            setTextColor(ContextCompat.getColor(context, R.color.wm_b3))
                            setBackgroundResource(R.drawable.wm_waitingroom_remove_bg)
                        }
                    }
                    // A width of 0 with weight 1 splits the row evenly; with 3 options, each takes
                    // a third of the width left after margins.
                    val lp = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT)
                    lp.weight = 1F
                    // Every button but the last gets a 17dp end margin, so 3 buttons have two
                    // gaps.
                    if (i < crOptions.sizeDeprecated() - 1) lp.marginEnd =
                        DensityUtil.dp2px(17F)
                    setOnClickListener {
                        // A click sends only the option's action integer to the view model.
                        viewModel.handle(action)
                    }
                    binding.waitingRoomButtonContainer.addView(this, lp)
                }
            }
        }
    }

    /**
     * Inner class, so it reads the outer view's flags, titles and view-type ids directly.
     */
    inner class WaitingRoomAdapter(private var mContext: Context) : ItemListAdapter<Variant.Map>() {

        internal lateinit var mViewModel: StatefulViewModel
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bindItem((holder as BaseViewHolder<Variant.Map>), position)
        }

        /**
         * When not null, each member row gets bindStrings(pendingData) before its normal bind;
         * when null, that step is skipped.
         */
        var pendingData: Variant.Map? = null

        /**
         * Holds the most recently created indicator holder; its setter is private, so only
         * createViewHolder assigns it.
         */
        var headerHolder: HeaderIndicatorHolder? = null
            private set

        /**
         * Stores the view model, then binds two properties to handlers that each receive this
         * adapter.
         */
        fun bindViewModel(viewModel: StatefulViewModel) {
            this.mViewModel = viewModel
            viewModel.bindProp(162331279, WaitingUserListChangeHandler(this))
            viewModel.bindProp(1176714881, WaitingUserActionChangeHandler(this))
        }

        override fun createViewHolder(
            parent: ItemListAdapter.ViewHolderFactory,
            viewType: Int
        ): BaseViewHolder<Variant.Map> {
            // The root of wm_item_waiting_room must be a WaitingRoomItemView for this cast to
            // work.
            if (viewType == memberViewType) {
                val view = parent.inflate(R.layout.wm_item_waiting_room)
                @Suppress("UNCHECKED_CAST")
                return SearchResultCallbacks(
                    view as WaitingRoomItemView,
                    WaitingRoomItemActionHandler(this, this@WaitingRoomTabView)
                ) as BaseViewHolder<Variant.Map>
            } else if (viewType == searchViewType) {
                return HeaderSearchHolder(parent.inflate(R.layout.wm_view_in_search_input_item_data))
            } else if (viewType == indicatorViewType) {
                val indicatorHolder =
                    HeaderIndicatorHolder(
                        parent.inflate(R.layout.wm_in_meeting_user_indicator_bar),
                        1
                    )
                // Stores the new holder, then gives it the cached header flags, every stored tab
                // title and the tab click listener, so earlier setter calls are not lost.
                headerHolder = indicatorHolder
                indicatorHolder.setupIndicator(
                    headerLeftEnabled,
                    headerRightEnabled
                )
                for (i in 0 until mTitleMap.size()) {
                    headerHolder?.setTabLabel(mTitleMap.keyAt(i), mTitleMap.valueAt(i))
                }
                headerHolder?.setTabListener(
                    WaitingRoomTabClickListener(this@WaitingRoomTabView)
                )
                return indicatorHolder
            } else {
                throw IllegalArgumentException("wrong viewType $viewType")
            }
        }

        /**
         * A row with a holder_view_type key must be "search" or "indicator"; any other value
         * throws. A row without the key is a member. For a list from setMemberList, position 0 is
         * search, 1 is indicator and 2 onward are members.
         */
        override fun getItemViewType(position: Int): Int {
            if (items[position].has("holder_view_type")) {
                if ("search" == items[position]
                        .getString("holder_view_type")
                ) {
                    return searchViewType
                } else if ("indicator" == items[position]
                        .getString("holder_view_type")
                ) {
                    return indicatorViewType
                } else {
                    throw IllegalArgumentException()
                }
            }
            return memberViewType
        }

        override fun bindItem(
            holder: BaseViewHolder<Variant.Map>,
            position: Int
        ) {
            // pendingData is applied only to member rows, before the base bind runs.
            if (getItemViewType(position) == memberViewType && pendingData != null) {
                (holder as SearchResultCallbacks).bindStrings(pendingData!!)
            }
            super.bindItem(holder, position)
        }
    }


    /**
     * Binds the adapter to the given view model, separate from the one used for this view's own
     * properties.
     */
    fun setMemberActionViewModel(actionViewModel: StatefulViewModel) {
        (binding.waitingRoomMembersRV.adapter as WaitingRoomAdapter).bindViewModel(actionViewModel)
    }

    fun setSwitchTabListener(block: (Int) -> Unit) {
        mSwitchTabListener = block
    }

    /**
     * Replaces the whole list: two header rows, then one map per member, copied with copy().
     */
    fun setMemberList(members: Variant.List) {
        val listData = mutableListOf<Variant.Map>()
        // Header rows: the search box, then the tab indicator
        Variant.ofMap("holder_view_type" to "search").apply {
            set("contacts_switch", contactsSwitch)
            set("contacts_visible", contactsVisible)
            // The same map is added twice through copy(), with holder_view_type changed between
            // the adds. This gives a search row, then an indicator row, and both carry the
            // contacts flags.
            listData.add(copy())
            set("holder_view_type", "indicator")
            listData.add(copy())
        }
        val oneList = members
        // With no members, the list holds only the two header rows.
        if (oneList.sizeDeprecated() > 0) {
            for (i: Int in 0 until oneList.sizeDeprecated()) {
                listData.add(oneList[i].asMap().copy())
            }
        }
        (binding.waitingRoomMembersRV.adapter as WaitingRoomAdapter).replaceAll(listData)
    }

    /**
     * Caches the flags for a holder created later, then updates the current indicator holder if
     * there is one.
     */
    fun setHeaderFlags(headerLeft: Boolean, headerRight: Boolean) {
        headerLeftEnabled = headerLeft
        headerRightEnabled = headerRight
        (binding.waitingRoomMembersRV.adapter as WaitingRoomAdapter).headerHolder?.setupIndicator(
            headerLeft,
            headerRight
        )
    }

    /**
     * Callback type for waitingMemberClickListener; it receives the clicked member's map.
     */
    interface WaitingMemberClickListener {
        fun onMemberClick(member: Variant.Map)
    }
}
