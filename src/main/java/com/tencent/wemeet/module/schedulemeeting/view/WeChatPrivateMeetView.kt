/*
 * Renders one meeting's details card and its action buttons, driven by a view model bound through
 * MVVMViewGroup. Clicks become numeric handle(...) commands to the view model, and the view model
 * pushes data back through the @VMProperty methods and onStateChange. A state-2 update without
 * action 3 stores a copy of meeting_item and renders it; action 3 instead navigates to a scheme
 * and finishes the activity. Invite mode, set through setInviteMode, swaps which invite control
 * shows, drops the calendar action and skips PSTN and join-button overrides. The first meeting
 * code rendered pins the card, so items with other codes are not drawn.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ClipDrawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.tencent.wemeet.ktextensions.expandTouchArea
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.ktextensions.toColorOrDefault
import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.schedulemeeting.binding.ScheduleMeetingBinding
import com.tencent.wemeet.module.schedulemeeting.modules.navigate
import com.tencent.wemeet.sdk.appcommon.Statistics
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.putVariant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.ExtensionViewItem
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMViewGroup
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.b.MVVMViewHelper
import com.tencent.wemeet.sdk.util.ClipboardHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "schedule_meeting")
class WeChatPrivateMeetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener, MVVMViewGroup<WeChatPrivateMeetView> {
    private var meetingLoaded = false
    /**
     * When true, PSTN updates, the join-button override and the handle(8) after each render are
     * skipped, and the WeChat-friends invite row replaces the send-invitation button.
     */
    internal var isInviteMode = false
    /**
     * Receives showModifyView from onShowModifyView; while null, that request is dropped.
     */
    internal var callback: WeChatPrivateMeetViewCallback? = null

    /**
     * Private copy of the last meeting_item from a state-2 update. While null, the call-in,
     * copy-code and add-to-calendar clicks send nothing and onShowMoreActionSheet leaves
     * visibility untouched.
     */
    private var meetingItem: Variant.Map? = null

    /**
     * Set by onNickNameUpdate and forwarded in the bundle built by openScheme.
     */
    private var nickname = ""

    /**
     * Empty until the first render, then fixed to that item's meeting_code for the life of the
     * view.
     */
    private var meetingCode = ""
    /**
     * Stored by onUiDataUpdate but shown only when renderMeetingInfo next runs, so a description
     * arriving after a render waits for the following one.
     */
    private var privateMeetDesc = ""
    /**
     * Both this and showAddCalendar must be true for the add-to-calendar action; setInviteMode
     * clears it even when called with false.
     */
    internal var calendarEnabled = true
    private var showAddCalendar = true

    /**
     * Inflated into this layout as a property initializer, which runs before init, so every bound
     * view exists when init wires the listeners.
     */
    val binding: ScheduleMeetingBinding = ScheduleMeetingBinding.inflate(LayoutInflater.from(context), this)

    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata.of(592849199)

    override val viewParams: Variant
        get() = Variant.ofMap("is_private_view" to true).variant

    init {
        val progressLeft = binding.layoutWeChatPrivateMeet.lineBinding.halfCircleLeft
        val progressRight = binding.layoutWeChatPrivateMeet.lineBinding.halfCircleRight
        // Show both clip drawables half filled
        if (progressLeft.background is ClipDrawable) {
            // ClipDrawable levels run from 0 to 10000, so 5000 is the half; backgrounds of other
            // drawable types are left as they are.
            progressLeft.background.setLevel(5000)
        }
        if (progressRight.background is ClipDrawable) {
            progressRight.background.setLevel(5000)
        }
        // Each of these views reports to onClick, with the throttle dropping repeat taps inside
        // the 1000 window.
        binding.layoutWeChatPrivateMeet.preMeetThemeText.setOnThrottleClickListener(this, 1000)
        binding.btnQuickMeetingJoin.setOnThrottleClickListener(this, 1000)
        binding.rlInviteWeChatFriends.setOnThrottleClickListener(this, 1000)
        binding.btnCallInMeeting.setOnThrottleClickListener(this, 1000)
        binding.btnSendMeetingInvitation.setOnThrottleClickListener(this, 1000)
        binding.layoutWeChatPrivateMeet.copyCodeIcon.setOnThrottleClickListener(this, 1000)
        // Enlarges the hit area of the small copy icon beyond its drawn bounds.
        binding.layoutWeChatPrivateMeet.copyCodeIcon.expandTouchArea()
    }

    /**
     * Maps the clicked view's id to a view-model command; ids not listed here do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            com.tencent.wemeet.module.schedulemeeting.R.id.btnQuickMeetingJoin -> getViewModel().handle(3)
            // Ignored until a meeting item has been loaded.
            com.tencent.wemeet.module.schedulemeeting.R.id.btnCallInMeeting -> meetingItem?.run {
                this@WeChatPrivateMeetView.getViewModel().handle(
                    16
                )
            }
            // Both invite entry points send 18 and then 5, always in that order.
            com.tencent.wemeet.module.schedulemeeting.R.id.btnSendMeetingInvitation -> run {
                this@WeChatPrivateMeetView.getViewModel().apply {
                    handle(18)
                    handle(5)
                }
            }
            com.tencent.wemeet.module.schedulemeeting.R.id.rlInviteWeChatFriends -> run {
                this@WeChatPrivateMeetView.getViewModel().apply {
                    handle(18)
                    handle(5)
                }
            }
            // Sends the code exactly as displayed, which is the formatted_meeting_code text set by
            // renderMeetingInfo, not the raw meeting_code.
            com.tencent.wemeet.module.schedulemeeting.R.id.copyMeetingCode -> meetingItem?.run {
                this@WeChatPrivateMeetView.getViewModel().handle(
                    15,
                    Variant.ofString(binding.layoutWeChatPrivateMeet.preMeetCodeText.text.toString())
                )
            }
            com.tencent.wemeet.module.schedulemeeting.R.id.tvPreWeChatPrivateMeetTheme -> {
                val intent: Intent =
                    BaseModuleConfig.meetingSubjectDetailIntentBuilder(getActivity())
                intent.putExtra("meeting_subject", binding.layoutWeChatPrivateMeet.preMeetThemeText.text)
                ContextCompat.startActivity(getActivity(), intent, null)
                // Called right after startActivity so the fade applies to this launch.
                getActivity().overridePendingTransition(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
            }
        }
    }

    override fun onChildViewsChanged(childrenItems: List<ExtensionViewItem>) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, childrenItems.toString(), null, "unknown_file", "unknown_method", 0)
    }

    /**
     * Button labels are applied immediately, while the description and the calendar flag are only
     * stored for later use.
     */
    @VMProperty(name = 260413)
    fun onUiDataUpdate(data: Variant.Map) {
        privateMeetDesc = data.getString("text_private_meeting_desc")
        binding.btnQuickMeetingJoin.text = data.getString("text_join_meeting")
        binding.btnSendMeetingInvitation.text = data.getString("text_send_invite")
        binding.mInviteWeChatFriends.text = data.getString("text_button_invite_wechat")
        // Read only by updateCalendarButton, which runs from onShowMoreActionSheet, so a change
        // shows when the action sheet data next arrives.
        showAddCalendar = data.getBoolean("show_add_calendar")
    }

    @VMProperty(name = 260444)
    fun copyMeetingCode(msg: String) {
        ClipboardHelper.copyToClipboard(getActivity(), msg)
    }

    @VMProperty(name = 26456)
    fun onUpdatePstnInfo(params: Variant.Map) {
        // In invite mode the PSTN button is left exactly as it was.
        if (!isInviteMode) {
            binding.btnCallInMeeting.isVisible =
                params.getBoolean("join_from_pstn_hidden").not()
            binding.btnCallInMeeting.text = params.getString("join_from_pstn_button_text")
        }
    }

    /**
     * State 4 closes the activity, 3 shows error_msg and ends loading, and 2 carries meeting data
     * or an action; any other state only reaches the superclass.
     */
    override fun onStateChange(value: Variant.Map) {
        super.onStateChange(value)
        val data = value.get("data").asMap()
        when (value.getInt("state")) {
            4 -> getActivity().finish()
            3 -> run {
                (getActivity() as? BaseActivity)?.showToast(value.get("data").asMap().getString("error_msg"))
                (getActivity() as? BaseActivity)?.dismissLoading()
            }
            2 -> run {
                if (data.has("action")) {
                    when (data.get("action").asInt()) {
                        3 -> {
                            // Action 3 runs only once an item is loaded. join_from is written into
                            // this view's own copy, which openScheme then puts into the bundle.
                            meetingItem?.run {
                                set("join_from", data.getInt("join_from"))
                                openScheme(data.get("scheme_url").asString())
                            }
                        }
                        else -> {
                            val wechatMeeting = data.getMap("meeting_item")
                            if (wechatMeeting != null) {
                                // A copy is kept so later edits, such as the join_from write
                                // above, stay in this view's map.
                                meetingItem = wechatMeeting.copy()
                            }
                            renderMeetingInfo(data.get("meeting_item").asMap())
                            (getActivity() as? BaseActivity)?.dismissLoading()
                            meetingLoaded = true
                            // Issued after every render outside invite mode, not just the first.
                            if (!isInviteMode) {
                                getViewModel().handle(8)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Example: the first item has code A, which is stored; a later item with code B returns below
     * without touching any view, while an item with code A redraws.
     */
    private fun renderMeetingInfo(meetingItem: Variant.Map) {
        if (meetingCode.isEmpty()) {
            meetingCode = meetingItem.getString("meeting_code")
        }
        if (meetingCode != meetingItem.getString("meeting_code")) {
            return
        }

        binding.layoutWeChatPrivateMeet.preMeetThemeText.text = meetingItem.getString("subject")
        binding.layoutWeChatPrivateMeet.preMeetCodeText.text =
            meetingItem.getString("formatted_meeting_code")
        binding.layoutWeChatPrivateMeet.meetingTimeInfoBinding.tvMeetingState.isInvisible =
            meetingItem.getBoolean("meeting_state_hidden")

        // An empty color keeps whatever text color the state label already had.
        val stateTextColor = meetingItem.getString("state_text_color")

        binding.layoutWeChatPrivateMeet.meetingTimeInfoBinding.tvMeetingState.run {
            text = meetingItem.getString("state_text")
            if (stateTextColor.isNotEmpty()) {
                setTextColor(stateTextColor.toColorOrDefault())
            }
        }

        binding.layoutWeChatPrivateMeet.meetingTimeInfoBinding.tvMeetingDetailTimeStart.text =
            meetingItem.getString("formatted_start_time")
        binding.layoutWeChatPrivateMeet.meetingTimeInfoBinding.tvMeetingDetailMinutes.text = meetingItem.getString("duration")
        binding.layoutWeChatPrivateMeet.meetingTimeInfoBinding.tvMeetingDetailTimeEnd.text =
            meetingItem.getString("formatted_end_time")
        binding.layoutWeChatPrivateMeet.meetingTimeInfoBinding.tvMeetingDetailTimeStartDate.text =
            meetingItem.getString("formatted_start_date")
        binding.layoutWeChatPrivateMeet.meetingTimeInfoBinding.tvMeetingDetailTimeEndDate.text =
            meetingItem.getString("formatted_end_date")
        binding.layoutWeChatPrivateMeet.meetingTimeInfoBinding.tvTimeZone.run {
            text = meetingItem.getString("timezone_desc")
        }
        binding.btnQuickMeetingJoin.run {
            // States 1, 3 and 7 hide and disable the join button; any other state, or a missing
            // state read as -1, shows and enables it.
            when (if (meetingItem.has("state")) meetingItem.getInt("state") else -1) {
                1 -> {
                    isEnabled = false
                    visibility = View.GONE
                }
                3 -> {
                    isEnabled = false
                    visibility = View.GONE
                }
                7 -> {
                    isEnabled = false
                    visibility = View.GONE
                }
                else -> {
                    isEnabled = true
                    visibility = View.VISIBLE
                }
            }
        }
        // Applied after the state switch, so it wins; for example, state 0 with
        // join_and_invite_button_enabled false ends hidden and disabled.
        if (meetingItem.has("join_and_invite_button_enabled") && !isInviteMode) {
            binding.btnQuickMeetingJoin.isEnabled = meetingItem.getBoolean("join_and_invite_button_enabled")
            binding.btnQuickMeetingJoin.isVisible =
                meetingItem.getBoolean("join_and_invite_button_enabled")
            binding.btnQuickMeetingJoin.text = meetingItem.getString("join_button_text")
        }

        // Outside invite mode the friends row is always hidden and the server decides the send
        // button; invite mode shows only the friends row.
        if (!isInviteMode) {
            binding.rlInviteWeChatFriends.isGone = true
            binding.btnSendMeetingInvitation.isGone = meetingItem.getBoolean("invite_button_hidden")
            binding.btnSendMeetingInvitation.text = meetingItem.getString("invite_button_text")
        } else {
            binding.rlInviteWeChatFriends.isVisible = true
            binding.btnSendMeetingInvitation.isGone = true
        }

        // Set last and with LinkMovementMethod so that link spans in the description respond to
        // taps.
        setWeChatCardTip(privateMeetDesc)
    }

    @VMProperty(name = 260406)
    @SuppressLint("MissingPermission")
    fun onOneMobileDial(data: Variant.Map) {
        val oneMobileDialStr = data.getString("one_mobile_dial_str")

        // The dial string is handed to the permission callback together with this view; nothing is
        // dialed here.
        MVVMViewHelper.getBaseActivity(this).requestPermissionInfo(
            CallPhonePermissionCallback(this, oneMobileDialStr)
        )
    }

    @VMProperty(name = 260412)
    fun onNickNameUpdate(nickname: String) {
        this.nickname = nickname
    }

    /**
     * Passes the stored meeting item and the nickname to the target screen, then finishes this
     * activity. If navigate throws, finish is skipped and the exception is only logged.
     */
    private fun openScheme(scheme: String) {
        try {
            val bundle = Bundle()
            meetingItem?.run {
                bundle.putVariant("meetingItem", variant)
            }
            bundle.putString("nickname", nickname)

            navigate(
                getActivity(), scheme, bundle
            )
            getActivity().finish()
        } catch (e: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
        }
    }

    @VMProperty(name = 260408)
    fun onShowModifyView(newValue: Variant) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "newValue $newValue", null, "unknown_file", "unknown_method", 0)
        // Forwarded unchanged; nothing happens without a callback.
        callback?.showModifyView(newValue)
    }

    /**
     * First binds each listed action's title and click handler, then picks which actions are
     * visible from the stored meeting item. Actions other than cancel and modify are ignored.
     */
    @VMProperty(name = 260407)
    fun onShowMoreActionSheet(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "data:$data", null, "unknown_file", "unknown_method", 0)
        val items = data.get("items").asList()
        // Runs before the meetingItem check below, so the calendar action is set up even when no
        // meeting is loaded.
        updateCalendarButton()
        for (index in 0 until items.sizeDeprecated()) {
            // Each listener captures its own copy of the item it was built from.
            val moreActionSheetItem = items.get(index).asMap().copy()
            val action = moreActionSheetItem.getString("action")
            when (action) {
                "cancel" -> {
                    // A cancel entry binds both the delete and the cancel views to the same item
                    // and title; visibility below decides which one shows.
                    binding.meetingActionView.deleteMeetingAction.run {
                        setActionText(moreActionSheetItem.getString("title"))
                        setOnThrottleClickListener(
                            View.OnClickListener { onDeleteClick(it, moreActionSheetItem) }, 1000
                        )
                    }
                    binding.meetingActionView.cancelMeetingAction.run {
                        setActionText(moreActionSheetItem.getString("title"))
                        setOnThrottleClickListener(
                            View.OnClickListener { onCancelMeetingClick(it, moreActionSheetItem) }, 1000
                        )
                    }

                }
                "modify" -> {
                    binding.meetingActionView.editMeetingAction.run {
                        // The modify title comes from a local string resource, not from the item's
                        // title.
                        setActionText(this@WeChatPrivateMeetView.getActivity().getString(R.string.wm_modify_meeting))
                        setOnThrottleClickListener(
                            View.OnClickListener { onModifyClick(it, moreActionSheetItem) }, 1000
                        )
                    }
                }
            }
        }

        val item = meetingItem ?: return
        // more_button_hidden hides all three actions and skips the state logic.
        if (item.getBoolean("more_button_hidden")) {
            binding.meetingActionView.deleteMeetingAction.isGone = true
            binding.meetingActionView.cancelMeetingAction.isGone = true
            binding.meetingActionView.editMeetingAction.isGone = true
            return
        }
        when (if (item.has("state")) item.getInt("state") else -1) {
            // Only in state 0 does a creator see delete and edit; everyone else, and every other
            // or missing state, sees only cancel.
            0 -> {
                if (item.has("is_creator") &&
                    item.getBoolean("is_creator")
                ) {
                    binding.meetingActionView.deleteMeetingAction.isGone = false
                    binding.meetingActionView.cancelMeetingAction.isGone = true
                    binding.meetingActionView.editMeetingAction.isGone = false
                } else {
                    binding.meetingActionView.deleteMeetingAction.isGone = true
                    binding.meetingActionView.cancelMeetingAction.isGone = false
                    binding.meetingActionView.editMeetingAction.isGone = true
                }
            }
            else -> {
                binding.meetingActionView.deleteMeetingAction.isGone = true
                binding.meetingActionView.cancelMeetingAction.isGone = false
                binding.meetingActionView.editMeetingAction.isGone = true
            }
        }
    }

    /**
     * Called from onShowMoreActionSheet; the listener is rebound on every call, replacing the
     * previous one.
     */
    internal fun updateCalendarButton() {
        if (calendarEnabled && showAddCalendar) {
            binding.meetingActionView.addCalendarAction.isVisible = true
            binding.meetingActionView.addCalendarAction.setActionText(context.getString(R.string.wm_add_meeting_to_calendar))
            binding.meetingActionView.addCalendarAction.setOnThrottleClickListener(
                View.OnClickListener { addToCalendar(it) }, 1000
            )
        } else {
            binding.meetingActionView.addCalendarAction.isGone = true
        }
    }

    /**
     * Delete, cancel and modify all send command 9; the view model tells them apart only by the
     * item passed in.
     */
    private fun onDeleteClick(view: View, moreActionsItem: Variant.Map) {
        getViewModel().handle(9, moreActionsItem)
    }

    /**
     * The view-model command needs a loaded item, but the statistic is recorded on every tap
     * regardless.
     */
    private fun addToCalendar(view: View) {
        meetingItem?.run {
            this@WeChatPrivateMeetView.getViewModel().handle(
                28,
                this
            )
        }
        val extraInfo = LinkedHashMap<String, String>()
        if (isInviteMode) {
            // operate_from is 1 in invite mode and 2 otherwise.
            extraInfo["operate_from"] = "1"
        } else {
            extraInfo["operate_from"] = "2"
        }
        Statistics.stat("meetingdetail_null_null_addcalendar_null_null_click", extraInfo)
    }

    private fun onCancelMeetingClick(view: View, moreActionsItem: Variant.Map) {
        getViewModel().handle(9, moreActionsItem)
    }

    private fun onModifyClick(view: View, moreActionsItem: Variant.Map) {
        getViewModel().handle(9, moreActionsItem)
    }

    fun setWeChatPrivateMeetViewCallback(callback: WeChatPrivateMeetViewCallback) {
        this.callback = callback
    }

    /**
     * Affects only later renders and updates; views already drawn are not redone.
     */
    fun setInviteMode(inviteMode: Boolean) {
        isInviteMode = inviteMode
        calendarEnabled = false
    }

    /**
     * Does not store the item; the view fills meetingItem only when the view model answers with a
     * state-2 update.
     */
    fun setMeetingItem(meetingItem: Variant.Map) {
        getViewModel().handle(
            1,
            meetingItem
        )
    }

    private fun setWeChatCardTip(text: String) {
        binding.layoutWeChatPrivateMeet.tipText.text = text
        binding.layoutWeChatPrivateMeet.tipText.movementMethod = LinkMovementMethod.getInstance()
    }

    @VMProperty(name = 260427)
    fun onGetPrivateMeetingInfo(info: Variant.Map) {
        // Passes a copy so the receiving view cannot change the view model's map.
        binding.weChatMiniProgramActivityIdView.setActivityIdByMeetingCode(info.copy(), WeChatInviteCallback(this))
    }


    /**
     * Every method has an empty default, so implementers override only what they need; this view
     * calls only showModifyView.
     */
    interface WeChatPrivateMeetViewCallback {
        fun showModifyView(meetingItem: Variant) {}
        fun hideMoreActions() {}
        fun showHeader() {}
        fun clickReplaceOperate() {}
    }

    companion object
}
