/*
 * A screen for setting a name and password, with an optional WeChat authorization row.
 * onFinishInflate reads the launch intent extras into the private fields and wires listeners on
 * the bound child views. The confirm button later sends those stored values, along with the typed
 * password and name, to the view model. Methods marked with @VMProperty take values from the view
 * model and write them into the child views, or keep them in fields. The WeChat flow reports a
 * result code for cancel, failure or success, and on success it first sends the WeChat auth code.
 */
package com.tencent.wemeet.module.login.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.tencent.wemeet.components.webview.activity.GestureUIWebViewActivity
import com.tencent.wemeet.ktextensions.toColorOrDefault
import com.tencent.wemeet.module.login.binding.PasswordSettingBinding
import com.tencent.wemeet.sdk.account.view.TouchHideImmConstraintLayout
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.toVariant
import com.tencent.wemeet.sdk.auth.AuthConstants
import com.tencent.wemeet.sdk.loginutlis.LoginUtils
import com.tencent.wemeet.sdk.uikit.util.TextSpanUtil
import com.tencent.wemeet.sdk.util.KeyboardHeightHelper
import com.tencent.wemeet.sdk.util.R
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setVisible

@WemeetModule(name = "login")
class PasswordSettingView(context: Context, attrs: AttributeSet) : TouchHideImmConstraintLayout(context, attrs),
    View.OnClickListener,
    MVVMView<StatefulViewModel> {
    /**
     * Inflated at construction with this view as parent, so the child views exist before
     * onFinishInflate attaches listeners to them.
     */
    val binding: PasswordSettingBinding = PasswordSettingBinding.inflate(LayoutInflater.from(context), this)

    /**
     * These fields keep their initial empty strings and 0 when the intent has no extras, and the
     * confirm and auth-code messages send them unchanged.
     */
    private var softwareProtocolLink: String? = ""
    private var privateProtocolLink: String? = ""
    private var area: String? = ""
    private var phone: String? = ""
    private var authCode: String? = ""
    /**
     * Compared with 0 and 3 in onFinishInflate, where both values hide the WeChat row.
     */
    private var from: Int? = 0
    private var session: String? = ""
    private var email: String? = ""

    @VMProperty(name = 606835240)
    fun onBindTextTitle(title: String) {
        binding.tvTitle.text = title
    }

    @VMProperty(name = 619023670)
    fun onBindBtnConfirmText(text: String) {
        binding.btnConfirm.setText(text)
    }

    @VMProperty(name = 340593781)
    fun onBindBtnConfirmEnable(enable: Boolean) {
        binding.btnConfirm.isEnabled = enable
    }

    @VMProperty(name = 165950590)
    fun onBindBtnConfirmInProgress(enable: Boolean) {
        // Separate from onBindBtnConfirmEnable: this drives the button's progress state and leaves
        // isEnabled alone.
        binding.btnConfirm.setProgressEnable(enable)
    }

    @VMProperty(name = 1059374207)
    fun onBindNameTips(tips: String) {
        binding.viewNameInput.setTips(tips)
    }

    @VMProperty(name = 878380227)
    fun onBindNameErrorText(text: String) {
        binding.viewNameInput.setErrorText(text)
    }

    @VMProperty(name = 37437547)
    fun onBindNameHint(hint: String) {
        binding.viewNameInput.setHint(hint)
    }

    @VMProperty(name = 785941116)
    fun onBindNameClearBtnVisibility(visible: Boolean) {
        binding.viewNameInput.setClearBtnVisibility(visible)
    }

    @VMProperty(name = 146948905)
    fun onAgreeProtocolCheckState(checked: Boolean) {
        binding.checkboxSoftwareProtocol.isChecked = checked
    }

    @VMProperty(name = 74585681)
    fun onBindPrivateProtocolLink(link: String) {
        privateProtocolLink = link
    }

    @VMProperty(name = 814724347)
    fun onBindSoftwareProtocolLink(link: String) {
        softwareProtocolLink = link
    }

    @VMProperty(name = 543789172)
    fun onBindTextViewWechatText(text: String) {
        binding.tvWeChatTitle.text = text
    }

    /**
     * Despite its name, this toggles the llWechatAuthorization row, not btnConfirm.
     */
    @VMProperty(name = 1068739876)
    fun onBindBtnConfirmVisible(visible: Boolean) {
        binding.llWechatAuthorization.setVisible(visible)
    }

    @VMProperty(name = 1049870535)
    fun onBindWeChatAuthorizationEnable(enable: Boolean) {
        binding.llWechatAuthorization.isEnabled = enable
    }

    @VMProperty(name = 742358335)
    fun onName(text: String) {
        binding.viewNameInput.setText(text)
    }

    @VMProperty(name = 862137852)
    fun onNameTitle(title: String) {
        binding.viewNameInput.setTitle(title)
    }

    /**
     * Expects a "tints" list with at least two maps, each holding start, end, color and url;
     * "content" is optional and defaults to an empty string.
     */
    @VMProperty(name = 421093579)
    fun onBindPermissonProtocol(value: Variant.Map) {
        val activity = getActivity()

        val company = value["tints"].asList()[0].asMap().copy()
        val start = company.getInt("start")
        val end = company.getInt("end")

        // The first tint colours the range from start to end with "#" plus its color value, and
        // opens its url in GestureUIWebViewActivity when tapped.
        val protocolCompany = TextSpanUtil.createSpannable(activity, if(value.has("content")) value.getString("content") else "", start, end, "#${company.getString("color")}".toColorOrDefault()) {
            GestureUIWebViewActivity.open(activity, company.getString("url"))
        }

        val agreement = value["tints"].asList()[1].asMap().copy()

        // Built on protocolCompany rather than the raw content, so both link spans end up in the
        // same text.
        var privateAgreement =
            TextSpanUtil.createSpannable(activity, protocolCompany, agreement.getInt("start"), agreement.getInt("end"), "#${agreement.getString("color")}".toColorOrDefault()) {
                GestureUIWebViewActivity.open(activity, agreement.getString("url"))
            }

        // Text before the first link toggles the agreement checkbox
        if(start > 0) {
            // For example, with start 7, characters 0 to 6 are coloured wm_k9, and tapping them
            // clicks the checkbox, which also fires its checked-change listener.
            privateAgreement = TextSpanUtil.createSpannable(activity, privateAgreement, 0, start, ContextCompat.getColor(context, R.color.wm_k9)) {
                binding.checkboxSoftwareProtocol.performClick()
            }
        }

        binding.tvSoftwareProtocol.text = privateAgreement
        // Without LinkMovementMethod the clickable spans get no taps; the transparent highlight
        // hides the pressed-span background.
        binding.tvSoftwareProtocol.movementMethod = LinkMovementMethod()
        binding.tvSoftwareProtocol.highlightColor = Color.TRANSPARENT
    }

    override val viewModelType: Int get() {
        return 410485973
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        KeyboardHeightHelper.init(getActivity())
        // The row starts hidden, and onBindBtnConfirmVisible is the only shown code that can make
        // it visible again.
        binding.llWechatAuthorization.visibility = View.GONE

        val params = getActivity().intent?.extras?.toVariant()
        if (params != null) {
            area = params.getString("area")
            phone = params.getString("phone")
            // "code" is read first; TextUtils.isEmpty treats null as empty, so a missing or blank
            // "code" falls back to "auth_code".
            authCode = params.getString("code") //phone_auth_code
            from = params.getInt("from")
            session = params.getString("session")
            if(TextUtils.isEmpty(authCode)) {
                authCode = params.getString("auth_code")
            }

            // Overwritten only when the key exists; otherwise email stays an empty string.
            if(params.has("email")) {
                email = params.getString("email")
            }
        }

        binding.headerView.setDefaultAction(getActivity())

        binding.btnConfirm.setOnClickListener(this)

        binding.llWechatAuthorization.setOnClickListener(this)
        binding.viewPasswordInput.addPasswordWatcher(PasswordSettingTextWatcher(this))

        // This runs on any change of checked state, including when onAgreeProtocolCheckState sets
        // isChecked to a different value, so the view model is told even about changes it
        // requested itself.
        binding.checkboxSoftwareProtocol.setOnCheckedChangeListener { _, _ ->
            getViewModel().handle(1207168612)
        }

        // Both branches repeat the GONE already set above; any other from value leaves the row's
        // visibility to the view model property.
        if(from == 0) {
            binding.llWechatAuthorization.visibility = View.GONE
        }else if(from == 3) {
            binding.llWechatAuthorization.visibility = View.GONE
        }

        binding.viewNameInput.addTextWatcher(PasswordSettingTrimmedWatcher(this))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Each time the view is attached to a window, the name field takes focus.
        binding.viewNameInput.requestFocus()
    }

    override fun onClick(v: View) {
        when (v.id) {
            com.tencent.wemeet.module.login.R.id.btnConfirm -> {
                // Combines the launch values from onFinishInflate with the password and name as
                // they are at the moment of the click.
                getViewModel().handle(1165928005, Variant.ofMap(
                    "area" to area,
                    "phone" to phone,
                    "code" to authCode,
                    "from" to from,
                    "session" to session,
                    "password" to binding.viewPasswordInput.password,
                    "name" to binding.viewNameInput.name,
                    "email" to email,
                ))
            }
            com.tencent.wemeet.module.login.R.id.llWechatAuthorization -> {
                // On cancel the result is 0. On failure it is -1 for the network error code and 0
                // for anything else. On success the auth code is sent before result 1.
                LoginUtils.createFromView(this)
                    .onCancel {
                        LoggerHolder.log(6, LogTag.DEFAULT.name, "wechat login cancel", null, "unknown_file", "unknown_method", 0)
                        dispatchResult(0)
                    }
                    .onFail {
                        LoggerHolder.log(6, LogTag.DEFAULT.name, "wechat login fail:$it", null, "unknown_file", "unknown_method", 0)
                        dispatchResult(if (it == AuthConstants.networkErrorCode) -1 else 0)
                    }
                    .weChatLogin
                    .login { authResponse ->
                        dispatchAuthCode(authResponse.authCode)
                        dispatchResult(1)
                    }
            }
        }
    }

    /**
     * The only way the WeChat flow reports its outcome to the view model, as a single "result"
     * integer.
     */
    private fun dispatchResult(result: Int) {
        getViewModel().handle(980992084, Variant.ofMap("result" to result))
    }

    private fun dispatchAuthCode(authCode: String) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "on receive auth code", null, "unknown_file", "unknown_method", 0)

        // "code" carries the new WeChat auth code, and the code from the intent moves to
        // "phone_auth_code"; this.authCode is needed because the parameter hides the field.
        getViewModel().handle(96805830, Variant.ofMap(
            "area" to area,
            "phone" to phone,
            "code" to authCode,
            "phone_auth_code" to this.authCode,
        ))
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        // Sends the stored from value, which is still 0 unless onFinishInflate has read it from
        // the extras before attachment.
        vm.handle(187285319, Variant.ofMap(
            "from" to from
        ))
    }

    companion object
}
