/*
 * Shows a list of past meetings and keeps it in step with a stateful view model. The view model
 * pushes state into the `@VMProperty` methods: list data, edit mode, titles, popups and load or
 * refresh flags. The view sends user actions back as numeric events through `handle`. Focus on the
 * search input switches a search mode that moves the search view over the header, shows a
 * tap-catching mantle and disables the header. `onBackPressed` leaves that mode before edit mode.
 * The flags `isSearchState`, `isEditState` and `isMoreIconVisible` decide what the header's right
 * button shows and does, and which empty layout appears.
 */
package com.tencent.wemeet.module.historicalmeetings.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.tencent.wemeet.ktextensions.setLeftCompoundDrawablesWithIntrinsicBounds
import com.tencent.wemeet.module.historicalmeetings.R
import com.tencent.wemeet.module.historicalmeetings.activity.HistoryMeetingActivity
import com.tencent.wemeet.module.historicalmeetings.binding.HistoryMeetingViewBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.widget.ResetableEditText
import com.tencent.wemeet.sdk.meeting.premeeting.home.view.MeetingRecyclerView
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.KeyboardHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setMarginBottom
import com.tencent.wemeet.sdk.view.visible

@WemeetModule(
    name = "historical_meetings"
)
class HistoryMeetingView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs), View.OnClickListener, MVVMStatefulView {

    /**
     * Inflated with this view as parent while the object is constructed, so all child views
     * already exist when `onFinishInflate` wires them up.
     */
    internal val binding: HistoryMeetingViewBinding =
        HistoryMeetingViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The popup references are kept so that each `show*` method can dismiss the popup it replaces;
     * a reference is null while its popup is not shown.
     */
    private var moreOptPanel: ListMoreActionDialog? = null
    private var syncAlert: HistoricalMeetingSyncAlert? = null
    private var syncBubbleTips: ArrowTipsBubble? = null

    /**
     * Set only by `handleMoreIconVisible`. Outside edit mode it chooses between the more icon and
     * the manage title, and it chooses which event a right-button click sends.
     */
    private var isMoreIconVisible = false
    /**
     * Mirrors the last `is_edit` value received through `handleMeetingData` via `applyEditState`.
     */
    private var isEditState = false

    /**
     * True while the search input has focus; only the focus listener writes it. `onBackPressed`,
     * `handleMeetingData` and `applyEmptyState` read it to choose their behaviour.
     */
    var isSearchState = false
        private set
    var isPanelShowing = false

    override val viewModelMetadata: ViewModelMetadata = ViewModelMetadata(762068032)

    /**
     * Filled by `handleUiData`; until then `applyEditState` and `refreshManageButton` put an empty
     * string on the header's right button.
     */
    private var vmManageBtnTitle: String = ""
    private var vmCancelBtnTitle: String = ""

    /**
     * Returns true when the press was consumed, so the caller skips its default back handling.
     * Search is checked first and `||` short-circuits. For example, when searching while in edit
     * mode, the first press only resets the search and the second sends the cancel event.
     * `bottomContent` is visible exactly while `applyEditState` has edit mode on.
     */
    fun onBackPressed(): Boolean {
        return whenMeetsCondition(isSearchState) {
            resetSearch()
        } || whenMeetsCondition(binding.bottomContent.visible) {
            sendCancelEvent()
        }
    }

    /**
     * Runs the action only when the condition holds and returns the condition, so callers can
     * chain cases with `||` and stop at the first match.
     */
    private fun whenMeetsCondition(condition: Boolean, action: () -> Unit): Boolean {
        if (condition) action()
        return condition
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.apply {
            val searchView: HistoryMeetingSearchView = searchView
            val searchCancel: TextView = searchView.binding.cancelText

            selectAllText.setOnClickListener(this@HistoryMeetingView)
            deleteButton.setOnClickListener(this@HistoryMeetingView)

            searchCancel.setOnClickListener(this@HistoryMeetingView)

            mantleLayout.setOnClickListener(this@HistoryMeetingView)

            headerView.apply {
                setMiddleTextSize(DensityUtil.dp2px(R.dimen.wm_schedule_common_text_size).toFloat())
                setDefaultAction(this@HistoryMeetingView.getActivity())
                setRightTextColor(ContextCompat.getColor(headerView.context, R.color.wm_b3))
                setRightTextSize(DensityUtil.dp2px(R.dimen.wm_schedule_common_text_size).toFloat())
                setRightTextImage(0)
                setRightContainerVisible(false)
                // In edit mode, or whenever the right button shows text instead of the more icon,
                // a click sends the same event as `sendCancelEvent`. Only the more icon outside
                // edit mode sends the other event.
                setRightTextClickLister {
                    if (isEditState || !isMoreIconVisible) {
                        sendCancelEvent()
                    } else {
                        this@HistoryMeetingView.getViewModel().handle(911697268)
                    }
                }
                setLeftClickListener {
                    this@HistoryMeetingView.getActivity().finish()
                }
            }

            // The `!!` needs the list's adapter to be set by the time inflation finishes, or this
            // throws.
            val recyclerView: MeetingRecyclerView = listView.binding.recyclerView
            recyclerView.adapter!!.registerAdapterDataObserver(
                HistoryAdapterObserver(this@HistoryMeetingView, recyclerView))


            val searchInputView: ResetableEditText = searchView.binding.searchInput
            searchInputView.apply {
                // On gaining focus, the listener notifies the search view model with value 0 and
                // shows the cancel text. It disables the header, re-anchors the search view to the
                // top of the root so it covers the header, and shows the mantle so outside taps
                // end the search. Losing focus undoes each of these steps and hides the keyboard.
                // `isSearchState` is updated only after the layout changes.
                setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        searchView.getViewModel().handle(629205, Variant.ofInt(0))
                        searchCancel.visibility = VISIBLE

                        // header view disabled while searching
                        setHeaderEnable(false)
                        // The other top anchor is cleared first so only one top constraint
                        // remains. Changing existing `LayoutParams` takes effect only after
                        // `requestLayout`.
                        val params =
                            searchView.layoutParams as ConstraintLayout.LayoutParams
                        params.topToBottom = ConstraintLayout.LayoutParams.UNSET
                        params.topToTop = R.id.viewHistoryMeeting
                        searchView.requestLayout()
                        mantleLayout.visibility = VISIBLE
                        searchInputView.setBackgroundResource(R.drawable.wm_historical_meetings_list_input_focus_bg)
                    } else {
                        searchCancel.visibility = GONE

                        // header view enabled again
                        setHeaderEnable(true)
                        KeyboardHelper.hideKeyboardFromView(this@HistoryMeetingView)
                        val params =
                            searchView.layoutParams as ConstraintLayout.LayoutParams
                        params.topToTop = ConstraintLayout.LayoutParams.UNSET
                        params.topToBottom = R.id.historyMeetingHeaderView
                        searchView.requestLayout()
                        mantleLayout.visibility = GONE
                        searchInputView.setBackgroundResource(R.drawable.wm_user_list_input_bg)

                    }
                    this@HistoryMeetingView.isSearchState = hasFocus
                }
                // The text watcher, clear-button listener and cut/copy/paste listener all receive
                // this view and the search view, so they can call back into it.
                addTextChangedListener(SearchTextWatcher(this@HistoryMeetingView, searchView, searchInputView))
                setOnClearClickListener(SearchWheelListener(this@HistoryMeetingView, searchView))
                setOnCutCopyPasteListener(SearchEditListener(this@HistoryMeetingView, searchInputView, searchView))
            }

        }
    }

    /**
     * The list callback exists only while a view model is attached; clearing it on detach stops
     * list events from reaching a view model that is gone.
     */
    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        binding.listView.setCallback(HistoryListListener(this))
    }

    override fun onViewModelDetached() {
        super.onViewModelDetached()
        binding.listView.setCallback(null)
    }

    /**
     * Clicks are dispatched by view id. The search cancel text resets the search and also reports
     * value 3. A tap on the mantle resets the search without that extra event.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.historyMeetingSelectAll -> {
                getViewModel().handle(532107824)
            }
            R.id.historyMeetingDelete -> {
                getViewModel().handle(41659434)
            }
            R.id.tvHistoryMeetingSearchCancel -> {
                resetSearch(3)
            }
            R.id.historyMeetingMantle -> {
                resetSearch()
            }
        }
    }

    private fun setHeaderEnable(enable: Boolean) {
        binding.headerView.apply {
            setRightContainerVisible(enable)
            setLeftEnable(enable)
            setLeftImageVisible(enable)
        }
    }

    /**
     * `clearFocus` fires the focus listener when the input was focused, which restores the header
     * and layout and clears `isSearchState`. Clearing the text can also reach the text watcher.
     * The search view model then gets a reset event and, only when `search` is non-null, event
     * 629205 with that value. For example, `resetSearch(3)` sends both events, while
     * `resetSearch()` sends only the reset.
     */
    private fun resetSearch(search: Int? = null) {
        val edt = binding.searchView.binding.searchInput
        edt.clearFocus()
        edt.setText("")
        val vm = binding.searchView.getViewModel()
        vm.handle(1004724)
        search?.let { vm.handle(629205, Variant.ofInt(it)) }
    }

    @VMProperty(name = 801630014)
    fun handleLoadMoreEnable(data: Boolean) {
        binding.listView.setLoadMoreEnabled(data)
    }

    @VMProperty(name = 623973751)
    fun handleLoadingState(data: Boolean) {
        binding.searchLoadingLayout.visibility = if (data) VISIBLE else GONE
    }

    @VMProperty(name = 962376965)
    fun handleManageVisible(data: Variant) {
        // Logs the pushed value at priority 6 before applying it as the right container's
        // visibility.
        LoggerHolder.log(6, LogTag.DEFAULT.name, "hmKP: data = $data", null, "unknown_file", "unknown_method", 0)
        binding.headerView.setRightContainerVisible(data.asBoolean())
    }

    /**
     * Updates the list, then the edit state, the delete button and the select-all icon. In edit
     * mode the bottom margin equals the bottom bar's height so the last rows stay above the bar;
     * otherwise it is 0. `delete_text` overwrites the title set by `handleUiData`, so whichever
     * call came last wins.
     */
    @VMProperty(name = 57413317)
    fun handleMeetingData(data: Variant.Map) {
        binding.listView.updateData(
            data["meeting_list"].asList(),
            data["is_edit"].asBoolean()
        )
        this.applyEditState(data["is_edit"].asBoolean())
        binding.deleteButton.text = data["delete_text"].asString()
        binding.deleteButton.isEnabled = data["delete_enable"].asBoolean()
        binding.listView.setMarginBottom(if (data["is_edit"].asBoolean()) {
            this.resources.getDimension(R.dimen.wm_historical_meetings_bottom_height).toInt()
        } else {
            0
        })
        binding.selectAllText.setLeftCompoundDrawablesWithIntrinsicBounds(if (data.getBoolean("is_selected_all")) {
            R.drawable.wm_historical_meetings_item_choosed
        } else {
            R.drawable.wm_historical_meetings_item_unchoose
        })
        // `state` chooses the empty presentation. 0 uses the picture layout, toggled here only
        // during search; outside search `applyEmptyState` drives it. 1 uses the search empty text
        // and hides the picture. Any other value leaves both untouched.
        when (data.getInt("state")) {
            0 -> {
                binding.searchEmptyText.visibility = GONE
                binding.emptyPicText.text = data.getString("no_item_text")
                if (isSearchState) {
                    binding.emptyPicLayout.visibility = if (data["no_item"].asBoolean()) VISIBLE else GONE
                }

            }
            1 -> {
                binding.emptyPicLayout.visibility = GONE
                binding.searchEmptyText.text = data.getString("no_item_text")
                binding.searchEmptyText.visibility = if (data["no_item"].asBoolean()) VISIBLE else GONE
            }
        }
    }

    @VMProperty(name = 128027624)
    fun handleMoreIconVisible(data: Variant) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "hmKP: data = $data", null, "unknown_file", "unknown_method", 0)
        isMoreIconVisible = data.asBoolean()
        if (isMoreIconVisible) {
            binding.headerView.setRightText("")
            binding.headerView.setRightTextImage(R.drawable.wm_more_normal)
            binding.headerView.setRightContainerVisible(true)
        }
    }

    /**
     * The `visible` flag picks between showing a new panel built from `items` and `title` and
     * dismissing the current one.
     */
    @VMProperty(name = 408317741)
    fun handleMoreOptPanelState(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "hmKP: data = $data", null, "unknown_file", "unknown_method", 0)
        if (data.getBoolean("visible")) {
            showMoreOptPanel(data)
        } else {
            dismissMoreOptPanel()
        }
    }

    @VMProperty(name = 341941934)
    fun handleRefreshEnable(data: Boolean) {
        binding.listView.setRefreshEnabled(data)
    }

    @VMProperty(name = 771847226)
    fun handleSearchEnable(data: Boolean) {
        binding.searchView.setEditable(data)
    }

    @VMProperty(name = 1078111986)
    fun handleSearchVisible(data: Boolean) {
        binding.searchView.visibility = if (data) VISIBLE else GONE
    }

    @VMProperty(name = 79881485)
    fun handleSyncAlertState(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "hmKP: data = $data", null, "unknown_file", "unknown_method", 0)
        if (data.getBoolean("visible")) {
            showSyncAlert(
                data.getString("title"),
                data.getString("content"),
                data.getString("btn_text")
            )
        } else {
            dismissSyncAlert()
        }
    }

    @VMProperty(name = 1128355126)
    fun handleSyncBubbleTipsState(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "hmKP: data = $data", null, "unknown_file", "unknown_method", 0)
        if (data.getBoolean("visible")) {
            showSyncBubbleTips(data.getString("content"))
        } else {
            dismissBubbleTips()
        }
    }

    /**
     * The manage and cancel titles are only cached here; the right button picks them up on the
     * next `applyEditState` or `refreshManageButton`.
     */
    @VMProperty(name = 493418451)
    fun handleUiData(data: Variant.Map) {
        binding.headerView.setMiddleText(data.getString("view_title"))
        vmManageBtnTitle = data.getString("manage_button_title")
        vmCancelBtnTitle = data.getString("cancel_button_title")
        binding.selectAllText.text = data.getString("select_all_button_title")
        binding.deleteButton.text = data.getString("delete_button_title")
        binding.listView.setItemQuickDeleteText(data.getString("item_quick_delete_button_title"))
    }

    /**
     * In edit mode, dragging on the list is turned off. The right button shows the cancel title,
     * the back control is disabled and hidden, and the bottom bar appears; `onBackPressed` tests
     * that bar. Leaving edit mode restores either the more icon or the manage title.
     */
    private fun applyEditState(editState: Boolean) {
        isEditState = editState
        LoggerHolder.log(6, LogTag.DEFAULT.name, "hmKP: isEditState = $editState", null, "unknown_file", "unknown_method", 0)
        binding.listView.setDragEnabled(!editState)
        if (editState) {
            binding.headerView.setRightText(vmCancelBtnTitle)
            binding.headerView.setRightTextImage(0)
            binding.headerView.setLeftEnable(false)
            binding.headerView.setLeftImageVisible(false)
            binding.bottomContent.visibility = VISIBLE
        } else {
            if (isMoreIconVisible) {
                binding.headerView.setRightText("")
                binding.headerView.setRightTextImage(R.drawable.wm_more_normal)
            } else {
                refreshManageButton()
            }
            binding.headerView.setLeftEnable(true)
            binding.headerView.setLeftImageVisible(true)
            binding.bottomContent.visibility = GONE
        }
    }

    // Shows the empty layout instead of the list when there are no meetings (not while searching)
    internal fun applyEmptyState(isEmpty: Boolean) {
        // The recycler view follows `isEmpty` in every case. The outer list and picture layout
        // switch only outside search, because during search `handleMeetingData` controls the empty
        // display.
        binding.listView.binding.recyclerView.visibility = if (isEmpty) GONE else VISIBLE
        if (!isSearchState) {
            binding.emptyPicLayout.visibility = if (isEmpty) VISIBLE else GONE
            binding.listView.visibility = if (isEmpty) GONE else VISIBLE
        }
    }

    /**
     * Hides the manage title when the adapter has no items. For example, 0 items gives empty text,
     * while 5 items give `vmManageBtnTitle`, with no image in either case. The `!!` requires the
     * adapter to be set.
     */
    private fun refreshManageButton() {
        val adapter = binding.listView.binding.recyclerView.adapter
        if (adapter!!.itemCount == 0) {
            binding.headerView.setRightText("")
            binding.headerView.setRightTextImage(0)
        } else {
            binding.headerView.setRightText(vmManageBtnTitle)
            binding.headerView.setRightTextImage(0)
        }
    }

    /**
     * The cast needs the host activity to be a `HistoryMeetingActivity`, otherwise it throws. The
     * `items` list is copied before it is passed to the dialog.
     */
    private fun showMoreOptPanel(data: Variant.Map) {
        // Dismiss the previous panel if it exists
        dismissMoreOptPanel()

        moreOptPanel = ListMoreActionDialog.show(getActivity() as HistoryMeetingActivity, data["items"].asList().copy())
        moreOptPanel?.let { panel ->
            panel.setAlertTitle(data.getString("title"))
            panel.setItemSelectListener(ListItemClickListener(this))
            panel.setDismissListener(MoreActionDismissListener(this))
        }
    }

    private fun dismissMoreOptPanel() {
        moreOptPanel?.dismissAllowingStateLoss()
        moreOptPanel = null
    }

    /**
     * Each call builds a new alert, after dismissing any earlier one, so at most one sync alert is
     * held at a time.
     */
    private fun showSyncAlert(title: String, content: String, btnText: String) {
        // Dismiss the previous alert if it exists
        dismissSyncAlert()

        syncAlert = HistoricalMeetingSyncAlert(context)
        syncAlert!!.setAlertTitle(title)
        syncAlert!!.setAlertContent(content)
        syncAlert!!.setSyncText(btnText)
        syncAlert!!.addClickListener(HistoryMeetingSyncAlertListener(this))
        syncAlert!!.show()
    }

    private fun dismissSyncAlert() {
        syncAlert?.dismiss()
        syncAlert = null
    }

    /**
     * The bubble is anchored to the header's right view and offset by -15 dp. Its close button
     * sends an event to the view model, dismisses the bubble and drops the reference itself, so a
     * later `dismissBubbleTips` finds null.
     */
    private fun showSyncBubbleTips(text: String) {
        // Dismiss the previous bubble tips if it exists
        dismissBubbleTips()

        val tips = ArrowTipsBubble(context, Gravity.BOTTOM)
        tips.setOffset(DensityUtil.dpToPx(-15f))
        tips.text = text
        tips.onCloseListener = View.OnClickListener {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "hmKP: click cancel tips", null, "unknown_file", "unknown_method", 0)
            getViewModel().handle(729854260)
            tips.dismiss()
            syncBubbleTips = null
        }
        syncBubbleTips = tips
        val anchor = binding.headerView.getRightView()
        syncBubbleTips?.show(getActivity(), anchor)
    }

    private fun dismissBubbleTips() {
        syncBubbleTips?.dismiss()
        syncBubbleTips = null
    }

    /**
     * Shared by `onBackPressed` and the header's right-button click, so all of them send the same
     * event.
     */
    internal fun sendCancelEvent() {
        val vm = this.getViewModel()
        vm.handle(557071036)
    }

    companion object {
        // Sends the event together with the index of the item it concerns
        internal fun sendItemIndexEvent(viewModel: StatefulViewModel, event: Int, itemIndex: Int) {
            // For example, index 2 is sent as a map `{item_index: 2}` together with the given
            // event id.
            viewModel.handle(event, Variant.newMap().apply {
                set("item_index", itemIndex)
            })
        }
    }
}
