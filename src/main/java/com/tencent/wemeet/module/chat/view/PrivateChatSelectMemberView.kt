/*
 * A bottom-sheet panel that lists meeting members, and optionally waiting-room members, so the
 * user can pick one and have the pick sent to the attached view model. The view model pushes a map
 * into onBindPrivateChatMemberIndexList. That map is either turned into ListItem rows for two
 * RecyclerViews that each use a PrivateChatAdapter, or, while searching, reshaped into the keys
 * the embedded search views read. A tap on a row or on a search result goes through handleAction,
 * which sends a code chosen by actionType and then moves the check mark across both lists. The
 * shared state (items, waitingItems, tabItem, searching, panelShown) is changed by the view-model
 * properties, the search-bar listeners and the panel lifecycle callbacks.
 */
package com.tencent.wemeet.module.chat.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.module.chat.binding.UserSelectBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.doOnAttach
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetPanel
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter
import com.tencent.wemeet.sdk.meeting.inmeeting.UserListTabIndicator
import com.tencent.wemeet.sdk.meeting.inmeeting.view.handupscroll.ListScrollHelper
import com.tencent.wemeet.sdk.meeting.inmeeting.view.InMeetingSearchResultView
import com.tencent.wemeet.sdk.meeting.inmeeting.view.SearchListView
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.visible

/**
 * Implements both the search-result callback and the search-list host, so the embedded result view
 * builds its list through this class and reports picks back to it.
 */
@WemeetModule(name = "chat")
open class PrivateChatSelectMemberView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs), MVVMView<StatefulViewModel>, BottomSheetPanel, InMeetingSearchResultView.SearchResultCallback,
    InMeetingSearchResultView.SearchListHost {
    /**
     * True between onPanelStart and onPanelStop; hide_menu dismissal and forced search cancelling
     * only act while it is set.
     */
    private var panelShown = false

    interface Callback {
        fun onMemberSelected()
        fun onPanelDismiss()
    }

    companion object {
        /**
         * These are the values actionType can take; handleAction sends view-model code 1 for
         * INVALID and CHAT and code 2 for GET_USER.
         */
        private const val ACTION_TYPE_INVALID = 0
        private const val ACTION_TYPE_CHAT = 1
        private const val ACTION_TYPE_GET_USER = 2
    }

    /**
     * Told after every pick and when the panel should close; while it is null those events are
     * dropped through the safe calls.
     */
    internal var callback: Callback? = null
    /**
     * Stays null until onShowWaitingMembersChange(true); its indicatorIndex decides which list
     * updateVisibility shows (0 is the member list, 1 is the waiting list).
     */
    internal var tabItem: TabItem? = null

    /**
     * Open so that subclasses can change the pick action; the value is also sent as viewParams and
     * by notifyActionType.
     */
    open val actionType: Int
        get() = ACTION_TYPE_GET_USER
    /**
     * Set from the view model's is_searching and, before the view model answers, from the
     * search-bar listeners.
     */
    internal var searching = false
    /**
     * When set, onSectionChanged sends an event instead of opening the search sub view.
     */
    private var webinar = false

    /**
     * Backing rows for the waiting-room list; rebuilt from scratch by updateWaitingList.
     */
    private val waitingItems = ArrayList<ListItem>()
    /**
     * Backing rows for the member list; an IndicatorItem in it marks that the waiting tab is
     * offered.
     */
    private val items = ArrayList<ListItem>()
    /**
     * Cleared at each bind, then filled with the in-meeting label followed by the waiting label
     * when that label is non-empty. TabItem keeps a reference to this same list, so later binds
     * change the labels it shows.
     */
    private val tabsIndicatorText = ArrayList<String>()

    /**
     * Each animation is loaded once and reused; showSearch and showMainPanel play them as mirrored
     * pairs.
     */
    private val slideInFromLeftAnim =
        AnimationUtils.loadAnimation(context, R.anim.wm_chat_setting_slide_in_from_left)
    private val slideInFromRightAnim =
        AnimationUtils.loadAnimation(context, R.anim.wm_chat_setting_slide_in_from_right)
    private val slideOutToLeftAnim =
        AnimationUtils.loadAnimation(context, R.anim.wm_chat_setting_slide_out_to_left)
    private val slideOutToRightAnim =
        AnimationUtils.loadAnimation(context, R.anim.wm_chat_setting_slide_out_to_right)

    /**
     * Inflated with attach set to true, so the layout's views become children of this
     * ConstraintLayout.
     */
    val binding = UserSelectBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * One listener is shared by every tab bar that IndicatorViewHolder draws.
     */
    private val indicatorHelper = TabIndicatorListener(this)
    /**
     * Each list gets its own adapter and layout manager. The run blocks keep the two local
     * layoutManager names apart.
     */
    init {
        run {
            val layoutManager = LinearLayoutManager(context)
            binding.rvListMemberSelect.apply {
                adapter = PrivateChatAdapter()
                setLayoutManager(layoutManager)
                // Hands the last scroll direction to ListScrollHelper.scrollToward each time the
                // list comes to rest.
                addOnScrollListener(ScrollListener(ListScrollHelper(context, layoutManager)::scrollToward))
            }
        }
        run {
            val layoutManager = LinearLayoutManager(context)
            binding.waitingRoomMembersRV.apply {
                adapter = PrivateChatAdapter()
                setLayoutManager(layoutManager)
                addOnScrollListener(ScrollListener(ListScrollHelper(context, layoutManager)::scrollToward))
            }
        }
        // Both lists are scrolled to the top because only the visible one matters and the code
        // does not check which one that is.
        binding.titleBlock.setOnClickListener {
            binding.rvListMemberSelect.smoothScrollToPosition(0)
            binding.waitingRoomMembersRV.smoothScrollToPosition(0)
        }
        binding.privateChatSearchResult.setNeedSectionHeader(true)
        binding.searchSubView.setCallBack(SubSearchListener(this))

    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /**
     * While the search sub view is open nothing is toggled. Otherwise at most one list is shown.
     * For example, with tabItem.indicatorIndex at 1 but the IndicatorItem removed from items, the
     * member list is shown and the waiting list is hidden.
     */
    internal fun updateVisibility(searching: Boolean) {
        if (binding.searchSubView.visible) {
            // the lists keep their state while the search sub view is shown
            return
        }
        // The member list is the default: it shows with no tab state, with tab 0, or when the
        // waiting tab bar is absent.
        binding.rvListMemberSelect.visible =
            !searching && (tabItem == null || tabItem?.indicatorIndex == 0 || items.find { it is IndicatorItem } == null)
        binding.waitingRoomMembersRV.visible =
            !searching && tabItem?.indicatorIndex == 1 && items.find { it is IndicatorItem } != null
        binding.privateChatSearchResult.visible = searching && !binding.searchSubView.visible
    }

    /**
     * updateSearchInfo must run first, because it adds the search_list keys that findItemIndex and
     * handleSearch read.
     */
    private fun updateSearchResult(data: Variant.Map) {
        updateSearchInfo(data)
        binding.privateChatSearchResult.setIsWebinar(webinar)
        binding.privateChatSearchResult.findItemIndex(data)
        binding.searchSubView.handleSearch(data)
    }

    /**
     * For each section present, marks every user map with from_chat, copies user_list into
     * search_list, and republishes the section under a *_search_info key. The users of both
     * sections are counted: for example, 0 in-meeting and 2 waiting gives a count of 2 and state
     * 3, while both empty or both absent gives state 2.
     */
    private fun updateSearchInfo(data: Variant.Map) {
        var count = 0
        val inMeetingInfoMap = data.getMap("in_meeting_info")
        val waitingInfoMap = data.getMap("waiting_member_info")
        inMeetingInfoMap?.let {
            val inSearchList = it.get("user_list").asList()
            count += inSearchList.size
            inSearchList.forEach { inData ->
                inData.asMap().set("from_chat", true)
            }
            it.set("search_list", it.get("user_list"))
            data.set("in_meeting_search_info", it)
        }
        waitingInfoMap?.let {
            val waitingSearchList = it.get("user_list").asList()
            count += waitingSearchList.size
            waitingSearchList.forEach { inData ->
                inData.asMap().set("from_chat", true)
            }
            it.set("search_list", it.get("user_list"))
            data.set("waiting_member_search_info", it)
        }
        if (count == 0) {
            binding.privateChatSearchResult.setSearchState(2)
        } else {
            binding.privateChatSearchResult.setSearchState(3)
        }

    }

    /**
     * Rebuilds the member rows in this order: an optional search row, the kept tab bar, then one
     * row per user according to status.
     */
    private fun updateItemList(data: Variant.Map) {
        // The existing IndicatorItem is captured before clearing, so a rebuild keeps the tab bar
        // that onShowWaitingMembersChange inserted.
        val indicatorTabItem = items.find { it is IndicatorItem }
        items.clear()

        val personList = data.get("in_meeting_info").asMap()
        val inMeetingMemberList = personList["user_list"].asList()
        // This label is added even when empty, which keeps it at index 0 to match
        // IndicatorItem(0).
        tabsIndicatorText.add(personList.getString("section_desc"))
        if (!data["disable_search"].asBoolean()) {
            items.add(SearchInputItem())
        }
        if (indicatorTabItem != null) {
            items.add(indicatorTabItem)
        }
        inMeetingMemberList.forEach { item ->
            val itemMap = item.asMap()
            val type = itemMap.getInt("status")
            // Status 0 becomes a title row, 1 and 7 a UserItem, and 2 to 5 a MemberItem that keeps
            // the status as its icon type (for example, status 4 gives view type 3 with icon 4).
            // Any other status is logged and skipped.
            val listItem = when (type) {
                0 -> TitleItem(itemMap)
                1, 7 -> UserItem(itemMap)
                2, 3, 4, 5 -> MemberItem(itemMap, type)
                else -> {
                    LoggerHolder.log(1, LogTag.DEFAULT.name, "unknown type $type", null, "unknown_file", "unknown_method", 0)
                    null
                }
            }
            if (listItem != null) {
                items.add(listItem)
            }
        }
        adapterImpl.replaceAll(items)
    }

    /**
     * When the map has no waiting section, the waiting list keeps its previous rows and no second
     * tab label is added.
     */
    private fun updateWaitingSection(data: Variant.Map) {
        val waitingInfo = data.getMap("waiting_member_info") ?: return
        updateWaitingList(waitingInfo)
        val desc = waitingInfo.getString("section_desc")
        if (desc.isNotEmpty()) {
            tabsIndicatorText.add(desc)
        }
    }

    /**
     * The in-meeting count is reported first, then the waiting count, through the same call.
     */
    private fun updateSearchCounts(data: Variant.Map) {
        val inMeetingMemberList = data.get("in_meeting_info").asMap()["user_list"].asList()
        binding.rsvSearchLayout.onResultCountChanged(inMeetingMemberList.size)
        val waitingMemberList = data.get("waiting_member_info").asMap()["user_list"].asList()
        binding.rsvSearchLayout.onResultCountChanged(waitingMemberList.size)
        // Hiding the menu or disabling search while the panel is shown cancels any search that is
        // running.
        if ((data["hide_menu"].asBoolean() || data["disable_search"].asBoolean()) && panelShown) {
            binding.rsvSearchLayout.cancelSearch()
        }
    }

    /**
     * Rebuilds the waiting rows. Unlike the member list, an unknown status throws, which aborts
     * the whole bind.
     */
    private fun updateWaitingList(data: Variant.Map) {
        val updateList = data["user_list"].asList()
        waitingItems.clear()
        // The search row and IndicatorItem(1) are always at the top, so the tab bar drawn here
        // marks the waiting tab as selected.
        waitingItems.add(SearchInputItem())
        waitingItems.add(IndicatorItem(1))
        updateList.forEach { item ->
            when (val type = item.asMap()["status"].asInt()) {
                3 -> waitingItems.add(MemberItem(item.asMap(), type))
                6, 7 -> waitingItems.add(UserItem(item.asMap()))
                else -> throw IllegalArgumentException("unknown item type $type")
            }
        }
        adapterWaitingRoomImpl.replaceAll(waitingItems)
    }

    /**
     * The casts hold because init installs a PrivateChatAdapter on both lists.
     */
    private val adapterImpl: PrivateChatAdapter
        get() = binding.rvListMemberSelect.adapter as PrivateChatAdapter

    private val adapterWaitingRoomImpl: PrivateChatAdapter
            get() = binding.waitingRoomMembersRV.adapter as PrivateChatAdapter

    /**
     * Only returns to the main panel; the search word and the searching flag are kept.
     */
    internal fun dismissSearchIfShown() {
        val isSearchVisible = binding.searchSubView.visible
        if (isSearchVisible) {
            showMainPanel()
        }
    }

    /**
     * Unlike dismissSearchIfShown, this also clears the search flag and the search bar.
     */
    internal fun closeSearch() {
        showMainPanel()
        resetSearch()
    }

    private fun resetSearch() {
        searching = false
        binding.rsvSearchLayout.cancelSearch()
    }

    /**
     * Reverses showSearch: the sub view slides out to the right while the title, search bar and
     * result view slide in from the left.
     */
    internal fun showMainPanel() {
        binding.searchSubView.startAnimation(slideOutToRightAnim)
        binding.searchSubView.visibility = View.GONE
        binding.privateChatSearchResult.startAnimation(slideInFromLeftAnim)
        binding.titleBlock.startAnimation(slideInFromLeftAnim)
        binding.rsvSearchLayout.startAnimation(slideInFromLeftAnim)
        binding.titleBlock.visibility = View.VISIBLE
        binding.rsvSearchLayout.visibility = View.VISIBLE
        binding.privateChatSearchResult.visibility = View.VISIBLE
    }

    /**
     * Member rows are built before waiting rows, so tabsIndicatorText ends up ordered to match the
     * indicator indices 0 and 1.
     */
    private fun updateUserList(data: Variant.Map) {
        updateItemList(data)
        updateWaitingSection(data)
        // An open search sub view is refreshed with the same data in search shape, so it tracks
        // changes to the list.
        if (binding.searchSubView.visible) {
            updateSearchInfo(data)
            binding.searchSubView.handleSearch(data)
        }
    }

    /**
     * Only a true value closes the panel; false is ignored.
     */
    @VMProperty(name = 186833391)
    fun onCancelSelectMember(disableChat: Boolean) {
        if (disableChat) {
            callback?.onPanelDismiss()
        }
    }

    /**
     * The main bind from the view model. Visibility is computed before the rows are rebuilt, so it
     * still sees whether the previous items held a tab bar.
     */
    @VMProperty(name = 746699491)
    fun onBindPrivateChatMemberIndexList(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "isPanelShow=$panelShown $data", null, "unknown_file", "unknown_method", 0)
        // During a search bind the labels are not refilled, so they stay empty until the next
        // non-search bind, and IndicatorViewHolder then skips initTabs.
        tabsIndicatorText.clear()
        updateSearchCounts(data)
        val searching = data.getBoolean("is_searching")
        webinar = data.getBoolean("is_webinar")
        this.searching = searching
        binding.privateChatSearchResult.setEmptyText(data.get("not_found_desc").asString())
        updateVisibility(searching)
        if (!searching) {
            updateUserList(data)
        } else {
            updateSearchResult(data)
        }
        val hideMenu = data["hide_menu"].asBoolean()
        // hide_menu only closes the panel while it is shown; the search state is reset first so
        // that it is clean on the next open.
        if (hideMenu && panelShown) {
            binding.rsvSearchLayout.resetSearchState()
            callback?.onPanelDismiss()
        }
    }

    /**
     * Adds or removes the waiting tab bar in the member list. It does not call updateVisibility,
     * so the lists switch on the next bind.
     */
    @VMProperty(name = 193188701)
    fun onShowWaitingMembersChange(show: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, show.toString(), null, "unknown_file", "unknown_method", 0)
        if (show) {
            // True when an IndicatorItem is already present, which keeps the bar from being
            // inserted twice.
            val isHideIndicatorTabItem = items.find { it is IndicatorItem } != null
            if (!isHideIndicatorTabItem) {
                // Position 1 places the bar just after the search row, which updateItemList puts
                // first when search is enabled.
                items.add(1, IndicatorItem(0))
                adapterImpl.replaceAll(items)
            }
            val newTabItem = TabItem(
                show,
                tabsIndicatorText
            ).apply {
                // Carrying over the previous index keeps the selected tab when the waiting section
                // is shown again.
                indicatorIndex = tabItem?.indicatorIndex ?: 0
            }
            tabItem = newTabItem
        } else {
            // tabItem is kept, but with no IndicatorItem left, updateVisibility falls back to the
            // member list.
            items.removeAll { it is IndicatorItem }
            adapterImpl.replaceAll(items)
        }
    }

    /**
     * actionType is sent as an int variant.
     */
    override val viewParams: Variant
        get() = Variant.ofInt(actionType).variant

    override val viewModelType: Int
        get() = 402327452

    /**
     * The search-bar listeners are wired here because they need the attached view model; they use
     * codes 4, 5 and 6.
     */
    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        binding.searchSubView.resetSearch()
        binding.privateChatSearchResult.setObserver(this)
        binding.rsvSearchLayout.activateSearchListener = {
            vm.handle(4)
        }
        binding.rsvSearchLayout.cancelSearchListener = {
            searching = false
            vm.handle(5)
        }
        // Any non-empty text counts as searching: for example, "a" sets the flag and "" clears it.
        binding.rsvSearchLayout.textChangeListener = { text: String ->
            searching = text.isNotEmpty()
            vm.handle(6, Variant.ofString(text))
        }
    }

    /**
     * Unhooks the search views attached in onViewModelAttached.
     */
    override fun onViewModelDetached() {
        super.onViewModelDetached()
        binding.searchSubView.onDetached()
        binding.privateChatSearchResult.clearObserver()
    }

    /**
     * Draws a section title; its action text is hidden when empty, and a tap on it sends code 7
     * with the item's title_type.
     */
    inner class TitleViewHolder(itemView: View) : BaseViewHolder<ListItem>(itemView),
        View.OnClickListener {

        /**
         * The last bound item is kept because the holder is recycled, so a click reports the row
         * currently shown.
         */
        private var titleItem: TitleItem? = null

        override fun onBind(position: Int, item: ListItem) {
            val titleItem = item as TitleItem
            this.titleItem = titleItem
            val titleTextView = itemView.findViewById<TextView>(R.id.title)!!
            val actionTextView = itemView.findViewById<TextView>(R.id.action)!!
            titleTextView.text = titleItem.title
            actionTextView.text = titleItem.actionText
            actionTextView.visible = titleItem.actionText.isNotEmpty()
            actionTextView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            val item = titleItem ?: return
            viewModel.handle(7, item.getVariant())
        }
    }

    inner class MemberViewHolder(itemView: View) : BaseViewHolder<ListItem>(itemView),
        View.OnClickListener {

        private fun getItemView() = itemView as PrivateChatSelectMemberUserItemView

        /**
         * The bind is chosen by the holder's data type: 2 binds a UserItem and 3 binds a
         * MemberItem into the same item view.
         */
        override fun onBind(position: Int, item: ListItem) {
            itemView.setOnClickListener(this)
            when (data.type) {
                2 ->
                    (item as UserItem).bind(getItemView())
                3 ->
                    (item as MemberItem).bind(getItemView())
            }
        }

        override fun onClick(v: View?) {
            // Non-selectable rows are ignored.
            val selected = data as? SelectItem ?: return
            val selectedData = selected.getVariant()
            // A UserItem has no variant until its item view has called onItemBound; such a tap is
            // logged and no action is sent.
            if (selectedData == null) {
                LoggerHolder.log(1, LogTag.DEFAULT.name, "invalid selected item", null, "unknown_file", "unknown_method", 0)
            } else {
                handleAction(adapterPosition, selectedData)
            }
            // Reported even when no action was sent.
            callback?.onMemberSelected()
        }

    }

    /**
     * A fake search field. A tap on either the row or its input opens the real search bar, and its
     * cancel button stays hidden.
     */
    inner class SearchInputViewHolder(itemView: View) : BaseViewHolder<ListItem>(itemView),
        View.OnClickListener {
        override fun onBind(position: Int, item: ListItem) {
            itemView.findViewById<View>(R.id.tvSearchInputCancelPrivateChat)!!.visibility = View.GONE
            itemView.setOnClickListener(this)
            itemView.findViewById<View>(R.id.etFakeSearchInputUserSearchKeywordPrivateChat)!!.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            binding.rsvSearchLayout.activateSearch()
        }
    }

    /**
     * View types follow ListItem.type: 0 is search, 1 is title, 4 is tab bar, and 2 and 3 fall
     * through to the member row.
     */
    inner class PrivateChatAdapter : ItemListAdapter<ListItem>() {

        override fun createViewHolder(factory: ItemListAdapter.ViewHolderFactory, viewType: Int): BaseViewHolder<ListItem> {
            return when (viewType) {
                1 -> TitleViewHolder(factory.inflate(R.layout.wm_item_member_group_title))
                0 -> SearchInputViewHolder(factory.inflate(R.layout.wm_view_in_search_input_private_chat))
                4 -> IndicatorViewHolder(factory.inflate(R.layout.wm_in_meeting_user_indicator_bar))
                else -> MemberViewHolder(factory.inflate(R.layout.wm_item_private_chat_member_select_item))
            }
        }

        override fun getItemViewType(position: Int): Int {
            return (getItem(position) as ListItem).type
        }

        /**
         * Checks the SelectItem at position and unchecks every other one, notifying only rows
         * whose state flips. A position of -1 clears all of them. For example, with 5 rows,
         * position 3 and row 1 checked, only rows 1 and 3 are redrawn.
         */
        fun updateSelection(position: Int) {
            val size = itemCount
            // An empty list returns here, because the loop below reads a row before it tests the
            // bound.
            if (size <= 0) return
            var idx = 0
            while (true) {
                val i = idx++
                val data = getItem(i) as ListItem
                if (data is SelectItem) {
                    val selected = position == i
                    if (selected != data.isChecked()) {
                        data.setChecked(selected)
                        notifyItemChanged(i)
                    }
                }
                if (idx >= size) break
            }
        }
    }

    /**
     * Hands the current search word to the sub view, then hides the main panel parts and slides
     * the sub view in from the right.
     */
    private fun showSearch(
        cameraEnable: Boolean,
        microEnable: Boolean,
        sponterManagePermission: Boolean
    ) {
        binding.searchSubView.setArguments(
            cameraEnable,
            microEnable,
            sponterManagePermission,
            binding.rsvSearchLayout.getSearchWord()
        )
        binding.privateChatSearchResult.setVisibility(View.GONE)
        binding.titleBlock.setVisibility(View.GONE)
        binding.rsvSearchLayout.setVisibility(View.GONE)
        binding.searchSubView.setVisibility(View.VISIBLE)
        binding.privateChatSearchResult.startAnimation(slideOutToLeftAnim)
        binding.searchSubView.startAnimation(slideInFromRightAnim)
    }

    /**
     * The code sent depends on actionType. The check mark then goes to the tapped row of the
     * visible list, and -1 clears the other list.
     */
    internal fun handleAction(position: Int, data: Variant) {
        when (actionType) {
            ACTION_TYPE_INVALID -> {
                LoggerHolder.log(1, LogTag.DEFAULT.name, "invalid action type", null, "unknown_file", "unknown_method", 0)
                viewModel.handle(1, data)
            }
            ACTION_TYPE_CHAT -> viewModel.handle(1, data)
            ACTION_TYPE_GET_USER -> viewModel.handle(2, data)
        }
        // The two lists are never visible together, so the tapped row belongs to the visible one.
        val inWaitingList = binding.waitingRoomMembersRV.visible
        (binding.rvListMemberSelect.adapter as PrivateChatAdapter).updateSelection(if (inWaitingList) -1 else position)
        (binding.waitingRoomMembersRV.adapter as PrivateChatAdapter).updateSelection(if (inWaitingList) position else -1)
    }

    /**
     * The cast assumes the layout from searchListlayoutId creates a PrivateSearchListView; clicks
     * on its rows go to onItemSelected.
     */
    override fun onSearchListCreated(searchList: SearchListView) {
        (searchList as PrivateSearchListView).setItemOnClickListener { item ->
            onItemSelected(item)
        }
    }

    override fun onSectionChanged(cameraEnable: Boolean, microEnable: Boolean, sponterManagePermission: Boolean) {
        super.onSectionChanged(
            cameraEnable,
            microEnable,
            sponterManagePermission
        )
        // In a webinar, code 7 is sent with 1 when the camera is disabled and 0 otherwise, and the
        // sub view is not opened.
        if (webinar) {
            viewModel.handle(7, Variant.ofInt(if (cameraEnable.not()) 1 else 0))
        } else {
            showSearch(
                cameraEnable,
                microEnable,
                sponterManagePermission
            )
        }
    }

    /**
     * A search pick passes -1, so no row in either list stays checked; the callback is told, and
     * the sub view closes if it is open.
     */
    override fun onItemSelected(bundle: Variant.Map) {
        super.onItemSelected(bundle)
        handleAction(-1, bundle.variant)
        callback?.onMemberSelected()
        dismissSearchIfShown()
    }

    /**
     * Sets the result view to search state 4 after the base handling.
     */
    override fun onDismissRequested() {
        super.onDismissRequested()
        binding.privateChatSearchResult.setSearchState(4)
    }

    override val searchListlayoutId: Int
        get() = R.layout.wm_private_search_list_view

    /**
     * Reports a scroll direction once the list stops moving.
     */
    class ScrollListener(private val onIdle: (dy: Int) -> Unit) :
        RecyclerView.OnScrollListener() {
        /**
         * Only non-zero deltas are stored, so the last real movement survives trailing zero
         * callbacks. For example, dy 12 followed by idle gives onIdle(12), and a list that never
         * scrolled reports 0.
         */
        private var scrollDy = 0

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (dy != 0) {
                scrollDy = dy
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                onIdle(scrollDy)
            }
        }
    }

    override fun onPanelStop() {
        panelShown = false
    }

    /**
     * Each opening starts from an empty search word and sends code 8.
     */
    override fun onPanelStart() {
        panelShown = true
        binding.rsvSearchLayout.clearSearchWord()
        viewModel.handle(8)
    }

    override fun getPanelBackButton(): View? = binding.backLayout

    override fun getPanelCloseButton(): View? = binding.close

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Forwarding waits for attachment, and a null configuration is skipped.
        doOnAttach {
            if (newConfig != null) {
                binding.searchSubView.dispatchConfigurationChanged(newConfig)
            }
        }
    }

    /**
     * Sends true only for GET_USER, and only when a view model is attached.
     */
    fun notifyActionType() {
        val isGetUser = actionType == ACTION_TYPE_GET_USER
        if (isViewModelAttached()) {
            viewModel.handle(3, Variant.ofBoolean(isGetUser))
        }
    }

    /**
     * type is the adapter view type: 0 search, 1 title, 2 user, 3 member, 4 tab bar.
     */
    interface ListItem {
        val type: Int
    }

    class SearchInputItem : ListItem {
        override val type: Int
            get() = 0

    }

    /**
     * The tab that the bar draws as selected: 0 in the member list, 1 in the waiting list.
     */
    class IndicatorItem(private val index: Int) : ListItem {
        override val type: Int
            get() = 4

        fun getIndex(): Int {
            return index
        }
    }

    /**
     * The item view draws the row from a copy of the raw map and reports back through onItemBound,
     * which supplies both the pick payload and the initial check state.
     */
    class UserItem(data: Variant.Map) : SelectItem(), PrivateChatSelectMemberUserItemView.ItemCallback {
        private var selectedData: Variant.Map? = null
        private var checked: Boolean = false
        private val item = data.copy()

        override val type: Int
            get() = 2

        override fun isChecked(): Boolean {
            return checked
        }

        override fun setChecked(checked: Boolean) {
            this.checked = checked
        }

        /**
         * Replaces checked with the map's value each time the view reports, which can override an
         * earlier updateSelection.
         */
        override fun onItemBound(map: Variant.Map) {
            selectedData = map.copy()
            checked = map.getBoolean("checked")
        }

        override fun getVariant(): Variant? {
            return selectedData?.variant
        }

        fun bind(userItemView: PrivateChatSelectMemberUserItemView) {
            userItemView.setCallback(this)
            userItemView.sendEvent(item.variant)
        }
    }

    /**
     * Rows that updateSelection may check and whose variant is sent when they are picked.
     */
    abstract class SelectItem : ListItem {
        abstract fun isChecked(): Boolean
        abstract fun setChecked(checked: Boolean)
        abstract fun getVariant(): Variant?
    }

    /**
     * Reads its name and check state once, from the title and checked keys; status sets the icon
     * type.
     */
    class MemberItem(data: Variant.Map, private val status: Int) : SelectItem() {
        private val name = data.getString("title")
        private var checked = data.getBoolean("checked")
        private val item = data.copy()

        override val type: Int
            get() = 3

        override fun isChecked(): Boolean {
            return checked
        }

        override fun setChecked(checked: Boolean) {
            this.checked = checked
        }

        override fun getVariant(): Variant {
            return item.variant
        }

        fun bind(userItemView: PrivateChatSelectMemberUserItemView) {
            userItemView.also {
                // Clears any callback a recycled view kept from a UserItem, so the view no longer
                // reports to that item.
                it.setCallback(null)
                it.setNames(name, null, "")
                it.setCheckVisible(checked)
                it.setIconType(status)
            }
        }
    }

    /**
     * Treated as a SelectItem, but it never keeps a check and its variant is its title_type.
     */
    class TitleItem(data: Variant.Map) : SelectItem() {
        private val titleType = data.getInt("title_type")
        val title = data.getString("title")
        val actionText = data.getString("title_expand_collapse_desc")

        override val type: Int
            get() = 1

        override fun isChecked(): Boolean = false

        override fun setChecked(checked: Boolean) {
            // ignore
        }

        override fun getVariant(): Variant {
            return Variant.ofInt(titleType).variant
        }
    }

    /**
     * Only showWaiting and tabsIndicatorText take part in equality; indicatorIndex is declared in
     * the body.
     */
    data class TabItem(
        val showWaiting: Boolean,
        val tabsIndicatorText: List<String>
    ) {
        var indicatorIndex = 0
    }

    /**
     * Draws the waiting/member tab bar.
     */
    inner class IndicatorViewHolder(
        itemView: View
    ) : BaseViewHolder<ListItem>(itemView) {
        private val indicator = itemView.findViewById<UserListTabIndicator>(R.id.indicator)

        override fun onBind(position: Int, item: ListItem) {
            // Nothing is drawn unless the current tabItem offers the waiting tab.
            if (this@PrivateChatSelectMemberView.tabItem?.showWaiting != true) return
            val indicatorIndex = item as IndicatorItem
            tabItem?.apply {
                // An empty label list, as after a search bind, leaves the bar without tabs.
                if (tabsIndicatorText.isNotEmpty()) {
                    indicator.initTabs(tabsIndicatorText, indicatorIndex.getIndex(), indicatorHelper)
                }
            }
        }
    }

}
