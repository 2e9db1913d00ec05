/*
 * Shows and edits a personal meeting's settings in a ConstraintLayout bound to a
 * StatefulViewModel. The view model pushes state through @VMProperty callbacks, which fill the
 * binding's widgets and cache values in private fields. User actions go back through
 * getViewModel().handle, using numeric action ids and Variant payloads. meetingItemValueFromView
 * gathers the widget states and cached fields into one map. Contact-picker results and
 * ImportItemsEvent posts both end in sendSelection, and EventBus delivers those posts only while a
 * view model is attached. While the help bubble is showing, it takes touches and back presses.
 */
package com.tencent.wemeet.module.settings.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.tencent.wemeet.ktextensions.setEnablePasswordLetter
import com.tencent.wemeet.ktextensions.setMeetingPasswordInputFilter
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.ktextensions.setRightCompoundDrawablesWithIntrinsicBounds
import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.settings.R as SettingsR
import com.tencent.wemeet.module.settings.binding.PersonalMeetingSettingBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.toVariant
import com.tencent.wemeet.sdk.auth.AuthConstants
import com.tencent.wemeet.sdk.auth.impl.ContactPickCallback
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.widget.HeaderView
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheetManager
import com.tencent.wemeet.sdk.event.ImportItemsEvent
import com.tencent.wemeet.sdk.loginutlis.LoginUtils
import com.tencent.wemeet.sdk.meeting.inmeeting.InMeetingHelper
import com.tencent.wemeet.sdk.meeting.premeeting.schedule.InviteItems
import com.tencent.wemeet.sdk.meeting.premeeting.schedule.view.TopBubbleView
import com.tencent.wemeet.sdk.util.ClipboardHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.CheckedChangeGuard
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.Lazy
import kotlin.Pair
import kotlin.jvm.internal.Ref

/**
 * Acts as the View.OnClickListener for the host, watermark and QR code rows that onFinishInflate
 * registers. It is also the ContactPickCallback that authorizeWeWork hands to the contact picker.
 */
@WemeetModule(name = "settings")
class PersonalMeetingSettingView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs), View.OnClickListener, MVVMView<StatefulViewModel>,
    ContactPickCallback {
    /**
     * Set by onSwitchUpdate. When true, updateWatermark shows the text label instead of the
     * checkbox, and meetingItemValueFromView stops reading the checkbox into watermarkChecked.
     */
    private var supportScreenWaterType = false

    /**
     * Filled by restoreState or onSwitchUpdate. It is forwarded in the watermark row click and
     * saved as pmi_is_screenshot_state.
     */
    private var screenshotState = false

    /**
     * Filled by restoreState (only when the bundle also has watermark) or by onSwitchUpdate. It is
     * forwarded on watermark click and saved as watermark_type.
     */
    private var watermarkType = 0

    /**
     * Set by onUiUpdate. Here it only decides the watermark label styling and is forwarded in the
     * watermark row click payload.
     */
    private var watermarkSwitchLocked = false

    /**
     * Holds the watermark state that gets saved. updateWatermark writes it, and
     * meetingItemValueFromView overwrites it from the checkbox only while supportScreenWaterType
     * is false.
     */
    private var watermarkChecked = false

    /**
     * Stays 0 until onMuteOnJoinSettingsUpdate delivers a value, which is then saved as
     * pmi_mute_on_join.
     */
    private var muteOnJoin = 0L

    /**
     * Both onSwitchUpdate (login_users_only) and onUiUpdate (membership_type) write this, so
     * whichever arrives last decides the saved login_users_only value.
     */
    internal var position = 0

    /**
     * Stays empty until onUpdateAuthData runs. It is passed, with weWorkOpenUserId, to the contact
     * picker and to the third routing case in onRouterToAddInvitee.
     */
    private var weWorkSessionKey = ""

    private var weWorkOpenUserId = ""

    /**
     * Passed to the picker as its preselection. onUpdateAuthData appends to this list without
     * clearing it, while a non-empty pick in onContactsPicked replaces its contents.
     */
    private val selectedHostOpenIds = arrayListOf<String>()

    /**
     * Both label texts stay empty until onUiUpdate caches them, so an updateWatermark call before
     * that leaves the watermark label blank.
     */
    private var watermarkOpenText = ""

    private var watermarkCloseText = ""

    private val bubbleHelper = TopBubbleView.BubbleHelper()

    /**
     * Inflated into this layout at construction time, so every bound child exists before
     * onFinishInflate runs.
     */
    private val viewBinding = PersonalMeetingSettingBinding.inflate(LayoutInflater.from(context), this)

    val binding: PersonalMeetingSettingBinding
        get() = viewBinding

    /**
     * The listener is built from PersonalMeetingSettingViewOnFinishClickListener with this view on
     * first access, which happens when onFinishInflate wires the header's right button.
     */
    private val finishClickListenerLazy: Lazy<OnClickListener> = lazy(PersonalMeetingSettingViewOnFinishClickListener(this))

    private val onFinishClickListener: OnClickListener by finishClickListenerLazy

    /**
     * Wires up the header and the click listeners. The membership type row is not wired here;
     * bindThrottleClick handles it once a view model is attached.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        viewBinding.hvPersonalMeetingSettingActivity.let { head ->
            head.setMiddleText(R.string.wm_personal_meeting_setting_title)
            head.setLeftOnlyText(head.context.getString(R.string.wm_cancel))
            head.setLeftClickListener(this::onCloseClick)
            head.setRightText(R.string.wm_ok)
            head.setRightTextImage(0)
            // When the state list cannot be resolved, the button falls back to the single wm_b3
            // color.
            val linkTextColor = ContextCompat.getColorStateList(
                head.context,
                R.color.wm_link_text_color_list
            )
            if (linkTextColor != null) {
                head.setRightTextColor(linkTextColor)
            } else {
                head.setRightTextColor(
                    ContextCompat.getColor(
                        head.context,
                        R.color.wm_b3
                    )
                )
            }
            head.setRightClickListener(onFinishClickListener)
        }
        // Toggling the password switch only changes the visibility of the input locally. Its state
        // reaches the view model only through meetingItemValueFromView.
        viewBinding.cbPersonalMeetingUsePassword.setOnCheckedChangeListener(this::onPasswordSwitchChanged)
        // Registered through CheckedChangeGuard, the same helper onSwitchUpdate uses with
        // setCheckedSilently when it applies the view model's value.
        CheckedChangeGuard.setCheckedChangeListener(
            viewBinding.cbPersonalMeetingEnableWaitingRoom,
            this::onAutoEnterWaitingRoomToggled
        )

        viewBinding.clPersonalMeetingChangeMeetingCode.setOnClickListener(this::onSubmitClick)
        viewBinding.rlPersonalMeetingCopyCode.setOnClickListener(this::onMeetingCodeCopyClick)
        // Uses a throttled listener so that rapid taps on the mute-on-join selector are throttled.
        viewBinding.tvPersonalMeetingMuteOnJoinType.setOnThrottleClickListener(MuteOnJoinTypeClickListener(this))
        viewBinding.clInternalHosts.setOnClickListener(this)
        viewBinding.clWeWorkHosts.setOnClickListener(this)
        viewBinding.vGroupWeWorkHosts.setOnClickListener(this)
        viewBinding.clPersonalMeetingWatermark.setOnClickListener(this)
        viewBinding.clPersonalMeetingQrCode.setOnClickListener(this)
    }

    private fun onPasswordSwitchChanged(button: CompoundButton, isChecked: Boolean) {
        // Only visibility changes. The typed password is kept while hidden and is still saved
        // under password.
        binding.etPassword.visibility = if (isChecked) View.VISIBLE else View.GONE
    }

    private fun onAutoEnterWaitingRoomToggled(button: CompoundButton, isChecked: Boolean) {
        // Reports the waiting-room toggle as switch_id 0 together with its new checked state.
        getViewModel().handle(
            474107679,
            Variant.ofMap("switch_id" to 0, "checked" to isChecked)
        )
    }

    private fun onSubmitClick(view: View) {
        getViewModel().handle(1178331351)
    }

    private fun onMeetingCodeCopyClick(view: View) {
        // Sends the text currently shown in the meeting code view, which includes any change
        // onUserUpdate's decoration made.
        getViewModel().handle(
            1027344711,
            Variant.ofString(binding.tvPersonalMeetingCode.text.toString())
        )
    }

    private fun onCloseClick(view: View) {
        // Finishes the activity without telling the view model anything, so any unsaved edits are
        // dropped.
        getActivity().finish()
    }

    // 在气泡中显示帮助说明
    private fun onHelpIconClick(infoText: String, view: View) {
        bubbleHelper.show(binding.bubbleTip, view, infoText)
    }

    /**
     * Each key is checked on its own, and a null bundle does nothing. updateWatermark uses
     * whatever supportScreenWaterType is at that moment, which stays false until onSwitchUpdate
     * has run.
     */
    fun restoreState(bundle: Bundle?) {
        if (bundle != null) {
            val variant = bundle.toVariant()
            if (variant.has("watermark")) {
                updateWatermark(variant.getBoolean("watermark"))
                watermarkType = variant.getInt("watermark_type")
            }
            if (variant.has("screenshot_state")) {
                screenshotState = variant.getBoolean("screenshot_state")
            }
        }
    }

    override fun onClick(view: View?) {
        // Ids are mapped to actions here. clInternalHosts selects mode 0, vGroupWeWorkHosts
        // selects mode 2, and clWeWorkHosts opens the contact picker. Any other id is ignored.
        when (view?.id) {
            SettingsR.id.clInternalHosts -> {
                selectMemberMode(0)
            }
            SettingsR.id.clWeWorkHosts -> {
                authorizeWeWork()
            }

            SettingsR.id.vGroupWeWorkHosts -> {
                selectMemberMode(2)
            }

            SettingsR.id.clPersonalMeetingWatermark -> {
                // Sends the cached watermark fields, not the checkbox, so a checkbox change made
                // while the screen type is unsupported is not reflected until
                // meetingItemValueFromView syncs it.
                getViewModel().handle(
                    467139611, Variant.ofMap(
                        "watermark" to watermarkChecked,
                        "watermark_type" to watermarkType,
                        "watermark_switch_locked" to watermarkSwitchLocked,
                        "screenshot_state" to screenshotState
                    )
                )
            }

            SettingsR.id.clPersonalMeetingQrCode -> {
                getViewModel().handle(34827653, Variant.EMPTY)
            }

        }
    }

    override val viewModelType: Int
        get() = 692393907

    /**
     * Registration must be paired with the unregister in onViewModelDetached. EventBus rejects
     * registering the same subscriber twice.
     */
    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        // Binds the membership type click here rather than in onFinishInflate, so the click can
        // reach a view model.
        bindThrottleClick()
        // 注册后才能接收事件
        EventBus.getDefault().register(this)
    }

    override fun onViewModelDetached() {
        super.onViewModelDetached()
        // 解注册
        EventBus.getDefault().unregister(this)
    }

    /**
     * Applies the switch states from the view model. supportScreenWaterType has to be set before
     * updateWatermark, because updateWatermark reads it to decide whether the checkbox or the text
     * label is shown.
     */
    @VMProperty(name = 101203)
    fun onSwitchUpdate(variant: Variant.Map) {
        val passwordSwitch = variant.getBoolean("password_switch")
        viewBinding.cbPersonalMeetingUsePassword.isChecked = passwordSwitch
        // Sets visibility explicitly because assigning isChecked fires onPasswordSwitchChanged
        // only when the value actually changes.
        viewBinding.etPassword.visibility = if (!passwordSwitch) View.GONE else View.VISIBLE

        // 屏幕水印
        supportScreenWaterType = variant.getBoolean("pmi_is_support_screen_water_type")
        updateWatermark(variant.getBoolean("watermark_switch"))
        screenshotState = variant.getBoolean("screenshot_switch")
        watermarkType = variant.getInt("pmi_screen_water_type")
        CheckedChangeGuard.setCheckedSilently(
            viewBinding.cbPersonalMeetingEnableWaitingRoom,
            variant.getBoolean("allow_auto_enter_waiting_room_switch"),
            false
        )
        viewBinding.cbPersonalMeetingAllowEnteringBeforeHost.isChecked = variant.getBoolean("allow_enter_before_host_switch")

        position = variant.getInt("login_users_only")
        viewBinding.tvPersonalMeetingMembershipType.text = variant.getString("text_membership_type")

        // Logs the whole switch map at level 6.
        LoggerHolder.log(6, LogTag.DEFAULT.name, variant.toString(), null, "unknown_file", "unknown_method", 0)
    }

    @VMProperty(name = 101205)
    fun onMembershipUpdate(isShow: Boolean) {
        viewBinding.clPersonalMeetingMembershipType.visibility = if (isShow) VISIBLE else GONE
    }

    /**
     * The getter has a side effect. When supportScreenWaterType is false, it copies the checkbox
     * into watermarkChecked first. For example, if a user clears the visible checkbox,
     * watermark_switch becomes false here. When the screen type is supported, the checkbox is
     * hidden and the cached value is used instead.
     */
    internal val meetingItemValueFromView: Variant.Map
        get() = viewBinding.run {
            Variant.newMap().apply {
                if (!supportScreenWaterType) {
                    watermarkChecked = cbPersonalMeetingWatermark.isChecked
                }
                set("personal_meeting_id", binding.tvPersonalMeetingCode.text.toString())
                set("password_switch", binding.cbPersonalMeetingUsePassword.isChecked)
                set("password", binding.etPassword.text.toString())
                set("watermark_switch", watermarkChecked)
                set("pmi_is_screenshot_state", screenshotState)
                set("pmi_mute_on_join", muteOnJoin)
                set("allow_auto_enter_waiting_room_switch", binding.cbPersonalMeetingEnableWaitingRoom.isChecked)
                set("allow_enter_before_host_switch", binding.cbPersonalMeetingAllowEnteringBeforeHost.isChecked)
                set("login_users_only", position)
                set("watermark_type", watermarkType)
            }
        }

    @VMProperty(name = 101200)
    fun onUserUpdate(variant: Variant.Map) {
        // 用户信息
        viewBinding.tvPersonalMeetingCode.text = variant.getString("personal_meeting_id")
        // Decoration is applied after the raw personal meeting id has been written into the view.
        InMeetingHelper.decorateMeetingCode(viewBinding.tvPersonalMeetingCode, variant)
        // onUiUpdate also writes etPassword, so whichever of the two arrives last wins.
        viewBinding.etPassword.setText(variant.getString("password"))
    }

    /**
     * Keeps the field, the checkbox and the label text in step. Only one of the two widgets is
     * visible, chosen by supportScreenWaterType.
     */
    private fun updateWatermark(isChecked: Boolean) {
        watermarkChecked = isChecked
        viewBinding.cbPersonalMeetingWatermark.isChecked = watermarkChecked
        viewBinding.cbPersonalMeetingWatermarkText.text = if (watermarkChecked) watermarkOpenText else watermarkCloseText
        // 是否支持屏幕水印
        if (supportScreenWaterType) {
            viewBinding.cbPersonalMeetingWatermark.visibility = GONE
            viewBinding.cbPersonalMeetingWatermarkText.visibility = VISIBLE
        } else {
            viewBinding.cbPersonalMeetingWatermarkText.visibility = GONE
            viewBinding.cbPersonalMeetingWatermark.visibility = VISIBLE
        }
    }

    @VMProperty(name = 101207)
    fun onMeetingPasswordLetterEnable(variant: Variant.Map) {
        viewBinding.etPassword.run {
            // The regular expression and the letter flag both come from the view model and
            // restrict what the password field accepts.
            setMeetingPasswordInputFilter(variant.getString("match_regular"))
            setEnablePasswordLetter(variant.getBoolean("en_letter_enable"))
        }
    }

    @VMProperty(name = 101220)
    fun copyMeetingCode(text: String) {
        ClipboardHelper.copyToClipboard(getActivity(), text)
    }

    /**
     * Applies the texts and lock states from the view model to the header, labels and row
     * visibilities.
     */
    @VMProperty(name = 101201)
    fun onUiUpdate(variant: Variant.Map) {
        viewBinding.hvPersonalMeetingSettingActivity.run {
            setMiddleText(variant.getString("main_title"))
            setRightText(variant.getString("button_apply"))
            setLeftOnlyText(variant.getString("button_cancel"))
        }
        viewBinding.tvPersonalMeetingCodeTitle.text = variant.getString("personal_meeting_id_title")
        viewBinding.tvPersonalMeetingPassword.text = variant.getString("password_title")
        // If password_text is missing or empty, the input is cleared and hidden even when the
        // password switch is on. This can override the visibility that onSwitchUpdate set.
        val passwordText = if (variant.has("password_text")) {
            variant.getString("password_text")
        } else {
            ""
        }
        if (!TextUtils.isEmpty(passwordText)) {
            viewBinding.etPassword.setText(passwordText)
            viewBinding.etPassword.visibility = VISIBLE
        } else {
            viewBinding.etPassword.setText("")
            viewBinding.etPassword.visibility = GONE
        }

        viewBinding.etPassword.hint = variant.getString("password_tip")

        // Falls back to mute_setting_static_text when member_join_mute_text is missing or empty.
        viewBinding.tvPersonalMeetingMuteOnJoin.text =
            if (variant.has("member_join_mute_text") && variant.getString("member_join_mute_text").isNotEmpty()) {
                variant.getString("member_join_mute_text")
            } else {
                variant.getString("mute_setting_static_text")
            }
        viewBinding.tvPersonalMeetingWatermark.text = variant.getString("watermark_text")
        watermarkSwitchLocked = variant.getBoolean("watermark_switch_locked")
        // 屏幕水印锁定
        updateArrowText(viewBinding.cbPersonalMeetingWatermarkText, variant.getString("watermark_text"), watermarkSwitchLocked)
        //允许成员在主持人加入前加入
        viewBinding.tvPersonalMeetingEnableWaitingRoom.text = variant.getString("allow_auto_enter_waiting_room_text")
        viewBinding.tvPersonalMeetingAllowEnteringBeforeHost.text = variant.getString("allow_enter_before_host_text")

        viewBinding.tvPersonalMeetingMembershipLimit.text = variant.getString("text_membership_limit")
        // 参会成员
        updateArrowText(
            viewBinding.tvPersonalMeetingMembershipType,
            variant.getString("text_membership_type"),
            variant.getBoolean("membership_type_locked")
        )
        // This overwrites the position set by onSwitchUpdate from login_users_only.
        position = variant.getInt("membership_type")

        viewBinding.clPersonalMeetingMembershipType.visibility = if (variant.getBoolean("is_show_membership_limit")) {
            VISIBLE
        } else {
            GONE
        }

        // 修改个人会议ID
        val modify =
            variant.getString("change_personal_meeting_id_title")
        binding.tvPersonalMeetingChangeCodeTitle.text = modify
        // An empty title hides the change-meeting-code row entirely.
        binding.clPersonalMeetingChangeMeetingCode.visibility = if (modify.isEmpty()) View.GONE else View.VISIBLE

        watermarkOpenText = variant.getString("text_watermark_open")
        watermarkCloseText = variant.getString("text_watermark_close")

        // This method only hides the QR code row when the key is absent. It never sets the row
        // visible again.
        if (variant.has("meeting_qr_code")) {
            viewBinding.tvPersonalMeetingQrCodeText.text = variant.getString("meeting_qr_code")
        } else {
            viewBinding.clPersonalMeetingQrCode.visibility = View.GONE
        }
    }


    @VMProperty(name = 101206)
    fun onMembershipListUpdate(membershipList: Variant.List) {
        updateMembershipActionSheet(membershipList)
    }

    /**
     * Copies the list, then clears the caller's list, so the passed Variant.List is empty
     * afterwards. If no action sheet is available for this view, the method returns after the
     * clear without showing anything.
     */
    private fun updateMembershipActionSheet(membershipList: Variant.List) {
        val temp = membershipList.copy()
        membershipList.clear()
        val actionSheet = ActionSheetManager.getPlainForView(this) ?: return
        for (it in temp) {
            val vm = it.asMap()
            val content = vm.getString("content")
            val type = vm.getInt("type")
            val item_desc = vm.getString("item_desc")
            // Each button's selection handler gets this view plus item_desc and type, wrapped in
            // Ref holders.
            actionSheet.addButton(
                content,
                0,
                PersonalMeetingSettingViewMembershipItemSelected(
                    this,
                    Ref.ObjectRef<String>().apply { element = item_desc },
                    Ref.IntRef().apply { element = type })
            )
        }
        actionSheet.setOnButtonClickListener(MembershipSheetListener(actionSheet))
        // The cancel button is added after all the membership buttons, so it ends up last in the
        // sheet.
        actionSheet.addCancelButton(R.string.wm_cancel)
        actionSheet.showAnimated()
    }

    /**
     * Caches the credentials that the contact picker needs. Selected ids are appended to
     * selectedHostOpenIds, and existing entries are kept.
     */
    @VMProperty(name = 101217)
    fun onUpdateAuthData(authMap: Variant.Map) {
        weWorkSessionKey = authMap.getString("wework_session_key")
        weWorkOpenUserId = authMap.getString("wework_open_userid")
        if (authMap.has("host_selected_openid")) {
            val selectedAuthValue = authMap["host_selected_openid"].asList()
            selectedAuthValue.indices.forEach {
                selectedAuthValue[it].asString().let { openId -> selectedHostOpenIds.add(openId) }
            }
        }
    }

    private fun selectMemberMode(mode: Int) {
        // Both this call and sendSelection use select_member_type 1. Here only the mode is sent,
        // with no member list.
        getViewModel().handle(529194929, Variant.newMap().apply {
            set("select_member_mode", mode)
            set("select_member_type", 1)
        })
        requestRefresh()
    }

    private fun requestRefresh() {
        getViewModel().handle(1204771514)
    }

    /**
     * Requests a refresh, then opens the contact picker with the cached key, user id and
     * preselected ids. This view receives the result in onContactsPicked.
     */
    private fun authorizeWeWork() {
        requestRefresh()
        LoginUtils.createFromView(this).weWorkLogin.pickContacts(
            weWorkSessionKey, weWorkOpenUserId,
            selectedHostOpenIds,
            this
        )
    }

    /**
     * A non-empty pick replaces selectedHostOpenIds and sends mode 1 with the ticket. Each contact
     * becomes a map holding open_userid (first) and name (second). An empty pick shows a toast
     * only when version equals AuthConstants.cancelCode; otherwise nothing happens.
     */
    override fun onContactsPicked(version: Int, contacts: List<Pair<String, String>>, ticket: String) {
        if (contacts.isNotEmpty()) {
            selectedHostOpenIds.clear()
            val selectedAuthValue = Variant.newList().also {
                contacts.forEachIndexed { index, contact ->
                    it.add(Variant.newMap().also { map ->
                        map.set("open_userid", contact.first)
                        map.set("name", contact.second)
                    })
                    selectedHostOpenIds.add(contact.first)
                }
            }
            sendSelection(1, selectedAuthValue, ticket)
            return
        }
        if (version == AuthConstants.cancelCode) {
            (getActivity() as BaseActivity).showToastRes(SettingsR.string.wm_auth_denied_by_user)
        }
    }

    /**
     * The ticket defaults to empty for the ImportItemsEvent path, which has no ticket.
     */
    private fun sendSelection(mode: Int, memberList: Variant.List, ticket: String = "") {
        getViewModel().handle(540613072, Variant.newMap().apply {
            set("select_member_type", 1)
            set("select_member_mode", mode)
            set("member_list", memberList)
            set("selected_ticket", ticket)
        })
    }

    /**
     * Maps an import type to a select mode. 1 gives 0 and 2 gives 2. Any other value, such as 3,
     * is logged and falls back to 0.
     */
    private fun convertSelectMemberMode(importType: Int): Int {
        return when (importType) {
            1 -> {
                0
            }

            2 -> {
                2
            }

            else -> {
                LoggerHolder.log(
                    1, LogTag.DEFAULT.name, "invalid select member mode", null,
                    "unknown_file", "unknown_method", 0
                )
                0
            }
        }
    }

    /**
     * Runs on the main thread, and only while the view is registered, which is between view model
     * attach and detach.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onToInviteUserListFinalEvent(
        importItemsEvent: ImportItemsEvent,
    ) {
        sendSelection(
            convertSelectMemberMode(importItemsEvent.importType),
            importItemsEvent.toVariantList()
        )
    }

    /**
     * A locked row uses the secondary text color and no right icon (resource 0). An unlocked row
     * uses wm_b3 and the right arrow.
     */
    private fun updateArrowText(textView: TextView, text: String, lockedState: Boolean) {
        textView.text = text
        textView.setTextColor(
            ContextCompat.getColor(
                textView.context,
                if (lockedState) SettingsR.color.wm_text_secondary_light else SettingsR.color.wm_b3
            )
        )
        textView.setRightCompoundDrawablesWithIntrinsicBounds(if (lockedState) 0 else SettingsR.drawable.wm_icon_right_arrow)
    }


    private fun bindThrottleClick() {
        viewBinding.tvPersonalMeetingMembershipType.setOnThrottleClickListener(this::onMembershipClick)
    }

    /**
     * Back closes an open help bubble first; true when it did.
     */
    fun handleBackPressed(): Boolean = bubbleHelper.dismiss()

    /** whether or not the bubble displayed. */
    val isBubbleVisible: Boolean
        get() = bubbleHelper.isBubbleShowing

    /**
     * Realigns the bubble after every layout pass so it stays next to its anchor.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        bubbleHelper.realign()
    }

    // 控制拦截逻辑
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // While the bubble is showing, touches are taken from the child views so they reach
        // onTouchEvent, which dismisses the bubble.
        val shouldIntercept = bubbleHelper.isBubbleShowing
        return super.onInterceptTouchEvent(ev) || shouldIntercept
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // 将touch事件下发，若需要bubble接管时返回true
        val onTouchBubble = bubbleHelper.dismissSafely()
        return super.onTouchEvent(event) || onTouchBubble
    }


    /**
     * Bound only through bindThrottleClick, so it is active once a view model has been attached.
     */
    private fun onMembershipClick(view: View) {
        getViewModel().handle(1027103490)
    }

    private fun setVisible(view: View, isShow: Boolean) {
        view.visibility =
            if (isShow) VISIBLE else GONE
    }

    @VMProperty(name = 101204)
    fun onWaterMarkUpdate(isShow: Boolean) {
        viewBinding.clPersonalMeetingWatermark.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    @VMProperty(name = 101219)
    fun onMuteOnJoinSettingsUpdate(vm: Variant.Map) {
        // The mute-on-join label shows title. The Long value saved under pmi_mute_on_join is read
        // from the SelectSelectFields_kIntegerId key.
        viewBinding.tvPersonalMeetingMuteOnJoinType.text = vm.getString("title")
        muteOnJoin =
            vm.getInteger("SelectSelectFields_kIntegerId")
    }

    @VMProperty(name = 101208)
    fun onInviteHostVisibleUpdateInternal(isShow: Boolean) {
        setVisible(viewBinding.clInternalHosts, isShow)
    }

    @VMProperty(name = 101209)
    fun onInviteHostVisibleUpdateWeWork(isShow: Boolean) {
        setVisible(viewBinding.clWeWorkHosts, isShow)
    }

    @VMProperty(name = 101210)
    fun onInvitedListHostVisibleInternal(isShow: Boolean) {
        setVisible(viewBinding.tvInternalHosts, isShow)
    }

    @VMProperty(name = 101213)
    fun onInvitedListDataHostInternal(text: String) {
        viewBinding.tvInternalHosts.setText(text)
    }

    @VMProperty(name = 101211)
    fun onInvitedListHostVisibleWeWork(isShow: Boolean) {
        setVisible(viewBinding.vGroupWeWorkHosts, isShow)
    }

    @VMProperty(name = 101215)
    fun onInvitedListHostCountUpdateWeWork(inviteCount: String) {
        viewBinding.clWeWorkHosts.setInviteCountText(inviteCount)
    }

    @VMProperty(name = 101212)
    fun onInvitedListDataHostWeWork(items: Variant.Map) {
        // The appointed_host_list list is passed unchanged to the group view.
        val inviteCount = items.get("appointed_host_list").asList()
        viewBinding.vGroupWeWorkHosts.setInviteItems(inviteCount)
    }

    /**
     * Applies the same help flag, new-tip flag and title to both host rows. The right-side text
     * and color go only to clWeWorkHosts.
     */
    @VMProperty(name = 101214)
    fun onUpdateHostItemData(items: Variant.Map) {
        val infoHelper = items.getBoolean("info_visible")
        viewBinding.clInternalHosts.setHelpIconVisible(infoHelper)
        viewBinding.clWeWorkHosts.setHelpIconVisible(infoHelper)
        val newHelper = items.getBoolean("new_visible")
        viewBinding.clInternalHosts.setNewTipVisible(newHelper)
        viewBinding.clWeWorkHosts.setNewTipVisible(newHelper)
        val title = items.getString("title")
        viewBinding.clInternalHosts.setTitleText(title)
        viewBinding.clWeWorkHosts.setTitle(title)
        viewBinding.clWeWorkHosts.setInviteCountText(items.getString("right_text"))
        viewBinding.clWeWorkHosts.setInviteCountColor(items.getInt("right_text_color"))
        val infoText = items.getString("info_text")
        // One listener is shared by both help icons. It captures info_text from this update, and a
        // later update replaces it.
        val listener = View.OnClickListener { onHelpIconClick(infoText, it) }
        viewBinding.clInternalHosts.setHelpIconClickListener(listener)
        viewBinding.clWeWorkHosts.setHelpIconClickListener(listener)
    }

    /**
     * 跳转到添加成员列表
     *
     * @param data 传递数据
     */
    @VMProperty(name = 101216)
    fun onRouterToAddInvitee(data: Variant.Map) {
        // Chooses the opener by the scheme string, and unknown schemes are ignored. The third case
        // also passes the cached key and user id, which are empty until onUpdateAuthData has run.
        val selectMemberValue = data.get("selected_member_list")
        when (data.getString("scheme")) {
            "wemeet://page/premeeting/schedule/add_invitee" -> {
                BaseModuleConfig.inviteUserController.openInvitedUsers(
                    getActivity(),
                    1,
                    InviteItems(false, selectMemberValue),
                )
            }
            "wemeet://page/premeeting/invite" -> {
                BaseModuleConfig.inviteUserController.openInviteList(
                    getActivity(),
                    1,
                    InviteItems(false, selectMemberValue)
                )
            }
            "wemeet://page/premeeting/scheduleAddWeWorkInvitee" -> {
                BaseModuleConfig.inviteUserController.openScheduleInvite(
                    getActivity(),
                    2,
                    1,
                    InviteItems(false, selectMemberValue), weWorkSessionKey, weWorkOpenUserId
                )
            }
        }
    }

    companion object
}
