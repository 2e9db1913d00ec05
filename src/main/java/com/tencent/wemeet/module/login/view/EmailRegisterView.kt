/*
 * Drives an email sign-up screen: the user enters an email, requests a verification code, and
 * submits the email, code and a session value to a view model. onFinishInflate reads the session
 * and an optional prefilled email from the host activity's intent extras, then attaches listeners.
 * onClick maps button ids to numbered handle calls, and VMProperty methods apply texts and button
 * states. onStateChange reacts to a numeric state: 1 closes the activity, and 2 opens a captcha
 * whose result repeats the code request with a ticket.
 */
package com.tencent.wemeet.module.login.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import com.tencent.wemeet.module.login.R
import com.tencent.wemeet.module.login.binding.EmailRegisterBinding
import com.tencent.wemeet.sdk.account.view.TouchHideImmConstraintLayout
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.toVariant
import com.tencent.wemeet.sdk.util.CaptchaVerifier
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.net.URLDecoder

@WemeetModule(name = "login")
class EmailRegisterView(context: Context, attributeSet: AttributeSet) :
    TouchHideImmConstraintLayout(context, attributeSet),
    View.OnClickListener, MVVMView<StatefulViewModel> {

    override val viewModelType: Int
        get() = 1008188080

    /**
     * This starts as an empty string and is overwritten in onFinishInflate whenever the intent
     * carries extras. It is sent with the register and phone-register actions.
     */
    private var sessionId: String? = ""
    val binding: EmailRegisterBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = EmailRegisterBinding.inflate(inflater, this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The clear button is hidden right away instead of waiting for
            // setClearButtonVisibility.
            R.id.ibClearVerifyCode -> {
                binding.verifyCodeInput.setText("")
                binding.clearVerifyCodeButton.visibility = View.GONE
            }
            R.id.btnRegister -> getViewModel().handle(
                739496299,
                Variant.ofMap(
                    "email" to binding.accountEmail.text.toString(),
                    "code" to binding.verifyCodeInput.text.toString(),
                    "session" to sessionId
                )
            )
            // The first code request sends an empty ticket. If the view model then moves to state
            // 2, the captcha in onStateChange sends this same action id again with a real ticket
            // and rand_string.
            R.id.btnGetVerCode -> getViewModel().handle(
                375345918,
                Variant.ofMap(
                    "ticket" to "",
                    "email" to binding.accountEmail.text.toString()
                )
            )
            // Only the session is sent; the typed email is not.
            R.id.btnPhoneRegister -> getViewModel().handle(
                660222061,
                Variant.ofMap("session" to sessionId)
            )
        }
    }

    /**
     * These are the extra keys read from the launching intent in onFinishInflate.
     */
    companion object {
        private const val KEY_SESSION = "session"
        private const val KEY_EMAIL = "email"
    }

    /**
     * Only states 1 and 2 are acted on here; any other value is handled by the superclass call
     * alone.
     */
    override fun onStateChange(value: Variant.Map) {
        super.onStateChange(value)
        when (value.getInt("state")) {
            // This finishes the hosting activity, closing the whole screen rather than just this
            // view.
            1 -> getActivity().finish()
            2 -> {
                // The dialog has three outcomes. Success repeats the code request with the ticket,
                // rand_string and current email. Failure is only logged. Dismissal is logged and
                // reported with its own action id, so the view model hears of a cancellation but
                // not of a failure.
                CaptchaVerifier.showDialog(context, "YOUR_CAPTCHA_APP_ID", null,
                    onVerified = { ticket, _, randString ->
                        getViewModel().handle(
                            375345918,
                            Variant.ofMap(
                                "ticket" to ticket,
                                "rand_string" to randString,
                                "email" to binding.accountEmail.text.toString()
                            )
                        )
                    },
                    onFailed = { code, message ->
                        LoggerHolder.log(
                            Log.DEBUG,
                            LogTag.DEFAULT.name,
                            "captcha check failed. errCode=$code, info=$message",
                            null,
                            "unknown_file",
                            "unknown_method",
                            0
                        )
                    },
                    onDismiss = {
                        LoggerHolder.log(
                            Log.INFO,
                            LogTag.DEFAULT.name,
                            "captcha check cancelled.",
                            null,
                            "unknown_file",
                            "unknown_method",
                            0
                        )
                        getViewModel().handle(193187604)
                    },
                    requestCode = 3)
            }
        }
    }

    @VMProperty(name = 93952706)
    fun onBindBtnResendString(string: String) {
        binding.getVerCodeButton.text = string
    }

    @VMProperty(name = 585845998)
    fun onBindCodeSecondLeft(secLeft: Int) {
        // The button is enabled only when the countdown is exactly 0: 59 or 1 keep it disabled,
        // and so would a negative value.
        binding.getVerCodeButton.isEnabled = secLeft == 0
    }

    /**
     * This overload of the same name takes a Boolean, is bound to a different property id, and
     * sets the enabled flag directly.
     */
    @VMProperty(name = 692223420)
    fun onBindCodeSecondLeft(enable: Boolean) {
        binding.getVerCodeButton.isEnabled = enable
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // This starts as "", so when extras are missing or lack the email key, the text setter
        // below still runs with an empty string.
        var targetEmail: String? = ""
        getActivity().intent?.extras?.toVariant().apply {
            this?.apply {
                sessionId = getString(KEY_SESSION)
                if (has(KEY_EMAIL)) {
                    targetEmail = URLDecoder.decode(getString(KEY_EMAIL), "utf-8")
                }
            }
        }
        binding.headerView.setDefaultAction(getActivity())
        binding.registerButton.setOnClickListener(this)
        binding.phoneRegisterButton.setOnClickListener(this)
        binding.getVerCodeButton.setOnClickListener(this)
        binding.clearVerifyCodeButton.setOnClickListener(this)
        binding.accountEmail.addTextChangedListener(EmailRegisterAccountWatcher(this))
        binding.verifyCodeInput.addTextChangedListener(EmailRegisterSecondWatcher(this))
        // Only a null value skips the setter; an empty string does not.
        val email = targetEmail ?: return
        // The email is applied through a global layout listener on the email field instead of
        // being set directly here.
        binding.accountEmail.viewTreeObserver.addOnGlobalLayoutListener(
            EmailRegisterTextSetter(
                this,
                email
            )
        )
    }

    /**
     * Each label comes from its own key, and the back text goes into the header's left slot.
     */
    @VMProperty(name = 603331670)
    fun onInitUIData(data: Variant.Map) {
        // set texts
        binding.headerView.setLeftText(data.getString("text_back"))
        binding.title.text = data.getString("text_title")
        binding.setEmailTip.text = data.getString("text_email")
        binding.accountEmail.hint = data.getString("text_email_hint")
        binding.inputVerifyCodeTip.text = data.getString("text_verify_code")
        binding.verifyCodeInput.hint = data.getString("text_verify_code_hint")
        binding.getVerCodeButton.text = data.getString("text_get_verify_code")
        binding.registerButton.setText(data.getString("text_register"))
        binding.phoneRegisterButton.text = data.getString("text_guide_to_phone_register")
    }

    @VMProperty(name = 272022528)
    fun setClearButtonVisibility(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        binding.clearVerifyCodeButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @VMProperty(name = 610387725)
    fun onBindBtnRegisterEnable(enable: Boolean) {
        binding.registerButton.isEnabled = enable
    }

    @VMProperty(name = 73004911)
    fun onBindBtnRegisterInProgress(enable: Boolean) {
        // This controls the progress display only; whether the button can be pressed is set by
        // onBindBtnRegisterEnable.
        binding.registerButton.setProgressEnable(enable)
    }

}
