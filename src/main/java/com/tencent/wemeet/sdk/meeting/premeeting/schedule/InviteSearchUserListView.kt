/*
 * Search screen for picking meeting invitees, bound to view model type 25. It shows recent
 * contacts, a placeholder, search results or an empty message, chosen by listState and applied by
 * updateListVisibility. performSearch and initSearch send query command 1; results return through
 * properties 560209 and 560208, recent contacts through 560207, and the inviting list through
 * 560210. An EventBus FlagEvent records whether the invite list is shown, and while it is,
 * recent-contact updates leave listState alone. The host fragment is held weakly and supplies the
 * user type, selected users and navigation.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.schedule

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.databinding.InviteSearchUserListBinding
import com.tencent.wemeet.sdk.event.FlagEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference

@WemeetModule(name = "app")
class InviteSearchUserListView : ConstraintLayout, View.OnClickListener, MVVMView<StatefulViewModel> {

    /**
     * Null until setFragmentRef runs. Every host call goes through fragmentRef?.get(), so it is
     * skipped when the host is unset or collected.
     */
    private var fragmentRef: WeakReference<InviteUserHost>? = null
    private var placeholderContacts: String = ""
    /**
     * Applied to the search field only in initSearch, which runs when a view model is attached.
     */
    private var hintSearchContacts: String = ""

    /**
     * Inflated into this layout during construction, so every constructor gets the same child
     * views.
     */
    val binding = InviteSearchUserListBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Always one of the five LIST_STATE constants; it starts as the placeholder.
     */
    private var listState = LIST_STATE_PLACEHOLDER
    /**
     * Remembers whether the last recent-contact update had users. When the invite list closes with
     * an empty search, this picks between the recent list and the placeholder.
     */
    private var hasRecentUsers = false
    /**
     * Mirrors the flag of the last FlagEvent.
     */
    private var inviteListShown = false

    companion object {
        private const val LIST_STATE_PLACEHOLDER = 1
        private const val LIST_STATE_RECENT = 2
        private const val LIST_STATE_EMPTY_IN_INVITE = 3
        private const val LIST_STATE_EMPTY_NO_RESULT = 4
        private const val LIST_STATE_SEARCH_RESULT = 5

        /**
         * Adds each map in order to a new Variant.List; an empty input gives an empty list.
         */
        private fun toVariantList(list: List<Variant.Map>): Variant.List {
            return Variant.CREATOR.newList().apply {
                list.forEach { map -> add(map) }
            }
        }
    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    /**
     * Each state sets all five views, so no view keeps its visibility from the previous state.
     */
    private fun updateListVisibility() {
        when (listState) {
            LIST_STATE_PLACEHOLDER -> {
                binding.latestContactText.visibility = View.GONE
                binding.latestContactList.visibility = View.GONE
                binding.emptyLatestContactText.visibility = View.VISIBLE
                binding.memberSearchList.visibility = View.GONE
                binding.emptyMemberSearchText.visibility = View.GONE
            }

            LIST_STATE_RECENT -> {
                binding.latestContactText.visibility = View.VISIBLE
                binding.latestContactList.visibility = View.VISIBLE
                binding.emptyLatestContactText.visibility = View.GONE
                binding.memberSearchList.visibility = View.GONE
                binding.emptyMemberSearchText.visibility = View.GONE
            }

            LIST_STATE_EMPTY_IN_INVITE -> {
                binding.latestContactText.visibility = View.GONE
                binding.latestContactList.visibility = View.GONE
                binding.emptyLatestContactText.visibility = View.GONE
                binding.memberSearchList.visibility = View.GONE
                binding.emptyMemberSearchText.visibility = View.VISIBLE
                // The invite state blanks the message. The no-result state below keeps whatever
                // text showQueryNone set.
                binding.emptyMemberSearchText.text = ""
            }

            LIST_STATE_EMPTY_NO_RESULT -> {
                binding.latestContactText.visibility = View.GONE
                binding.latestContactList.visibility = View.GONE
                binding.emptyLatestContactText.visibility = View.GONE
                binding.memberSearchList.visibility = View.GONE
                binding.emptyMemberSearchText.visibility = View.VISIBLE
            }

            LIST_STATE_SEARCH_RESULT -> {
                binding.latestContactText.visibility = View.GONE
                binding.latestContactList.visibility = View.GONE
                binding.emptyLatestContactText.visibility = View.GONE
                binding.memberSearchList.visibility = View.VISIBLE
                binding.emptyMemberSearchText.visibility = View.GONE
            }
        }
    }

    internal fun hideKeyboard() {
        val imm = binding.searchInput.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.searchInput.windowToken, 0)
    }

    internal fun clearSearchText() {
        binding.searchInput.setText(null)
    }

    private fun updateTitle() {
        // User type 1 shows the host title and 2 the member title. Any other type, or no host,
        // leaves the title unchanged.
        when (fragmentRef?.get()?.getUserType()) {
            1 -> binding.headerView.setMiddleText(R.string.wm_schedule_invitee_fragment_title_search_host)
            2 -> binding.headerView.setMiddleText(R.string.wm_schedule_invitee_fragment_title_search_member)
            else -> {}
        }
    }

    /**
     * 输入为空时清空搜索结果并通知 VM，否则显示搜索结果列表并发起查询
     */
    internal fun performSearch(search: String) {
        // For empty input, the results are cleared, the clear button is hidden, the state switches
        // to the blank invite message, and command 11 is sent instead of a query.
        if (search.isEmpty()) {
            binding.memberSearchList.setUsers(emptyList())
            binding.clearButton.visibility = View.GONE
            listState = LIST_STATE_EMPTY_IN_INVITE
            updateListVisibility()
            getViewModel().handle(11)
            return
        }
        // The result list is shown before any results return. For example, "ab" sends query_key
        // "ab" with type, mode and scene all 0.
        binding.clearButton.visibility = View.VISIBLE
        listState = LIST_STATE_SEARCH_RESULT
        updateListVisibility()
        getViewModel().handle(
            1,
            Variant.CREATOR.ofMap(
                "query_key" to search,
                "query_type" to 0,
                "query_mode" to 0,
                "scene" to 0,
            )
        )
    }

    override val viewModelType: Int get() = 25

    @VMProperty(name = 560204)
    fun finalContactList(list: Variant.List) {
        // Hands the copied users to the host and then navigates back. Nothing happens if the host
        // is gone.
        fragmentRef?.get()?.apply {
            submitUsers(InviteUserBaseFragment.copyAppUsers(list.copy()))
            goBack()
        }
    }

    @VMProperty(name = 560210)
    fun onInvitingListUpdate(value: Variant.Map) {
        val list = InviteUserBaseFragment.copyAppUsers(value.get("tmp_select_contact_list").asList().copy())
        // The list size drives the add button's visibility and count text.
        updateInviteButton(list.size)
        binding.invitingMembersList.setInvitedUsers(list)
    }

    /**
     * 邀请列表未显示时，根据是否有最近联系人更新 listState 和 hasRecentUsers
     */
    @VMProperty(name = 560207)
    fun onRecentUserListUpdate(value: Variant.List) {
        val list = InviteUserBaseFragment.copyAppUsers(value.copy())
        // While the invite list is shown, neither listState nor hasRecentUsers changes. The recent
        // list is still refilled and the visibility is reapplied for the current state.
        if (!inviteListShown) {
            if (list.isNotEmpty()) {
                listState = LIST_STATE_RECENT
                hasRecentUsers = true
            } else {
                listState = LIST_STATE_PLACEHOLDER
                hasRecentUsers = false
            }
        }
        updateListVisibility()
        binding.latestContactList.setUsers(list)
    }

    @VMProperty(name = 560209)
    fun queryContactList(list: Variant.List) {
        // 用户已清空输入框，丢弃迟到的搜索结果
        if (binding.searchInput.text.toString().isEmpty()) return
        val list = InviteUserBaseFragment.copyAppUsers(list.copy())
        showSearchResults(list)
    }

    @VMProperty(name = 560208)
    fun showQueryNone(resultText: String) {
        // Set before showSearchResults picks the no-result state, which leaves this text in place.
        binding.emptyMemberSearchText.text = resultText
        showSearchResults(emptyList())
    }

    private fun showSearchResults(list: List<Variant.Map>) {
        // For example, three users select the search-result state, and an empty list selects the
        // no-result message.
        listState = if (list.isNotEmpty()) LIST_STATE_SEARCH_RESULT else LIST_STATE_EMPTY_NO_RESULT
        updateListVisibility()
        binding.memberSearchList.setUsers(list)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onToInviteUserListEvent(event: FlagEvent) {
        // Runs on the main thread. When the flag is cleared while the search field has text,
        // listState is left as it is.
        inviteListShown = event.flag
        if (event.flag) {
            listState = LIST_STATE_EMPTY_IN_INVITE
            updateListVisibility()
        } else if (binding.searchInput.text.toString().isEmpty()) {
            listState = if (hasRecentUsers) LIST_STATE_RECENT else LIST_STATE_PLACEHOLDER
            updateListVisibility()
        }
    }

    @VMProperty(name = 560202)
    fun queryHintSearchContacts(hintSearchContacts: String) {
        this.hintSearchContacts = hintSearchContacts
    }

    @VMProperty(name = 560203)
    fun queryPlaceholderContactsList(placeholderContacts: String) {
        this.placeholderContacts = placeholderContacts
        binding.emptyLatestContactText.text = placeholderContacts
    }

    public fun confirmSelection() {
        fragmentRef?.get()?.apply {
            val userType = getUserType()
            // Nothing is sent if the host is gone or returns no selected users.
            val selectedUsers = getSelectedUsers() ?: return
            // Command 8 carries the selected users as a Variant.List and an empty temporary list.
            this@InviteSearchUserListView.getViewModel().handle(
                8,
                Variant.CREATOR.ofMap(
                    "user_type" to userType,
                    "select_contact_type" to 0,
                    "select_contact_list" to toVariantList(selectedUsers),
                    "tmp_select_contact_list" to Variant.CREATOR.newList()
                )
            )
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btAddMember -> {
                hideKeyboard()
                getViewModel().handle(9)
            }

            // Only empties the field. It does not change listState directly.
            R.id.btnClear -> binding.searchInput.setText("")
            // Tapping the results or the empty message resets to the placeholder, even if recent
            // contacts exist.
            R.id.rvMemberListSearch, R.id.tvEmptyMemberListSearch -> {
                hideKeyboard()
                binding.searchInput.setText("")
                listState = LIST_STATE_PLACEHOLDER
                updateListVisibility()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Listeners are attached once, after the children exist.
        initViews()
    }

    override fun onViewModelAttached(viewModel: StatefulViewModel) {
        super.onViewModelAttached(viewModel)
        // Registration here is paired with unregister in onViewModelDetached.
        EventBus.getDefault().register(this)
        initSearch()
    }

    private fun initSearch() {
        binding.searchInput.hint = hintSearchContacts
        binding.memberSearchList.setOnItemClickListener(InviteSearchUserSelectListener(this));
        binding.latestContactList.setOnItemClickListener(InviteSearchUserCheckListener(this))
        binding.invitingMembersList.setUserItemListener(InviteSearchUserAddListener(this))
        // The initial query uses an empty key through command 1, unlike performSearch, which sends
        // command 11 for empty input.
        getViewModel().handle(
            1,
            Variant.CREATOR.ofMap(
                "query_key" to "",
                "query_type" to 0,
                "query_mode" to 0,
                "scene" to 0,
            )
        )
    }

    override fun onViewModelDetached() {
        super.onViewModelDetached()
        EventBus.getDefault().unregister(this)
    }

    private fun updateInviteButton(count: Int) {
        // For example, count 3 shows the inviting list and a button whose text is formatted with
        // 3; count 0 hides both.
        val showAction = count > 0
        binding.invitingMembersList.visibility = if (showAction) View.VISIBLE else View.GONE
        binding.addMemberButton.visibility = if (showAction) View.VISIBLE else View.GONE
        binding.addMemberButton.text = context?.getString(R.string.wm_invite_add_button, count)
    }

    fun initViews() {
        binding.headerView.setLeftImage(R.drawable.wm_back_normal, R.string.wm_abt_common_back)
        binding.headerView.setLeftClickListener { v: View? ->
            hideKeyboard()
            fragmentRef?.get()?.goBack()
        }
        binding.addMemberButton.setOnClickListener(this)
        binding.searchInput.addTextChangedListener(SearchTextWatcher(this))
        binding.clearButton.setOnClickListener(this)
        binding.memberSearchList.setOnClickListener(this)
        binding.memberSearchList.addOnScrollListener(InviteSearchUserScrollListener(this))
        binding.emptyMemberSearchText.setOnClickListener(this)
        // Applies the placeholder state and hides the invite controls before any data arrives.
        updateListVisibility()
        updateInviteButton(0)
    }

    fun setFragmentRef(hostFragment: InviteUserHost) {
        fragmentRef = WeakReference(hostFragment)
        // The title depends on the host's user type, so it can only be set once the host is known.
        updateTitle()
    }

}
