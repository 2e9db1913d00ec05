/*
 * Builds the phone-number step of the login flow: it reads the launching activity's extras,
 * pre-fills the embedded phone input, and sends Next and email-guide clicks to its view model.
 * onFinishInflate runs first; it reads "from", "phone" and "area" from the extras and wires the
 * click listeners. The stored phone number is applied later, in onAttachedToWindow, because only
 * then is the input ready to receive it. The VMProperty methods push the view model's state into
 * the Next button, the title and the email guide text.
 */
package com.tencent.wemeet.module.login.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.tencent.wemeet.module.login.R
import com.tencent.wemeet.module.login.binding.PhoneNumberCheckingViewBinding
import com.tencent.wemeet.sdk.account.view.TouchHideImmConstraintLayout
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.toVariant
import com.tencent.wemeet.sdk.privacy.PrivacyAlertHandler
import com.tencent.wemeet.sdk.view.setVisible
import java.util.concurrent.atomic.AtomicBoolean

@WemeetModule(
    name = "login"
)
class PhoneNumberCheckingView : TouchHideImmConstraintLayout,
    View.OnClickListener, MVVMView<StatefulViewModel> {

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes)

    val binding = PhoneNumberCheckingViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Stays -1 unless the intent extras carry "from". It is sent with every Next click.
     */
    private var fromSource = -1
    /**
     * Filled from the extras in onFinishInflate and used on the first attach. If the extras have
     * no "phone", the input is set to an empty number.
     */
    private var initialPhone: String = ""

    /**
     * A view can be detached and attached again. This flag makes sure that a later attach does not
     * overwrite what the user has typed with the initial phone.
     */
    private val attachedOnce = AtomicBoolean(false)

    override val viewModelType: Int
        get() = 247887902

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // compareAndSet succeeds only on the first attach; every later attach skips the pre-fill.
        if (attachedOnce.compareAndSet(false, true)) {
            // Apply the initial phone number only on the first attach
            binding.viewPhoneNumberInput.setPhoneNumber(initialPhone)
        }

        // Runs on every attach, so the phone field regains focus each time the view returns to a
        // window.
        binding.viewPhoneNumberInput.requestFocus()
    }

    @VMProperty(name = 80138065)
    fun onBindBtnNextText(text: String) {
        binding.btnNext.setText(text)
    }

    @VMProperty(name = 594653104)
    fun onBindBtnNextEnable(enable: Boolean) {
        binding.btnNext.isEnabled = enable
    }

    @VMProperty(name = 132108623)
    fun onBindTextTitle(title: String) {
        binding.tvTitle.text = title
    }

    @VMProperty(name = 931549329)
    fun onBindGuideToEmailText(title: String) {
        binding.tvGuideToEmailFind.text = title
    }

    @VMProperty(name = 888263710)
    fun onBindGuideToEmailVisible(visible: Boolean) {
        binding.tvGuideToEmailFind.setVisible(visible)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnNext -> {
                // The area code and phone number are read when the click happens. The area code
                // comes back without its "+" (for example "+86" gives "86").
                viewModel.handle(
                    474315811,
                    Variant.ofMap(
                        "area" to binding.viewPhoneNumberInput.areaCode,
                        "from" to fromSource,
                        "phone" to binding.viewPhoneNumberInput.phoneNumber
                    )
                )
            }
            R.id.tvGuideToEmailFind -> {
                viewModel.handle(666688270)
            }

        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        var initialAreaCode: String? = null

        // If the activity has no intent or no extras, nothing is read and fromSource stays -1.
        activity.intent?.extras?.toVariant()?.let { p ->
            fromSource = p.getInt("from")
            if (p.has("phone")) {
                initialPhone = p.getString("phone")
            }

            if (p.has("area")) {
                initialAreaCode = p.getString("area")
            }

        }

        binding.headerView.apply {
            setLeftImage(R.drawable.wm_back_normal, R.string.wm_abt_common_back)
            setLeftClickListener {
                activity.finish()
            }
        }


        binding.apply {
            btnNext.setOnClickListener(this@PhoneNumberCheckingView)
            // The watcher gets this view as its owner. setPhoneNumber in the input view also calls
            // this watcher directly, so the pre-filled text reaches it.
            viewPhoneNumberInput.addPhoneTextWatcher(
                PhoneNumberCheckingTextWatcher(this@PhoneNumberCheckingView)
            )
            tvGuideToEmailFind.setOnClickListener(this@PhoneNumberCheckingView)
            // Only when the extras supplied "area" is the code handed to PhoneAreaCodeListener,
            // and only once the input's view tree lays out.
            initialAreaCode?.let { code ->
                viewPhoneNumberInput.viewTreeObserver.addOnGlobalLayoutListener(
                    PhoneAreaCodeListener(this@PhoneNumberCheckingView, code)
                )
            }
        }
    }

    override fun onViewModelCreated(vm: StatefulViewModel) {
        super.onViewModelCreated(vm)

        vm.bindAlertUI(PrivacyAlertHandler(context))
    }

}
