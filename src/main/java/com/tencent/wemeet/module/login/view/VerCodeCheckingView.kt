/*
 * Runs the screen where the user enters the SMS code that was sent to a phone number. Area, phone
 * and from come from the intent extras during inflation. Code requests go to the view model with
 * business id 3. While codeRequested is false, a request is sent directly. Once state 1 has
 * arrived, each request goes through a captcha dialog first and carries its ticket and random
 * string. State 2 from the view model clears the code input.
 */
package com.tencent.wemeet.module.login.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.tencent.wemeet.module.login.binding.VerCodeCheckingBinding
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
class VerCodeCheckingView(context: Context, attrs: AttributeSet) :
    TouchHideImmConstraintLayout(context, attrs), MVVMView<StatefulViewModel> {

    val binding: VerCodeCheckingBinding =
        VerCodeCheckingBinding.inflate(LayoutInflater.from(context), this)

    override val viewModelType: Int
        get() = 348559802

    @VMProperty(name = 1046358030)
    fun onBindTextTitle(title: String) {
        binding.title.text = title
    }

    @VMProperty(name = 717276511)
    fun onBindPhoneNumber(phone: String) {
        binding.phoneNumber.text = phone
    }

    @VMProperty(name = 59231374)
    fun onBindRetryText(text: String) {
        binding.retry.text = text
    }

    @VMProperty(name = 1193974125)
    fun onBindRetryEnable(enable: Boolean) {
        binding.retry.isEnabled = enable
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // When there are no extras, the fields keep their defaults: empty area, empty phone, and
        // from set to -1.
        val args = activity.intent?.extras?.toVariant()
        if (args != null) {
            area = args.getString("area")
            phone = args.getString("phone")
            from = args.getInt("from")
        }

        binding.headerView.setDefaultAction(activity)
        // A retry takes the plain or the captcha path depending on codeRequested at click time.
        binding.retry.setOnClickListener { requestSmsCode() }

        binding.verificationCodeView.onCodeChangeListener = VerCodeCheckingListener(this)
    }

    override fun onStateChange(map: Variant.Map) {
        super.onStateChange(map)
        // State changes that arrive while the view model is not visible are dropped entirely.
        if (!viewModel.visible()) return
        with(map) {

            val state = getInt("state")

            if (state == 1) {
                // The flag is set before the call, so this request takes the captcha path. For
                // example, attaching first sends a plain request, and the first state 1 that
                // follows opens the captcha dialog.
                if (!codeRequested) {
                    // 发起验证码请求
                    codeRequested = true
                    requestSmsCode()
                }
            }
            // This check is separate from the state 1 check. Any other state value does nothing.
            if (state == 2) {
                // 重置输入框
                binding.verificationCodeView.clearCode()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This runs on every attach. Before any state 1 it sends a plain request each time, and
        // afterwards it opens the captcha dialog each time.
        requestSmsCode()
        binding.verificationCodeView.requestFocus()
    }

    /**
     * Only onStateChange sets this to true, and nothing here sets it back to false.
     */
    private var codeRequested = false
    internal var area: String = ""
    internal var phone: String = ""
    internal var from: Int = -1

    private fun requestSmsCode() {
        // Plain path: phone, area and business id only. The early return keeps it from falling
        // through to the captcha dialog.
        if (!codeRequested) {
            // 发起验证码请求
            viewModel.handle(
                859730059, Variant.ofMap(
                    "phone" to phone,
                    "area" to area,
                    "business_id" to 3
                )
            )
            return
        }
        // On success the request is sent again with the ticket and random string added, and focus
        // goes back to the code input. A failure is only logged. Cancelling is logged and then
        // reported to the view model as a command with no payload.
        CaptchaVerifier.showDialog(
            activity, "YOUR_CAPTCHA_APP_ID", null,
            { ticket, _, randString ->
                // 获取ticket成功，执行发送验证码请求
                viewModel.handle(
                    859730059, Variant.ofMap(
                        "phone" to phone,
                        "area" to area,
                        "ticket" to ticket,
                        "rand_string" to randString,
                        "business_id" to 3
                    )
                )
                // 获取焦点
                binding.verificationCodeView.requestFocus()
            },
            { errCode, errMsg ->
                val tag = LogTag.DEFAULT
                LoggerHolder.log(3, tag.name, "captcha check failed. errCode=$errCode, info=$errMsg", null, "unknown_file", "unknown_method", 0)
            },
            {
                val tag = LogTag.DEFAULT
                LoggerHolder.log(4, tag.name, "captcha check cancelled.", null, "unknown_file", "unknown_method", 0)
                viewModel.handle(1181456498)
            })
    }

    companion object
}
