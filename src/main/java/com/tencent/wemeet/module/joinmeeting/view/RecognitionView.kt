/*
 * Renders a meeting card for the join flow and reacts to the state maps its view model pushes.
 * onStateChange switches on an integer state: some values only show or hide the host activity's
 * loading indicator, one fills the card and rebuilds its buttons, one stores the meeting item and
 * may send a join request, one drives the password dialog, and two open the in-meeting activity.
 * needAuth, directJoin and authRequested are set by the meeting item, button clicks and join
 * requests. They are read when a meeting page opens, to decide whether this page finishes first.
 */
package com.tencent.wemeet.module.joinmeeting.view

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button

import androidx.constraintlayout.widget.ConstraintLayout

import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.ktextensions.toColorOrDefault
import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.joinmeeting.binding.JoinMeetingCardBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.meeting.inmeeting.InMeetingView2
import com.tencent.wemeet.sdk.meeting.premeeting.join.view.JoinPwdInputDialog
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setVisible

@WemeetModule(name = "join_meeting")
class RecognitionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MVVMStatefulView {

    /**
     * Inflated once in init with this view as the root, so every card widget is a child of this
     * layout.
     */
    val binding: JoinMeetingCardBinding

    /**
     * Casts on each access, so a host activity that is not a BaseActivity throws
     * ClassCastException at the first loading or dismiss call.
     */
    private val baseActivity: BaseActivity get() = activity as BaseActivity
    private var joinPwdDialog: JoinPwdInputDialog? = null
    /**
     * Assigned only in onFinishInflate and handleMeetingItem; opening a meeting page before either
     * has run throws UninitializedPropertyAccessException.
     */
    private lateinit var currentMeetingItem: Variant.Map
    /**
     * Taken from the meeting item's need_auth; together with authRequested it decides whether the
     * page finishes after a join.
     */
    private var needAuth: Boolean = false
    /**
     * Set on every card-button click: true only when that button's action is 838066.
     */
    private var directJoin: Boolean = false
    /**
     * Set by sendJoinRequest and cleared only when a meeting page opens and this page finishes.
     */
    private var authRequested: Boolean = false

    /**
     * Builds a new metadata object with the fixed id 903403853 on every read.
     */
    override val viewModelMetadata: ViewModelMetadata get() {
        return ViewModelMetadata(903403853)
    }

    init {
        binding = JoinMeetingCardBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.ivClose.setOnThrottleClickListener {
            viewModel.handle(432276)
        }
        // Starts with an empty map so the launch intents have an item even if state 1 never
        // arrives.
        currentMeetingItem = Variant.CREATOR.newMap()
    }

    override fun onStateChange(value: Variant.Map) {
        super.onStateChange(value)
        // Logs every incoming state map at priority 6 before dispatching on it.
        LoggerHolder.log(6, LogTag.DEFAULT.name, value.toString(), null, "unknown_file", "unknown_method", 0)
        // May be null; only the password-dialog branch checks this, and updateMeetingCard and
        // handleMeetingItem ignore a null map.
        val data = value.getMap("data")
        // Unlisted states are ignored without logging.
        when (value.getInt("state")) {
            11, 13 -> baseActivity.dismissLoading()
            805643 -> baseActivity.showLoading()
            953199 -> {
                baseActivity.dismissLoading()
                if (data != null) {
                    handlePwdDialog(data)
                }
            }
            1065850 -> {
                baseActivity.dismissLoading()
                updateMeetingCard(data)
            }
            1 -> {
                // Loading is left as it is here, because this branch may immediately send a join
                // request.
                handleMeetingItem(data)
            }
            3 -> {
                // The page is launched before the loading indicator is dismissed.
                openMeetingPage()
                baseActivity.dismissLoading()
            }
            9 -> {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "Join_kStateJoinWaitingRoomJoined", null,
                        "unknown_file", "unknown_method", 0)
                // Same as state 3, but the launch also flags the waiting room.
                openMeetingPageWithFlag()
                baseActivity.dismissLoading()
            }
            else -> {

            }
        }
    }

    private fun updateMeetingCard(data: Variant.Map?) {
        data?.let { it ->
            binding.joinHint.text = it.getString("MeetingCardMeetingCardStateFields_kStringBasicInfoTopTips")
            binding.meetingTitle.text = it.getString("MeetingCardMeetingCardStateFields_kStringBasicInfoSubject")
            binding.meetingCode.text = it.getString("MeetingCardMeetingCardStateFields_kStringBasicInfoMeetingCode")
            // An empty recurring summary hides its row, so non-recurring meetings show no blank
            // line.
            it.getString("MeetingCardMeetingCardStateFields_kStringBasicInfoRecurringSummary").let { value ->
                binding.meetingType.text = value
                binding.meetingType.setVisible(value.isNotEmpty())
            }

            it.getBoolean("MeetingCardMeetingCardStateFields_kBooleanTimeVisible").let { timeVisible ->
                binding.meetingTimeInfoContainer.setVisible(timeVisible)
                // The state text is only shown when the time block is hidden
                it.getString("MeetingCardMeetingCardStateFields_kStringBasicInfoMeetingState").let { state ->
                    binding.pmiMeetState.setVisible(!timeVisible && state.isNotEmpty())
                    // With the time block hidden, the title is truncated in the middle; otherwise
                    // it is truncated at the end.
                    binding.meetingTitle.ellipsize = if (!timeVisible) TextUtils.TruncateAt.MIDDLE else TextUtils.TruncateAt.END
                    binding.pmiMeetState.text = state
                }
            }
            binding.tvMeetingState.text = it.getString("MeetingCardMeetingCardStateFields_kStringBasicInfoMeetingState")
            binding.tvMeetingState.setTextColor(it.getString("MeetingCardMeetingCardStateFields_kStringBasicInfoMeetingStateColor").toColorOrDefault())
            binding.tvMeetingDetailMinutes.text = it.getString("MeetingCardMeetingCardStateFields_kStringTimeDuration")
            binding.tvTimeZone.text = it.getString("MeetingCardMeetingCardStateFields_kStringTimeTimezone")
            binding.tvMeetingDetailTimeStart.text = it.getString("MeetingCardMeetingCardStateFields_kStringTimeStartTime")
            binding.tvMeetingDetailTimeStart.setTextColor((it.getString("MeetingCardMeetingCardStateFields_kStringTimeStartTimeColor")).toColorOrDefault())
            binding.tvMeetingDetailTimeEnd.text = it.getString("MeetingCardMeetingCardStateFields_kStringTimeEndTime")
            binding.tvMeetingDetailTimeEnd.setTextColor((it.getString("MeetingCardMeetingCardStateFields_kStringTimeEndTimeColor")).toColorOrDefault())
            binding.tvMeetingDetailTimeStartDate.text = it.getString("MeetingCardMeetingCardStateFields_kStringTimeStartDate")
            binding.tvMeetingDetailTimeStartDate.setTextColor((it.getString("MeetingCardMeetingCardStateFields_kStringTimeStartDateColor")).toColorOrDefault())
            binding.tvMeetingDetailTimeEndDate.text = it.getString("MeetingCardMeetingCardStateFields_kStringTimeEndDate")
            binding.tvMeetingDetailTimeEndDate.setTextColor((it.getString("MeetingCardMeetingCardStateFields_kStringTimeEndDateColor")).toColorOrDefault())

            // Each state update removes the buttons added by earlier updates before adding the
            // new ones; the template child stays.
            for (i in binding.buttonGroup.childCount - 1 downTo 0) {
                if (binding.buttonGroup.getChildAt(i) !== binding.view2) binding.buttonGroup.removeViewAt(i)
            }
            // Buttons are added in list order, so the view model's order is the on-screen order.
            it.get("buttons").asList().forEach { v ->
                val buttonInfo = v.asMap().copy()
                val button = Button(context)
                button.text = buttonInfo.getString("MeetingCardMeetingCardStateFields_kStringButtonTitle")
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.wm_textSize16dp))
                button.setTextColor((buttonInfo.getString("MeetingCardMeetingCardStateFields_kStringButtonTitleColor")).toColorOrDefault())
                // The background flag picks the blue drawable or none, and a non-empty border
                // colour then replaces it with the white drawable. For example, a button with both
                // set ends up white.
                button.background = if (buttonInfo.getBoolean("MeetingCardMeetingCardStateFields_kBooleanButtonHasBackgroud"))
                    resources.getDrawable(R.drawable.wm_bg_meeting_card_blue, null) else null
                button.isEnabled = buttonInfo.getBoolean("MeetingCardMeetingCardStateFields_kBooleanButtonEnable")
                if (buttonInfo.getString("MeetingCardMeetingCardStateFields_kStringButtonBorderColor").isNotEmpty()) {
                    button.background = resources.getDrawable(R.drawable.wm_bg_meeting_card_white, null)
                }
                button.setOnThrottleClickListener {
                    // The action is read at click time from this button's own map, and directJoin
                    // is recorded before the view model handles it.
                    val action = buttonInfo.getInt("MeetingCardMeetingCardStateFields_kIntegerButtonAction")
                    directJoin = action == 838066
                    viewModel.handle(action)
                }
                addCardButton(button)
            }
        }
    }

    private fun addCardButton(button: Button) {
        val lp = ViewGroup.MarginLayoutParams(binding.view2.layoutParams)
        // After the clear, only the template child remains. The first new button sees a count of 1
        // and reuses the template's layout params with no extra gap.
        if (binding.buttonGroup.childCount <= 1) {
            lp.topMargin = 0
            binding.buttonGroup.addView(button, binding.view2.layoutParams)
        } else {
            // Each later button gets a top gap of the wm_textSize12dp dimension, truncated to
            // whole pixels.
            lp.topMargin = resources.getDimension(R.dimen.wm_textSize12dp).toInt()
            binding.buttonGroup.addView(button, lp)
        }
    }

    private fun handleMeetingItem(data: Variant.Map?) {
        data?.let { map ->
            map.getMap("meeting_item")!!.copy().let {
                this.currentMeetingItem = it
                needAuth = it.getBoolean("need_auth")
                // A join is sent automatically only when is_password_err is absent or false and
                // the item does not need auth. Otherwise the join waits for a button or the
                // password dialog.
                if (!map.has("is_password_err") || !map.getBoolean("is_password_err")) {
                    if (!currentMeetingItem.getBoolean("need_auth")) {
                        sendJoinRequest()
                    }
                }
            }
        }
    }

    private fun handlePwdDialog(data: Variant.Map) {
        // A hidden state dismisses the dialog and drops it, so the next visible state builds a new
        // one.
        if (!data.getBoolean("dialog_visible")) {
            joinPwdDialog?.dismiss()
            joinPwdDialog = null
            return
        }
        // The text watcher is attached only when the dialog is created, so repeated states do not
        // stack watchers.
        if (joinPwdDialog == null) {
            joinPwdDialog = JoinPwdInputDialog(context)
            joinPwdDialog!!.addTextChangedListener(MeetingPasswordWatcher(this))
        }
        applyPwdDialogState(data)
    }

    private fun applyPwdDialogState(data: Variant.Map) {
        joinPwdDialog?.apply {
            setTitle(data.getString("dialog_title"))
            setHint(data.getString("dialog_edittext_hint"))
            // The positive button goes through sendJoinRequest, so a password-confirmed join also
            // sets authRequested.
            positiveBtn(data.getString("dialog_positive_text"), false) { _, _ ->
                sendJoinRequest()
            }
            negativeBtn(data.getString("dialog_negative_text")) { _, _ ->
                viewModel.handle(1093656)
            }
            setErrorHint(data.getString("dialog_err_pwd"))
            setErrorHintVisibility(data.getBoolean("dialog_err_pwd_visible"))
            negativeBtnEnable(data.getBoolean("dialog_negative_enable"))
            positiveBtnEnable(data.getBoolean("dialog_positive_enable"))
            setLoading(data.getBoolean("dialog_loading_visible"))
            setPasswordInputFilter(data.getString("match_regular"))
            setSupportLetter(data.getBoolean("en_letter_enable"))
            // Show is called only while the dialog is hidden, so a repeated state updates the
            // dialog that is already open.
            if (joinPwdDialog?.isShowing == false) show()
            passwordRequestFocus()
        }
    }

    private fun openMeetingPageWithFlag() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "join suc $needAuth , $directJoin , $authRequested", null,
                "unknown_file", "unknown_method", 0)
        // Close this page once the join it started has gone through
        if (!needAuth && directJoin || needAuth && authRequested) {
            // The flags are cleared only on this path. When the condition fails they stay set for
            // the next meeting page.
            activity.finish()
            directJoin = false
            authRequested = false
            needAuth = false
        }
        // The meeting item and flags are passed as intent extras, and needJoinKey is false.
        activity.startActivity(Intent(activity, BaseModuleConfig.inMeetingActivityClass)
                .putExtra(InMeetingView2.needJoinKey, false)
                .putExtra(InMeetingView2.waitingRoomKey, true).putExtra("meetingItem", currentMeetingItem.variant))
    }

    private fun openMeetingPage() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "join suc $needAuth , $directJoin , $authRequested", null,
                "unknown_file", "unknown_method", 0)
        // Close this page once the join it started has gone through
        if (!needAuth && directJoin || needAuth && authRequested) {
            // Same rule as openMeetingPageWithFlag. For example, needAuth false with directJoin
            // true finishes the page, and needAuth true with authRequested still false keeps it.
            activity.finish()
            needAuth = false
            directJoin = false
            authRequested = false
        }
        // The same launch without the waiting-room extra.
        activity.startActivity(Intent(activity, BaseModuleConfig.inMeetingActivityClass)
                .putExtra(InMeetingView2.needJoinKey, false).putExtra("meetingItem", currentMeetingItem.variant))
    }

    @VMProperty(name = 298912095)
    fun onPwdFill(pwd: Variant) {
        // Does nothing while no dialog exists.
        joinPwdDialog?.password = pwd.asString()
    }

    private fun sendJoinRequest() {
        // Set before the view model is asked to join, so an auth-gated join that succeeds lets the
        // page finish.
        authRequested = true
        viewModel.handle(712139)
    }

    @VMProperty(name = 71674779)
    fun onPwdDialogUI(data: Variant.Map) {
        // Dismisses the loading indicator, then follows the same dialog path as the
        // password-dialog state.
        baseActivity.dismissLoading()
        handlePwdDialog(data)
    }
}
