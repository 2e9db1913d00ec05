/*
 * A ConstraintLayout screen lists invited corporate users and lets the user search, select, delete
 * and add users through a contact picker. Each action is forwarded to the view model as a numbered
 * event. setup stores the host weakly and wires the listeners, and update then sends the host's
 * selected users to the view model. The view model replies through the two VMProperty methods,
 * which redraw the list, header, buttons and select-all box and may hand a committed list back to
 * the host. selectedOpenIds is rewritten by list updates, by the open-id property and by picked
 * contacts, and it is passed to pickContacts, so the latest writer wins.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.schedule

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.tencent.wemeet.ktextensions.toColorOrDefault
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.auth.AuthConstants
import com.tencent.wemeet.sdk.auth.impl.ContactPickCallback
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.databinding.InvitedListBinding
import com.tencent.wemeet.sdk.loginutlis.LoginUtils
import com.tencent.wemeet.sdk.meeting.premeeting.schedule.view.ScheduleCorporateInvitedListView
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.lang.ref.WeakReference

/**
 * Shows its state and routes its events through one view model. It also acts as the picker's
 * callback and as the list's item listener.
 */
@WemeetModule(name = "app")
class InvitedCorporateUserListView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), View.OnClickListener,
    MVVMView<StatefulViewModel>,
    ContactPickCallback,
    ScheduleCorporateInvitedListView.UserItemListener {

    companion object

    /**
     * True while the search text is non-empty. updateVisibility reads it to choose between the "no
     * match" text and the "nobody invited" text.
     */
    private var searching = false
    /**
     * Set only by setup. It decides whether the bottom bar is shown and is passed to the list as 1
     * or 0.
     */
    private var editMode = false
    /**
     * Held weakly, so the host can be collected while this view lives. Every use goes through
     * get() and stops or skips its work when that returns null.
     */
    private var hostRef: WeakReference<InviteUserHost>? = null
    /**
     * Like scene, this is only stored by setup and forwarded unchanged to pickContacts.
     */
    private var ticket = ""
    private var scene = ""
    /**
     * Open ids of the current selection, rebuilt from scratch on each write rather than merged.
     */
    private val selectedOpenIds = arrayListOf<String>()
    /**
     * Inflated with this view as parent, so the layout is attached during construction, before
     * setup runs.
     */
    val binding = InvitedListBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Defaults to 2 until setup overwrites it, and is sent as "page_type" by update.
     */
    private var pageType = 2

    /**
     * Hands the maps to the list, then rebuilds the id list from the entries that carry
     * "selected_openid". For example, 3 users of which 2 have the key give 2 ids, while visibility
     * is still computed from all 3.
     */
    private fun onUserListUpdate(users: List<Variant.Map>) {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name,
            "ScheduleInviteUserListView onUserListUpdate=${users.size}",
            null, "unknown_file", "unknown_method", 0
        )
        binding.inviteListView.setInvitedUsers(users)
        selectedOpenIds.clear()
        for (i in users) {
            if (i.has("selected_openid")) {
                selectedOpenIds.add(i.getString("selected_openid"))
            }
        }
        updateVisibility(users.size)
        updateEditMode()
    }

    /**
     * Uses the search field's window token, so it only hides a keyboard opened for this window.
     */
    private fun hideKeyboard() {
        val inputManager =
            binding.searchInput.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(binding.searchInput.windowToken, 0)
    }

    /**
     * Does nothing until a host is set. Only user type 1 gets the host wording; 2 and any other
     * value get the member wording.
     */
    private fun updateEmptyText() {
        val hostType = hostRef?.get()?.getUserType()
            ?: return
        binding.emptyInviteTipText.setText(
            when (hostType) {
                1 -> R.string.wm_no_invited_corporate_host
                2 -> R.string.wm_no_invited_corporate_member
                else -> R.string.wm_no_invited_corporate_member
            }
        )
    }

    private fun updateEditMode() {
        binding.inviteListView.setEditMode(if (editMode) 1 else 0)
    }

    // Opens the corporate contact picker and reports its loading state to the view model.
    private fun addInviteUser() {
        viewModel.handle(9, Variant.ofMap())

        // The picker reports through three paths that all end in event 10: the selected value,
        // cancelCode on cancel, and 0 from the completion callback, so the loading state opened
        // by event 9 is closed on each of them.
        LoginUtils.createFromView(this)
            .onFail { viewModel.handle(10, Variant.ofInt(it)) }
            .onCancel { viewModel.handle(10, Variant.ofInt(AuthConstants.cancelCode)) }
            .weWorkLogin
            .pickContacts(ticket, scene, selectedOpenIds, this)
            { viewModel.handle(10, Variant.ofInt(0)) }
    }

    /**
     * Sends an empty map, so the view model alone decides which entries are removed.
     */
    private fun requestDelete() {
        viewModel.handle(2, Variant.newMap())
    }

    /**
     * Example: with 0 items while searching, the list and the empty tip are hidden and the
     * no-match text shows. With 0 items and no search, the empty tip shows instead.
     */
    private fun updateVisibility(itemCount: Int) {
        val emptyList = (itemCount <= 0)
        binding.inviteListView.isVisible = !emptyList
        if (searching) {
            binding.emptyInviteTipText.isGone = true
            binding.noFindNumberText.isVisible = emptyList
        } else {
            binding.emptyInviteTipText.isVisible = emptyList
            binding.noFindNumberText.isGone = true
        }
    }

    /**
     * Runs only from setup, so listeners are attached after the host and mode are known.
     */
    private fun initViews() {
        updateEmptyText()
        binding.bottomContent.isVisible = editMode
        binding.inviteListView.setUserItemListener(this)
        // With search text present, the first back tap only clears the search and hides the
        // keyboard. A second tap on the empty field calls the host's goBack.
        binding.headerView.leftLayout.setOnClickListener {
            if (binding.searchInput.text.isEmpty()) {
                hostRef?.get()?.goBack()
            } else {
                binding.searchInput.setText("")
                hideKeyboard()
            }
        }
        binding.deleteButton.setOnClickListener(this)
        binding.continueInviteButton.setOnClickListener(this)
        binding.clearButton.setOnClickListener(this)
        binding.selectAllCheckBox.setOnClickListener(this)
        // Only gaining focus sends anything. It reuses event 4, the same code used for search
        // text, with a different key.
        binding.searchInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel.handle(
                    4,
                    Variant.ofMap("first_focus" to true)
                )
            }
        }
        binding.searchInput.addTextChangedListener(SearchTextWatcher2(this))
    }

    /**
     * The flag is set before the event is sent, so the list update that follows already picks the
     * no-match text.
     */
    internal fun search(newText: String) {
        binding.clearButton.isVisible = newText.isNotEmpty()
        searching = newText.isNotEmpty()
        viewModel.handle(
            4,
            Variant.ofMap("search_text" to newText)
        )
    }

    /**
     * When "invite_limited" is present, the sub text and the title are both set. The second block
     * sets the title again and makes it visible only when "invite_title_count" exists. Without
     * "invite_limited" the sub text is hidden, and a title from earlier stays if no count arrives.
     */
    private fun updateInviteHeader(data: Variant.Map) {
        if (data.has("invite_limited")) {
            binding.headerView.middleSubText.text = data.getString("invite_limited")
            binding.headerView.middleSubText.setTextColor(
                data.getString("invite_limited_color").toColorOrDefault()
            )
            binding.headerView.middleSubText.isVisible = true
            binding.headerView.middleText.text = data.getString("invite_title_count")
            binding.headerView.middleText.setTextColor(
                data.getString("invite_title_count_color").toColorOrDefault()
            )
        } else {
            binding.headerView.middleSubText.isVisible = false
        }
        if (data.has("invite_title_count")) {
            binding.headerView.middleText.text = data.getString("invite_title_count")

            binding.headerView.middleText.setTextColor(
                data.getString("invite_title_count_color").toColorOrDefault()
            )
            binding.headerView.middleText.isVisible = true
        }
    }

    /**
     * Both keys are read unconditionally, so each update map is expected to carry them.
     */
    private fun updateDeleteButton(data: Variant.Map) {
        val button = binding.deleteButton
        button.text = data.getString("delete_button_text")
        button.isEnabled = data.getBoolean("delete_button_enable")
    }

    private fun updateInviteButton(data: Variant.Map) {
        val button = binding.continueInviteButton
        button.isEnabled = data.getBoolean("invite_button_enable")
        button.text = data.getString("invite_button_text")
    }

    /**
     * 0 gives unchecked and enabled, 1 unchecked and disabled, 2 checked and enabled. Any other
     * value leaves the checkbox as it was.
     */
    private fun updateSelectAll(data: Variant.Map) {
        val checkbox = binding.selectAllCheckBox
        when (data.getInt("select_all_status")) {
            0 -> {
                checkbox.isChecked = false
                checkbox.isEnabled = true
            }
            1 -> {
                checkbox.isChecked = false
                checkbox.isEnabled = false
            }
            2 -> {
                checkbox.isChecked = true
                checkbox.isEnabled = true
            }
        }
    }

    /**
     * Each key is handled on its own. Absent keys leave the list's load-more state untouched.
     */
    fun updateLoadState(data: Variant.Map) {
        if (data.has("load_fail")) {
            val loadFail = data.getBoolean("load_fail")
            LoggerHolder.log(
                6, LogTag.DEFAULT.name,
                "InvitedListViewload_fail = $loadFail",
                null, "unknown_file", "unknown_method", 0
            )
            binding.inviteListView.setMoreTextVisible(loadFail)
        }
        if (data.has("has_more")) {
            val hasMore = data.getBoolean("has_more")
            LoggerHolder.log(
                6, LogTag.DEFAULT.name,
                "InvitedListViewhasMore = $hasMore",
                null, "unknown_file", "unknown_method", 0
            )
            binding.inviteListView.setHasMore(hasMore)
        }
        if (data.has("load_more_text")) {
            val loadMoreText = data.getString("load_more_text")
            binding.inviteListView.setMoreText(loadMoreText)
        }
    }

    /**
     * Selection changes are forwarded as the raw item map. The view model then reports the new
     * selection back through updateUserList.
     */
    override fun onSelectUser(item: Variant.Map) {
        viewModel.handle(5, item)
    }

    override fun onDeselectUser(item: Variant.Map) {
        viewModel.handle(6, item)
    }

    /**
     * The fixed type number by which this view's view model is chosen.
     */
    override val viewModelType: Int get() {
        return 100
    }

    /**
     * Requests the next page for the meeting id currently held by InviteNavigator.
     */
    override fun onLoadMore() {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name,
            "InvitedListView onLoadMore meeting id = ${InviteNavigator.meetingId}",
            null, "unknown_file", "unknown_method", 0
        )
        viewModel.handle(
            14,
            Variant.ofInteger(InviteNavigator.meetingId)
        )
    }

    /**
     * A checkbox toggles itself before the click listener runs, so isChecked holds the new state:
     * checked sends 7 and unchecked sends 8.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnDelete -> requestDelete()
            R.id.btnContinueInvite -> addInviteUser()
            R.id.btnClear -> {
                binding.searchInput.setText("")
                hideKeyboard()
            }
            R.id.selectAll -> {
                if (binding.selectAllCheckBox.isChecked) {
                    viewModel.handle(
                        7,
                        Variant.newMap()
                    )
                } else {
                    viewModel.handle(
                        8,
                        Variant.newMap()
                    )
                }
            }
        }
    }

    /**
     * Returns silently with no host or a null selection. Otherwise it copies the host's users into
     * a Variant list and sends event 1 with the user and page type.
     */
    fun update() {
        val host = hostRef?.get()
            ?: return
        val selected = host.getSelectedUsers()
            ?: return
        val data = Variant.newMap()
        data["user_type"] = host.getUserType()
        data["page_type"] = pageType
        val users = Variant.newList()
        for (user in selected) {
            users.add(user)
        }
        data["invite_list_array"] = users
        viewModel.handle(1, data)
    }

    /**
     * Load state goes first, then the list (which reads searching and editMode), then header,
     * buttons and select-all. A "commit_list_array" entry is passed to the host only when present
     * and the host is still alive.
     */
    @VMProperty(name = 560100)
    fun updateUserList(data: Variant.Map) {
        updateLoadState(data)
        onUserListUpdate(InviteUserBaseFragment.copyAppUsers(data["invite_list_array"].asList()))
        updateInviteHeader(data)
        updateDeleteButton(data)
        updateInviteButton(data)
        updateSelectAll(data)
        if (data.has("commit_list_array")) {
            val list =
                InviteUserBaseFragment.copyAppUsers(data["commit_list_array"].asList())
            hostRef?.get()?.submitUsers(list)
        }
    }

    /**
     * Replaces the local id list wholesale with the view model's list, so the next pickContacts
     * call receives these ids.
     */
    @VMProperty(name = 560101)
    fun updateUserOpenIdList(openIds: Variant.List) {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name,
            "wework receive selected open ids from vm , size = ${openIds.sizeDeprecated()}",
            null, "unknown_file", "unknown_method", 0
        )
        selectedOpenIds.clear()
        for (i in openIds.indices) {
            selectedOpenIds.add(openIds[i].asString())
        }
    }

    /**
     * Must run before update and before the empty text can be filled, since both need the host.
     */
    fun setup(
        host: InviteUserHost,
        pageType: Int,
        ticket: String,
        scene: String,
        editMode: Boolean
    ) {
        this.pageType = pageType
        this.ticket = ticket
        this.scene = scene
        this.editMode = editMode
        hostRef = WeakReference(host)
        initViews()
    }

    /**
     * An empty result sends no event. It shows a toast only for the timeout code, and the cast
     * assumes the activity is a BaseActivity. A non-empty result replaces the id list: for
     * example, two (id, name) pairs become two maps with "open_userid" and "name" plus two ids,
     * sent as event 3 with the selected ticket.
     */
    override fun onContactsPicked(
        errorCode: Int,
        contacts: List<Pair<String, String>>,
        selectedTicket: String
    ) {
        if (contacts.isEmpty()) {
            if (errorCode == AuthConstants.timeoutCode) {
                (getActivity() as BaseActivity).showToastRes(R.string.wm_auth_denied_by_user)
            }
        } else {
            selectedOpenIds.clear()
            val users = Variant.newList()
            for (i in contacts.indices) {
                users.add(
                    Variant.ofMap(
                        "open_userid" to contacts[i].first,
                        "name" to contacts[i].second
                    )
                )
                selectedOpenIds.add(contacts[i].first)
            }
            val data = Variant.newMap().apply {
                this["invite_list"] = users
                this["selected_ticket"] = selectedTicket
            }
            viewModel.handle(3, data)
        }
    }
}
