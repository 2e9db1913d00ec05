/*
 * Shows an email verification panel and passes its actions to a StatefulViewModel. Once the view
 * model is attached, the activity's intent extras go to it. The view model answers through
 * onBindUIData with a string map that sets the title, tip, email and button labels. The button
 * sends request action 643217353. When the view model reports state 2, a captcha dialog opens and
 * resends that action with the ticket and random string it returns. Captcha failures are only
 * logged.
 */
package com.tencent.wemeet.module.account.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.module.account.R
import com.tencent.wemeet.module.account.binding.EmailAuthenticationBinding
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

@WemeetModule(name = "account")
internal class ProfileEmailAuthenticationView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs),
    View.OnClickListener, MVVMView<StatefulViewModel> {
    /**
     * Inflated while the object is constructed, so every binding field exists before
     * onFinishInflate attaches the click listener.
     */
    val binding = EmailAuthenticationBinding.inflate(LayoutInflater.from(context), this)

    private fun setButtonTitle(title: String) {
        binding.getVerCodeButton.text = title
    }

    private fun initClickListener() {
        binding.getVerCodeButton.setOnClickListener(this)
    }

    fun setTipText(text: String) {
        binding.tipText.text = text
    }

    override val viewModelType: Int get() = 1162413805

    fun onBindTitle(uiData: String) {
        binding.titleText.text = uiData
    }

    @VMProperty(name = 158570010)
    fun onBindUIData(uiData: Variant.Map) {
        // All four labels are replaced on each push, one key per view: title, text, email and
        // button_title.
        onBindTitle(uiData.getString("title"))
        setTipText(uiData.getString("text"))
        onBindEmail(uiData.getString("email"))
        setButtonTitle(uiData.getString("button_title"))
        // The log records only whether the email is empty, not the address itself; the key is read
        // a second time for this.
        LoggerHolder.log(6, LogTag.DEFAULT.name, "email bound, empty=${uiData.getString("email").isEmpty()}",
                null, "unknown_file", "unknown_method", 0)
    }

    fun onBindEmail(email: String){
        binding.emailText.text = email
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Shares its action id with the captcha callback in onStateChange, which sends the
            // same request again with filled-in ticket values.
            R.id.btnGetVerCode -> getViewModel().handle(643217353, Variant.ofMap("ticket" to ""))
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initClickListener()
    }

    override fun onStateChange(value: Variant.Map) {
        super.onStateChange(value)
        // Only state 2 opens the captcha; every other state gets just the default handling from
        // super.
        if (value.getInt("state") == 2) {
            // Shows the captcha and resends the request with its result
            CaptchaVerifier.showDialog(context, "YOUR_CAPTCHA_APP_ID", null, { ticket, _, randString ->
                getViewModel().handle(643217353, Variant.ofMap(
                        "ticket" to ticket,
                        "rand_string" to randString
                ))
            }, { errCode, info ->
                LoggerHolder.log(3, LogTag.DEFAULT.name, "captcha check failed. errCode=$errCode, info=$info",
                        null, "unknown_file", "unknown_method", 0)
            })
        }
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        // Without intent extras, the elvis return ends the method early, so the view model
        // receives no start data.
        getViewModel().handle(34956310, getActivity().intent.extras?.toVariant() ?: return)
    }

    companion object

}
