/*
 * Runs an email verification-code screen. It reads the email and business id from the hosting
 * activity's intent, then asks its view model for a code when the view is attached and on each
 * retry click. Typed codes go to a listener. State updates from the view model steer the flow:
 * state 2 routes later requests through a captcha dialog first, and state 3 clears the entered
 * code. Bound properties push the title, email, retry enablement and retry text into the inflated
 * binding.
 */
package com.tencent.wemeet.module.login.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.tencent.wemeet.module.login.binding.EmailVerCodeCheckingBinding
import com.tencent.wemeet.sdk.account.view.TouchHideImmConstraintLayout
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.toVariant
import com.tencent.wemeet.sdk.util.CaptchaVerifier
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "login")
class EmailVerCodeCheckingView constructor(context: Context, attrs: AttributeSet) :
    TouchHideImmConstraintLayout(context, attrs), MVVMView<StatefulViewModel> {

    /**
     * These are filled from intent extras in onFinishInflate. If the activity has no extras, the
     * defaults stay, so a request would carry an empty email and business id 0.
     */
    internal var email: String = ""
    internal var from: Int = -1
    internal var businessId: Int = 0

    /**
     * This flag becomes true at most once, on the first state 2, and nothing resets it. After
     * that, every request, including retries and later re-attaches, goes through the captcha
     * dialog.
     */
    private var smsRequested: Boolean = false

    /**
     * The binding is inflated into this layout during construction, before onFinishInflate wires
     * its listeners.
     */
    val binding: EmailVerCodeCheckingBinding =
        EmailVerCodeCheckingBinding.inflate(LayoutInflater.from(context), this)

    override val viewModelType: Int get() {
        return 515572281
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // This block runs only when the intent carries extras, and each key is read from the
        // Variant built from that bundle.
        activity.intent?.extras?.toVariant()?.run {
            email = getString("email")
            from = getInt("from")
            businessId = getInt("business_id")
        }
        binding.headerView.setDefaultAction(activity)
        binding.retry.setOnClickListener {
            requestVerifyCode()
        }
        binding.verificationView.onCodeChangeListener = EmailVerCodeCheckingListener(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach sends a fresh request, so re-attaching the view asks for a new code again.
        requestVerifyCode()
        binding.verificationView.requestFocus()
    }

    private fun requestVerifyCode() {
        val tag = LogTag.DEFAULT
        LoggerHolder.log(6, tag.name, "business_id=$businessId", null, "unknown_file", "unknown_method", 0)
        // 需要人机校验时, 先完成人机校验再请求校验码
        if (smsRequested) {
            CaptchaVerifier.showDialog(
                activity,
                "2099486352",
                null,
                { ticket, _, randStr ->
                    viewModel.handle(
                        859730059, Variant.ofMap(
                            "email" to email,
                            "ticket" to ticket,
                            "rand_string" to randStr,
                            "business_id" to businessId
                        )
                    )
                    // After the captcha succeeds, focus returns to the code field so the user can
                    // type the new code.
                    binding.verificationView.requestFocus()
                },
                { errCode, info ->
                    val failTag = LogTag.DEFAULT
                    // A failed captcha is only logged. No request is sent and smsRequested stays
                    // true, so the next retry shows the dialog again.
                    LoggerHolder.log(
                        3, failTag.name, "captcha check failed. errCode=$errCode, info=$info",
                        null, "unknown_file", "unknown_method", 0
                    )
                }, {
                    val cancelTag = LogTag.DEFAULT
                    LoggerHolder.log(
                        4, cancelTag.name, "captcha check cancelled.",
                        null, "unknown_file", "unknown_method", 0
                    )
                    // Cancelling notifies the view model through a separate message with no
                    // arguments.
                    viewModel.handle(1181456498)
                }
            )
        } else {
            // Without a captcha, the request carries only email and business_id. The captcha
            // branch adds ticket and rand_string to the same message.
            viewModel.handle(
                859730059,
                Variant.ofMap("email" to email, "business_id" to businessId)
            )
        }
    }

    override fun onStateChange(value: Variant.Map) {
        super.onStateChange(value)
        // State changes are ignored while the view model reports not visible, so a state 2
        // arriving then does not switch to captcha mode.
        if (viewModel.visible()) {
            when (value.getInt("state")) {
                // 请求校验码前需要先进行人机校验
                2 -> {
                    // The guard stops a repeated state 2 from reopening the dialog. The first
                    // state 2 sets the flag and retries immediately, and that retry takes the
                    // captcha branch.
                    if (!smsRequested) {
                        LogTag.DEFAULT
                        smsRequested = true
                        requestVerifyCode()
                    }
                }
                3 -> {
                    LogTag.DEFAULT
                    // The entered code is emptied so the user can retype it.
                    binding.verificationView.clearCode()
                }
            }
        }
    }

    @VMProperty(name = 447150189)
    fun onBindTextTitle(title: String) {
        binding.title.text = title
    }

    @VMProperty(name = 416829813)
    fun onBindEmail(email: String) {
        binding.email.text = email
    }

    @VMProperty(name = 799511256)
    fun onBindRetryEnable(enable: Boolean) {
        // Disabling the button blocks retry clicks, and so blocks requestVerifyCode, until the
        // view model enables it again.
        binding.retry.isEnabled = enable
    }

    @VMProperty(name = 917814143)
    fun onBindRetryText(text: String) {
        binding.retry.text = text
    }

    companion object
}
