/*
 * Runs a phone-call invite screen: it shows view-model data in fields for the number, nickname and
 * country code, an extension-number stage, a dial pad, a calling panel and a status bar, and it
 * sends user actions back as numbered view-model actions. Data comes in through the @VMProperty
 * methods, through onStateChange, and through EventBus events for country and contact choices,
 * which arrive only between onViewModelAttached and onViewModelDetached. Input goes out through
 * onClick, the helper handler objects and the text watchers, which end in viewModel.handle calls.
 * The fields phoneNumber, countryCode, dialMode and dialButtonEnabled are written by these inbound
 * paths and read when the invite request is built.
 */
package com.tencent.wemeet.module.invite.activity

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle

import com.tencent.wemeet.ktextensions.expandTouchArea
import com.tencent.wemeet.ktextensions.toColorOrDefault
import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.module.invite.R
import com.tencent.wemeet.module.invite.pstndial.PstnDialInviteBinding
import com.tencent.wemeet.module.invite.view.PhoneSoftKeyboardView
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.coroutines.viewModelScope
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.StatefulData
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheetManager
import com.tencent.wemeet.sdk.event.ContactsUpdateEvent
import com.tencent.wemeet.sdk.event.CountryListEvent
import com.tencent.wemeet.sdk.util.ContactsReader
import com.tencent.wemeet.sdk.util.KeyboardHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.InputLengthLimiter
import com.tencent.wemeet.sdk.view.getVisible
import com.tencent.wemeet.sdk.view.setVisible
import com.tencent.wemeet.uikit.widget.popup.BalloonPopup

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 电话邀请视图
 */
@WemeetModule(name = "invite")
class PSTNDialInviteDialView :
    ConstraintLayout,
    MVVMView<StatefulViewModel>,
    View.OnClickListener {

    /**
     * Each value is passed as the third argument of setSpDrawableResource for the middle dial-pad
     * key, together with the matching drawable; setupDialKeyboard and handleDialProcess pick which
     * one applies.
     */
    enum class DialState(val value: Int) {
        StartCall(0), // 0 是点击拨号
        HangUp(1), // 1 是主动挂断
        Recall(2)  // 2 是再次邀请
    }

    /**
     * Chosen by onStateChange: state 8 selects InputMainCallStage and state 7 selects
     * InputExtensionStage, and handleDialProcess then reconfigures the middle key to match.
     */
    enum class DialProcess {
        InputMainCallStage,
        InputExtensionStage
    }

    /**
     * Read only by isNameResettable, where the value 1 lets a number edit clear the nickname;
     * onSelectContactsEvent sets it to 2.
     */
    internal var dialMode = 0
    /**
     * Holds the last view_type that onViewTypeChanged received; that method handles 0, 1 and 2.
     */
    internal var viewType = 0
    /**
     * Non-null only while the number-tips balloon is open; the balloon's dismiss listener and
     * onViewTypeChanged reset it to null.
     */
    private var popupWindow: BalloonPopup? = null
    /**
     * Last number applied from a contact event or applyPhoneAndName. clearNameOnNumberChange
     * compares the field text against it, and the background click sends it to the view model.
     */
    internal var phoneNumber = ""
    /**
     * Dial code sent as country_code with the invite; showCountryCode holds the form shown after
     * the plus sign.
     */
    private var countryCode = ""
    private var showCountryCode = ""
    /**
     * Gate from the view model. It is ANDed with a non-empty number before the invite button or
     * middle key can be enabled.
     */
    private var dialButtonEnabled = true

    /**
     * Inflated with this view as parent when the object is built, so every child view exists
     * before onFinishInflate calls setupViews.
     */
    internal val binding: PstnDialInviteBinding = PstnDialInviteBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onStatelessInit(initState: Variant.Map) {
        super.onStatelessInit(initState)
    }

    /**
     * viewModel 绑定 view
     */
    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        // EventBus rejects a second registration of the same subscriber, so every attach must be
        // paired with the unregister in onViewModelDetached before the next attach.
        EventBus.getDefault().register(this)
        viewModel.handle(182988046, Variant.ofMap("language" to "zh_CN"))
        viewModel.handle(349656537, Variant.ofBoolean(true))
    }

    /**
     * viewModel 解绑 view
     */
    override fun onViewModelDetached() {
        super.onViewModelDetached()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Wires all listeners once the view hierarchy is complete.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        setupViews()
    }

    /**
     * Fills the static labels from the view model. Each call also rebinds the title-row click
     * listener, so the balloon always shows the most recent tips text.
     */
    @VMProperty(name = 244862812)
    fun updateUI(data: Variant.Map) {
        binding.headerView.setMiddleText(data.getString("pstn_invite_view_title")) // 电话邀请窗口标题
        binding.btnInviteUser.text = data.getString("pstn_dial_button")
        binding.etPhoneNumber.hint = data.getString("pstn_number_text_hint") // 电话号码输入框提示文字
        binding.tvDialInviteTitleName.text = data.getString("pstn_dial_nickname_title") // 昵称标题
        binding.tvDialInviteTitleNameOption.text =
            data.getString("pstn_dial_nickname_title_optional") // 昵称“可选”标题
        binding.etNickname.hint = data.getString("pstn_dial_nickname_text_hint") // 昵称输入框提示文字
        binding.tvDialInviteTitlePhone.text = data.getString("pstn_number_title") // 电话号码标题
        binding.dialogStatusHangUp.run {
            text = data.getString("pstn_dial_hang_up_button") // 挂断按钮文字
            setTextColor(data.getString("pstn_dial_hang_up_button_text_color").toColorOrDefault()) // 挂断按钮文字颜色
        }
        // 号码输入提示文案
        val pstnNumberInputTips = data.getString("pstn_number_input_tips")
        // 点击号码标题区域，切换提示气泡
        binding.llDialInviteTitlePhone.expandTouchArea(40)
        // The listener replaces any earlier one and captures this call's pstnNumberInputTips.
        binding.llDialInviteTitlePhone.setOnClickListener {
            togglePopupWindow(pstnNumberInputTips, it)
        }
    }

    /**
     * Packages a contact-picker result with the view-model scope, the host activity and a handler
     * bound to this view, then passes it to ContactsReader.
     */
    fun onSelectContactResult(resultCode: Int, intent: Intent?) {
        val params = ContactsReader.SelectContactParam(
            viewModelScope,
            activity,
            resultCode,
            intent,
            true,
            SelectContactResultParamsHandler(this)
        )
        ContactsReader.onSelectContactForResult(params)
    }

    // 通讯录 Sheet 选项点击
    @VMProperty(name = 789765374)
    fun onAddressBookSheetItemClick(data: Variant.Map) {
        // Action sheet ids: 1 hides the system keyboard, 2 asks the host activity for contacts
        // permission, and 3 is the cancel entry. Any other id is only logged. Id 2 requires the
        // host to be PSTNDialInviteActivity, otherwise the cast throws.
        when (data.getInt("id")) {
            1 -> KeyboardHelper.hideKeyboardFromView(this)
            2 -> (activity as PSTNDialInviteActivity).requestContactsPermission(AddressBookSheetItemClickHandler(this))
            3 -> Unit // 取消
            else -> LoggerHolder.log(1, LogTag.DEFAULT.name, "unexpected action.", null, "unknown_file", "unknown_method", 0)
        }
    }

    // 号码输入提示气泡，已显示则关闭
    private fun togglePopupWindow(pstnNumberInputTips: String, view: View) {
        // With no balloon open it builds one and anchors it to ivDialInvitePhoneInfo, not to the
        // tapped row. Otherwise it dismisses the open one, and the dismiss listener then clears
        // the field.
        if (popupWindow == null) {
            popupWindow = BalloonPopup(
                context,
                48,
                false,
                false
            ).apply {
                setText(pstnNumberInputTips)
                setDismissDelay(0L)
                // Resetting the field here makes the next tap build a fresh balloon instead of
                // toggling a dismissed one.
                setOnDismissListener {
                    popupWindow = null
                }
                this.showAt(binding.ivDialInvitePhoneInfo)
            }
        } else {
            popupWindow?.dismiss()
        }
    }

    private fun setupViews() {
        setBackgroundColor(ContextCompat.getColor(context, R.color.wm_k0))
        binding.headerView.run {
            setLeftImage(0, 0, false)
            setRightImage(true, R.drawable.wm_webview_close_normal)
            // The close icon on the right of the header sends action 124943944; the left image is
            // cleared.
            setRightClickListener {
                viewModel.handle(124943944)
            }
        }

        // One shared listener, so tapping the outgoing-number row or its bottom text sends the
        // same action.
        val onOpenAddressBook = View.OnClickListener {
            viewModel.handle(804446757)
        }
        binding.llOutNumber.clickCallback = onOpenAddressBook
        binding.dialoutNumberTxt.clickCallback = onOpenAddressBook

        // All of these views go to onClick, which tells them apart by view id.
        binding.btnInviteFindContacts.setOnClickListener(this)
        binding.btnInviteUser.setOnClickListener(this)
        binding.tvCountryCode.setOnClickListener(this)
        binding.dialogStatusDetail.setOnClickListener(this)
        binding.dialogStatusHangUp.setOnClickListener(this)
        binding.openKeyboardTxt.setOnClickListener(this)
        binding.hideKeyboardTxt.setOnClickListener(this)
        binding.etPhoneNumber.setOnClickListener(this)
        binding.callOtherTxt.setOnClickListener(this)
        binding.clCallingView.callback = CallingActionHandler(this)

        setupDialKeyboard()
        // Edits to the phone number go to DialNumberWatcher and edits to the nickname go to
        // ClearNumberWatcher, each holding a reference to this view.
        binding.etPhoneNumber.addTextChangedListener(DialNumberWatcher(this))
        binding.etNickname.addTextChangedListener(ClearNumberWatcher(this))
        // Focusing the nickname hides the dial pad. The view model is notified only when the pad
        // was actually visible, because setKeyboardVisible returns false when nothing changed.
        binding.etNickname.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (setKeyboardVisible(false)) {
                    viewModel.handle(627208616)
                }
            }
        }

        // The nickname is limited to the max-length integer resource by InputLengthLimiter.
        InputLengthLimiter.apply(
            binding.etNickname,
            context.resources.getInteger(R.integer.wm_invite_dial_nickname_max_length)
        )
        // Runs with an empty number field, so the invite button and middle key start disabled.
        refreshDialButtonState()
        binding.etPhoneNumber.requestFocus()

        // Tapping the background sends the stored phoneNumber field, not the current text of
        // etPhoneNumber, together with the current nickname.
        setOnClickListener {
            viewModel.handle(
                745346683,
                Variant.ofMap(
                    "phone_number" to phoneNumber,
                    "nickname" to binding.etNickname.text.toString()
                )
            )
        }

        // The extension field reports caret movement to SelectionWatcher.
        binding.etExtensionPhoneNumber.setSelectionChangedListener(SelectionWatcher(this))

        // A constraint Group shows or hides all of its referenced ids together. setExtensionMode
        // uses these groups, and setKeyboardVisible uses groupOpenKeyboard.
        binding.groupDialExtensionNumber.setReferencedIds(
            // 通过 setReferencedIds 控制 group 里面组件的显示
            intArrayOf(
                R.id.tvDialInviteExtensionPhone, R.id.etExtensionPhoneNumber,
                R.id.tvExtensionPhoneNumberTips
            )
        )
        binding.groupDialNumberInvite.setReferencedIds( // 通过 setReferencedIds 控制 group 里面组件的显示
            intArrayOf(
                R.id.llDialInvitePhoneGroupView, R.id.tvDialInviteTitleName, R.id.etNickname,
                R.id.tvDialInviteTitleNameOption
            )
        )
        binding.groupOpenKeyboard.setReferencedIds(
            // 通过 setReferencedIds 控制 group 里面组件的显示
            intArrayOf(
                R.id.openKeyboardTxt, R.id.openKeyboardTxtDes
            )
        )
    }

    // viewModel 数据刷新 view
    override fun onStateChange(state: StatefulData) {
        super.onStateChange(state)
    }

    /**
     * Reads an integer state and a data map. States 1, 2, 4, 5, 6, 7 and 8 are handled, and any
     * other state is ignored.
     */
    override fun onStateChange(value: Variant.Map) {
        super.onStateChange(value)
        val state = value.get("state").asInt()
        val data = value.get("data").asMap()
        when (state) {
            1 -> {
                val errorType = data.getInt("error_type")
                val errorMsg = data.getString("error_msg")
                // error_type 1 goes under the number field and 2 under the nickname; other types
                // show no text but still refresh the buttons.
                if (errorType == 1) {
                    showNumberError(errorMsg)
                } else if (errorType == 2) {
                    showNameError(errorMsg)
                }
                refreshDialButtonState()
            }
            2 -> {
                showNumberError("")
                showNameError("")
                binding.etNickname.setText("")
                // Clears the number and puts the caret back there after a successful reset;
                // refreshDialButtonState then disables the buttons because the field is empty.
                binding.etPhoneNumber.setText(null)
                binding.etPhoneNumber.requestFocus()
                refreshDialButtonState()
            }
            // State 6 passes true, but setInviteUserBtnEnable still ANDs it with
            // dialButtonEnabled, so the button stays off while the view model has disabled
            // dialing.
            4 -> setInviteUserBtnEnable(false)
            5 -> showNameError(data.getString("error_msg"))
            6 -> setInviteUserBtnEnable(true)
            7 -> handleDialProcess(DialProcess.InputExtensionStage, data)
            8 -> handleDialProcess(DialProcess.InputMainCallStage, data)
        }
    }

    @VMProperty(name = 53362163)
    fun onDialogHangUpButtonVisibleChange(newValue: Boolean) {
        binding.dialogStatusHangUp.setVisible(newValue)
    }

    // 拨号盘按钮信息更新
    @VMProperty(name = 347624516)
    fun updateDialPadInfo(data: Variant.Map) {
        binding.openKeyboardTxt.setText(data.getString("button_title"))
        binding.openKeyboardTxt.setTextColor(data.getString("button_font_color").toColorOrDefault())
        // Can be a no-op when the pad is already in the requested state; the texts below are
        // updated either way.
        setKeyboardVisible(data.getBoolean("dialpad_visible"))
        binding.hideKeyboardTxt.setText(data.getString("button_title"))
        binding.openKeyboardTxtDes.setText(data.getString("button_tips"))
        binding.dialoutNumberTxt.setVisible(data.getBoolean("bottom_tips_btn_visible"))
    }

    @VMProperty(name = 137066942)
    fun onBannerInfoChanged(info: Variant.Map) {
        // The action text appears only when the button string is non-empty, and its click handler
        // is reassigned on every update.
        val pstnBanner = binding.pstnBanner
        val button = info.getString("button")
        with(pstnBanner) {
            messageText = info.getString("content")
            actionText = button
            showActionText = button.isNotEmpty()
            showCloseIcon = true
            this.setVisible(info.getBoolean("show_banner"))
            this.actionTextClickListener = BannerInfoClickHandler(this@PSTNDialInviteDialView)
        }
    }

    @VMProperty(name = 505943640)
    fun disablePstnCountryCodeSelect(info: Variant.Map) {
        // This can only disable the picker. An empty map is ignored, and a later true does not
        // restore the click listener removed here.
        if (info.isNotEmpty() && !info.getBoolean("enable_select_country_code")) {
            binding.tvCountryCode.setOnClickListener(null)
        }
    }

    /**
     * 显示通讯录选项弹出列表
     */
    @VMProperty(name = 828963286)
    fun showAddressBookSheetInfo(info: Variant.Map) {
        // Passes the raw list on; showPopupWindowToChooseSelection checks its type before reading
        // it.
        showPopupWindowToChooseSelection(info.getString("title"), info.get("list"))
    }

    // 外呼号码信息更新
    @VMProperty(name = 883533399)
    fun outgoingNumberUpdate(data: Variant.Map) {
        val visible = data.getBoolean("visible")
        binding.llOutNumber.setVisible(visible)
        // Contents are bound only when the row is visible, so a hidden row keeps its previous
        // data.
        if (visible) {
            binding.llOutNumber.bind(data)
            binding.dialoutNumberTxt.bind(data)
        }
    }

    // 拨号流程阶段切换
    private fun handleDialProcess(process: DialProcess, value: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "process: $process, value: $value", null, "unknown_file", "unknown_method", 0)
        // The title is optional; when it is missing, the header keeps its current text.
        if (value.has("title")) {
            binding.headerView.setMiddleText(value.getString("title"))
        }
        when (process) {
            DialProcess.InputMainCallStage -> {
                // 主电话号码输入模式
                binding.phoneSoftKeyboard.setSpDrawableResource(
                    PhoneSoftKeyboardView.OnKeyboardActionListener.KeyCode.SP_MIDDLE.index,
                    R.drawable.wm_selector_panel_dial_btn,
                    DialState.StartCall.value
                )
                // Restores the dial icon and StartCall state on the middle key, then shows or
                // hides the pad as the view model asks.
                val dialpadVisible = value.getBoolean("dialpad_shown")
                setKeyboardVisible(dialpadVisible)
            }
            DialProcess.InputExtensionStage -> {
                val hasCallDevice = value.getBoolean("hangup_button_visible")
                // hangup_button_visible takes priority over reinvite_button_visible. If neither is
                // set, the middle key keeps whatever drawable and state it already had.
                if (hasCallDevice) {
                    binding.phoneSoftKeyboard.setSpDrawableResource(
                        PhoneSoftKeyboardView.OnKeyboardActionListener.KeyCode.SP_MIDDLE.index,
                        R.drawable.wm_selector_panel_hang_up_btn,
                        DialState.HangUp.value
                    )
                } else {
                    val reinvite = value.getBoolean("reinvite_button_visible")
                    if (reinvite) {
                        binding.phoneSoftKeyboard.setSpDrawableResource(
                            PhoneSoftKeyboardView.OnKeyboardActionListener.KeyCode.SP_MIDDLE.index,
                            R.drawable.wm_selector_panel_recall_btn,
                            DialState.Recall.value
                        )
                    }
                }
                binding.tvExtensionPhoneNumberTips.setText(value.getString("bottom_tips"))
                binding.callOtherTxt.setText(value.getString("invite_other_button_title"))
                // The middle key is enabled in the extension stage whatever the phone-number field
                // holds.
                binding.phoneSoftKeyboard.setSpChildEnable(
                    PhoneSoftKeyboardView.OnKeyboardActionListener.KeyCode.SP_MIDDLE.index,
                    true
                )
                binding.etExtensionPhoneNumber.setHint(value.getString("extension_number_placeholder"))
            }
        }
    }

    // 界面切换
    @VMProperty(name = 301837501)
    fun onViewTypeChanged(info: Variant.Map) {
        // 0 is the main input screen, 1 shows the calling panel and hides the dial pad, and 2
        // shows the extension screen with the call-other controls. Other values only update
        // viewType and the panel visibility.
        val enumValue = info.getInt("view_type")
        LoggerHolder.log(6, LogTag.DEFAULT.name, "view_type = $enumValue $info", null, "unknown_file", "unknown_method", 0)
        viewType = enumValue
        if (enumValue == 0) {
            setExtensionMode(false)
            binding.callOtherTxt.setVisible(false)
            binding.callOtherTxtLeft.setVisible(false)
            binding.callOtherTxtRight.setVisible(false)
        } else if (enumValue == 1) {
            // The view model is told about the pad change only if the pad was visible before.
            if (setKeyboardVisible(false)) {
                viewModel.handle(627208616)
            }
        } else if (enumValue == 2) {
            setExtensionMode(true)
            binding.callOtherTxt.setVisible(true)
            binding.callOtherTxtLeft.setVisible(true)
            binding.callOtherTxtRight.setVisible(true)
            binding.phoneSoftKeyboard.setSpChildEnable(
                PhoneSoftKeyboardView.OnKeyboardActionListener.KeyCode.SP_MIDDLE.index,
                true
            )
            // Each entry into type 2 starts with an empty extension field.
            binding.etExtensionPhoneNumber.setText("")
        }
        // Any type other than 0 closes the tips balloon. The field is also nulled here so that it
        // is cleared even if the dismiss callback runs later.
        if (enumValue != 0) {
            popupWindow?.dismiss()
            popupWindow = null
        }
        // The calling panel is visible for type 1 only.
        binding.clCallingView.setVisible(enumValue == 1)
    }

    @VMProperty(name = 210466276)
    fun onCallingUiDataChanged(uiData: Variant.Map) {
        binding.clCallingView.onCallingUiDataChanged(uiData)
    }

    @VMProperty(name = 649987424)
    fun onDialButtonEnableChange(isEnable: Boolean) {
        // Stores the gate first, because refreshDialButtonState reads it through
        // setInviteUserBtnEnable and for the middle key.
        dialButtonEnabled = isEnable
        refreshDialButtonState()
    }

    // 国家码更改
    @VMProperty(name = 1181309728)
    fun onCountryCodeListChanged(value: Variant.List) {
        // Only the first entry is used, and an empty list leaves the current code unchanged.
        // Example: show_country_code "1" makes the label "+1".
        val listValue = value.copy()
        if (listValue.isNotEmpty()) {
            val data = listValue[0].asMap()
            countryCode = data.getString("dial_country_code")
            showCountryCode = data.getString("show_country_code")
            binding.tvCountryCode.text = "+$showCountryCode"
        }
    }

    /**
     * Switches between the number/nickname group and the extension group, and hides the
     * hide-keyboard text while the extension screen is shown.
     */
    private fun setExtensionMode(enable: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "change extension mode visible: $enable", null, "unknown_file", "unknown_method", 0)
        binding.groupDialNumberInvite.setVisible(!enable)
        binding.groupDialExtensionNumber.setVisible(enable)

        // Focus moves to the extension field in both directions, including when extension mode is
        // turned off.
        binding.etExtensionPhoneNumber.requestFocus()
        if (!enable) {
            binding.hideKeyboardTxt.setVisible(true)
        } else {
            // In extension mode this sets INVISIBLE directly instead of calling setVisible.
            binding.hideKeyboardTxt.visibility = View.INVISIBLE
        }
    }

    /**
     * Returns true only when the dial pad's visibility actually changed; callers use this to
     * decide whether to send action 627208616. Example: with the pad hidden, a call with false
     * logs, returns false and sends nothing.
     */
    internal fun setKeyboardVisible(visible: Boolean): Boolean {
        if (binding.dialogPanelLayout.getVisible() == visible) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "same visible, not need to change", null, "unknown_file", "unknown_method", 0)
            return false
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "change keyboard visible: $visible", null, "unknown_file", "unknown_method", 0)
        // The open-keyboard group and the pad are always opposite: one is shown while the other is
        // hidden.
        binding.groupOpenKeyboard.setVisible(!visible)
        binding.dialogPanelLayout.setVisible(visible)
        if (visible) {
            // When the pad opens, the system keyboard is hidden and focus goes to the number
            // field, so pad keys have a target.
            KeyboardHelper.hideKeyboardFromView(this)
            if (!binding.etPhoneNumber.isFocused) {
                binding.etPhoneNumber.requestFocus()
            }
        }
        // 拨号盘显示时，获得焦点不弹出系统软键盘
        binding.etPhoneNumber.showSoftInputOnFocus = !visible
        return true
    }

    /**
     * Hides the dial pad only while the number or nickname field has focus, and notifies the view
     * model only if the pad really closed.
     */
    fun hideKeyboardIfFocused() {
        LoggerHolder.log(
            6,
            LogTag.DEFAULT.name,
            "number focus: ${binding.etPhoneNumber.isFocused}, name focus: ${binding.etNickname.isFocused}",
            null,
            "unknown_file",
            "unknown_method",
            0
        )
        if (
            binding.etPhoneNumber.isFocused
            || binding.etNickname.isFocused
        ) {
            if (setKeyboardVisible(false)) {
                viewModel.handle(627208616)
            }
        }
    }

    /**
     * 显示通讯录选项弹出列表
     */
    private fun showPopupWindowToChooseSelection(title: String, actions: Variant) {
        // Only a Variant whose type() is 6 is accepted; it is then read with asList. Any other
        // type is logged and no sheet is shown.
        if (actions.type() != 6) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "unexpected type!", null, "unknown_file", "unknown_method", 0)
            return
        }
        // If no action sheet can be obtained for this view, the method returns silently.
        val actionSheet = ActionSheetManager.getPlainForView(this) ?: return
        actionSheet.setMainTitle(title)

        val buttons = actions.asList()
        buttons.forEach { info ->
            val map = info.asMap()
            val id = map.getInt("id")
            when (id) {
                // Id 3 becomes the standard cancel button with a fixed string, and its wording is
                // ignored. Every other id becomes a button whose handler receives that id and
                // wording.
                3 -> {
                    actionSheet.addCancelButton(R.string.wm_cancel)
                }
                else -> {
                    val name = map.getString("wording")
                    actionSheet.addButton(
                        name, id, PopupSelectionItemHandler(
                            this,
                            id,
                            name
                        )
                    )
                }
            }
        }
        // The click listener is given the sheet so that it can close that same sheet.
        actionSheet.setOnButtonClickListener(PopupSelectionDismissHandler(actionSheet))
        actionSheet.showAnimated()
    }

    /**
     * Enables the invite button and middle key only when the number is non-empty and
     * dialButtonEnabled is true. Example: text "123" with the gate false gives disabled for both.
     */
    internal fun refreshDialButtonState() {
        setInviteUserBtnEnable(binding.etPhoneNumber.text?.isNotEmpty() ?: false)
        binding.phoneSoftKeyboard.setSpChildEnable(
            PhoneSoftKeyboardView.OnKeyboardActionListener.KeyCode.SP_MIDDLE.index,
            dialButtonEnabled && binding.etPhoneNumber.text?.isNotEmpty() ?: false
        )
    }

    // 拨号盘删除按钮，显示 or 隐藏
    internal fun setDeleteIconVisible(visible: Boolean) {
        // Drawable 0 removes the delete icon from the right key.
        binding.phoneSoftKeyboard.setSpDrawableResource(
            PhoneSoftKeyboardView.OnKeyboardActionListener.KeyCode.SP_RIGHT.index,
            if (visible) R.drawable.wm_panel_delete else 0,
            0
        )
    }

    /**
     * Empty text hides the label as INVISIBLE, so it keeps its layout space and the fields below
     * do not move.
     */
    internal fun showNumberError(text: String) {
        if (text.isEmpty()) {
            binding.tvDialInviteNumberError.visibility = View.INVISIBLE
        } else {
            binding.tvDialInviteNumberError.visibility = View.VISIBLE
            binding.tvDialInviteNumberError.text = text
        }
    }

    internal fun showNameError(text: String) {
        if (text.isEmpty()) {
            binding.tvDialInviteNicknameError.visibility = View.INVISIBLE
        } else {
            binding.tvDialInviteNicknameError.visibility = View.VISIBLE
            binding.tvDialInviteNicknameError.text = text
        }
    }

    /**
     * Starts the middle key in the StartCall state and sends pad presses to KeyboardActionHandler.
     */
    private fun setupDialKeyboard() {
        binding.phoneSoftKeyboard.setSpDrawableResource(
            PhoneSoftKeyboardView.OnKeyboardActionListener.KeyCode.SP_MIDDLE.index,
            R.drawable.wm_selector_panel_dial_btn,
            DialState.StartCall.value
        )
        binding.phoneSoftKeyboard.setOnKeyboardActionListener(KeyboardActionHandler(this))
    }

    /**
     * Clears the nickname only when the typed number differs from phoneNumber and dialMode is 1.
     * With the contact-set mode 2, a nickname is never cleared here.
     */
    internal fun clearNameOnNumberChange() {
        if (
            binding.etPhoneNumber.text.toString() != phoneNumber
            && isNameResettable()
        ) {
            binding.etNickname.setText("")
        }
    }

    private fun isNameResettable(): Boolean {
        return dialMode == 1
    }

    // 点击邀请
    internal fun inviteUser() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "click invite user.", null, "unknown_file", "unknown_method", 0)
        // Clears old errors first, so only errors from this request's reply are shown.
        showNumberError("")
        showNameError("")

        val emojiString = binding.etNickname.text.toString()
        // phone_number carries the field's rawNumber rather than its display text.
        viewModel.handle(
            46456193,
            Variant.ofMap(
                "nickname" to emojiString,
                "country_code" to countryCode,
                "phone_number" to binding.etPhoneNumber.rawNumber,
                "show_country_code" to countryCode
            )
        )
    }

    /**
     * A null argument leaves that field untouched. The phone goes through setPhoneSelection, which
     * ignores numbers over the length limit, but phoneNumber is updated anyway.
     */
    internal fun applyPhoneAndName(phone: String?, name: String?) {
        phone?.let { p ->
            phoneNumber = p

            binding.etPhoneNumber.requestFocus()
            setPhoneSelection(p)
        }
        name?.let {
            binding.etNickname.setText(it)
            // Puts the caret at the end of the inserted name; a null text counts as length 0.
            binding.etNickname.setSelection(binding.etNickname.text?.length ?: 0)
        }
    }

    private fun setInviteUserBtnEnable(enable: Boolean) {
        // The view-model gate always wins: a true request still yields false while
        // dialButtonEnabled is false.
        val e = enable && dialButtonEnabled
        binding.btnInviteUser.apply {
            isEnabled = e
        }
        binding.phoneSoftKeyboard.setSpChildEnable(
            PhoneSoftKeyboardView.OnKeyboardActionListener.KeyCode.SP_MIDDLE.index,
            e
        )
    }

    internal fun setPhoneSelection(phone: String) {
        // A number longer than the limit is dropped and the field keeps its old text.
        if (phone.length <= resources.getInteger(R.integer.wm_invite_dial_number_max_length)) {
            binding.etPhoneNumber.setText(phone)
            // The caret is placed only if the field holds at least the full number, so
            // setSelection is never given an index past the end of the text.
            if ((binding.etPhoneNumber.text?.length ?: 0) >= phone.length) {
                binding.etPhoneNumber.setSelection(phone.length)
            }
        }
    }

    @VMProperty(name = 123299171)
    fun inviteStatusBarInfoUpdate(info: Variant.Map) {
        // Icon types 0, 1 and 2 choose a drawable, and other values keep the previous one. The
        // non-null assertion throws if dialogStatusImg is not in this layout.
        val visible = info.getBoolean("visible")
        LoggerHolder.log(6, LogTag.DEFAULT.name, "visible: $visible", null, "unknown_file", "unknown_method", 0)
        binding.dialogStatusLayout.setVisible(visible)
        if (visible) {
            val iconId = info.getInt("icon_type")
            when (iconId) {
                0 -> {
                    this.findViewById<ImageView>(R.id.dialogStatusImg)!!
                        .setBackgroundResource(R.drawable.wm_pstn_dialog_status_img)
                }
                1 -> {
                    this.findViewById<ImageView>(R.id.dialogStatusImg)!!
                        .setBackgroundResource(R.drawable.wm_pstn_dialog_status_calling_img)
                }
                2 -> {
                    this.findViewById<ImageView>(R.id.dialogStatusImg)!!
                        .setBackgroundResource(R.drawable.wm_pstn_dialog_status_fail_img)
                }
            }
            binding.dialogStatusLayout.setBackgroundColor(
                info.getString("background_color").toColorOrDefault()
            )

            binding.dialogStatusDes.text = info.getString("invite_content")
            binding.dialogStatusDes.setTextColor(
                info.getString("font_color").toColorOrDefault()
            )

            // When it is hidden, the detail text keeps its old content and color.
            val rightFontVisible = info.getBoolean("right_font_visible")
            if (rightFontVisible) {
                binding.dialogStatusDetail.setVisible(true)
                binding.dialogStatusDetail.text = info.getString("right_content")
                binding.dialogStatusDetail.setTextColor(
                    info.getString("right_font_color").toColorOrDefault()
                )
            } else {
                binding.dialogStatusDetail.setVisible(false)
            }
        }
    }

    /**
     * 按下时若点在当前获得焦点的输入框之外，则收起键盘
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Acts only on ACTION_DOWN and always passes the event on, so a child still gets the touch
        // after the keyboard is hidden.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val currentFocus: View? = activity.currentFocus
            if (currentFocus != null) {
                // isTouchInsideEditText returns true when the touch lies outside the focused
                // EditText's bounds, so the system keyboard is hidden for touches away from that
                // field.
                if (isTouchInsideEditText(currentFocus, ev)) {
                    KeyboardHelper.hideKeyboardFromView(currentFocus)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Returns false for a view that is not an EditText. Bounds are strict, so a touch exactly on
     * an edge counts as outside. Example: left 100 and width 200 give x 150 as inside (false) and
     * x 300 as outside (true).
     */
    private fun isTouchInsideEditText(view: View?, ev: MotionEvent): Boolean {
        if (view != null && view is EditText) {
            val l = intArrayOf(0, 0)
            view.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + view.height
            val right = left + view.width
            val validLeftTouch = ev.x > left
            val validRightTouch = ev.x < right
            val validTopTouch = ev.y > top
            val validBottomTouch = ev.y < bottom
            return !(validLeftTouch && validRightTouch && validTopTouch && validBottomTouch)
        }
        return false
    }

    override fun onClick(v: View) {
        when (v.id) {
            // 邀请
            R.id.btnInviteUser -> {
                inviteUser()
            }
            // 查找通讯录
            R.id.btnInviteFindContacts -> {
                viewModel.handle(1170347347)
            }
            // 国家码更改按钮
            R.id.tvCountryCode -> {
                // Opens the country picker; the chosen code comes back through
                // onSelectCountryCodeEvent.
                ContextCompat.startActivity(activity, BaseModuleConfig.chooseCountryIntentBuilder(activity), null)
            }
            // 状态栏右侧详情
            R.id.dialogStatusDetail -> {
                viewModel.handle(598886769)
            }
            // 状态栏挂断按钮
            R.id.dialogStatusHangUp -> {
                viewModel.handle(1046479278)
            }
            R.id.openKeyboardTxt -> {
                // Notifies the view model only when the pad really changed state.
                if (setKeyboardVisible(true)) {
                    viewModel.handle(627208616)
                }
            }
            R.id.hideKeyboardTxt -> {
                if (setKeyboardVisible(false)) {
                    viewModel.handle(627208616)
                }
            }
            R.id.callOtherTxt -> {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "call other click", null, "unknown_file", "unknown_method", 0)
                viewModel.handle(47914995)
            }
        }
    }

    override val viewModelType: Int get() {
        return 1128073659
    }

    /**
     * Back is delegated entirely to the view model.
     */
    fun onBackPressed() {
        viewModel.handle(158025637)
    }

    override fun onActivityLifecycleEvent(event: Lifecycle.Event) {
        super.onActivityLifecycleEvent(event)
    }

    override fun onViewModelCreated(viewModel: StatefulViewModel) {
        super.onViewModelCreated(viewModel)
    }

    override fun onViewModelVisibilityChanged(visible: Boolean) {
        super.onViewModelVisibilityChanged(visible)
    }

    override fun onViewTreeInflated() {
        super.onViewTreeInflated()
    }

    /**
     * 订阅其他模块抛出的国家码改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectCountryCodeEvent(event: CountryListEvent) {
        // Delivered on the main thread, so the views can be updated here directly.
        countryCode = event.countryList.dialCountryCode
        showCountryCode = event.countryList.showCountryCode
        binding.tvCountryCode.text = "+${event.countryList.showCountryCode}" // 把新的国家码显示在界面上
    }

    /**
     * 订阅其他模块抛出的联系人选择结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectContactsEvent(event: ContactsUpdateEvent) {
        // Mode 2 turns off nickname clearing in clearNameOnNumberChange, so the contact's name
        // survives later number edits.
        dialMode = 2
        phoneNumber = event.contacts.getString("phone_number")
        // The display form and the raw form are passed separately, and the raw form is also kept
        // in phoneNumber.
        binding.etPhoneNumber.setNumber(
            event.contacts.getString("show_phone_number"),
            event.contacts.getString("phone_number")
        )
        binding.etNickname.setText(event.contacts.getString("show_name"))
        val countryCode = event.contacts.getString("show_country_code")
        this.binding.tvCountryCode.text = countryCode
        this.showCountryCode = countryCode
        this.countryCode = event.contacts.getString("dial_country_code")
    }
}
