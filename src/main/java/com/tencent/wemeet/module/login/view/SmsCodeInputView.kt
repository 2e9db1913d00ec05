/*
 * A ConstraintLayout where the user enters an SMS verification code, and which forwards requests
 * for a text code, a voice code or a captcha-checked resend to the bound view model. The phone
 * number, area code and business id are pulled through provider lambdas set by the host, with an
 * empty string or zero used when a provider is unset. The view model drives the display through
 * the VMProperty setters for title, hint, button text, enabled state and visibility. The first
 * visible state change that reports state 1 triggers one request without a captcha. Later requests
 * go through the captcha dialog, whose scene code comes from the from_page extra read on attach.
 */
package com.tencent.wemeet.module.login.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.module.base.binding.SmsCodeInputBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.toVariant
import com.tencent.wemeet.sdk.privacy.PrivacyAlertHandler
import com.tencent.wemeet.sdk.util.CaptchaVerifier
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setVisible

@WemeetModule(name = "login")
class SmsCodeInputView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs), MVVMView<StatefulViewModel> {

    companion object

    private val binding = SmsCodeInputBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The providers are invoked each time a request is built, not when they are set, so every
     * request reads the current values.
     */
    var phoneNumberProvider: (() -> String)? = null
    var areaCodeProvider: (() -> String)? = null
    var businessIdProvider: (() -> Int)? = null

    /**
     * Filled from the activity's extras in onAttachedToWindow and mapped to a captcha scene code.
     * It stays empty, giving scene 0, when the extra is absent.
     */
    var fromPage: String = ""
    /**
     * Set once in onStateChange just before the first automatic request and never reset in this
     * class. Once it is set, every request must pass the captcha dialog.
     */
    private var hasAutoRequested: Boolean = false

    override val viewModelType: Int
        get() = 905204948

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding.btnGetSmsCode.setOnClickListener(::onGetSmsCodeClick)

        binding.btnClearSmsCode.setOnClickListener(::onClearClick)

        binding.etSmsCode.run {
            // 监听输入内容变化
            addTextChangedListener(SmsCodeInputTextWatcher(this@SmsCodeInputView))
            // 输入框获取焦点时，显示/隐藏清除按钮
            setOnFocusChangeListener(::onSmsCodeFocusChange)
        }

        binding.tvNoReceiveCode.setOnClickListener(::onVoiceEntryClick)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The extras are converted to a Variant so the key can be checked with has before it is
        // read.
        val params = activity.intent?.extras?.toVariant()
        if (params != null && params.has("from_page")) {
            fromPage = params.getString("from_page")
        }
    }

    private fun onGetSmsCodeClick(it: View) {
        requestSmsCode()
    }

    private fun onVoiceEntryClick(it: View) {
        getVoiceCode()
    }

    /**
     * 获取语音验证码
     */
    private fun getVoiceCode() {
        viewModel.handle(890670632, Variant.ofMap(
                "phone" to (phoneNumberProvider?.invoke() ?: ""),
                "area" to (areaCodeProvider?.invoke() ?: ""),
                "business_id" to (businessIdProvider?.invoke() ?: 0L)
        ))
    }

    /**
     * 获取验证码
     */
    private fun requestSmsCode() {
        // Until the automatic request has run, button clicks also go straight to the view model
        // without a ticket. Afterwards the same request code is sent with the captcha ticket and
        // rand_string added.
        if (hasAutoRequested) {
            CaptchaVerifier.showDialog(activity, "YOUR_CAPTCHA_APP_ID", null, { ticket, _, randString ->
                viewModel.handle(677895852, Variant.ofMap(
                        "phone" to (phoneNumberProvider?.invoke() ?: ""),
                        "area" to (areaCodeProvider?.invoke() ?: ""),
                        "ticket" to ticket,
                        "rand_string" to randString,
                        "business_id" to (businessIdProvider?.invoke() ?: 0L)
                ))
            }, { retCode: Int, msg: String ->
                LoggerHolder.log(3, LogTag.DEFAULT.name, "captcha check failed. errCode=$retCode, info=$msg", null, "unknown_file", "unknown_method", 0)
            }, {
                // On cancel, a separate code with no arguments tells the view model. On failure,
                // only a log line is written and no request is sent.
                LoggerHolder.log(4, LogTag.DEFAULT.name, "captcha check cancelled.", null, "unknown_file", "unknown_method", 0)
                // 用户取消验证，通知 ViewModel
                viewModel.handle(950213088)
            }, getSceneCodeByFromPage())
        } else {
            viewModel.handle(677895852, Variant.ofMap(
                    "phone" to (phoneNumberProvider?.invoke() ?: ""),
                    "area" to (areaCodeProvider?.invoke() ?: ""),
                    "business_id" to (businessIdProvider?.invoke() ?: 0L)
            ))
        }
    }

    /**
     * For example, "phone_login" gives 2, "verify_old_phone_rebind" gives 6, and any unlisted or
     * empty value gives 0.
     */
    private fun getSceneCodeByFromPage(): Int {
        return when (fromPage) {
            "profile_rebind", "verify_old_phone_rebind" -> 6
            "phone_register" -> 1
            "phone_login" -> 2
            "email_register" -> 3
            "wework_register" -> 4
            else -> 0
        }
    }

    /**
     * 点击清除按钮时清空短信验证码输入框
     */
    private fun onClearClick(view: View) {
        setSmsCode("")
    }

    /**
     * 设置短信验证码标题
     */
    @VMProperty(name = 650463395)
    fun setSmsCodeTitle(title: String) {
        binding.tvSmsCodeTitle.text = title
    }

    /**
     * 设置短信验证码输入框 Hint
     */
    @VMProperty(name = 734438019)
    fun setSmsCodeHint(hint: String) {
        binding.etSmsCode.hint = hint
    }

    /**
     * 获取短信验证码
     */
    fun getSmsCode() = binding.etSmsCode.text.toString()

    /**
     * 设置短信验证码
     */
    @VMProperty(name = 600704017)
    fun setSmsCode(smsCode: String) {
        binding.etSmsCode.run {
            setText(smsCode)
            // text.length is read after setText, so the cursor lands at the end of the new code.
            setSelection(text.length)
        }
    }

    /**
     * 清空短信验证码
     */
    fun clearSmsCode() {
        // Unlike setSmsCode, this leaves the cursor position to the EditText. Both calls notify
        // every registered text watcher.
        binding.etSmsCode.setText("")
    }

    /**
     * 设置清除验证码按钮显隐
     */
    @VMProperty(name = 1115064848)
    fun setClearButtonVisibility(visibility: Boolean) {
        binding.btnClearSmsCode.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    /**
     * 设置获取验证码按钮文本
     */
    @VMProperty(name = 838244848)
    fun setGetSmsCodeBtnText(btnText: String) {
        binding.btnGetSmsCode.text = btnText
    }

    /**
     * 设置获取验证码按钮可用状态
     */
    @VMProperty(name = 104937761)
    fun setGetSmsCodeBtnEnable(enable: Boolean) {
        binding.btnGetSmsCode.isEnabled = enable
    }

    /**
     * 设置语音验证码按钮文案
     */
    @VMProperty(name = 1164333464)
    fun setVoiceEntranceTitle(title: String) {
        binding.tvNoReceiveCode.text = title
    }

    /**
     * 设置语音验证码入口显隐
     */
    @VMProperty(name = 287477356)
    fun setVoiceEntranceVisible(visible: Boolean) {
        binding.tvNoReceiveCode.setVisible(visible)
    }

    /**
     * These watchers run alongside the internal SmsCodeInputTextWatcher, which stays registered.
     */
    fun addSmsCodeTextWatcher(watcher: TextWatcher) {
        binding.etSmsCode.addTextChangedListener(watcher)
    }

    /**
     * 焦点改变时
     */
    private fun onSmsCodeFocusChange(v: View?, hasFocus: Boolean) {
        // When the field is empty, focus changes leave the clear button as it is, so its
        // visibility then depends only on setClearButtonVisibility.
        if (binding.etSmsCode.text.isNotEmpty()) {
            // 有内容时按焦点显示/隐藏清除按钮
            binding.btnClearSmsCode.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }
    }

    override fun onViewModelCreated(vm: StatefulViewModel) {
        super.onViewModelCreated(vm)
        // The alert UI is bound as soon as the view model exists, so privacy alerts it raises are
        // shown with this view's context.
        vm.bindAlertUI(PrivacyAlertHandler(context))
    }

    override fun onStateChange(value: Variant.Map) {
        super.onStateChange(value)
        // All three conditions must hold. The flag is set before requestSmsCode runs, so a state
        // change raised during that request cannot start a second automatic one.
        if (viewModel.visible() && value.getInt("state") == 1 && !hasAutoRequested) {
            hasAutoRequested = true
            requestSmsCode()
        }
    }

    /**
     * 发送验证码短信
     */
    @VMProperty(name = 754984736)
    fun onSendCheckCode(data: Variant.Map) {
        val msgBody = data.getString("msg_body")
        val msgReceiver = data.getString("msg_receiver")
        // The activity, not the view's own context, is passed to start the SMS app.
        sendCheckCodeSms(activity, msgReceiver, msgBody)
    }

    fun sendCheckCodeSms(context: Context, msgReceiver: String, msgBody: String) {
        // 创建一个隐式意图，由用户选择执行意图的application
        try {
            val intentMMS = Intent(Intent.ACTION_SENDTO).apply {
                // The smsto URI addresses the receiver and sms_body pre-fills the message; the
                // user still has to send it in the chosen app.
                data = Uri.parse("smsto:$msgReceiver")
                putExtra("sms_body", msgBody)
            }
            context.startActivity(intentMMS)
        } catch (e: Exception) {
            // Any failure to start an activity, such as no app handling ACTION_SENDTO, is only
            // logged, and the call returns normally.
            LoggerHolder.log(4, LogTag.DEFAULT.name, e.message, null, "unknown_file", "unknown_method", 0)
        }
    }
}
