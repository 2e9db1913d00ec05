/*
 * A bottom-sheet dialog that shows the in-meeting member list and uses a ViewSwitcher to slide
 * between the list panel and a second panel, which shows either the chat-mode settings or a
 * sub-search view. It registers on EventBus from onCreate to onDestroy, and main-thread events
 * drive its state: member counts, settings-button visibility, the section-header flag, sub-search
 * requests and search-input requests. onViewCreated wires the child views together, loads the four
 * slide animations the panel switches depend on, and selects the starting tab from the arguments.
 * Search back-press, saving and closing go through the member view's search helper. The companion
 * adds the dialog under the tag "dialog_meeting_users", unless one under that tag is already
 * showing.
 */
package com.tencent.wemeet.module.member.view

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ViewSwitcher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.module.member.R
import com.tencent.wemeet.module.member.view.waitingroom.WaitingMemberMenuDialogView
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment.BottomSheetHost
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetFragment
import com.tencent.wemeet.sdk.event.EmptyMarkerC
import com.tencent.wemeet.sdk.event.EmptyMarkerE
import com.tencent.wemeet.sdk.event.CountEvent
import com.tencent.wemeet.sdk.event.MeetingStateEvent
import com.tencent.wemeet.sdk.event.VisibilityEvent
import com.tencent.wemeet.sdk.event.WaitingRoomOpenEvent
import com.tencent.wemeet.sdk.meeting.inmeeting.BottomSheetDismissStat
import com.tencent.wemeet.sdk.meeting.inmeeting.DialogStatView
import com.tencent.wemeet.sdk.meeting.inmeeting.SearchEngineCallback
import com.tencent.wemeet.sdk.meeting.inmeeting.view.InMeetingSearchResultView
import com.tencent.wemeet.sdk.meeting.inmeeting.view.SearchInputView
import com.tencent.wemeet.sdk.meeting.inmeeting.view.SubSearchView
import com.tencent.wemeet.sdk.meeting.inmeeting.view.UserChatModeSettingView
import com.tencent.wemeet.sdk.util.KeyboardHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.DimenUtils
import com.tencent.wemeet.sdk.view.getVisible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserListMeetingDialog :
    BottomSheetDismissStat(), UserListMeetingFragmentView.CloseListener, WaitingRoomTabView.WaitingMemberClickListener {
    private val layoutRes: Int = R.layout.wm_fragment_switch_user_list_meeting
    private var viewModel: StatefulViewModel? = null
    private var userListView: InMeetingUserListView? = null
    private var settingButton: ImageView? = null
    private var memberMenuDialog: InMeetingMemberMenuDialogView? = null
    private var waitingMemberMenuDialog: WaitingMemberMenuDialogView? = null
    private var userListMemberView: UserListMemberView? = null
    /**
     * The four slide animations are loaded in onViewCreated; until then they are null, and the
     * ViewSwitcher then switches panels without animating.
     */
    private var slideInFromRightAnimation: Animation? = null
    private var searchInputView: SearchInputView? = null
    private var slideOutToRightAnimation: Animation? = null
    private var slideInFromLeftAnimation: Animation? = null
    private var slideOutToLeftAnimation: Animation? = null

    /**
     * 是否需要支持分段头
     */
    private var needSectionHeader = false
    private var memberCount = 0

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserListMemberUpdateEvent(event: CountEvent) {
        // Only count events of type 0 update memberCount; events of any other type are ignored.
        if (event.type == 0) {
            memberCount = event.count
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHostControlPanelHiddenEvent(event: VisibilityEvent) {
        // Any visibility other than VISIBLE hides the button with GONE and also leaves the
        // chat-mode panel if it is open.
        if (event.visibility == View.VISIBLE) {
            settingButton?.visibility = View.VISIBLE
        } else {
            settingButton?.visibility = View.GONE
            // 当前处于聊天设置界面
            dismissNextPanelIfVisible()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openWaitingRoomEvent(event: WaitingRoomOpenEvent) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "openWaitingRoomEvent: $event", null, "unknown_file", "unknown_method", 0)
        // needSectionHeader is read only in onViewCreated, so an event that arrives after the view
        // exists does not change the search result view already built.
        needSectionHeader = event.openWaitingRoom
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun gotoSubSearchEvent(event: MeetingStateEvent) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "gotoSubSearchEvent: $event", null, "unknown_file", "unknown_method", 0)
        showSubSearch(
            event.inMeeting,
            event.inWaitingRoom,
            event.inInviteList
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContactsInviteClick(event: EmptyMarkerE) {
        // With no member view, or no view model on it, the event is ignored.
        userListMemberView?.getViewModel()?.handle(214306234)
    }

    override fun handleBackPressed(): Boolean {
        // Consumes the back press only when a search helper exists and its onClose returns true;
        // with no helper it returns false.
        return getSearchStateHelper()?.onClose() == true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts for the whole fragment, not the view, so events can arrive while the
        // view is null; the safe calls turn them into no-ops.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun showPreviousPanel() {
        val viewSwitcher = view?.findViewById<ViewSwitcher>(R.id.viewSwitcher)
        // Reverse direction to showMainPanel: the current panel slides out to the right and the
        // previous one comes in from the left.
        viewSwitcher?.outAnimation = slideOutToRightAnimation
        viewSwitcher?.inAnimation = slideInFromLeftAnimation
        viewSwitcher?.showPrevious()
    }

    private fun dismissNextPanelIfVisible() {
        val viewSwitcher = view?.findViewById<ViewSwitcher>(R.id.viewSwitcher)
        val nextPanel = view?.findViewById<ConstraintLayout>(R.id.nextPanelContainer)
        val chatModeView = view?.findViewById<UserChatModeSettingView>(R.id.userListMeetingUserChatMode)
        // Goes back only when the second panel is current and shows chat-mode settings, so an open
        // sub-search panel is left alone.
        if (nextPanel != null && viewSwitcher?.currentView == nextPanel && chatModeView?.getVisible() == true) {
            showPreviousPanel()
        }
    }

    fun showMainPanel() {
        val chatModeView = view?.findViewById<UserChatModeSettingView>(R.id.userListMeetingUserChatMode)
        // Chat-mode settings are made visible and sub-search hidden before switching, so the
        // second panel shows settings; showSubSearch does the mirror image.
        chatModeView?.visibility = View.VISIBLE
        val seachsubView = view?.findViewById<SubSearchView>(R.id.seachSubView)
        seachsubView?.visibility = View.GONE
        val viewSwitcher = view?.findViewById<ViewSwitcher>(R.id.viewSwitcher)
        viewSwitcher?.outAnimation = slideOutToLeftAnimation
        viewSwitcher?.inAnimation = slideInFromRightAnimation
        viewSwitcher?.showNext()
    }

    private fun onSettingClick(view: View) {
        // The keyboard is hidden first so that it does not stay over the sliding panel.
        KeyboardHelper.hideKeyboardFromView(view)
        viewModel?.handle(591795808)
        showMainPanel()
    }

    private fun onHandUpClick(view: View) {
        val intent = Intent(context, BaseModuleConfig.inMeetingActivityClass)
        intent.putExtra("child_view_page", "handup")
        // requireContext throws if the fragment is no longer attached.
        ContextCompat.startActivity(requireContext(), intent, null)
    }

    private fun onCloseClick(view: View?) {
        dismissWithCallback()
    }

    override fun onClose() {
        dismissWithCallback()
    }

    /**
     * 点击等候室成员，打开该成员的操作菜单
     */
    override fun onMemberClick(member: Variant.Map) {
        userListMemberView?.showWaitingMemberMenu(member)
    }

    override fun onParentDetached() {
        super.onParentDetached()
        // Each time the parent detaches, all of the member view's lists are refreshed.
        userListMemberView?.refreshAllLists()
    }

    override val dialogType: Int get() {
        return 2
    }

    override fun needExpandBottomSheet(): Boolean {
        return false
    }

    override val statView: DialogStatView? get() {
        // Looked up on each read, so it is null before the view is created or after it is
        // destroyed.
        return view?.findViewById(R.id.dialogStat)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchInputView = view.findViewById(R.id.userSearchBar)
        userListMemberView = view.findViewById(R.id.userListViewContainer)
        // membersController is set at construction, so it is already non-null here.
        userListMemberView?.membersController = membersController
        settingButton = view.findViewById(R.id.userListMeetingSetting)
        settingButton?.setOnClickListener { onSettingClick(it) }
        // The !! makes the layout's chat-mode view required; without it view creation throws.
        view.findViewById<UserChatModeSettingView>(R.id.userListMeetingUserChatMode)!!.setCallBack(
            ChatModeSettingCallback(
                this
            )
        )
        view.findViewById<SubSearchView>(R.id.seachSubView)?.setCallBack(SubSearchCallback(this))
        memberMenuDialog = view.findViewById(R.id.memberMenuDialog)
        waitingMemberMenuDialog = view.findViewById(R.id.waitingMemberMenuDialog)
        userListMemberView?.setMemberMenuDialogView(memberMenuDialog, waitingMemberMenuDialog)
        // The control button frame gets 69 dp in landscape and 94 dp otherwise, converted to
        // pixels.
        val height = DimenUtils.dpToPxByAppContext(if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 69 else 94)
        (view.findViewById(R.id.controlButtonsFrame) as FrameLayout?)?.layoutParams?.height = height
        // The flag is applied once, using whatever the last WaitingRoomOpenEvent set before this
        // point.
        view.findViewById<InMeetingSearchResultView>(R.id.searchResult)?.setNeedSectionHeader(needSectionHeader)
        slideInFromLeftAnimation = AnimationUtils.loadAnimation(activity, R.anim.wm_chat_setting_slide_in_from_left)
        slideInFromRightAnimation =
            AnimationUtils.loadAnimation(activity, R.anim.wm_chat_setting_slide_in_from_right)
        slideOutToLeftAnimation = AnimationUtils.loadAnimation(activity, R.anim.wm_chat_setting_slide_out_to_left)
        slideOutToRightAnimation = AnimationUtils.loadAnimation(activity, R.anim.wm_chat_setting_slide_out_to_right)
        // Starts on the tab passed in the arguments under ARG_TAB, or 0 if none was given.
        userListMemberView?.selectTab(getInitialTab())
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onViewCreated", null, "unknown_file", "unknown_method", 0)
        // The waiting-room tab is required as well; member clicks on it come back to
        // onMemberClick.
        view.findViewById<WaitingRoomTabView>(R.id.waitingRoomTab)!!.waitingMemberClickListener = this
        view.findViewById<UserListMeetingFragmentView>(R.id.userListMeetingFragView)?.setCloseListener(this)
        // Applies the close-button state for the current orientation; onConfigurationChanged
        // repeats this after a rotation.
        updateCloseButton()

        // 点击举手按钮，打开举手页面
        userListMemberView?.binding?.buttonHandsUp?.setOnClickListener { onHandUpClick(it) }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateCloseButton()
    }

    private fun updateCloseButton() {
        // In portrait the close button is visible and clickable; in any other orientation it is
        // GONE with a null listener. The chat-mode view gets the same pair so both close buttons
        // agree.
        val visibility = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) View.VISIBLE else View.GONE
        val clickListener = createCloseClickListener()
        this.view?.findViewById<ImageView>(R.id.userListClose)?.also {
            it.visibility = visibility
            it.setOnClickListener(clickListener)
        }
        this.view?.findViewById<UserChatModeSettingView>(R.id.userListMeetingUserChatMode)?.setCloseListener(
            visibility,
            clickListener
        )
    }

    private fun createCloseClickListener(): View.OnClickListener? {
        // Null outside portrait, so setOnClickListener(null) clears any listener set while in
        // portrait.
        return if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) View.OnClickListener { onCloseClick(it) } else null
    }

    fun showSubSearch(isInMeeting: Boolean, isInWaitingRoom: Boolean, isInInviteList: Boolean) {
        // Hands the sub-search view the three flags and the current search word, or an empty
        // string when there is no search bar.
        view?.findViewById<SubSearchView>(R.id.seachSubView)?.setArguments(
            isInMeeting,
            isInWaitingRoom,
            isInInviteList,
            view?.findViewById<SearchInputView>(R.id.userSearchBar)?.getSearchWord() ?: ""
        )
        val chatModeView = view?.findViewById<UserChatModeSettingView>(R.id.userListMeetingUserChatMode)
        chatModeView?.visibility = View.GONE
        val seachsubView = view?.findViewById<SubSearchView>(R.id.seachSubView)
        seachsubView?.visibility = View.VISIBLE
        val viewSwitcher = view?.findViewById<ViewSwitcher>(R.id.viewSwitcher)
        viewSwitcher?.outAnimation = slideOutToLeftAnimation
        viewSwitcher?.inAnimation = slideInFromRightAnimation
        viewSwitcher?.showNext()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showSearchInput(event: EmptyMarkerC) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "showSearchInput: $event", null, "unknown_file", "unknown_method", 0)
        // Shows the search input with the keyboard and hides the contacts entry of the member
        // view.
        searchInputView?.apply {
            visibility = View.VISIBLE
            showKeyboard()
        }
        userListMemberView?.setContactsVisible(false)
    }

    private fun getSearchStateHelper(): SearchEngineCallback? {
        // Search state comes from the member view; without it search handling, back press and
        // state saving are skipped.
        return userListMemberView?.searchStateHelper
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // userVisibleHint is read after super, so it already holds the new value; becoming
        // invisible closes any open search.
        if (!userVisibleHint) {
            getSearchStateHelper()?.closeSearch()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            getSearchStateHelper()?.closeSearch()
        }
    }

    /**
     * 成员列表dialog被销毁，一起销毁更多的dialog
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // 根项dialog被销毁一起销毁更多的dialog
        memberMenuDialog?.dismiss()
        waitingMemberMenuDialog?.dismiss()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Search state is restored only when re-created from a saved bundle; a fresh dialog starts
        // with default search state.
        if (savedInstanceState != null) {
            getSearchStateHelper()?.onRestoreInstanceState(savedInstanceState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        getSearchStateHelper()?.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Installed on every onStart, with a callback that holds this dialog.
        setTouchOutsizeInterceptListener(UserListBottomSheetCallback(this))
    }

    override fun onResume() {
        super.onResume()
        // The router extra is read from the activity intent only on the first resume, so later
        // resumes do not replay it; a missing extra gives -1.
        if (!routerActionRead) {
            routerActionRead = true
            routerAction = activity?.intent?.getIntExtra("scheme_router_action", -1) ?: -1
        }
        // Action 5 is consumed once: for example, an extra of 5 triggers the scroll on the first
        // resume and is then reset to -1, so later resumes do nothing.
        if (routerAction == 5) {
            userListView?.also {
                it.scrollToPosition(0)
            }
            routerAction = -1
        }
    }

    companion object {
        fun showDialogWithTag(host: BottomSheetHost) {
            // Dismisses the bottom sheet registered under the member-list tag.
            BaseBottomSheetFragment.dismissBottomSheet("dialog_meeting_users", host)
        }

        /**
         * 支持指定 tab 展现成员列表 Dialog。
         */
        fun showUserListDialogWithTab(host: BottomSheetHost, tab: Int, extras: Bundle?): Boolean {
            val baseActivity = host.baseActivity

            /**
             * 如果 Dialog 已经存在且正在显示，直接返回
             */
            baseActivity.supportFragmentManager.findFragmentByTag("dialog_meeting_users")?.let {
                // If a dialog with this tag exists and is showing, nothing is added and false is
                // returned; if it exists but is hidden, it is dismissed and a new one is added
                // below.
                val dlg: Dialog? = (it as? BaseBottomSheetFragment)?.dialog
                if (dlg != null) {
                    if (dlg.isShowing) return false
                    dlg.dismiss()
                }
            }
            // The current top bottom sheet is hidden before the add, so the new dialog itself is
            // not hidden.
            basePrivateHideDialogs(host)
            baseActivity.supportFragmentManager.beginTransaction()
                .add(UserListMeetingDialog().also { df ->
                    df.arguments = Bundle().also { arg ->
                        arg.putInt(ARG_TAB, tab)
                        // extras are copied after ARG_TAB, so an extras entry under the same key
                        // overrides tab.
                        if (extras != null) arg.putAll(extras)
                    }
                }, "dialog_meeting_users")
                .commitNowAllowingStateLoss()

            return true
        }

        private const val ARG_TAB = "arg_tab"

        private fun UserListMeetingDialog.getInitialTab(): Int {
            // With no arguments the first tab, 0, is used.
            val arg = this.arguments ?: return 0
            return arg.getInt(ARG_TAB, 0)
        }

        private fun basePrivateHideDialogs(host: BottomSheetHost) {
            // Takes the last BaseBottomSheetFragment; if it is not also a BottomSheetFragment,
            // nothing is hidden.
            val df: BottomSheetFragment = host.baseActivity.supportFragmentManager.fragments.lastOrNull {
                it is BaseBottomSheetFragment
            } as? BottomSheetFragment ?: return

            /**
             * 把它隐藏下去
             */
            df.dialog?.hide()
        }

        /**
         * These accessors give collaborators such as UserListWebinarListener access to private
         * parts of the dialog.
         */
        fun getBottomSheet(dialog: UserListMeetingDialog) = dialog.sheetController

        fun getUserListMemberView(dialog: UserListMeetingDialog) = dialog.userListMemberView

        fun getSearchInputView(dialog: UserListMeetingDialog) = dialog.searchInputView
    }

    override val layoutId: Int get() = layoutRes

    /**
     * Built with this dialog so that openList can reach the dialog's sheet controller.
     */
    private val membersController = UserListWebinarListener(this)
    private var routerAction = -1
    private var routerActionRead = false
}
