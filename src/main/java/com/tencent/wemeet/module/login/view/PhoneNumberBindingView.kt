/*
 * Runs a phone-number binding screen: it reads the launching activity's intent extras, sends user
 * input and intent data to a stateful view model, and applies values from VMProperty-annotated
 * methods onto the inflated layout binding. In onFinishInflate, the "from_page" extra is mapped to
 * bindPageType. That value decides where the phone number comes from and is also the action id
 * sent when the confirm button is clicked. onAttachedToWindow passes the same extras to this view
 * model and to the SMS-code input's own view model. onViewModelAttached pushes the preset phone
 * and area for the two pages that reuse a passed-in number. A state of 1 in onStateChange finishes
 * the hosting activity.
 */
package com.tencent.wemeet.module.login.view

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import com.tencent.wemeet.components.webview.activity.GestureUIWebViewActivity
import com.tencent.wemeet.ktextensions.toColorOrDefault
import com.tencent.wemeet.module.login.binding.PhoneNumberBindingBinding
import com.tencent.wemeet.sdk.account.view.TouchHideImmConstraintLayout
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.StatefulData
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.toVariant
import com.tencent.wemeet.sdk.uikit.util.TextSpanUtil
import com.tencent.wemeet.sdk.util.R
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 绑定手机号页面
 */
@WemeetModule(name = "login")
class PhoneNumberBindingView(
    context: Context,
    attrs: AttributeSet,
) : TouchHideImmConstraintLayout(
    context, attrs
), View.OnClickListener, MVVMView<StatefulViewModel> {

    /**
     * Created during construction with this view as parent, so every widget used in
     * onFinishInflate and later already exists.
     */
    val binding = PhoneNumberBindingBinding.inflate(LayoutInflater.from(context), this)

    // 软协议链接
    private var softwareProtocolLink: String? = ""

    // 隐私协议链接
    private var privacyProtocolLink: String? = ""

    // 验证码的场景id
    private var verifyCodeBusinessId: Int = 4

    // 需要传的 auth_code
    private var authCode: String? = ""
    /**
     * Read from the "wechat_nickname" extra on every page except 604783272, 319428908 and
     * 1168683400, and sent as "nickname" on confirm.
     */
    private var wechatNickname: String? = ""
    /**
     * Filled under the same page rule as wechatNickname and sent unchanged as "session" on
     * confirm.
     */
    private var session: String? = ""

    // 绑定页面类型，同时作为确认按钮发送的 action
    private var bindPageType: Int = 0
    /**
     * Raw "from_page" extra; a missing or unlisted value leaves bindPageType at 1131028625.
     */
    private var fromPage: String? = ""

    // 手机号绑定页面的手机号
    private var phone: String = ""
    /**
     * Filled from the "area" extra on every page except 1168683400; when non-empty,
     * onFinishInflate adds a global layout listener on the phone input that receives this view.
     */
    var area: String = ""

    /**
     * Constant type id reported through the MVVMView contract.
     */
    override val viewModelType: Int
        get() = 35713804

    // 验证旧手机号或换绑微信时使用传入的手机号
    private fun getPhoneNum(): String {
        // For 604783272 and 319428908 the number is the "phone" extra; any other page uses what
        // was typed into the phone input. The confirm click and the SMS input's
        // phoneNumberProvider both call this, so they always agree on the number.
        return when (bindPageType) {
            604783272,
            319428908,
            -> phone
            else -> binding.viewPhoneNumberInput.phoneNumber
        }
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)

        // Only the two passed-phone pages push anything: action 1056875271 is sent twice, type 1
        // carrying phone and type 4 carrying area, both filled from the intent in onFinishInflate.
        if (bindPageType == 604783272 ||
            bindPageType == 319428908
        ) {
            getViewModel()
                .handle(
                    1056875271,
                    Variant.ofMap(
                        "type" to 1,
                        "content" to phone
                    )
                )

            getViewModel()
                .handle(
                    1056875271,
                    Variant.ofMap(
                        "type" to 4,
                        "content" to area
                    )
                )
        }
    }

    @VMProperty(name = 300156994)
    fun onAgreeProtocolCheckState(checked: Boolean) {
        binding.checkboxSoftwareProtocol.isChecked = checked
    }

    @VMProperty(name = 601023489)
    fun onAreaEnableChange(enable: Boolean) {
        binding.viewPhoneNumberInput.setAreaSelectionEnable(enable)
    }

    @VMProperty(name = 852048142)
    fun onBindBtnConfirmInProgress(enable: Boolean) {
        binding.btnConfirm.setProgressEnable(enable)
    }

    @VMProperty(name = 133634354)
    fun onBindBtnConfirmText(text: String) {
        binding.btnConfirm.setText(text)
    }

    @VMProperty(name = 975129421)
    fun onBindBtnConfrimEnable(enable: Boolean) {
        binding.btnConfirm.setEnabled(enable)
    }

    @VMProperty(name = 714143297)
    fun onBindPageSubTitleHidden(hidden: Boolean) {
        // The flag means hidden, so visibility is its inverse.
        binding.tvSubtitle.isVisible = !hidden
    }

    @VMProperty(name = 178029440)
    fun onBindPermissonProtocol(value: Variant.Map) {
        val ctx = getActivity()
        // The first "tints" entry describes the software-protocol span: start, end, a hex color
        // prefixed with '#' before parsing, and a url opened in a web view activity when tapped.
        val map = value["tints"].asList()[0].asMap().copy()
        val softwareProtocolStart = map.getInt("start")
        // A missing "content" key falls back to an empty string as the base text.
        var dsp = TextSpanUtil.createSpannable(
            ctx,
            if (value.has("content")) value.getString("content") else "",
            softwareProtocolStart,
            map.getInt("end"),
            "#${map.getString("color")}".toColorOrDefault()
        ) {
            GestureUIWebViewActivity.open(ctx, map.getString("url"))
        }

        // The second "tints" entry adds the privacy span on top of the already spanned text.
        val privateProtocol = value["tints"].asList()[1].asMap().copy()
        dsp = TextSpanUtil.createSpannable(ctx, dsp,
            privateProtocol.getInt("start"),
            privateProtocol.getInt("end"),
            "#${privateProtocol.getString("color")}".toColorOrDefault()
        ) {
            GestureUIWebViewActivity.open(ctx, privateProtocol.getString("url"))
        }

        // Example: if the first tint starts at 6, characters 0 to 5 get the wm_k9 color and
        // tapping them clicks the checkbox. A start of 0 has no leading text, so the step is
        // skipped.
        if (softwareProtocolStart > 0) {
            dsp = TextSpanUtil.createSpannable(ctx, dsp, 0, softwareProtocolStart,
                ContextCompat.getColor(context, R.color.wm_k9)) {
                binding.checkboxSoftwareProtocol.performClick()
            }
        }

        binding.tvSoftwareProtocol.text = dsp
        // Click spans only receive touches with LinkMovementMethod; the transparent highlight
        // removes the tint drawn on a tapped span.
        binding.tvSoftwareProtocol.movementMethod = LinkMovementMethod()
        binding.tvSoftwareProtocol.highlightColor = Color.TRANSPARENT
    }

    @VMProperty(name = 32826417)
    fun onBindPrivateProtocolLink(link: String) {
        privacyProtocolLink = link
    }

    @VMProperty(name = 419425539)
    fun onBindProtocolHidden(hidden: Boolean) {
        // Checkbox and protocol text are always shown or hidden together.
        binding.checkboxSoftwareProtocol.isVisible = !hidden
        binding.tvSoftwareProtocol.isVisible = !hidden
    }

    @VMProperty(name = 106777889)
    fun onBindSoftwareProtocolLink(link: String) {
        softwareProtocolLink = link
    }

    @VMProperty(name = 1043740172)
    fun onBindTextAreaPhone(title: String) {
        // An empty title hides the area-phone label instead of showing blank text.
        binding.tvAreaPhone.isVisible = title.isNotEmpty()
        binding.tvAreaPhone.text = title
    }

    @VMProperty(name = 426563241)
    fun onBindTextSubTitle(subtitle: String) {
        binding.tvSubtitle.text = subtitle
    }

    @VMProperty(name = 290441757)
    fun onBindTextTitle(title: String) {
        binding.tvTitle.text = title
    }

    @VMProperty(name = 109305687)
    fun onBindVerifyCodeBusinessId(verifyCodeBusinessId: Int) {
        this.verifyCodeBusinessId = verifyCodeBusinessId
    }

    @VMProperty(name = 1084933765)
    fun onClearCheckCode(code: String) {
        binding.viewSmsCodeInput.clearSmsCode()
    }

    @VMProperty(name = 573782908)
    fun onPhoneInputVisibilityChange(visible: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onPhoneInputVisibilityChange visible: $visible", null,
            "unknown_file", "unknown_method", 0)
        binding.viewPhoneNumberInput.isVisible = visible
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Focus is requested before the extras check, so it happens even when the activity has no
        // extras.
        binding.viewPhoneNumberInput.requestFocus()
        // Without an intent or extras the method returns here and none of the three handle calls
        // run.
        val extraData: Variant.Map = getActivity().intent?.extras?.toVariant() ?: return
        getViewModel().handle(224811275, extraData)
        getViewModel().handle(303153946, extraData)
        // The SMS input gets the same extras through its own view model, not through this view's.
        binding.viewSmsCodeInput.viewModel.handle(167231550, extraData)
    }

    override fun onClick(v: View) {
        when (v.id) {
            com.tencent.wemeet.module.login.R.id.btnConfirm -> {
                // Combines the typed area code and SMS code with the intent-derived session,
                // auth_code and nickname and the latest business id pushed in.
                val data = Variant.ofMap(
                    "area" to binding.viewPhoneNumberInput.areaCode,
                    "phone" to getPhoneNum(),
                    "code" to binding.viewSmsCodeInput.getSmsCode(),
                    "session" to session,
                    "auth_code" to authCode,
                    "nickname" to wechatNickname,
                    "business_id" to verifyCodeBusinessId
                )

                // bindPageType itself is the action, so the request sent depends on the
                // "from_page" the screen was opened with.
                getViewModel().handle(bindPageType, data)
            }
        }
    }

    override fun onViewTreeInflated() {
        super.onViewTreeInflated()

    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        val extraData: Variant.Map? = getActivity().intent?.extras?.toVariant()
        if (extraData != null) {
            fromPage = extraData.getString("from_page")
            // "email_login" and "email_register" share 216290317; any other unlisted or missing
            // value maps to 1131028625.
            bindPageType = when (fromPage) {
                "email_login" -> 216290317
                "profile_rebind" -> 1168683400
                "profile" -> 12721321
                "email_register" -> 216290317
                "google_register" -> 68435276
                "wework_register" -> 418522811
                "verify_old_phone_rebind" -> 604783272
                "rebind_wechat" -> 319428908
                else -> 1131028625
            }
            LoggerHolder.log(6, LogTag.DEFAULT.name, "bind page is : $bindPageType", null,
                "unknown_file", "unknown_method", 0)

            // Passed-phone pages read phone and area; 1168683400 reads neither branch, so auth
            // code, nickname, session and area keep their empty defaults; every other page reads
            // auth code, nickname, session and area.
            if (bindPageType == 604783272 ||
                bindPageType == 319428908
            ) {
                phone = extraData.getString("phone")
                area = extraData.getString("area")
            } else if (bindPageType != 1168683400) {
                authCode = extraData.getString("auth_code")
                wechatNickname = extraData.getString("wechat_nickname")
                session = extraData.getString("session")

                area = extraData.getString("area")

            }

            // With no area code, no layout listener is added.
            if (area.isNotEmpty()) {
                binding.viewPhoneNumberInput.viewTreeObserver.addOnGlobalLayoutListener(
                    PhoneNumberBindingAreaCodeInitListener(this)
                )
            }
        }
        // Runs even when extras are missing, so the header, button and watchers are always wired.
        binding.headerView.setDefaultAction(getActivity())

        binding.btnConfirm.setOnClickListener(this)
        binding.viewSmsCodeInput.addSmsCodeTextWatcher(PhoneNumberBindingSecondWatcher(this))
        binding.viewPhoneNumberInput.addPhoneTextWatcher(PhoneNumberBindingFirstWatcher(this))
        // Providers are lambdas evaluated each time the SMS input asks, so they return the current
        // phone, area and business id rather than values fixed at setup.
        binding.viewSmsCodeInput.phoneNumberProvider = {
            getPhoneNum()
        }
        binding.viewSmsCodeInput.areaCodeProvider = {
            binding.viewPhoneNumberInput.areaCode
        }
        binding.viewSmsCodeInput.businessIdProvider = {
            verifyCodeBusinessId
        }
        // Sends action 367294832 with no data on every checked-state change, including one caused
        // by the leading-text span's performClick.
        binding.checkboxSoftwareProtocol.setOnCheckedChangeListener { _, _ ->
            getViewModel().handle(367294832)
        }
    }

    override fun onStateChange(value: Variant.Map) {
        super.onStateChange(value)
        // 状态为 1 时关闭页面
        if (value.getInt("state") == 1) {
            // Any other state value only reaches the super call.
            getActivity().finish()
        }
    }

    /**
     * Each of these overrides forwards to MVVMView's default body; naming super<MVVMView> picks
     * that interface's implementation over the layout superclass.
     */
    override val viewParams: Variant get() = super<MVVMView>.viewParams
    override fun onActivityLifecycleEvent(event: Lifecycle.Event) = super<MVVMView>.onActivityLifecycleEvent(event)
    override fun onStatelessInit(map: Variant.Map) = super<MVVMView>.onStatelessInit(map)
    override fun onStateChange(data: StatefulData) = super<MVVMView>.onStateChange(data)
    override fun onViewModelCreated(model: StatefulViewModel) = super<MVVMView>.onViewModelCreated(model)
    override fun onViewModelDetached() = super<MVVMView>.onViewModelDetached()
    override fun onViewModelVisibilityChanged(isVisible: Boolean) = super<MVVMView>.onViewModelVisibilityChanged(isVisible)

    companion object
}
