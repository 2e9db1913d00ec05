/*
 * Runs a screen where the user types a rooms code and joins the meeting behind it. Each user
 * action goes to a StatefulViewModel through numeric handle ids, often with a Variant.Map of field
 * values. The view model sends state back through the @VMProperty methods. Flow: a code is
 * entered, then the join button, the IME action, the password dialog or the rooms_code intent
 * extra calls joinMeeting. The view model answers with loading state, password dialog state or a
 * navigation map that opens the in-meeting activity. roomsPassword is shared between the dialog
 * callbacks and joinMeeting, so every join request carries the last confirmed password.
 */
package com.tencent.wemeet.module.screenshare.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.screenshare.databinding.RoomsMeetingSettingBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.toVariant
import com.tencent.wemeet.sdk.event.EmptyMarkerG
import com.tencent.wemeet.sdk.meeting.inmeeting.InMeetingView2
import com.tencent.wemeet.sdk.meeting.premeeting.join.view.JoinPwdInputDialog
import com.tencent.wemeet.sdk.uikit.util.LinkSpan
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.KeyboardHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

import org.greenrobot.eventbus.EventBus

/**
 * Works both as the click listener for its own buttons and as the MVVM view that receives
 * view-model properties.
 */
@WemeetModule(name = "screen_share")
class RoomsMeetingSettingView @JvmOverloads constructor(context: Context?, attrs: AttributeSet?, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle), View.OnClickListener, MVVMView<StatefulViewModel> {

    /**
     * Inflated with attachToParent true, so the child views exist before onFinishInflate and the
     * property callbacks touch them.
     */
    val binding: RoomsMeetingSettingBinding =
        RoomsMeetingSettingBinding.inflate(LayoutInflater.from(getContext()), this, true)
    /**
     * Holds a copy of the most recent map passed to onReceivedUiData.
     */
    private var uiData: Variant.Map? = null
    private var intentExtras: Variant.Map? = null
    /**
     * One dialog instance per view, reused across every show and dismiss driven by onPwdDialogUI.
     */
    private val pwdDialog = JoinPwdInputDialog(getContext())
    /**
     * Stays empty until the dialog's positive button is pressed, and is reset when the view model
     * hides the dialog. A later join therefore sends an empty password rather than a stale one.
     */
    private var roomsPassword = ""
    private var roomsCode = ""

    init {
        // After every password edit, reports whether the dialog's positive button is currently
        // enabled.
        pwdDialog.addTextChangedListener(object : JoinPwdInputDialog.OutsideWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.handle(
                    452395,
                    Variant.newMap().also { it.set("InputRoomsCodeEnabledRefreshChangeFields_kBooleanWatcherEnabled", pwdDialog.binding.btnPositive.isEnabled) }
                )
            }
        })
    }

    /**
     * Logs every key event before the normal dispatch, which is left unchanged.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "dispatchKeyEvent keyCode: ${event?.keyCode} action: ${event?.action}", null, "unknown_file", "unknown_method", 0)
        return super.dispatchKeyEvent(event)
    }

    override fun onClick(v: View) {
        when (v.id) {
            com.tencent.wemeet.module.screenshare.R.id.btnRoomsMeetingJoin -> joinMeeting()
            // Clearing the field with an empty string relies on the field's own input listener to
            // react to the change.
            com.tencent.wemeet.module.screenshare.R.id.ibClearCastCode -> binding.etMeetingCode.setText("")
            com.tencent.wemeet.module.screenshare.R.id.bvCastGuideTextLink -> openCastGuideLink()
            com.tencent.wemeet.module.screenshare.R.id.bvCastGuideText -> {
                hideKeyboard()
                viewModel.handle(175486)
            }
        }
    }

    /**
     * Clicks are throttled to one per 1000 ms, so a fast double tap on join sends only one
     * request.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        // 设置点击监听
        binding.btnRoomsMeetingJoin.setOnThrottleClickListener(this, 1000)
        binding.ibClearCastCode.setOnThrottleClickListener(this, 1000)
        binding.bvCastGuideTextLink.setOnThrottleClickListener(this, 1000)
        binding.bvCastGuideText.setOnThrottleClickListener(this, 1000)

        // White is only the starting colour; onReceivedUiData later switches it to black.
        binding.hvActivityRoomsMeetingSetting.setLeftOnlyTextColor(Color.parseColor("#FFFFFFFF"))
        updateClearButton()
        bindInputListeners()
    }

    /**
     * Shared by the button, the IME action, the password dialog and the auto-join on attach, so
     * all of them send the same field set.
     */
    private fun joinMeeting() {
        viewModel.handle(
            247972,
            putJoinParams(Variant.newMap())
        )
    }

    /**
     * Fills the given map in place and returns that same map. The code comes from the field's
     * castCode and the password from roomsPassword.
     */
    private fun putJoinParams(variantMap: Variant.Map): Variant.Map {
        return variantMap.also {
            it.set("InputRoomsCodeQueryCastMeetingFields_kStringRoomsCode", binding.etMeetingCode.castCode.toString())
            it.set("InputRoomsCodeQueryCastMeetingFields_kStringRoomsPassword", roomsPassword)
        }
    }

    fun openCastGuideLink() {
        viewModel.handle(161894)
    }

    private fun bindInputListeners() {
        // Placeholder label until onReceivedUiData replaces it with view-model text.
        binding.btnRoomsMeetingJoin.setText(context.getString(R.string.wm_ok))

        with(binding.etMeetingCode) {
            setInputListener(CastCodeInputListener(this@RoomsMeetingSettingView))

            setOnKeyListener { _, keyCode, event ->
                LoggerHolder.log(6, LogTag.DEFAULT.name, "setOnKeyListener keyCode: $keyCode action: ${event.action}", null, "unknown_file", "unknown_method", 0)
                // Returning false leaves the key event unconsumed, so typing still works.
                false
            }

            setOnEditorActionListener { _, actionId, event ->
                LoggerHolder.log(6, LogTag.DEFAULT.name, "actionId: $actionId isEnabled: ${this@RoomsMeetingSettingView.isEnabled}", null, "unknown_file", "unknown_method", 0)
                // Handles IME_ACTION_DONE, or an Enter key on ACTION_UP. Example: Enter
                // ACTION_DOWN with a non-DONE action returns false and lets the key pass through.
                if (actionId != EditorInfo.IME_ACTION_DONE &&
                    (event == null || event.keyCode != KeyEvent.KEYCODE_ENTER || event.action != KeyEvent.ACTION_UP)
                ) {
                    false
                } else if (binding.btnRoomsMeetingJoin.isEnabled) {
                    joinMeeting()
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * Shows the clear button only when the field has text, and also pulls focus back to the field
     * on each call.
     */
    internal fun updateClearButton() {
        binding.ibClearCastCode.visibility =
            if (binding.etMeetingCode.text.isNullOrEmpty()) GONE else VISIBLE
        binding.etMeetingCode.requestFocus()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        hideKeyboard()
        return super.onTouchEvent(event)
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)

        // Extras are read only once the view model is attached, because joinMeeting needs the view
        // model.
        intentExtras = activity.intent.extras?.toVariant()
        if (intentExtras == null || !intentExtras!!.has("rooms_code")) return

        roomsCode = intentExtras!!.getString("rooms_code")
        // A present but empty rooms_code leaves the field untouched and sends no join.
        if (roomsCode.isNotEmpty()) {
            binding.etMeetingCode.setText(roomsCode)
            joinMeeting()
        }
    }

    @VMProperty(name = 523547)
    fun onPwdDialogUI(data: Variant.Map) {
        // A hidden state both dismisses the dialog and clears the password captured from it.
        if (!data.getBoolean("InputRoomsCodeRoomsPwdDialogUIFields_kBooleanDialogVisible")) {
            pwdDialog.dismiss()
            roomsPassword = ""
            return
        }

        // Every update re-applies all dialog fields, so an error or loading change is shown
        // without recreating the dialog.
        pwdDialog.apply {
            setTitle(data.getString("InputRoomsCodeRoomsPwdDialogUIFields_kStringDialogTitle"))
            setHint(data.getString("InputRoomsCodeRoomsPwdDialogUIFields_kStringDialogEdittextHint"))
            positiveBtn(
                data.getString("InputRoomsCodeRoomsPwdDialogUIFields_kStringDialogPositiveText"),
                false
            ) { _, _ ->
                roomsPassword = pwdDialog.password
                joinMeeting()
            }
            negativeBtn(
                data.getString("InputRoomsCodeRoomsPwdDialogUIFields_kStringDialogNegativeText")
            ) { _, _ ->
                viewModel.handle(123116)
            }
            setErrorHint(data.getString("InputRoomsCodeRoomsPwdDialogUIFields_kStringDialogErrPwd"))
            setErrorHintVisibility(data.getBoolean("InputRoomsCodeRoomsPwdDialogUIFields_kBooleanDialogErrPwdVisible"))
            positiveBtnEnable(data.getBoolean("InputRoomsCodeRoomsPwdDialogUIFields_kBooleanDialogPositiveEnable"))
            negativeBtnEnable(data.getBoolean("InputRoomsCodeRoomsPwdDialogUIFields_kBooleanDialogNegativeEnable"))
            setLoading(data.getBoolean("InputRoomsCodeRoomsPwdDialogUIFields_kBooleanDialogLoadingVisible"))
            // Avoids calling show again on a dialog already on screen while its fields change.
            if (!isShowing) {
                show()
            }
            passwordRequestFocus()
        }
    }

    @VMProperty(name = 149161)
    fun onReceivedUiData(newValue: Variant.Map) {
        binding.hvActivityRoomsMeetingSetting.apply {
            setLeftOnlyText(newValue.getString("InputRoomsCodeUiDataFields_kStringButtonCancel"))
            setLeftOnlyTextColor(Color.BLACK)
            setLeftOnlyTextSize(DensityUtil.dp2px(R.dimen.wm_schedule_common_text_size).toFloat())
            // Notifies the view model before finishing the activity, so the cancel event is sent
            // while the screen still exists.
            setLeftClickListener {
                viewModel.handle(903110)
                activity.finish()
            }
            setRightTextImage(0)
        }

        uiData = newValue.copy()

        binding.tvRoomsMeetingSubTips.text = newValue.getString("InputRoomsCodeUiDataFields_kStringSubtitle")
        binding.btnRoomsMeetingJoin.setText(newValue.getString("InputRoomsCodeUiDataFields_kStringButtonOk"))
        binding.tvRoomsMeetingTips.text = newValue.getString("InputRoomsCodeUiDataFields_kStringTitle")

        val guideDesc = newValue.getString("InputRoomsCodeUiDataFields_kStringRoomsGuideDesc")
        val freeTrialString = newValue.getString("InputRoomsCodeUiDataFields_kStringButtonRoomsFreeTrial")
        // A '>' is appended, so the last character is always that arrow.
        val rightGuide = "$guideDesc$freeTrialString>"
        val guideString = SpannableString(rightGuide)
        // This is null when context is null, although the colour span below uses context!!.
        val guideSpan = context?.let {
            LinkSpan(it) {
                viewModel.handle(161894)
            }
        }

        // For a 20-character string, the link spans indices 15 to 19, the four characters before
        // '>'. The colour spans 15 to 20, which includes '>'. This assumes the joined text is at
        // least five characters long.
        guideString.setSpan(guideSpan, guideString.length - 5, guideString.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        guideString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.wm_schedule_meeting_type_selected)),
            guideString.length - 5,
            guideString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.bvCastGuideTextLink.text = newValue.getString("InputRoomsCodeUiDataFields_kStringButtonRoomsVideoIntroduce")
        binding.bvCastGuideText.text = newValue.getString("InputRoomsCodeUiDataFields_kStringButtonRoomsFreeTrial")
        // The guide block is shown only when the view model asks for the introduction.
        binding.clRoomsMeetingGuide.visibility = if (newValue.getBoolean("InputRoomsCodeUiDataFields_kBooleanShowIntroduce")) View.VISIBLE else View.GONE

    }

    @VMProperty(name = 727554)
    fun doNavigationInternal(newValue: Variant.Map) {
        activity.finish()
        activity.startActivity(
            Intent(activity, BaseModuleConfig.inMeetingActivityClass).putExtra(
                "meetingItem",
                newValue.get("InputRoomsCodeActionCompleteFields_kPtrMeetingItem").asMap().variant
            ).putExtra("is_join_with_rooms_code", newValue.get("InputRoomsCodeActionCompleteFields_kPtrMeetingItem").asMap().getBoolean("is_rooms_meeting_type"))
                .putExtra(InMeetingView2.needJoinKey, false)
        )
    }

    @VMProperty(name = 969720)
    fun onShowGuideDialog(data: Variant.Map) {
        // Posts a sticky marker only for true, so a subscriber registered later still gets it;
        // false posts nothing.
        if (data.getBoolean("InputRoomsCodeCodeGuideDialogFields_kBooleanShowGuideDialog")) {
            EventBus.getDefault().postSticky(EmptyMarkerG())
        }
    }

    @VMProperty(name = 403494)
    fun onRoomsPasswordLetterEnable(data: Variant.Map) {
        pwdDialog.apply {
            setPasswordInputFilter(data.getString("InputRoomsCodeRoomsPasswordFilterLetterFields_kStringMatchRegular"))
            setSupportLetter(data.getBoolean("InputRoomsCodeRoomsPasswordFilterLetterFields_kBooleanEnLetterEnable"))
        }
    }

    @VMProperty(name = 343661)
    fun onRoomsAutoStartCast(data: Variant.Map) {
        // Replaces the field text with the code the view model supplies.
        binding.etMeetingCode.setText(data.getString("InputRoomsCodeUpdateRoomsCodeFields_kStringRoomsCode"))
    }

    @VMProperty(name = 447514)
    fun onLoadingState(newValue: Variant.Map) {
        val isLoading = newValue.getBoolean("InputRoomsCodeInputRoomsLoadingStatusChangeFields_kBooleanLoadingStatus")
        binding.btnRoomsMeetingJoin.setProgressEnable(isLoading)
        binding.btnRoomsMeetingJoin.isEnabled = !isLoading
    }

    fun requestCodeFocusDelayed() {
        // Posting with a 100 ms delay on the field gives the layout time to settle before focus
        // and the keyboard are requested.
        binding.etMeetingCode.postDelayed({ showKeyboard(binding.etMeetingCode) }, 100)
    }

    fun hideKeyboard() {
        KeyboardHelper.hideKeyboard(activity)
    }

    private fun showKeyboard(view: View) {
        view.requestFocus()
        KeyboardHelper.showKeyboard(view)
    }

    fun openRoomsGuide() {
        viewModel.handle(992653)
    }

    override val viewModelType: Int get() {
        // Fixed type id of the view model this view binds to.
        return 1116812768
    }
}
