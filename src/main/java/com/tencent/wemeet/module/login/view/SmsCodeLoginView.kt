/*
 * Runs the phone-number and SMS-code login screen. Values the view model pushes through the
 * @VMProperty methods go straight into the bound widgets, and clicks go back to the view model as
 * numbered commands carrying area code, phone and code. onFinishInflate wires the click handlers,
 * the field watchers and the lambdas that let the SMS input read the phone field. Attaching
 * registers with EventBus and hands the intent extras to the SMS input's own view model. Detaching
 * unregisters, and a login-success event closes the activity.
 */
package com.tencent.wemeet.module.login.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.tencent.wemeet.module.login.R
import com.tencent.wemeet.module.login.binding.SmsCodeLoginBinding
import com.tencent.wemeet.sdk.account.view.TouchHideImmConstraintLayout
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.toVariant
import com.tencent.wemeet.sdk.auth.EventLoginSuc
import com.tencent.wemeet.sdk.privacy.PrivacyAlertHandler
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setVisible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@WemeetModule(name = "login")
class SmsCodeLoginView(context: Context, attrs: AttributeSet) :
    TouchHideImmConstraintLayout(context, attrs), View.OnClickListener,
    MVVMView<StatefulViewModel> {

    override val viewModelType: Int
        get() = 859298630

    /**
     * Inflated in the constructor, so every bind method and onFinishInflate can use the child
     * views without a null check.
     */
    internal val binding: SmsCodeLoginBinding = SmsCodeLoginBinding.inflate(LayoutInflater.from(context), this)

    @VMProperty(name = 1007370694)
    fun onBindBtnOtherLoginMethodText(text: String) {
        binding.otherLoginMethods.text = text
    }

    @VMProperty(name = 582447828)
    fun onBindSmsCodeNotReceivedText(text: String) {
        binding.smsCodeNotReceive.text = text
    }

    @VMProperty(name = 372042151)
    fun onBindBtnLoginText(text: String) {
        binding.loginButton.setText(text)
    }

    @VMProperty(name = 17531494)
    fun onBindBtnLoginInProgress(visible: Boolean) {
        binding.loginButton.setProgressEnable(visible)
    }

    @VMProperty(name = 863936577)
    fun onBindBtnLoginEnable(enable: Boolean) {
        binding.loginButton.isEnabled = enable
    }

    @VMProperty(name = 1010352734)
    fun onBindGuideToRegisterText(text: String) {
        binding.guideToRegister.text = text
    }

    @VMProperty(name = 911555194)
    fun onBindSmsCodeNotReceivedVisible(visible: Boolean) {
        binding.smsCodeNotReceive.setVisible(visible)
    }

    @VMProperty(name = 192106905)
    fun onBindRegisterVisible(visible: Boolean) {
        binding.guideToRegister.setVisible(visible)
    }

    @VMProperty(name = 1146116100)
    fun onBindGuideToPasswordLoginText(text: String) {
        binding.guideToPasswordLogin.text = text
    }

    @VMProperty(name = 107370079)
    fun onBindTextTitle(title: String) {
        binding.title.text = title
    }

    @VMProperty(name = 555077654)
    fun onShowOtherLoginMethods(data: Variant.List) {
        // The list from the view model is passed on unchanged; building and showing the sheet
        // happens in showLoginMethodsActionSheet.
        showLoginMethodsActionSheet(this, resources, data)
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {
        // Each branch turns a clicked view id into a command number, and ids not listed here are
        // ignored. Area, phone and code are read at click time and are not checked here.
        when (v.id) {
            R.id.btnLogin -> {
                // 短信登录
                viewModel.handle(
                    485471126, Variant.ofMap(
                        "area" to binding.phoneNumberInput.areaCode,
                        "phone" to binding.phoneNumberInput.phoneNumber,
                        "code" to binding.smsCodeInput.getSmsCode()
                    )
                )
            }

            R.id.tvGuideToPasswordLogin -> {
                // 切换到用户名密码登录，自动带上区号和手机号
                viewModel.handle(
                    997088211, Variant.ofMap(
                        "area" to binding.phoneNumberInput.areaCode,
                        "phone" to binding.phoneNumberInput.phoneNumber
                    )
                )
            }

            R.id.btnGuideToRegister -> {
                // 跳转到注册，自动带上区号和手机号
                viewModel.handle(
                    1158540814, Variant.ofMap(
                        "area" to binding.phoneNumberInput.areaCode,
                        "phone" to binding.phoneNumberInput.phoneNumber
                    )
                )
            }

            R.id.btnSmsCodeNotReceive -> {
                // This command and the next carry no payload. The view model acts on its own
                // state.
                viewModel.handle(442437946)
            }

            R.id.btnOtherLoginMethods -> {
                viewModel.handle(101394707)
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.headerView.setDefaultAction(activity)
        binding.guideToPasswordLogin.setOnClickListener(this)
        binding.loginButton.setOnClickListener(this)
        binding.guideToRegister.setOnClickListener(this)
        binding.smsCodeNotReceive.setOnClickListener(this)
        binding.otherLoginMethods.setOnClickListener(this)
        // The providers are lambdas, so the SMS input reads the phone field's current content each
        // time, not a copy taken during inflation. The business id is fixed at 2 here, while
        // VerCodeCheckingView sends 3.
        binding.smsCodeInput.phoneNumberProvider =
            { binding.phoneNumberInput.phoneNumber }
        binding.smsCodeInput.areaCodeProvider =
            { binding.phoneNumberInput.areaCode }
        binding.smsCodeInput.businessIdProvider =
            { 2 }

        // Both watchers get this view, so they can reach the binding.
        binding.phoneNumberInput.addPhoneTextWatcher(SmsCodeLoginFirstFieldWatcher(this))

        binding.smsCodeInput.addSmsCodeTextWatcher(SmsCodeLoginSecondFieldWatcher(this))

        // A missing intent or missing extras gives null, and then the phone field is not
        // prefilled.
        val args = activity.intent?.extras?.toVariant()
        if (args != null && args.has("phone")) {
            val phone = args.getString("phone")

            (binding.phoneNumberInput.viewTreeObserver).addOnGlobalLayoutListener(
                SmsCodeLoginPhoneInitListener(this, phone)
            )
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // EventBus.register throws if the subscriber is already registered, so unregistering first
        // keeps a second attach without a detach from crashing.
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().register(this)

        // Focus starts in the phone field on every attach.
        binding.phoneNumberInput.requestFocus()

        val args = activity.intent?.extras?.toVariant()

        val tag = LogTag.DEFAULT
        LoggerHolder.log(6, tag.name, "SmsCodeLogin: $args", null, "unknown_file", "unknown_method", 0)

        // With no extras, nothing is forwarded to the SMS input.
        if (args == null) return

        // The whole extras map goes to the SMS input's view model, not to this view's view model.
        binding.smsCodeInput.viewModel.handle(167231550, args)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This pairs with the register in onAttachedToWindow, so a detached view stops getting
        // login events.
        EventBus.getDefault().unregister(this)
    }

    override fun onViewModelCreated(vm: StatefulViewModel) {
        super.onViewModelCreated(vm)
        // Alerts from this view model are shown through a PrivacyAlertHandler built on the view's
        // context.
        vm.bindAlertUI(PrivacyAlertHandler(context))
    }

    /**
     * 登录完成，退出登录界面
     */
    @Subscribe
    fun onLoginSuc(loginSuc: EventLoginSuc) {
        val tag = LogTag.DEFAULT
        LoggerHolder.log(6, tag.name, loginSuc.toString(), null, "unknown_file", "unknown_method", 0)
        // With the default @Subscribe mode this runs on the thread that posted the event, and
        // finishing the host activity closes the login screen.
        activity.finish()
    }
}
