/*
 * Hosts the in-meeting member panel: a constraint layout holding three tab pages (meeting members,
 * waiting room, invite list), a search bar and a search result view. Values pushed by the bound
 * view model arrive through the VMProperty methods, are copied and forwarded to the tab views.
 * While the search result view is visible with an empty keyword, those values also go to that
 * view. User actions go back through getViewModel().handle with numeric keys. The inner
 * SearchController turns search engine state numbers into visibility changes, saving the member
 * list scroll position on state 2 and restoring it on state 6. contactsSwitch, contactsVisible and
 * currentTabIndex are shared by several handlers.
 */
package com.tencent.wemeet.module.member.view

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.wemeet.module.member.binding.UserListMembersFragmentBinding
import com.tencent.wemeet.module.member.view.waitingroom.WaitingMemberMenuDialogView
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.widget.list.AvatarListAdapter
import com.tencent.wemeet.sdk.event.CountEvent
import com.tencent.wemeet.sdk.event.EmptyMarkerB
import com.tencent.wemeet.sdk.event.HeaderEvent
import com.tencent.wemeet.sdk.event.VisibilityEvent
import com.tencent.wemeet.sdk.event.WaitingRoomOpenEvent
import com.tencent.wemeet.sdk.meeting.inmeeting.SearchEngineCallback
import com.tencent.wemeet.sdk.meeting.inmeeting.view.webinar.WebinarMemberController
import com.tencent.wemeet.sdk.meeting.inmeeting.view.webinar.WebinarMemberControllerOwner
import com.tencent.wemeet.sdk.util.KeyboardHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.DimenUtils
import com.tencent.wemeet.sdk.view.visible
import org.greenrobot.eventbus.EventBus

@WemeetModule(name = "member")
class UserListMemberView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MVVMView<StatefulViewModel>, WebinarMemberControllerOwner {
    /**
     * Inflated with this view as parent when the object is constructed, so every other member can
     * reach the child views through it.
     */
    val binding: UserListMembersFragmentBinding = UserListMembersFragmentBinding.inflate(LayoutInflater.from(context), this)
    override val viewModelType: Int get() = 1152926688
    /**
     * A fixed string variant, rebuilt on every read.
     */
    override val viewParams: Variant get() = Variant.ofString("from_list").variant

    /**
     * 成员列表与邀请列表共用的操作菜单视图
     */
    private var memberMenuDialogView: InMeetingMemberMenuDialogView? = null

    /**
     * 等候室成员列表操作菜单视图
     */
    private var waitingMenuDialogView: WaitingMemberMenuDialogView? = null

    /**
     * 当前选中的TAB分页
     */
    private var currentTabIndex = 0

    /**
     * 通讯录按钮是否展示
     */
    private var contactsSwitch = false

    /**
     * 通讯录面板是否显示
     */
    private var contactsVisible = true

    /**
     * 等候室用户列表数据
     */
    private var waitingUserList: Variant.List? = null

    /**
     * Must be assigned by the owner before controller is read, otherwise the lateinit access
     * throws.
     */
    lateinit var membersController: WebinarMemberController

    override val controller: WebinarMemberController get() = membersController

    /**
     * Created during construction; as an inner class it reads this view's binding whenever its
     * callbacks run.
     */
    private val searchController = SearchController()

    /**
     * Exposes the same SearchController instance typed as the base callback.
     */
    val searchStateHelper: SearchEngineCallback get() = searchController

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)

        // A null configuration is treated as portrait.
        val isLandscape = newConfig?.orientation == Configuration.ORIENTATION_LANDSCAPE
        // 69 dp in landscape, 94 dp in portrait, converted to pixels with the application context;
        // updateListHeight uses the same values.
        val newListItemRowGuideLineY = DimenUtils.dpToPxByAppContext(if (isLandscape) 69 else 94)
        // The height is written into the existing layout params object of the control buttons
        // frame.
        binding.inMeetingTab.binding.controlButtonsFrame.getLayoutParams().height = newListItemRowGuideLineY
    }

    /**
     * 滑动列表到顶部
     */
    private fun scrollListsToTop(view: UserListMemberView, view1: View) {
        // Both the in-meeting list and the waiting room list scroll to the top, whichever tab is
        // currently shown.
        view.binding.inMeetingTab.binding.userListView.smoothScrollToPosition(0)
        view.binding.waitingRoomTab.binding.waitingRoomMembersRV.smoothScrollToPosition(0)
    }

    override fun onStatelessInit(value: Variant.Map) {
        super<MVVMView>.onStatelessInit(value)

        // The invite entry flag is read once here and then spread to all tabs by
        // applyContactsSwitch.
        applyContactsSwitch(value.getBoolean("show_invite_entry"))
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super<MVVMView>.onViewModelAttached(vm)

        // Search state is reset every time a view model attaches.
        searchController.resetState()
    }

    override fun onViewModelDetached() {
        super<MVVMView>.onViewModelDetached()

        searchController.onViewModelDetached()
    }

    override fun onViewTreeInflated() {
        super<MVVMView>.onViewTreeInflated()
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onViewTreeInflated", null, "unknown_file", "unknown_method", 0)
        // 切换 Tab 的回调
        val tabSwitchListener: (Int) -> Unit = { setCurrentItem(it) }
        // The same lambda goes to all three tab views, so a switch requested from any page ends in
        // setCurrentItem.
        binding.inMeetingTab.binding.userListView.setSwitchTabListener(tabSwitchListener)
        // Passes the menu view held right now, which is still null if setMemberMenuDialogView has
        // not run; a later call to that method sends it again.
        binding.inMeetingTab.binding.userListView.setMemberMenuDialogView(memberMenuDialogView)
        binding.waitingRoomTab.setSwitchTabListener(tabSwitchListener)
        binding.inviteMemberTab.setSwitchTabListener(tabSwitchListener)
        // Sets the starting height from the current resources, since onConfigurationChanged only
        // runs on later changes.
        updateListHeight()
        bindListeners()

        binding.titleLayout.setOnClickListener {
            // 回到列表最上端
            scrollListsToTop(this, it)
        }
        // The waiting room tab gets this view's own view model for its member actions.
        binding.waitingRoomTab.setMemberActionViewModel(getViewModel())
    }

    /**
     * 切换到特定的 Tab
     *  @param idx: 0：会议成员
     *              1：等候室列表
     *              2：邀请列表
     */
    fun selectTab(idx: Int) {
        setCurrentItem(idx)
    }

    /**
     * 设置TAB页对应的页面内容的显示状态
     *
     * @param idx 显示页面索引
     */
    private fun setCurrentItem(idx: Int) {
        // An index past the end is clamped to the last child: with 3 children, idx 5 becomes 2. A
        // negative idx matches no child, so every page becomes GONE.
        val index = if (idx >= binding.tabContainer.getChildCount()) binding.tabContainer.getChildCount() - 1 else idx
        // Keeps the requested value, not the clamped one; onUpdateMemberTabs compares it with 1
        // and 2.
        currentTabIndex = idx
        val size = binding.tabContainer.getChildCount()
        for (i in 0 until size)
            // For an index in range exactly one child stays visible and all the others are GONE.
            binding.tabContainer.getChildAt(i).setVisibility(if (index == i) VISIBLE else GONE)
    }


    private fun bindListeners() {
        binding.searchResult.setObserver(searchObserver)
        binding.userSearchBar.setCallBack(SearchInputCallback(this))
    }

    /**
     * Applies the same orientation-based height as onConfigurationChanged, using the configuration
     * in effect when the view tree is inflated.
     */
    private fun updateListHeight() {
        val isLandscape = context.resources.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
        val newH = DimenUtils.dpToPxByAppContext(if (isLandscape) 69 else 94)
        binding.inMeetingTab.binding.controlButtonsFrame.getLayoutParams().height = newH
    }

    fun refreshAllLists() {
        refreshMemberList()
        refreshWaitingList()
    }

    private fun refreshMemberList() {
        binding.inMeetingTab.binding.userListView.refresh()
    }

    private fun refreshWaitingList() {
        // Returns quietly while the waiting room list has no adapter yet.
        val adapter = binding.waitingRoomTab.binding.waitingRoomMembersRV.getAdapter() ?: return
        adapter.notifyDataSetChanged()
    }

    private fun refreshSearchItems() {
        @Suppress("UNCHECKED_CAST")
        val adapter = (binding.inMeetingTab.binding.userListView.getAdapter() ?: return) as AvatarListAdapter<Variant.Map>
        adapter.items.forEachIndexed { position, any ->
            val item = any as Variant.Map
            // Only search header rows change: the current flags are written into the existing map
            // and just that row is rebound. Since populateMemberList puts the search entry first,
            // this is normally position 0.
            if (item.getString("holder_view_type") == "search") {
                item["contacts_switch"] = contactsSwitch
                item["contacts_visible"] = contactsVisible

                adapter.notifyItemChanged(position)
            }
        }
    }

    private fun populateMemberList(list: Variant.List) {
        // The search header is rebuilt with the current contacts flags on every list update.
        val searchEntry = Variant.ofMap("holder_view_type" to "search").apply {
            this["contacts_switch"] = contactsSwitch
            this["contacts_visible"] = contactsVisible
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onUserListUpdate", null, "unknown_file", "unknown_method", 0)
        // Resulting order: search entry at 0, indicator at 1, then one row per element of list.
        binding.inMeetingTab.binding.userListView.setItems(ArrayList<Variant.Map>().apply {
            addSearchEntry(this, searchEntry)
            for (i in 0 until list.sizeDeprecated()) {
                val item = list.get(i)
                // Type 3 elements are read as integers and wrapped as an "index" map; all others
                // are copied maps. Example: [5, m] becomes [search, indicator, {index: 5}, copy of
                // m].
                if (item.type() == 3) {
                    val index = Variant.ofMap("index" to item.asInteger())
                    add(index)
                } else {
                    add(item.asMap().copy())
                }
            }
        })
    }

    private fun addSearchEntry(
        items: MutableList<Variant.Map>, item: Variant.Map
    ) {
        items.add(item)
        val indicator = Variant.ofMap("holder_view_type" to "indicator")
        items.add(indicator)
    }

    private fun applyContactsSwitch(newSwitch: Boolean) {
        // The field is updated before refreshSearchItems so the header row receives the new value.
        this.contactsSwitch = newSwitch
        refreshSearchItems()
        binding.waitingRoomTab.setContactsSwitch(newSwitch)
        binding.inviteMemberTab.setContactsSwitch(newSwitch)
    }

    fun setContactsVisible(visible: Boolean) {
        // Also forced to true by SearchController when the search closes (state 6).
        this.contactsVisible = visible
        refreshSearchItems()
        binding.waitingRoomTab.setContactsVisible(visible)
        binding.inviteMemberTab.setContactsVisible(visible)
    }

    // 搜索结果视图的观察者
    private val searchObserver = SearchResultCallback(this)

    fun setMemberMenuDialogView(
        memberMenuDialogView: InMeetingMemberMenuDialogView?, waitingMemberMenuDialogView: WaitingMemberMenuDialogView?
    ) {
        // The waiting menu is only stored here and is used by showWaitingMemberMenu; the member
        // menu goes to the in-meeting and invite tabs but not to the waiting room tab.
        this.memberMenuDialogView = memberMenuDialogView
        this.waitingMenuDialogView = waitingMemberMenuDialogView
        binding.inMeetingTab.binding.userListView.setMemberMenuDialogView(this.memberMenuDialogView)
        binding.inviteMemberTab.setMemberMenuDialogView(this.memberMenuDialogView)
    }

    fun exitSearch() {
        binding.userSearchBar.hideCancelButton()
        searchController.closeSearch()
    }

    fun handleInviteClick(map: Variant.Map) {
        // Two separate handle calls: the first carries the member map, the second sends the action
        // key with no payload.
        getViewModel().handle(1052742469, map)
        getViewModel().handle(952478575)
    }

    fun handleContactsClick(map: Variant.Map) {
        // Same order as handleInviteClick: the member first, then the action.
        getViewModel().handle(1052742469, map)
        getViewModel().handle(63844178)
    }

    private fun handleSearchResult(value: Variant.Map) {
        // Whatever index findItemIndex returns for the result map is handed to
        // SearchController.onSearchResult.
        val searchResult = binding.searchResult.findItemIndex(value)
        searchController.onSearchResult(searchResult)
    }

    /**
     * 等候室
     */
    //等候室成员数据
    @VMProperty(name = 185894599)
    fun onWaitingUserListChanged(list: Variant.List) {
        // A copy is stored, and the non-null assertion two lines down holds because of this
        // assignment.
        waitingUserList = list.copy()
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "onWaitingUserListChanged mWaitingRoomUserList = $waitingUserList",
            null, "unknown_file", "unknown_method", 0
        )
        binding.waitingRoomTab.setMemberList(waitingUserList!!)

        // With a keyword typed nothing is pushed here; otherwise the waiting list goes in the
        // second slot of updateSearchList and the other two slots are null.
        if (binding.searchResult.getVisibility() == View.VISIBLE && TextUtils.isEmpty(searchController.getKeyword())) {
            binding.searchResult.updateSearchList(null, list, null)
        }
    }

    /**
     * 显示等候室成员操作菜单
     */
    fun showWaitingMemberMenu(map: Variant.Map) {
        // Does nothing until setMemberMenuDialogView has supplied a waiting menu.
        val viewHelper = waitingMenuDialogView ?: return
        viewHelper.notifyUserInfo(map)
    }

    //会议成员的Title更新
    @VMProperty(name = 529000369)
    fun onMeetingUserTitleChanged(title: Variant) {
        // Index 0 is the meeting tab, following the tab order documented on selectTab; all three
        // tab views get the same title.
        binding.inMeetingTab.binding.userListView.putTitle(0, title.asString())
        binding.waitingRoomTab.setTabTitle(0, title.asString())
        binding.inviteMemberTab.setTabTitle(0, title.asString())
    }

    //邀请列表的Title更新
    @VMProperty(name = 626567825)
    fun onInviteUserTitleChanged(title: Variant) {
        binding.inMeetingTab.binding.userListView.putTitle(2, title.asString())
        binding.waitingRoomTab.setTabTitle(2, title.asString())
        binding.inviteMemberTab.setTabTitle(2, title.asString())
    }

    //等候室成员的Title更新
    @VMProperty(name = 1185751363)
    fun onWaitingUserTitleChanged(title: Variant) {
        binding.inMeetingTab.binding.userListView.putTitle(1, title.asString())
        binding.waitingRoomTab.setTabTitle(1, title.asString())
        binding.inviteMemberTab.setTabTitle(1, title.asString())
    }

    // 等候室列表滚动到顶部
    @VMProperty(name = 713087399)
    fun onWaitinglistScrollTopChanged(scrollTop: Variant) {
        // A false value is ignored; the cast requires the waiting room list to use a
        // LinearLayoutManager.
        if (scrollTop.asBoolean()) {
            (binding.waitingRoomTab.binding.waitingRoomMembersRV.getLayoutManager() as LinearLayoutManager)
                .scrollToPositionWithOffset(0, 0)
        }
    }

    /**
     * 搜索结果
     */
    @VMProperty(name = 78497216)
    fun onSearchResult(newValue: Variant.Map) {
        handleSearchResult(newValue)
    }

    /**
     * 当前成员
     */
    @VMProperty(name = 498166454)
    fun onUpdateUserList(newValue: Variant.List) {
        // Lists of up to 20 entries are logged whole; larger ones only by count, so 21 entries log
        // just "21".
        if (newValue.sizeDeprecated() <= 20) {
            LoggerHolder.log(
                6, LogTag.DEFAULT.name, "MembersVm_kUserList: $newValue",
                null, "unknown_file", "unknown_method", 0
            )
        } else {
            LoggerHolder.log(
                6, LogTag.DEFAULT.name, "MembersVm_kUserList: ${newValue.sizeDeprecated()}",
                null, "unknown_file", "unknown_method", 0
            )
        }
        // Passes a copy, and populateMemberList copies each map item again before handing it to
        // the list view.
        populateMemberList(newValue.copy())

        if (binding.searchResult.getVisibility() == View.VISIBLE && TextUtils.isEmpty(searchController.getKeyword())) {
            // The uncopied list goes in the first slot, leaving the waiting and invite slots null.
            binding.searchResult.updateSearchList(newValue, null, null)
        }
    }

    /**
     * 自身信息更新
     */
    @VMProperty(name = 744923191)
    fun onUpdateSelfInfo(newValue: Variant.Map) {
        binding.inMeetingTab.binding.userListView.setUserId(newValue.getString("user_id"))
    }

    /**
     * 邀请成员
     */
    @VMProperty(name = 391995671)
    fun onUpdateInviteIndexList(newValue: Variant.List) {
        // The same copy is logged, given to the invite tab and, when allowed, to the search list.
        val inviteList = newValue.copy()
        if (inviteList.sizeDeprecated() <= 20) {
            LoggerHolder.log(
                6, LogTag.DEFAULT.name, "MembersVm_kInviteList: $inviteList",
                null, "unknown_file", "unknown_method", 0
            )
        } else {
            LoggerHolder.log(
                6, LogTag.DEFAULT.name, "MembersVm_kInviteList: ${inviteList.sizeDeprecated()}",
                null, "unknown_file", "unknown_method", 0
            )
        }

        binding.inviteMemberTab.setInviteUsers(inviteList)

        if (binding.searchResult.getVisibility() == View.VISIBLE && TextUtils.isEmpty(searchController.getKeyword())) {
            // Invite data uses the third slot of updateSearchList.
            binding.searchResult.updateSearchList(null, null, inviteList)
        }
    }

    @VMProperty(name = 600245104)
    fun onUpdateMemberTabs(tabs_info: Variant.Map) {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "MembersVm_kUpdateMemberTbas $tabs_info",
            null, "unknown_file", "unknown_method", 0
        )
        val showWaitingList = tabs_info.getBoolean("need_show_waiting_list")
        val showInviteList = tabs_info.getBoolean("need_show_invite_list")

        // Section headers are only needed when at least one extra tab besides the meeting members
        // is shown.
        binding.searchResult.setNeedSectionHeader(showWaitingList || showInviteList)
        // Posted sticky, so a subscriber registering later still receives the latest waiting room
        // state.
        EventBus.getDefault().postSticky(WaitingRoomOpenEvent(showWaitingList))

        binding.inMeetingTab.binding.userListView.setPermissions(showInviteList, showWaitingList)
        binding.inviteMemberTab.setIndicatorState(showWaitingList, showInviteList)
        binding.waitingRoomTab.setHeaderFlags(showWaitingList, showInviteList)

        // && binds tighter than ||. Example: currentTabIndex 1 while the waiting list is turned
        // off falls back to tab 0; the same happens for tab 2 with the invite list turned off.
        if (!showWaitingList && currentTabIndex == 1 || !showInviteList && currentTabIndex == 2) {
            setCurrentItem(0)
        }
    }

    @VMProperty(name = 62867148)
    fun onUpdateContactsOrgInfo(size: Int) {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "onUpdateContactsOrgInfo size = $size",
            null, "unknown_file", "unknown_method", 0
        )
        // The size is only logged; the member list is redrawn in full.
        refreshMemberList()
    }

    @VMProperty(name = 366866692)
    fun onUpdateHeader(newValue: String) {
        // A plain post, unlike the sticky posts above, so only current subscribers get the header.
        EventBus.getDefault().post(HeaderEvent(newValue))
    }

    // 控制面板隐藏/显示：变化通知
    @VMProperty(name = 559461356)
    fun onHostControlPanelHiddenChanged(hidden: Boolean) {
        // hidden true maps to GONE, false to VISIBLE, posted sticky for later subscribers.
        EventBus.getDefault().postSticky(VisibilityEvent(if (!hidden) View.VISIBLE else View.GONE))
    }

    // 控制面板标题：变化通知
    @VMProperty(name = 680654959)
    fun onHostControlPanelTitleUpdate(title: String) {
        binding.titleDescription.setText(title)
    }

    @VMProperty(name = 1013087821)
    fun onInmeetingUserCount(newValue: Int) {
        // The first CountEvent argument is always 0 here; the second is the in-meeting user count.
        EventBus.getDefault().post(CountEvent(0, newValue))
    }

    inner class SearchController : SearchEngineCallback() {
        /**
         * Opaque token from saveScrollPosition; null whenever no saved position is pending.
         */
        private var savedScrollState: Any? = null

        private fun saveScrollState() {
            savedScrollState = binding.inMeetingTab.binding.userListView.saveScrollPosition()
        }

        private fun restoreScrollState() {
            binding.inMeetingTab.binding.userListView.restoreScrollPosition(savedScrollState)
            // Cleared after use, so a second restore without a new save passes null.
            savedScrollState = null
        }

        private fun scrollMemberListToTop() {
            binding.inMeetingTab.binding.userListView.scrollToPosition(0)
        }

        override fun getKeyword(): String = binding.userSearchBar.getSearchWord()
        /**
         * Search counts as enabled exactly while the result view reports its list as shown.
         */
        override fun isSearchEnabled(): Boolean = binding.searchResult.isResultListShown()

        override fun onKeywordChanged(searchText: String?) {
            val newValue = Variant.newMap()
            // A null search text is sent as an empty string under "search_text".
            newValue["search_text"] = searchText ?: ""
            getViewModel().handle(570045517, newValue)
        }

        override fun onStateChanged(state: Int) {
            // States other than 2 through 6 are ignored.
            when (state) {
                2 -> {
                    binding.searchResult.setVisibility(VISIBLE)
                    binding.searchResult.setSearchState(0)
                    binding.tabContainer.setVisibility(VISIBLE)
                    binding.inMeetingTab.binding.controlButtonsFrame.setVisibility(GONE)
                    binding.userSearchBar.showClearButton()

                    // The position is saved before jumping to the top, so state 6 can return the
                    // list to where the user was.
                    saveScrollState()
                    scrollMemberListToTop()
                }
                3 -> {
                    binding.searchResult.setVisibility(VISIBLE)
                    binding.searchResult.setSearchState(1)
                    binding.tabContainer.setVisibility(VISIBLE)
                    // Unlike state 2, this scrolls to the top without saving the scroll position.
                    scrollMemberListToTop()
                }
                4 -> {
                    binding.searchResult.setVisibility(VISIBLE)
                    binding.searchResult.setSearchState(2)
                    // Hides the tab pages but leaves the member list scroll position unchanged.
                    binding.tabContainer.setVisibility(GONE)
                }
                5 -> {
                    binding.searchResult.setVisibility(VISIBLE)
                    binding.searchResult.setSearchState(3)
                    binding.tabContainer.setVisibility(GONE)
                    scrollMemberListToTop()
                }
                6 -> {
                    // Closing the search resets the view: contacts visible again, search bar
                    // hidden and emptied, keyboard dismissed, control buttons shown.
                    EventBus.getDefault().post(EmptyMarkerB())
                    setContactsVisible(true)

                    binding.userSearchBar.setVisibility(GONE)
                    binding.searchResult.setVisibility(GONE)
                    binding.searchResult.setSearchState(4)
                    binding.tabContainer.setVisibility(VISIBLE)
                    binding.userSearchBar.clearSearchFocus()
                    KeyboardHelper.hideKeyboardFromView(binding.userSearchBar)
                    binding.userSearchBar.setSearchNull()

                    binding.inMeetingTab.binding.controlButtonsFrame.setVisibility(VISIBLE)
                    binding.userSearchBar.hideClearButton()

                    // Restored last, after the tab container is visible again.
                    restoreScrollState()
                }
            }
        }
    }

    companion object

}
