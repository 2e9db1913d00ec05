/*
 * A phone-and-password login screen. On inflation it routes the header, buttons and password-field
 * controls to one click handler and attaches watchers to both inputs. When the launching intent
 * carries "phone" or "area", it adds global-layout listeners to the phone input to fill those
 * values in. onClick turns each tap into a view-model handle call, and most of these carry the
 * current area code and phone number. The @VMProperty setters push titles, hints, errors,
 * visibility and enabled or progress states back into the widgets, and one of them opens a captcha
 * whose success resubmits the login. A login-success event posted on EventBus finishes the
 * activity.
 */
package com.tencent.wemeet.module.login.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.tencent.wemeet.module.login.R
import com.tencent.wemeet.module.login.binding.PasswordLoginBinding
import com.tencent.wemeet.sdk.account.view.TouchHideImmConstraintLayout
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.toVariant
import com.tencent.wemeet.sdk.auth.EventLoginSuc
import com.tencent.wemeet.sdk.privacy.PrivacyAlertHandler
import com.tencent.wemeet.sdk.util.CaptchaVerifier
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@WemeetModule(name = "login")
class PasswordLoginView(context: Context, attrs: AttributeSet) : TouchHideImmConstraintLayout(context, attrs), View.OnClickListener, MVVMView<StatefulViewModel> {

    /**
     * This is created in the constructor, so the binding fields are ready by the time
     * onFinishInflate runs.
     */
    internal val binding: PasswordLoginBinding = PasswordLoginBinding.inflate(
        LayoutInflater.from(
            context
        ), this
    )

    override val viewModelType: Int get() = 369746613

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.headerView.setDefaultAction(activity)
        binding.tvGuideToSmsCodeLogin.setOnClickListener(this)

        binding.btnLogin.setOnClickListener(this)
        binding.tvGuideToRegister.setOnClickListener(this)
        binding.btnOtherLoginMethods.setOnClickListener(this)

        // The clear and forget controls inside the password input share this listener, and onClick
        // reacts to them only through R.id.btnClearPassword and R.id.tvGuideToForgetPassword.
        binding.viewPasswordInput.setOnClearBtnClickListener(this)
        binding.viewPasswordInput.setOnForgetBtnClickListener(this)
        binding.viewPasswordInput.addTextWatcher(PasswordLoginPasswordWatcher(this))
        binding.viewPhoneNumberInput.addPhoneTextWatcher(PasswordLoginPhoneWatcher(this))

        // This is null when the intent has no extras, and then neither block below adds a
        // listener.
        val params = activity.intent?.extras?.toVariant()
        if (params != null) {
            val preSetPhone = params.getString("phone")
            // The value is not written here directly but handed to a global-layout listener on the
            // phone input, so it is applied when that input takes part in a layout pass.
            if (preSetPhone != null) {
                binding.viewPhoneNumberInput.viewTreeObserver.addOnGlobalLayoutListener(
                    PasswordLoginPhoneInitListener(
                        this,
                        preSetPhone
                    )
                )
            }
        }

        // The area code is handled independently of the phone number: either may arrive without
        // the other, and each adds its own listener.
        if (params != null) {
            val areaCode = params.getString("area")
            if (areaCode != null) {
                binding.viewPhoneNumberInput.viewTreeObserver.addOnGlobalLayoutListener(
                    PasswordLoginAreaCodeInitListener(
                        this,
                        areaCode
                    )
                )
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering here lets onLoginSuc receive EventLoginSuc posts, and the matching
        // unregister happens in onViewModelDetached.
        EventBus.getDefault().register(this)
        binding.viewPhoneNumberInput.requestFocus()
    }

    override fun onViewModelCreated(vm: StatefulViewModel) {
        super.onViewModelCreated(vm)
        vm.bindAlertUI(PrivacyAlertHandler(context))
    }

    override fun onViewModelDetached() {
        super.onViewModelDetached()
        EventBus.getDefault().unregister(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Area, phone and password are read at tap time. onBindShowCaptcha sends the same
            // three keys again, under the same handle number, along with the captcha result.
            R.id.btnLogin -> {
                val params = Variant.newMap().apply {
                    set("area", binding.viewPhoneNumberInput.areaCode)
                    set("phone", binding.viewPhoneNumberInput.phoneNumber)
                    set("password", binding.viewPasswordInput.password)
                }
                getViewModel().handle(568512106, params)
            }
            // The SMS-code, register and forget-password paths send the area and phone but never
            // the password.
            R.id.tvGuideToSmsCodeLogin -> {
                val params = Variant.ofMap("area" to binding.viewPhoneNumberInput.areaCode, "phone" to binding.viewPhoneNumberInput.phoneNumber)
                getViewModel().handle(848397016, params)
            }
            R.id.tvGuideToRegister -> {
                val params = Variant.ofMap("area" to binding.viewPhoneNumberInput.areaCode, "phone" to binding.viewPhoneNumberInput.phoneNumber)
                getViewModel().handle(279747297, params)
            }
            // Clearing happens locally on the input, with no view-model call.
            R.id.btnClearPassword -> binding.viewPasswordInput.setPassword("")
            R.id.tvGuideToForgetPassword -> { //跳转忘记密码页面的时候带上area和phone
                val params = Variant.ofMap("area" to binding.viewPhoneNumberInput.areaCode, "phone" to binding.viewPhoneNumberInput.phoneNumber)
                getViewModel().handle(533996023, params)
            }
            // This is sent without a payload.
            R.id.btnOtherLoginMethods -> getViewModel().handle(101394707)
        }
    }

    @VMProperty(name = 74100899)
    fun onBindTextTitle(title: String) {
        binding.tvTitle.text = title
    }

    @VMProperty(name = 369439565)
    fun onBindPasswordHint(hint: String) {
        binding.viewPasswordInput.setPasswordHint(hint)
    }

    @VMProperty(name = 199493479)
    fun onBindPasswordTitle(title: String) {
        binding.viewPasswordInput.setPasswordTitle(title)
    }

    @VMProperty(name = 187804954)
    fun onBindPasswordErrorText(text: String) {
        binding.viewPasswordInput.setErrorText(text)
    }

    @VMProperty(name = 953889649)
    fun onBindClearBtnVisibility(visible: Boolean) {
        binding.viewPasswordInput.setClearButtonVisibility(visible)
    }

    @VMProperty(name = 2146152)
    fun onBindPassword(password: String) {
        // This overwrites whatever the user has typed with the view-model value.
        binding.viewPasswordInput.setPassword(password)
    }

    @VMProperty(name = 537723927)
    fun onBindBtnLoginInProgress(enable: Boolean) {
        binding.btnLogin.setProgressEnable(enable)
    }

    @VMProperty(name = 507845673)
    fun onBindBtnLoginText(text: String) {
        binding.btnLogin.setText(text)
    }

    @VMProperty(name = 266630354)
    fun onBindGuideToSmsCodeLoginText(text: String) {
        binding.tvGuideToSmsCodeLogin.text = text
    }

    @VMProperty(name = 430942206)
    fun onBindGuideToRegisterText(text: String) {
        binding.tvGuideToRegister.text = text
    }

    @VMProperty(name = 564564393)
    fun onBindRegisterVisible(visible: Boolean) {
        // GONE is used rather than INVISIBLE, so hiding the link also frees the space it took in
        // the layout.
        binding.tvGuideToRegister.visibility = if (visible) VISIBLE else GONE
    }

    @VMProperty(name = 193743387)
    fun onBindLoginBtnEnable(enable: Boolean) {
        binding.btnLogin.isEnabled = enable
    }

    @VMProperty(name = 932266123)
    fun onBindForgetPasswordText(text: String) {
        binding.viewPasswordInput.setForgetText(text)
    }

    @VMProperty(name = 83285431)
    fun onBindForgetPasswordVisible(visible: Boolean) {
        binding.viewPasswordInput.setForgetTextVisibility(visible)
    }

    @VMProperty(name = 555077654)
    fun onShowOtherLoginMethods(data: Variant.List) {
        showLoginMethodsActionSheet(this, resources, data)
    }

    /**
     * Without a threadMode, EventBus calls this on the posting thread. The event is logged and the
     * hosting activity is finished, regardless of which input state the screen is in.
     */
    @Subscribe
    fun onLoginSuc(data: EventLoginSuc) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, data.toString(), null, "unknown_file", "unknown_method", 0)
        activity.finish()
    }

    @VMProperty(name = 983930719)
    fun onBindBtnOtherLoginMethodsText(text: String) {
        binding.btnOtherLoginMethods.text = text
    }

    /**
     * The dialog's success callback repeats the login request, using the values currently in the
     * inputs plus the captcha result, so any edits made while the dialog was open are included. A
     * failure is only logged, and the screen is left unchanged so the user can tap login again.
     */
    @VMProperty(name = 508334287)
    fun onBindShowCaptcha() {
        CaptchaVerifier.showDialog(
            activity, "YOUR_CAPTCHA_APP_ID", null, onVerified = { ticket, randStr, appid ->
                getViewModel().handle(
                    568512106,
                    Variant.newMap().apply {
                        set("area", binding.viewPhoneNumberInput.areaCode)
                        set("phone", binding.viewPhoneNumberInput.phoneNumber)
                        set("password", binding.viewPasswordInput.password)
                        set("ticket", ticket)
                        set("rand_string", appid)
                    }
                )
            },
            onFailed = { errorCode, errorMsg ->
                LoggerHolder.log(3, LogTag.DEFAULT.name, "code=$errorCode, info=$errorMsg", null, "unknown_file", "unknown_method", 0)
            }
        )
    }
}
