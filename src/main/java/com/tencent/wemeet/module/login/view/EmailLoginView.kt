/*
 * Shows an email-and-password sign-in screen and sends user actions to a view model. The layout is
 * inflated in the constructor, and click and text listeners are attached once inflation finishes.
 * VMProperty-annotated methods receive texts, enable flags and visibility updates from the view
 * model. onClick routes each button by view id to a numbered handle call, carrying the typed email
 * and, for sign-in, the password. When a captcha is requested, the same sign-in action is sent
 * again with the captcha results added.
 */
package com.tencent.wemeet.module.login.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import com.tencent.wemeet.module.login.R
import com.tencent.wemeet.module.login.binding.EmailLoginBinding
import com.tencent.wemeet.sdk.account.view.TouchHideImmConstraintLayout
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.util.CaptchaVerifier
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setVisible

@WemeetModule(name = "login")
class EmailLoginView(context: Context, attributeSet: AttributeSet) :
    TouchHideImmConstraintLayout(
        context,
        attributeSet
    ),
    View.OnClickListener, MVVMView<StatefulViewModel> {
    override val viewModelType: Int
        get() = 93286722
    private val binding: EmailLoginBinding

    init {
        val inflater = LayoutInflater.from(context)
        // This runs in the constructor, so binding is set before onFinishInflate attaches
        // listeners to its views.
        binding = EmailLoginBinding.inflate(inflater, this)
    }

    @VMProperty(name = 645966025)
    fun onBindEmailLoginEnable(enable: Boolean) {
        binding.loginButton.isEnabled = enable
    }

    @VMProperty(name = 266396634)
    fun onBindEmailLoginProcess(process: Boolean) {
        // This toggles the button's in-progress display only; whether the button can be pressed is
        // set separately by onBindEmailLoginEnable.
        binding.loginButton.setProgressEnable(process)
    }

    @VMProperty(name = 115147207)
    fun onBindClearPasswordVisibility(visible: Boolean) {
        binding.passwordInput.setClearButtonVisibility(visible)
    }

    @VMProperty(name = 399376792)
    fun onBindForgetPasswordVisible(visible: Boolean) {
        binding.passwordInput.setForgetTextVisibility(visible)
    }

    /**
     * Clicks are dispatched by view id, and ids with no branch are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // Clearing happens locally, and no action is sent to the view model from this branch.
            R.id.btnClearPassword -> binding.passwordInput.setPassword("")
            // The register and forgot-password branches both pass the email exactly as typed, with
            // no trimming or checks here.
            R.id.tvGuideToRegister -> getViewModel().handle(
                552350333,
                Variant.ofMap(
                    "email" to binding.accountEmail.text.toString()
                )
            )
            R.id.btnLogin -> onLoginClick()
            R.id.btnOtherLoginMethods -> getViewModel().handle(101394707)
            R.id.tvGuideToForgetPassword -> getViewModel().handle(
                547453076,
                Variant.ofMap(
                    "email" to binding.accountEmail.text.toString()
                )
            )
            R.id.btnUpgradePlan -> getViewModel().handle(356171153)
        }
    }

    /**
     * Both fields are read at click time with no checks, so empty strings are sent as they are.
     */
    private fun onLoginClick() {
        val map = Variant.newMap()
        map.set("email", binding.accountEmail.text.toString())
        map.set("password", binding.passwordInput.password)
        getViewModel().handle(709488986, map)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.headerView.setDefaultAction(getActivity())
        binding.loginButton.setOnClickListener(this)
        binding.guideToRegister.setOnClickListener(this)
        binding.upgradePlan.setOnClickListener(this)
        binding.otherLoginMethods.setOnClickListener(this)
        binding.passwordInput.setOnClearBtnClickListener(this)
        binding.passwordInput.setOnForgetBtnClickListener(this)
        binding.passwordInput.addTextWatcher(EmailLoginPasswordTextWatcher(this))
        binding.accountEmail.addTextChangedListener(EmailLoginTextWatcher(this))
    }

    /**
     * Each label comes from its own key, so adding a label needs both a key from the view model
     * and a line here.
     */
    @VMProperty(name = 1041150930)
    fun onInitUIData(data: Variant.Map) {
        // set texts
        binding.title.text = data.getString("text_title")
        binding.setEmailTip.text = data.getString("text_email")
        binding.accountEmail.hint = data.getString("text_email_hint")
        binding.passwordInput.setPasswordTitle(data.getString("text_password"))
        binding.passwordInput.setPasswordHint(data.getString("text_password_hint"))
        binding.passwordInput.setForgetText(data.getString("text_forget_password"))
        binding.loginButton.setText(data.getString("text_login"))
        binding.guideToRegister.text = data.getString("text_guide_to_register")
        binding.otherLoginMethods.text = data.getString("text_other_login_types")
        binding.payOnlyTip.text = data.getString("text_personal_account_disable_tips")
        binding.upgradePlan.text = data.getString("text_buying_tips_clickable")
    }

    @VMProperty(name = 293182061)
    fun onShowCaptcha() {
        // On success, the same action id as onLoginClick is sent again, with ticket and
        // rand_string added to the email and password. The fields are read when verification ends,
        // so edits made while the dialog was open are included. The second callback argument is
        // ignored. On failure the code and message are only logged, so no action reaches the view
        // model.
        CaptchaVerifier.showDialog(getActivity(), "YOUR_CAPTCHA_APP_ID", null,
            onVerified = { ticket, _, randString ->
                val map = Variant.newMap()
                map.set("email", binding.accountEmail.text.toString())
                map.set("password", binding.passwordInput.password)
                map.set("ticket", ticket)
                map.set("rand_string", randString)
                getViewModel().handle(709488986, map)
            },
            onFailed = { code, message ->
                LoggerHolder.log(
                    Log.DEBUG,
                    LogTag.DEFAULT.name,
                    "code=$code, info=$message",
                    null,
                    "unknown_file",
                    "unknown_method",
                    0
                )
            })
    }

    /**
     * The list from the view model is passed on unchanged to build the action sheet anchored on
     * this view.
     */
    @VMProperty(name = 555077654)
    fun onShowOtherLoginMethods(data: Variant.List) {
        showLoginMethodsActionSheet(
            view = this,
            resources = resources,
            data = data
        )
    }

    /**
     * The plan tip and its clickable upgrade text always share one visibility.
     */
    @VMProperty(name = 538184370)
    fun onUpdatePayPlanPromotionVisible(visible: Boolean) {
        binding.payOnlyTip.setVisible(visible)
        binding.upgradePlan.setVisible(visible)
    }


}
