/*
 * Renders a join-meeting form (meeting code with a history drop-down, nickname, camera, mic and
 * speaker toggles, and a join button) and connects it to a view model. Data arrives from the view
 * model through the @VMProperty handlers and onStateChange, and user actions go back as
 * getViewModel().handle calls keyed by numeric ids. mCurrentMeetingItem, password and
 * meetingItemSelected link the state callbacks, the password dialog and requestJoin.
 * onFinishInflate builds the listeners before any view model is attached, and the nickname is
 * filled only once one attaches. handleHistoryMeetingClearText must run before
 * handleHistoryMeetingList, because the list appends mEditHistoryItemClear.
 */
package com.tencent.wemeet.module.joinmeeting.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.tencent.wemeet.ktextensions.getColorCompat
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.module.joinmeeting.R
import com.tencent.wemeet.module.joinmeeting.binding.JoinViewBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.toVariant
import com.tencent.wemeet.sdk.meeting.inmeeting.InMeetingView2
import com.tencent.wemeet.sdk.meeting.premeeting.join.view.JoinMeetingAiSettingsView
import com.tencent.wemeet.sdk.meeting.premeeting.join.view.JoinPwdInputDialog
import com.tencent.wemeet.sdk.security.DeviceModel
import com.tencent.wemeet.sdk.uikit.headerveiw.WmWhiteHeaderView
import com.tencent.wemeet.sdk.util.DensityUtil2
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.DisplayUtil
import com.tencent.wemeet.sdk.util.KeyboardHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.InputLengthLimiter
import com.tencent.wemeet.sdk.view.setVisible

@WemeetModule(name = "join_meeting")
class JoinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener, MVVMView<StatefulViewModel> {
    /**
     * Inflates the layout with this view as parent, so every child referenced through binding
     * exists before onFinishInflate runs.
     */
    internal val binding: JoinViewBinding = JoinViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Set by applyMeetingItem from the state value; the IME Done action joins only while it is
     * true.
     */
    private var meetingItemSelected = false
    /**
     * Holds a copy of the last meeting item from the view model. initView sets it to an empty map,
     * so isJoinAllowed and requestJoin can read it before any state change.
     */
    private lateinit var mCurrentMeetingItem: Variant.Map
    /**
     * Set when a real history row is picked, so the drop-down's dismiss listener skips its own
     * event for that dismissal; the listener resets it.
     */
    private var historyItemClicked = false

    /**
     * The trailing "clear history" row. It is matched by identity (===) in the item click handler
     * and in the adapter's colouring, so it must stay this exact instance. It is assigned only by
     * handleHistoryMeetingClearText.
     */
    internal lateinit var mEditHistoryItemClear: MeetingCodeHistoryItem

    /**
     * Time the history drop-down was last dismissed; 0 means no pending swallow window.
     */
    private var lastTouchTime: Long = 0

    private var shouldSelectMeetingCode = true

    /**
     * One dialog instance is reused. onPwdDialogUI reconfigures it on each update instead of
     * creating a new one.
     */
    private val pwdInputDialog: JoinPwdInputDialog = JoinPwdInputDialog(context)

    /**
     * Last state number received in onStateChange.
     */
    private var state = 0
    /**
     * Password sent with each join request. It is filled from the dialog's positive button and
     * cleared when a join fails with kPasswordErrorCode.
     */
    internal var password: String = ""
    private val kPasswordErrorCode = 13402
    /**
     * Sent as join_from with the join button request. It stays 4 unless the launching intent's
     * extras carry a join_from int.
     */
    private var joinFrom: Int = 4

    /**
     * Only the first touch after a dismissal is checked, because the stored time is reset to 0 on
     * every touch. Example: dismissed at t=1000 ms, the next touch at 1300 ms is consumed (1300 <
     * 1500), and a touch at 1350 ms is then dispatched normally.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val timeInterval = lastTouchTime
        lastTouchTime = 0
        // swallow touches that arrive right after the history drop-down was dismissed
        if (System.currentTimeMillis() < timeInterval + 500) {
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    override val viewModelType: Int
        get() = 14337155

    /**
     * Touches that reach this layout itself, meaning none of its children consumed them, close the
     * soft keyboard before the default handling runs.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        KeyboardHelper.hideKeyboardFromView(this)
        return super.onTouchEvent(event)
    }

    /**
     * Reads join_from from the host activity's intent extras and then wires every view. The view
     * model is not needed for this, so it can run before attachment.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        var data: Variant.Map? = null
        activity.intent?.extras?.let {
            data = it.toVariant()
        }
        if (data != null) {
            joinFrom =
                if (data!!.has("join_from")) data!!.getInt(
                    "join_from"
                ) else joinFrom
        }
        initView()
    }

    /**
     * Nickname setup is deferred to attachment because it queries the view model for the saved
     * custom nickname.
     */
    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        initNicknameOnAttach()
    }

    /**
     * Handles only the clear-code and history buttons; bindClickListeners registers this listener
     * on exactly those two views.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ibClearMeetingCode -> {
                getViewModel().handle(733135845)
            }
            // Acts as a toggle: a second tap while the list is open only closes it.
            R.id.ibHistoryRecordMore -> {
                if (binding.etMeetingCode.isPopupShowing) {
                    binding.etMeetingCode.dismissDropDown()
                    return
                }
                getViewModel().handle(935086339)
                // Row height comes from the theme's listPreferredItemHeightSmall, falling back to
                // 48dp when the theme lacks it.
                val typedArray = context.obtainStyledAttributes(intArrayOf(android.R.attr.listPreferredItemHeightSmall))
                val itemHeight = typedArray.getDimension(0, DensityUtil.dp2px(48f).toFloat())
                typedArray.recycle()
                // Shows at most five and a half rows so a cut-off row hints that the list scrolls.
                // Example: 8 items of 48dp give 5.5 × 48 = 264dp, and 3 items give 144dp. With no
                // adapter (after history is cleared) the count is 0 and nothing is shown.
                val count = binding.etMeetingCode.adapter?.count?.toFloat() ?: 0f
                var showCount = count
                if (count > 5.5f) {
                    showCount = 5.5f
                }
                if (showCount > 0) {
                    binding.etMeetingCode.dropDownHeight = (itemHeight * showCount).toInt()
                    binding.etMeetingCode.showDropDown()
                }
            }
        }
    }

    /**
     * Drops the meeting-code selection flag and returns focus to the code field; the disable value
     * is only logged.
     */
    @VMProperty(name = 103973882)
    fun handleShouldMeetingCodeSelected(disable: Boolean) {
        LogTag.DEFAULT.d { "disable select meeting code, $disable" }
        shouldSelectMeetingCode = false
        binding.etMeetingCode.requestFocus()
    }

    /**
     * Spaces are stripped before the code is shown, e.g. "123 456 789" becomes "123456789".
     */
    @VMProperty(name = 903558870)
    fun handleSelectMeetingCode(meetingCode: String) {
        binding.etMeetingCode.setText(meetingCode.replace(" ", ""))
    }

    /**
     * The limit lives in the companion object, so it is shared by every JoinView and keeps the
     * last value received (12 by default).
     */
    @VMProperty(name = 113918026)
    fun onMeetingCodeLengthChanged(data: Variant.Map) {
        meetingCodeLengthMax = data.getInt("meeting_code_length_max")
        this.binding.etMeetingCode.setMaxNumber(meetingCodeLengthMax)
    }


    /**
     * Forwards the allowed-character pattern and the letter flag to the password dialog's input.
     */
    @VMProperty(name = 157000347)
    fun onMeetingPasswordLetterEnable(data: Variant.Map) {
        pwdInputDialog.setPasswordInputFilter(data.getString("match_regular"))
        pwdInputDialog.setSupportLetter(data.getBoolean("en_letter_enable"))
    }

    /**
     * Rebuilds the drop-down from scratch on each update and always appends the clear row last, so
     * a non-empty adapter has at least one row.
     */
    @VMProperty(name = 556833100)
    fun handleHistoryMeetingList(meetingCodes: Variant.List) {
        val historyItems = mutableListOf<MeetingCodeHistoryItem>()
        meetingCodes.forEach {
            val data = it.asMap()
            historyItems.add(
                MeetingCodeHistoryItem(
                    data.getInt("index"),
                    data.getString("meeting_code"),
                    data.getString("subject")
                )
            )
        }
        historyItems.add(mEditHistoryItemClear)
        binding.etMeetingCode.setAdapter(
            MeetingCodeHistoryAdapter(
                activity,
                R.layout.wm_item_history_meeting,
                historyItems.toTypedArray()
            )
        )
    }

    @VMProperty(name = 770146342)
    fun handleHistoryMeetingButtonHidden(hidden: Boolean) {
        binding.ibHistoryRecordMore.visibility = if (hidden) View.GONE else View.VISIBLE
        binding.etMeetingCode.requestFocus()
    }

    /**
     * Recreates the clear row with Int.MAX_VALUE as its index and an empty code, so only its
     * subject text shows.
     */
    @VMProperty(name = 234203798)
    fun handleHistoryMeetingClearText(text: String) {
        mEditHistoryItemClear = MeetingCodeHistoryItem(Int.MAX_VALUE, "", text)
    }

    /**
     * Pastes a recognised clipboard code into the field, only when recognition succeeded and the
     * list is non-empty.
     */
    @VMProperty(name = 127268319)
    fun handleClipBoardContentResult(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "data:$data", null, "unknown_file", "unknown_method", 0)
        if (data.getBoolean("recognition_success")) {
            if (data.has("recognition_list") && data.get(
                    "recognition_list"
                ).asList().isNotEmpty()
            ) {
                LoggerHolder.log(
                    6, LogTag.DEFAULT.name, "handleClipBoardContentResult：setText", null,
                    "unknown_file", "unknown_method", 0
                )
                // Only the first recognised entry is used, with its spaces removed.
                binding.etMeetingCode.setTextWithPasteRecognition(
                    data.get(
                        "recognition_list"
                    ).asList()[0].asString()
                        .replace(" ", "")
                )
            }
        }
    }

    /**
     * Also gives the AI-settings view the default camera state.
     */
    @VMProperty(name = 212100665)
    fun handleCameraOnDefault(newValue: Boolean) {
        binding.meetingCamera.setChecked(newValue)
        binding.joinMeetingAiSetting.mIsDefaultCameraOpen = newValue
    }

    @VMProperty(name = 117562231)
    fun handleCameraOnTitle(newValue: String) {
        binding.meetingCamera.setTitleText(newValue)
    }

    @VMProperty(name = 326071594)
    fun handleMicOnDefault(newValue: Boolean) {
        binding.meetingMic.setChecked(newValue)
    }

    @VMProperty(name = 724247263)
    fun handleMicOnTitle(newValue: String) {
        binding.meetingMic.setTitleText(newValue)
    }

    @VMProperty(name = 854711447)
    fun handleSpeakerOnDefault(newValue: Boolean) {
        binding.meetingSpeaker.setChecked(newValue)
    }

    @VMProperty(name = 377819495)
    fun handleSpeakerOnTitle(newValue: String) {
        binding.meetingSpeaker.setTitleText(newValue)
    }

    /**
     * Shared across instances; see onMeetingCodeLengthChanged.
     */
    companion object {
        private var meetingCodeLengthMax = 12
    }

    /**
     * Routes each state from the view model. States 9 and 3 leave for the waiting room or the
     * meeting, 4 may clear the password, 8 closes the screen, and 6, 11 and 14 re-enable the join
     * button and return. Any other state hands its data map to applyMeetingItem.
     */
    override fun onStateChange(changes: Variant.Map) {
        super.onStateChange(changes)
        val newState = changes.getInt("state")
        state = newState

        LogTag.DEFAULT.d { "onStateChange, $newState" }

        when (newState) {
            // Both navigation branches cast the host to JoinActivity, so this view must be hosted
            // by that activity when these states arrive.
            9 -> {
                LoggerHolder.log(
                    6, LogTag.DEFAULT.name, "Join_kStateJoinWaitingRoomJoined", null,
                    "unknown_file", "unknown_method", 0
                )
                navigateToWaitingRoom()
                (activity as JoinActivity).onNavigatedToMeeting()
            }
            3 -> {
                navigateToInMeeting()
                (activity as JoinActivity).onNavigatedToMeeting()
            }
            4 -> {
                changes.getMap("data")?.also {
                    val joinError = it.getInt("result")
                    // Clearing the password makes isJoinAllowed return false for meetings that
                    // need auth until a new password is entered.
                    if (joinError == kPasswordErrorCode) {
                        password = ""
                    }
                }
            }
            8 -> {
                activity.finish()
            }
            // These states end here, so the tail below does not disable the button or show
            // progress again.
            6, 11, 14 -> {
                refreshButtons(true)
                binding.meetingJoinBtn.setProgressEnable(false)
                return
            }
            else -> {
                // State 1 means the meeting item was found; any other state clears
                // meetingItemSelected.
                changes.getMap("data")?.also {
                    applyMeetingItem(newState == 1, it)
                }
            }
        }

        // Every state that did not return early disables the join button (refreshButtons gets
        // false) and shows the progress spinner, except for states 4, 10 and 2.
        if (newState == state) {
            refreshButtons(false)
            binding.meetingJoinBtn.setProgressEnable(
                !(4 == newState ||
                        10 == newState ||
                        2 == newState)
            )
        }
    }

    /**
     * Stores the found meeting item and, when no password is required, joins immediately.
     */
    private fun applyMeetingItem(found: Boolean, data: Variant.Map) {
        meetingItemSelected = found

        if (meetingItemSelected) {
            val item = data.getMap("meeting_item")
            // A missing item becomes an empty map, so need_auth reads as false and the join goes
            // ahead.
            mCurrentMeetingItem = item?.copy() ?: Variant.newMap()
            // After a password error the item is kept but no automatic join is made; the password
            // dialog drives the retry.
            if (data.has("is_password_err") && data.getBoolean(
                    "is_password_err"
                )
            ) {
                return
            }
            if (!mCurrentMeetingItem.getBoolean("need_auth")) {
                requestJoin()
            }
        }
    }

    /**
     * Drives the password dialog from one map. btn_active re-enables the join button and stops,
     * and dialog_visible false closes the dialog. Any other update refreshes texts, buttons and
     * loading and shows the dialog if needed.
     */
    @VMProperty(name = 71674779)
    fun onPwdDialogUI(data: Variant.Map) {
        if (data.getBoolean("btn_active")) {
            binding.meetingJoinBtn.setProgressEnable(false)
            binding.meetingJoinBtn.setEnabled(true)
            return
        }
        if (!data.getBoolean("dialog_visible")) {
            pwdInputDialog.dismiss()
            return
        }

        pwdInputDialog.setTitle(data.getString("dialog_title"))
        pwdInputDialog.setHint(data.getString("dialog_edittext_hint"))
        // Confirming stores the typed password and retries through requestJoin, which carries the
        // current meeting_id.
        pwdInputDialog.positiveBtn(
            data.getString("dialog_positive_text"),
            false
        ) { _, _ ->
            password = pwdInputDialog.password
            requestJoin()
        }
        pwdInputDialog.negativeBtn(
            data.getString("dialog_negative_text")
        ) { _, _ ->
            pwdInputDialog.dismiss()
        }
        pwdInputDialog.setErrorHint(data.getString("dialog_err_pwd"))
        pwdInputDialog.setErrorHintVisibility(data.getBoolean("dialog_err_pwd_visible"))
        pwdInputDialog.negativeBtnEnable(data.getBoolean("dialog_negative_enable"))
        pwdInputDialog.positiveBtnEnable(data.getBoolean("dialog_positive_enable"))
        pwdInputDialog.setLoading(data.getBoolean("dialog_loading_visible"))
        // Shown only when hidden, so repeated updates refresh the open dialog rather than stacking
        // calls to show.
        if (!pwdInputDialog.isShowing) {
            pwdInputDialog.show()
        }
        pwdInputDialog.passwordRequestFocus()
    }

    /**
     * The clear button shows only while the code field has text and isFinished is false. The join
     * button needs both a valid code and fromError true, so a call with false always disables it.
     */
    internal fun refreshButtons(fromError: Boolean, isFinished: Boolean = false) {
        binding.ibClearMeetingCode.visibility =
            if (isFinished || binding.etMeetingCode.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.meetingJoinBtn.isEnabled = binding.etMeetingCode.isValid() && fromError
    }

    private fun initNicknameOnAttach() {
        initNicknameInput()
    }

    /**
     * The back action in the header is forwarded to the view model rather than finishing the
     * activity here.
     */
    private fun bindClickListeners() {
        binding.ibHistoryRecordMore.setOnClickListener(this)
        binding.ibClearMeetingCode.setOnClickListener(this)
        binding.headerView.setLeftClickListener {
            getViewModel().handle(1180858997)
        }
    }

    private fun initMeetingCodeInput() {
        binding.etMeetingCode.requestFocus()
        binding.etMeetingCode.setInputListener(MeetingCodeInputListener(this))
        // Runs only while the field has text, so an empty field never shows the clear button on
        // focus.
        binding.etMeetingCode.setOnFocusChangeListener { _, hasFocus ->
            if (binding.etMeetingCode.text.isNotEmpty()) {
                binding.ibClearMeetingCode.visibility = if (hasFocus) View.VISIBLE else View.GONE
            }
        }

        // Picking the clear row drops the adapter and asks the view model to clear history.
        // Picking any other row sends its index, code and subject.
        binding.etMeetingCode.setOnItemClickListener { _, _, position, _ ->
            val meeting = binding.etMeetingCode.adapter.getItem(position)
            if (meeting === mEditHistoryItemClear) {
                // 清空所有历史会议
                binding.etMeetingCode.setAdapter(null)
                getViewModel().handle(1152008669)
            } else {
                val item = binding.etMeetingCode.adapter.getItem(position) as MeetingCodeHistoryItem
                getViewModel().handle(
                    1113304881,
                    Variant.ofMap(
                        "index" to item.index,
                        "meeting_code" to item.meetingCode,
                        "subject" to item.meetingSubject
                    )
                )
                historyItemClicked = true
            }
        }
        // Recording the dismissal time arms the touch swallow in dispatchTouchEvent. The dismissal
        // event goes out only when no row was picked and a view model is attached.
        binding.etMeetingCode.setOnDismissListener {
            lastTouchTime = System.currentTimeMillis()
            if (!historyItemClicked && isViewModelAttached()) {
                getViewModel().handle(570413272)
            }
            historyItemClicked = false
        }
        binding.etMeetingCode.setOnCutCopyPasteListener(MeetingCodeActionListener(this))
    }

    /**
     * A join is allowed when the meeting needs no auth or a password is already set.
     */
    private fun isJoinAllowed(): Boolean {
        return !mCurrentMeetingItem.getBoolean("need_auth") || password.isNotEmpty()
    }

    /**
     * Done on the nickname keyboard joins only for a found meeting that passes isJoinAllowed.
     */
    private fun bindPasswordEditorAction() {
        binding.meetingNameInput.contentEditText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE && isJoinAllowed() && meetingItemSelected) {
                requestJoin()
            }
            // Returning false leaves the default IME handling in place.
            false
        }
    }

    /**
     * Unlike the join button, this request carries meeting_id from mCurrentMeetingItem and no
     * join_from. It is used for automatic joins and password retries.
     */
    internal fun requestJoin() {
        getViewModel().handle(
            1125091720,
            Variant.ofMap(
                "meeting_id" to mCurrentMeetingItem.getInteger("meeting_id"),
                "meeting_code" to binding.etMeetingCode.getMeetingCode().toString().replace(" ", ""),
                "password" to password,
                "nickname" to binding.meetingNameInput.content.toString(),
                "camera_on" to binding.meetingCamera.isChecked(),
                "mic_on" to binding.meetingMic.isChecked(),
                "speaker_on" to binding.meetingSpeaker.isChecked(),
                "not_connect_local_audio_device" to true
            )
        )
    }

    /**
     * Closes the join screen and opens the in-meeting activity, passing the meeting item and
     * nickname, with the keyboard hidden first if it is showing.
     */
    private fun navigateToInMeeting() {
        LogTag.DEFAULT.i {
            "navigateToInMeeting step0."
        }
        if (KeyboardHelper.isKeyboardShown(activity)) {

            KeyboardHelper.hideKeyboardFromView(this)

        }
        // 结束加入会议页面
        activity.finish()
        // 进入会议页面
        activity.startActivity(
            Intent(activity, BaseModuleConfig.inMeetingActivityClass)
                    .putExtra(InMeetingView2.needJoinKey, false)
                    .putExtra("meetingItem", mCurrentMeetingItem.variant)
                .putExtra(
                    "nickname",
                    binding.meetingNameInput.content.toString()
                )
        )

    }

    /**
     * Same hand-off as navigateToInMeeting, plus the waiting-room extra set to true; the keyboard
     * is not hidden here.
     */
    private fun navigateToWaitingRoom() {
        LogTag.DEFAULT.i {
            "navigateToWaitingRoom"
        }

        // 结束加入会议页面
        activity.finish()
        // 进入会议页面
        activity.startActivity(
            Intent(activity, BaseModuleConfig.inMeetingActivityClass)
                    .putExtra(InMeetingView2.needJoinKey, false)
                    .putExtra(InMeetingView2.waitingRoomKey, true)
                    .putExtra("meetingItem", mCurrentMeetingItem.variant)
                .putExtra(
                    "nickname",
                    binding.meetingNameInput.content.toString()
                )
        )

    }

    /**
     * Asks the view model for the saved nickname, shows it, then attaches the text watcher and
     * caps the field length from resources.
     */
    private fun initNicknameInput() {
        val data = Variant.newMap()
        // custom_nickname is read back from this same map after the call.
        getViewModel().handle(
            971969535,
            data
        )

        LogTag.DEFAULT.d {
            "【customNickname】${data.getString("custom_nickname")}"
        }
        // The watcher is added after setContentText, so filling in the saved nickname does not
        // trigger it.
        val customNickName = data.getString("custom_nickname")

        binding.meetingNameInput.setContentText(customNickName)

        binding.meetingNameInput.addContentTextWatcher(MeetingCodeTextWatcher(this))
        binding.meetingNameInput.setSelection()
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "${Build.BRAND}, ${DeviceModel.model}", null,
            "unknown_file", "unknown_method", 0
        )

        InputLengthLimiter.apply(
            binding.meetingNameInput.contentEditText,
            binding.meetingNameInput.resources.getInteger(R.integer.wm_meeting_nickname_max_length)
        )
    }

    /**
     * With the keyboard up, the footer uses 16dp bottom padding on white; otherwise it uses 34dp
     * on a transparent background.
     */
    fun setFooterPadding(bKeyboardUp: Boolean) {

        if (bKeyboardUp) {
            binding.meetingJoinLL.setPadding(0, 0, 0, DensityUtil2.dpToPxByDensity(16f))
            binding.meetingJoinLL.setBackgroundColor(Color.WHITE)
        } else {
            binding.meetingJoinLL.setPadding(0, 0, 0, DensityUtil2.dpToPxByDensity(34f))
            binding.meetingJoinLL.setBackgroundColor(0x00000000)
        }
    }

    /**
     * Shows or hides the business card row and fills its title and value from the map.
     */
    @VMProperty(
        name = 1149992794
    )
    fun handleBusinessCardInfo(info: Variant.Map) {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "[business_card]: info =$info", null,
            "unknown_file", "unknown_method", 0
        )
        binding.meetingBusinessCard.setVisible(info.getBoolean("item_show"))
        binding.meetingJoinBusinessCardTitle.text = info.getString("item_title")
        binding.meetingJoinBusinessCardValue.text = info.getString("item_content")
    }


    @VMProperty(
        name = 153528335
    )
    fun needBindWechat(data: Boolean) {
        if (data) binding.bindWeChatView.setVisible(true)
    }


    /**
     * Resets mCurrentMeetingItem, sets up the header, toggles and join button, and then wires the
     * code input, click listeners, password editor action and dialog watcher. The join button
     * starts disabled unless the code is already valid.
     */
    fun initView() {
        mCurrentMeetingItem = Variant.newMap()
        binding.joinMeetingAiSetting.mViewType = JoinMeetingAiSettingsView.Companion.ViewType.JOIN_MEETING
        binding.headerView.run {
            applyMode(WmWhiteHeaderView.Companion.HeaderViewMode.TEXT_TEXT)

            setTitleRes(
                R.string.wm_cancel
            ) {
                this@JoinView.activity.finish()
            }
            setSubtitleRes(R.string.wm_join_meeting_title)
        }
        binding.meetingNameInput.setContentHintRes(R.string.wm_join_meeting_input_name_input_hint)

        // A tap on the row toggles its checked state, and the checked-change listener then reports
        // it.
        binding.meetingCamera.setOnClickListener {
            binding.meetingCamera.toggle()
        }
        // Camera changes send the shared toggle event with type 2, plus a separate event carrying
        // only the boolean.
        binding.meetingCamera.setOnCheckedChangeListener { _, isEnable ->
            getViewModel().handle(
                918302180,
                Variant.ofMap(
                    "type" to 2,
                    "is_enable" to isEnable
                )
            )
            getViewModel().handle(
                491057389,
                Variant.ofBoolean(isEnable)
            )
        }

        binding.meetingMic.setOnClickListener {
            binding.meetingMic.toggle()
        }
        // Microphone uses type 0 and speaker (below) type 1 on the same event id.
        binding.meetingMic.setOnCheckedChangeListener { _, isEnable ->
            getViewModel().handle(
                918302180,
                Variant.ofMap(
                    "type" to 0,
                    "is_enable" to isEnable
                )
            )
        }

        binding.meetingSpeaker.setOnClickListener {
            binding.meetingSpeaker.toggle()
        }
        binding.meetingSpeaker.setOnCheckedChangeListener { _, isEnable ->
            getViewModel().handle(
                918302180,
                Variant.ofMap(
                    "type" to 1,
                    "is_enable" to isEnable
                )
            )
        }

        binding.meetingJoinBtn.setText(context.getString(R.string.wm_join_meeting_title))
        // Pressing join shows progress and disables the button until a state change or dialog
        // update re-enables it. This request has join_from but no meeting_id.
        binding.meetingJoinBtn.setOnClickListener {
            binding.meetingJoinBtn.setProgressEnable(true)
            binding.meetingJoinBtn.isEnabled = false
            getViewModel().handle(
                501091817,
                Variant.ofMap(
                    "meeting_code" to binding.etMeetingCode.getMeetingCode().toString().replace(" ", ""),
                    "password" to password,
                    "nickname" to binding.meetingNameInput.content.toString(),
                    "camera_on" to binding.meetingCamera.isChecked(),
                    "mic_on" to binding.meetingMic.isChecked(),
                    "speaker_on" to binding.meetingSpeaker.isChecked(),
                    "not_connect_local_audio_device" to true,
                    "join_from" to joinFrom
                )
            )
        }

        initMeetingCodeInput()
        bindClickListeners()
        refreshButtons(true)
        bindPasswordEditorAction()
        pwdInputDialog.addTextChangedListener(PasswordTextWatcher(this))
        binding.meetingBusinessCard.setOnThrottleClickListener({
            getViewModel().handle(66919452)
        })
    }

    /**
     * Adapter for the history drop-down. It replaces the default filter with MeetingCodeFilter and
     * draws each row's code and subject.
     */
    internal inner class MeetingCodeHistoryAdapter(
        context: Context,
        private val resource: Int,
        private val items: Array<MeetingCodeHistoryItem>
    ) :
        ArrayAdapter<MeetingCodeHistoryItem>(context, resource, items) {
        private val inflater = LayoutInflater.from(context)

        override fun getFilter(): Filter {
            return MeetingCodeFilter(this, this@JoinView)
        }

        /**
         * Reuses convertView when given. The subject text is coloured theme blue only for the
         * clear row, matched by identity, and black for every other row.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view: View = convertView ?: inflater.inflate(resource, parent, false)
            val codeView = view.findViewById<TextView>(R.id.tvMeetingCode)!!
            val subjectView = view.findViewById<TextView>(R.id.tvMeetingSubject)!!
            val item = getItem(position)!!
            codeView.text = item.meetingCode
            subjectView.text = item.meetingSubject
            subjectView.setTextColor(
                context.getColorCompat(
                    if (item === mEditHistoryItemClear) R.color.wm_main_theme_blue else android.R.color.black
                )
            )
            return view
        }
    }
}
