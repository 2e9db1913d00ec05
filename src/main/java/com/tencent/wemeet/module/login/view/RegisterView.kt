/*
 * Phone-number registration form with a phone input, an SMS code input and a register button,
 * bound to a StatefulViewModel of type 734821041. onFinishInflate reads session, phone and area
 * from the activity's intent extras and wires the click listeners and text watchers. It also gives
 * the SMS code input providers that read the phone input live, and fills the phone and area values
 * in on later layout passes. onAttachedToWindow focuses the phone input and hands the same extras
 * to the SMS code input's view model. Clicks send current form values plus the stored session to
 * the view model, and the @VMProperty setters let the view model drive button state and labels.
 */
package com.tencent.wemeet.module.login.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import com.tencent.wemeet.module.login.R
import com.tencent.wemeet.module.login.binding.RegisterBinding
import com.tencent.wemeet.sdk.account.view.TouchHideImmConstraintLayout
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.toVariant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "login")
class RegisterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : TouchHideImmConstraintLayout(context, attrs), View.OnClickListener, MVVMView<StatefulViewModel> {
    override val viewModelType: Int
        get() = 734821041

    /**
     * Inflated at construction with this view as parent, so the child views already exist when
     * onFinishInflate and the bind setters run.
     */
    val binding = RegisterBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Filled from the intent extras in onFinishInflate and sent with both button actions. It stays
     * an empty string when the intent has no extras.
     */
    private var session: String? = ""

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.viewPhoneNumberInput.requestFocus()

        // The extras are converted again on every attach. Without an intent or extras, nothing is
        // forwarded to the SMS code input.
        val e = activity.intent?.extras?.toVariant();
        LoggerHolder.log(6, LogTag.DEFAULT.name, "RegisterView: hasExtras=${e != null}", null, "unknown_file", "unknown_method", 0);
        if( e == null ) return;
        // This goes to the SMS code input's own view model, not to this view's.
        binding.viewSmsCodeInput.viewModel.handle(
            167231550,
            e,
        )
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        val bundle = activity.intent?.extras?.toVariant();

        // Both start as empty strings, so without extras the layout listeners below are still
        // added, with empty values.
        var phone:String? = "";
        var area:String? = "";
        if (bundle != null) {
            session = bundle.getString("session");
            phone = if (bundle.has("phone")) {
                bundle.getString("phone")
            } else {
                "";
            }

            area = if (bundle.has("area")) {
                bundle.getString("area")
            } else {
                "";
            }
        }
        binding.headerView.setDefaultAction(activity);
        binding.btnRegister.setOnClickListener(this)
        binding.btnGuideToEmailRegister.setOnClickListener(this)
        // The providers are lambdas, so the SMS input reads the phone number and area code at the
        // moment it asks, not at setup. The business id is always 1.
        binding.viewSmsCodeInput.phoneNumberProvider = {
            binding.viewPhoneNumberInput.phoneNumber
        }
        binding.viewSmsCodeInput.areaCodeProvider = {
            binding.viewPhoneNumberInput.areaCode
        }
        binding.viewSmsCodeInput.businessIdProvider = {
            1
        }

        binding.viewPhoneNumberInput.addPhoneTextWatcher(RegisterFirstFieldWatcher(this))
        binding.viewSmsCodeInput.addSmsCodeTextWatcher(RegisterSecondFieldWatcher(this))
        binding.viewPhoneNumberInput.addAreaCodeTextWatcher(RegisterCountryCodeWatcher(this))

        if (phone != null) {
            // The values are applied on a global layout pass instead of immediately; each
            // listener removes itself after its first pass.
            binding.viewPhoneNumberInput.viewTreeObserver.addOnGlobalLayoutListener(PhoneNumberLayoutListener(this, phone))
        }
        // Returning on a null area comes after the phone listener is added, so a missing area
        // never skips the phone value.
        if (area == null) {
            return
        }
        binding.viewPhoneNumberInput.viewTreeObserver.addOnGlobalLayoutListener(RegisterAreaCodeListener(this, area))
    }

    /**
     * For the register button, area, phone and SMS code are read at click time and sent with
     * session to 945262928. The email-guide button sends only session to 375858207, and clicks
     * from other views do nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnRegister -> {
                getViewModel().handle(
                    945262928, Variant.ofMap(
                        "area" to binding.viewPhoneNumberInput.areaCode,
                        "phone" to binding.viewPhoneNumberInput.phoneNumber,
                        "session" to session,
                        "code" to binding.viewSmsCodeInput.getSmsCode(),
                    )
                )
            }
            R.id.btnGuideToEmailRegister -> {
                getViewModel().handle(
                    375858207, Variant.ofMap(
                        "session" to session
                    )
                )
            }
        }
    }

    @VMProperty(name = 771257383)
    fun onBindBtnRegisterEnable(enable: Boolean) {
        binding.btnRegister.isEnabled = enable
    }

    @VMProperty(name = 725926033)
    fun onBindBtnRegisterInProgress(enable: Boolean) {
        // In-progress state goes through setProgressEnable, separate from the isEnabled flag set
        // by onBindBtnRegisterEnable.
        binding.btnRegister.setProgressEnable(enable)
    }

    @VMProperty(name = 217794357)
    fun onBindBtnRegisterText(text: String) {
        binding.btnRegister.setText(text)
    }

    @VMProperty(name = 1195972865)
    fun onBindBtnGuideEmailRegister(text: String) {
        binding.btnGuideToEmailRegister.text = text
    }

    @VMProperty(name = 1218253169)
    fun onBindBtnGuideEmailRegisterVisible(visible: Boolean) {
        // isVisible false hides the guide button as GONE, so it takes no layout space.
        binding.btnGuideToEmailRegister.isVisible = visible
    }

    @VMProperty(name = 919925444)
    fun onBindTextTitle(title: String) {
        binding.tvTitle.text = title
    }

    @VMProperty(name = 753507973)
    fun onBindTextBack(text: String) {
        // Only the left label of the header changes here. Its action was bound to the activity in
        // onFinishInflate.
        binding.headerView.setLeftText(text)
    }
}
