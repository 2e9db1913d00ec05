/*
 * Shows a phone verification panel and passes its actions to a StatefulViewModel. When the view
 * model attaches, the activity's intent extras are forwarded to it. The view model then pushes a
 * string map through onBindUIData, which fills the title, tip, phone and button labels. Tapping
 * the button sends request action 304205605. When the view model later reports state 2, a captcha
 * dialog opens and that same action is sent again with the captcha ticket and random string.
 */
package com.tencent.wemeet.module.account.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.module.account.R
import com.tencent.wemeet.module.account.binding.PhoneAuthenticationBinding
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
internal class ProfileAuthenticationView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs),
    View.OnClickListener, MVVMView<StatefulViewModel> {
    /**
     * Created while the object is constructed, before onFinishInflate runs, so the button exists
     * when the listener is attached there.
     */
    val binding = PhoneAuthenticationBinding.inflate(LayoutInflater.from(context), this)

    private fun setButtonTitle(title: String) {
        binding.getVerCodeButton.text = title
    }

    private fun initClickListener() {
        binding.getVerCodeButton.setOnClickListener(this)
    }

    fun setTipText(text: String) {
        binding.tipText.text = text
    }

    fun setPhoneText(phoneText: String) {
        binding.phoneText.text = phoneText
    }

    override val viewModelType: Int get() = 485106205

    fun onBindTitle(uiData: String){
        binding.titleText.text = uiData
    }

    @VMProperty(name = 392666764)
    fun onBindUIData(uiData: Variant.Map) {
        // Each push replaces all four labels together; the keys title, text, phone and
        // button_title map one to one onto the views.
        onBindTitle(uiData.getString("title"))
        setTipText(uiData.getString("text"))
        setPhoneText(uiData.getString("phone"))
        setButtonTitle(uiData.getString("button_title"))
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Only clicks whose id is btnGetVerCode are handled; any other id falls through the
            // when and does nothing.
            R.id.btnGetVerCode -> getViewModel().handle(304205605, Variant.ofMap("ticket" to ""))
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initClickListener()
    }

    override fun onStateChange(value: Variant.Map) {
        super.onStateChange(value)
        // Any state other than 2 gets only the default handling from super. The dialog's failure
        // callback logs the code and info and sends nothing back.
        if (value.getInt("state") == 2) {
            // Shows the captcha and resends the request with its result
            CaptchaVerifier.showDialog(context, "YOUR_CAPTCHA_APP_ID", null, { ticket, _, randString ->
                getViewModel().handle(304205605, Variant.ofMap(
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
        // With no intent extras, the elvis return exits before handle is called, so no start data
        // is sent.
        getViewModel().handle(159940085, getActivity().intent.extras?.toVariant() ?: return)
    }

    companion object

}
