/*
 * Drives a screen for changing the account email: the user types an address, asks for a
 * verification code, and saves the address with that code. After inflation, two text watchers and
 * three click targets are wired. Clicks turn the field contents into Variant maps for the view
 * model's handle, each with a numeric action id. The view model pushes text and button enablement
 * back through the @VMProperty methods. It reports progress through onStateChange, where state 2
 * opens a captcha dialog and state 1 closes the activity.
 */
package com.tencent.wemeet.module.account.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.module.account.R
import com.tencent.wemeet.module.account.binding.ProfileEmailBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.toVariant
import com.tencent.wemeet.sdk.base.widget.edittext.SimpleTextWatcher2
import com.tencent.wemeet.sdk.util.CaptchaVerifier
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "account")
class ProfileEmailView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs), View.OnClickListener,
    MVVMView<StatefulViewModel> {

    companion object {

    }

    /**
     * Set from the "title" entry of the "email" map in onBindUiData; false until then, and left
     * unchanged when that map or its title is missing. It chooses the last argument of the captcha
     * dialog, so UI data must arrive before state 2 to affect it.
     */
    private var hasEmailTitle: Boolean = false

    val binding = ProfileEmailBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * Both helpers receive this view, and they only reach the edit fields once onFinishInflate
     * adds them.
     */
    private val emailWatcher = SimpleTextWatcher2(EmailChangeWatcher(this))
    private val codeWatcher = SimpleTextWatcher2(EmailValidationWatcher(this))

    override val viewModelType: Int
        get() = 711847964

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.accountEmailEdit.addTextChangedListener(emailWatcher)
        binding.verifyCodeEdit.addTextChangedListener(codeWatcher)
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.saveEmailButton.setOnClickListener(this)
        binding.getVerCodeButton.setOnClickListener(this)
        binding.clearVerifyCodeButton.setOnClickListener(this)
    }

    fun setEmailSectionTitle(title: Variant.Map) {
        binding.setEmailLabelTip.text = title.getString("title")
    }

    fun setCodeButtonTitle(title: Variant.Map) {
        binding.getVerCodeButton.text = title.getString("title")
    }

    fun setSaveButtonTitle(title: Variant.Map) {
        binding.saveEmailButton.text = title.getString("title")
    }

    fun setEmailLabel(text: String) {
        binding.setEmailTip.text = text
    }

    fun setEmailHint(text: String) {
        binding.accountEmailEdit.hint = text
    }

    fun setCodeLabel(text: String) {
        binding.verifyCodeTip.text = text
    }

    fun setCodeHint(text: String) {
        binding.verifyCodeEdit.hint = text
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        // If the launching intent carries no extras, no start action is sent to the view model.
        val bundle = getActivity().intent.extras ?: return
        getViewModel().handle(894551592, bundle.toVariant())
    }

    override fun onStateChange(value: Variant.Map) {
        super.onStateChange(value)
        // Only states 1 and 2 are handled; any other value is seen by the superclass alone.
        when (value.getInt("state")) {
            // On success, the captcha result values and the current email text go to the same
            // action the get-code button sends; on failure, only a log line is written.
            2 -> {
                //do captcha action...
                CaptchaVerifier.showDialog(
                    context,
                    "YOUR_CAPTCHA_APP_ID",
                    null,
                    { ticket, _, randString ->
                        getViewModel().handle(
                            525262253,
                            Variant.ofMap(
                                "ticket" to ticket, "rand_string" to randString,
                                "email" to binding.accountEmailEdit.text.toString()
                            )
                        )
                    },
                    { errCode, info ->
                        LoggerHolder.log(
                            3, LogTag.DEFAULT.name,
                            "captcha check failed. errCode=$errCode, info=$info",
                            null, "unknown_file", "unknown_method", 0
                        )
                    },
                    null,
                    if (hasEmailTitle) 5 else 3
                )
            }

            1 -> {
                getActivity().finish()
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Branches match by view id from R, so a click is handled only if the view carries the
            // id named here. Clearing the code also hides the clear button directly.
            R.id.ibClearVerifyCode -> {
                binding.verifyCodeEdit.setText("")
                binding.clearVerifyCodeButton.visibility = View.GONE
            }

            R.id.btnGetVerCode -> {
                // Requests a code with an empty ticket and no rand_string; the captcha path in
                // onStateChange reuses this action id with real values.
                getViewModel().handle(
                    525262253,
                    Variant.ofMap(
                        "ticket" to "",
                        "email" to binding.accountEmailEdit.text.toString()
                    )
                )
            }

            R.id.btnSaveAccountEmail -> {
                // Both field texts are sent as typed, with no trimming or checks here.
                getViewModel().handle(
                    914334230,
                    Variant.ofMap(
                        "email" to binding.accountEmailEdit.text.toString(),
                        "code" to binding.verifyCodeEdit.text.toString()
                    )
                )
            }
        }
    }

    fun updateSaveButtonState() {
        val mail = binding.accountEmailEdit.text
        val code = binding.verifyCodeEdit.text
        binding.saveEmailButton.isEnabled =
            mail != null && mail.isNotEmpty() && code != null && code.isNotEmpty()
    }

    /**
     * Same save rule as updateSaveButtonState, plus the clear button is shown only while the code
     * field has text.
     */
    fun updateClearAndSaveState() {
        val code = binding.verifyCodeEdit.text
        val hasCode = code != null && code.isNotEmpty()
        binding.clearVerifyCodeButton.visibility = if (hasCode) View.VISIBLE else View.GONE
        val mail = binding.accountEmailEdit.text
        val hasMail = mail != null && mail.isNotEmpty()
        binding.saveEmailButton.isEnabled = hasMail && hasCode
    }

    @VMProperty(name = 553939065)
    fun onBindUiData(data: Variant.Map) {
        // Absent optional maps (email, code_button, save_button) are skipped, so those views keep
        // their current text.
        onBindHeaderTitle(data.getString("header_title"))
        setEmailLabel(data.getString("email_title"))
        data.getMap("email")?.let {
            setEmailSectionTitle(it)
            if (it.has("title")) {
                // A non-empty title sets the flag, and an empty one clears it.
                hasEmailTitle = it.getString("title").length > 0
            }
        }
        setCodeLabel(data.getString("code_title"))
        setEmailHint(data.getString("email_gray_tips"))
        setCodeHint(data.getString("code_gray_tips"))
        data.getMap("code_button")?.let {
            setCodeButtonTitle(it)
        }
        data.getMap("save_button")?.let {
            setSaveButtonTitle(it)
        }
    }

    @VMProperty(name = 571702946)
    fun onBindVerifyEmail(verifyEmail: Boolean) {
        // onBindCodeSecondLeft writes the same enabled flag, so whichever binding runs last
        // decides the button state.
        binding.getVerCodeButton.isEnabled = verifyEmail
    }

    fun onBindHeaderTitle(headerTitle: String) {
        binding.setEmailLabel.text = headerTitle
    }

    @VMProperty(name = 987771201)
    fun onBindCodeSecondLeft(secLeft: Int) {
        // Enabled only when no seconds remain; for example, 30 disables the button and 0 enables
        // it.
        binding.getVerCodeButton.isEnabled = if (secLeft == 0) true else false
    }

    @VMProperty(name = 313708416)
    fun onBindBtnGetVeryiCode(text: String) {
        binding.getVerCodeButton.text = text
    }

}
