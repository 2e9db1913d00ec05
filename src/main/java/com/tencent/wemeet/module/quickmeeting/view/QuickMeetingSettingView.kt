/*
 * Drives the quick meeting settings screen as an MVVM view over a StatefulViewModel. User actions
 * become viewModel.handle calls, each with a numeric action id and a Variant payload, and the
 * @VMProperty methods receive state that the view model pushes back. Switch state runs in a loop:
 * toggling a switch sends its new state, and onSwitchUpdate writes the returned state back without
 * firing the listeners again. Listeners are wired in onFinishInflate and onAttachedToWindow.
 * join_from is read from the activity intent when the view model attaches and is sent later with
 * the join action.
 */
package com.tencent.wemeet.module.quickmeeting.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.module.quickmeeting.R
import com.tencent.wemeet.module.quickmeeting.binding.QuickMeetingSettingBinding
import com.tencent.wemeet.module.quickmeeting.modules.navigate
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.toVariant
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.meeting.inmeeting.InMeetingHelper
import com.tencent.wemeet.sdk.meeting.inmeeting.bubble.ArrowTipsBubbleToolbar
import com.tencent.wemeet.sdk.meeting.premeeting.join.view.JoinMeetingAiSettingsView
import com.tencent.wemeet.sdk.util.ClipboardHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.CheckedChangeGuard

/**
 * 快速会议设置页
 */
@WemeetModule(name = "quick_meeting")
class QuickMeetingSettingView(
    context: Context?,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), View.OnClickListener, MVVMView<StatefulViewModel> {

    /**
     * Fixed id that tells the MVVM framework which view model type to bind to this view.
     */
    override val viewModelType: Int get() = 1008542604

    /**
     * Inflated in a field initializer with this view as the parent, so every child view is
     * reachable through binding by the time onFinishInflate runs.
     */
    val binding: QuickMeetingSettingBinding =
        QuickMeetingSettingBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Sent as join_from with the join action. It stays 0 unless the activity intent extras carry
     * join_from.
     */
    var mJoinFrom: Int = 0

    /**
     * Written only by onUiDataUpdate. It starts true, but the first UI update hides the PMI row
     * unless pmi_visibility is present and true.
     */
    private var pmiVisible: Boolean = true
    /**
     * Read only when a bubble is created, so a bubble that is already showing keeps its old text.
     */
    private var meetingTipText: String = ""
    /**
     * Non-null only while a bubble is open. toggleArrowTips creates it, and the bubble's dismiss
     * listener resets it to null.
     */
    private var arrowTipsBubble: ArrowTipsBubbleToolbar? = null
    /**
     * Assigned in onFinishInflate. The icon's click listener is added only in onAttachedToWindow,
     * which comes later, so toggleArrowTips finds the anchor set.
     */
    private lateinit var mArrowTipsBubbleAnchor: View

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        activity
        // Both views route to this view's onClick, each with a 1000 ms throttle window.
        binding.joinButton.setOnThrottleClickListener(this, 1000)
        binding.personalMeetingCodeTipsIcon.setOnThrottleClickListener(this, 1000)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnQuickMeetingJoin -> {
                // 点击立即加入
                viewModel.handle(
                    1155496917,
                    Variant.ofMap("join_from" to mJoinFrom)
                )
            }

            // Must match the id of binding.personalMeetingCodeTipsIcon.
            R.id.ivPersonalMeetingCodeTips -> {
                // 点击提示气泡的锚点，toggle
                toggleArrowTips()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Puts the shared AI settings view into its quick meeting mode.
        binding.aiSettingsView.mViewType = JoinMeetingAiSettingsView.Companion.ViewType.QUICK_MEETING

        // Header
        val header = binding.headerView
        // These are the initial header texts. onUiDataUpdate later replaces the title and the left
        // text with main_title and cancel_button_text from the view model.
        header.setMiddleText(R.string.wm_quick_meeting_title)
        header.setLeftOnlyText(header.context.getString(R.string.wm_cancel))
        header.setLeftClickListener { onBackClicked(it) }
        header.setRightTextImage(0)

        // === 开关 click listeners ===

        // PMI 开关
        CheckedChangeGuard.setCheckedChangeListener(binding.useMyPersonalCodeCheckBox) { button, isChecked ->
            onPmiSwitchChanged(button, isChecked)
        }

        // 默认开启视频 开关
        CheckedChangeGuard.setCheckedChangeListener(binding.openVideoCheckBox) { button, isChecked ->
            onVideoSwitchChanged(button, isChecked)
        }
        // Modify PMI button
        binding.pmiSettingText.setOnClickListener { onModifyPmiClicked(it) }
        // Copy PMI button
        binding.copyCodeLayout.setOnClickListener { onPmiTextSubmit(it) }
        // 内部会议 开关
        binding.internalMeetingCheckBox.setOnClickListener { onInternalMeetingClicked(it) }

        mArrowTipsBubbleAnchor = binding.personalMeetingCodeTipsIcon
    }

    // region UI interactions

    private fun onBackClicked(v: View) {
        activity.finish()
    }

    /**
     * Sends both switch states together, reading the video state from its checkbox, so the view
     * model always receives the full pair. For example, PMI on with video off sends
     * enable_personal_meeting_id=true and enable_video=false. It uses the same action id as the
     * video and internal meeting switches.
     */
    private fun onPmiSwitchChanged(button: CompoundButton, isChecked: Boolean) {
        val map = Variant.newMap()
        map.set("enable_personal_meeting_id", isChecked)
        map.set("enable_video", binding.openVideoCheckBox.isChecked)
        viewModel.handle(983300069, map)
    }

    /**
     * Mirrors onPmiSwitchChanged, but reads the PMI state from its checkbox instead.
     */
    private fun onVideoSwitchChanged(button: CompoundButton, isChecked: Boolean) {
        val map = Variant.newMap()
        map.set("enable_personal_meeting_id", binding.useMyPersonalCodeCheckBox.isChecked)
        map.set("enable_video", isChecked)
        viewModel.handle(983300069, map)
    }

    private fun onModifyPmiClicked(v: View) {
        viewModel.handle(213778223)
    }

    /**
     * Shows or hides the internal meeting row and its tip text together. Texts are written only in
     * the visible branch, so a hidden row keeps its previous text.
     */
    private fun updateInternalMeeting(data: Variant.Map) {
        if (data.getBoolean("internal_meeting_visibility")) {
            binding.internalMeetingText.text = data.getString("internal_meeting_text")
            binding.internalMeetingLayout.visibility = View.VISIBLE

            binding.internalMeetingTipsText.visibility = View.VISIBLE
            binding.internalMeetingTipsText.text = data.getString("internal_meeting_info")
        } else {
            binding.internalMeetingLayout.visibility = View.GONE
            binding.internalMeetingTipsText.visibility = View.GONE
        }
    }

    /**
     * Sends the PMI text currently shown, which is whatever the last onUserInfoUpdate wrote.
     */
    private fun onPmiTextSubmit(v: View) {
        viewModel.handle(
            73105076,
            Variant.ofString(binding.personalMeetingIdText.text.toString())
        )
    }

    /**
     * Uses a click listener rather than a checked-change listener. CompoundButton toggles before
     * its click listener runs, so isChecked here is already the new state. Unlike the other two
     * switches, the map carries only enable_internal_meeting.
     */
    private fun onInternalMeetingClicked(v: View) {
        val map = Variant.newMap()
        map.set("enable_internal_meeting", binding.internalMeetingCheckBox.isChecked)
        viewModel.handle(983300069, map)
    }
    // endregion

    // region Arrow Tips

    private fun onTipsDismissClicked(v: View) = arrowTipsBubble?.dismiss()

    /**
     * Runs from a post on the anchor queued by toggleArrowTips.
     */
    private fun onTipsAnchorPost(v: View) = arrowTipsBubble?.showAt(v)

    /**
     * Called from the bubble's dismiss listener. Resetting the field lets the next toggle build a
     * fresh bubble.
     */
    private fun clearArrowTips() {
        arrowTipsBubble = null
    }

    private fun dismissArrowTips() {
        arrowTipsBubble?.dismiss()
    }

    /**
     * Tapping the icon while a bubble is open dismisses it. Otherwise a new bubble is built with
     * the current meetingTipText, a tap on the bubble itself dismisses it, and showing it is
     * posted to the anchor.
     */
    private fun toggleArrowTips() {
        if (arrowTipsBubble != null) {
            dismissArrowTips()
        } else {
            // Built with Gravity.TOP and the PMI tips layout. hideArrow then removes the arrow.
            with(ArrowTipsBubbleToolbar(context, Gravity.TOP, R.layout.wm_layout_arrow_tips_pmi)) {
                text = meetingTipText
                hideArrow()
                onDismissListener = PopupWindow.OnDismissListener { clearArrowTips() }
                onClickListener = View.OnClickListener { onTipsDismissClicked(it) }
                arrowTipsBubble = this
            }
            mArrowTipsBubbleAnchor.post { onTipsAnchorPost(mArrowTipsBubbleAnchor) }
        }
    }

    // endregion

    // region MVVMView implementations

    @VMProperty(name = 265239798)
    fun onSwitchUpdate(data: Variant.Map) {
        // AI desc
        binding.aiSettingsView.mIsDefaultCameraOpen = data.getBoolean("enable_video")
        // 会议开关
        CheckedChangeGuard.setCheckedSilently(binding.openVideoCheckBox, data.getBoolean("enable_video"), false)
        // setCheckedSilently keeps the checked-change listeners from firing, so applying the view
        // model's state does not send a new switch request back.
        CheckedChangeGuard.setCheckedSilently(binding.useMyPersonalCodeCheckBox, data.getBoolean("enable_personal_meeting_id"), false)
        // The PMI details show only while the PMI switch is on, judged after the silent update
        // above.
        if (binding.useMyPersonalCodeCheckBox.isChecked) {
            binding.personalMeetingInfoLayout.visibility = View.VISIBLE
        } else {
            binding.personalMeetingInfoLayout.visibility = View.GONE
        }
        // A plain assignment is enough here, because this checkbox reports changes through its
        // click listener, and programmatic changes do not fire it.
        binding.internalMeetingCheckBox.isChecked = data.getBoolean("enable_internal_meeting")
    }

    @VMProperty(name = 101677717)
    fun onUiDataUpdate(data: Variant.Map) {
        binding.headerView.setMiddleText(data.getString("main_title"))
        binding.useMyPersonalCodeText.text = data.getString("personal_meeting_id_text")
        binding.openVideoText.text = data.getString("video_text")
        binding.joinButton.setText(data.getString("join_button_text"))
        binding.headerView.setLeftOnlyText(data.getString("cancel_button_text"))
        binding.pmiSettingText.text = data.getString("modify_pmi_setting_text")
        meetingTipText = data.getString("personal_meeting_id_tip_text")
        // A missing key counts as hidden. For example, a map without pmi_visibility sets
        // pmiVisible to false and hides useMyPersonalCodeLayout.
        pmiVisible = data.has("pmi_visibility") && data.getBoolean("pmi_visibility")
        binding.useMyPersonalCodeLayout.visibility = if (!pmiVisible) View.GONE else View.VISIBLE

        // The internal meeting fields arrive in this same UI data map.
        updateInternalMeeting(data)
    }

    @VMProperty(name = 1109742731)
    fun onUserInfoUpdate(data: Variant.Map) {
        binding.personalMeetingIdText.text = data.getString("personal_meeting_id")
        // Decoration runs after the text is set and uses the same data map.
        InMeetingHelper.decorateMeetingCode(binding.personalMeetingIdText, data)
        binding.pwdText.text = data.getString("password_status_text")
    }

    @VMProperty(name = 765100089)
    fun copyMeetingCode(msg: String) {
        ClipboardHelper.copyToClipboard(activity, msg)
    }

    /**
     * Handles a navigation request from the view model. Without append_param, scheme_url goes
     * through the module router with default params and flag. With meeting_item inside
     * append_param, the in-meeting activity is started with that item and a nickname, or an empty
     * string when none is given. An append_param without meeting_item does nothing.
     */
    @VMProperty(name = 669553813)
    fun doNavigationInternal(newValue: Variant.Map) {
        val schemeUrl = newValue.getString("scheme_url")
        if (!newValue.has("append_param")) {
            navigate(context, schemeUrl)
            return
        }
        val appendMap = newValue["append_param"].asMap()
        if (appendMap.has("meeting_item")) {
            (activity as? BaseActivity)?.dismissLoading()

            activity.startActivity(
                Intent(
                    activity,
                    BaseModuleConfig.inMeetingActivityClass
                ).putExtra(
                    "meetingItem",
                    appendMap["meeting_item"].asMap().variant
                ).putExtra("nickname", if (newValue.has("nickname")) newValue.getString("nickname") else "")
            )
            // Finishing here removes the settings screen from the back stack, so backing out of
            // the meeting does not return to it.
            activity.finish()
        }
    }

    override fun onViewModelAttached(viewModel: StatefulViewModel) {
        super.onViewModelAttached(viewModel)
        // When the intent has no extras, this block is skipped and mJoinFrom keeps its current
        // value. Otherwise join_from is read, defaulting to 0, and logged.
        activity.intent.extras?.toVariant()?.let { data ->
            mJoinFrom = if (data.has("join_from")) data.getInt("join_from") else 0
            LoggerHolder.log(
                6,
                LogTag.DEFAULT.name,
                "mJoinFrom = " + mJoinFrom,
                null,
                "unknown_file",
                "unknown_method",
                0
            )
        }
    }

    // endregion
}
