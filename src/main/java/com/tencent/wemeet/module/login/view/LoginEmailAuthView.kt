/*
 * A login screen that takes an email address. On inflation it reads a source code and a preset
 * email from the launching intent's extras, wires up the back button, the next button and the
 * phone-recovery link, and attaches a text watcher to the input. The preset email is written into
 * the input only on the first attach, but focus is requested on every attach. Taps are forwarded
 * to the view model as handle calls, and the next-button tap carries the current input under
 * "email". The @VMProperty setters push view-model strings and the button's enabled state back
 * into the bound widgets.
 */
package com.tencent.wemeet.module.login.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.tencent.wemeet.module.login.R
import com.tencent.wemeet.module.login.binding.LoginEmailAuthBinding
import com.tencent.wemeet.sdk.account.view.TouchHideImmConstraintLayout
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.toVariant
import com.tencent.wemeet.sdk.privacy.PrivacyAlertHandler
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.util.concurrent.atomic.AtomicBoolean

@WemeetModule(name = "login")
class LoginEmailAuthView(context: Context, attrs: AttributeSet) : TouchHideImmConstraintLayout(context, attrs), View.OnClickListener, MVVMView<StatefulViewModel> {

    /**
     * This is built during construction, so every binding field used in onFinishInflate already
     * exists.
     */
    val binding: LoginEmailAuthBinding = LoginEmailAuthBinding.inflate(LayoutInflater.from(context), this)
    /**
     * It stays -1 when the activity was started without extras.
     */
    private var fromSource: Int = -1 //从何处跳转而来
    private var presetEmail: String = "" //需要预加的邮箱内容

    override val viewModelType: Int get() = 923675794

    override fun onFinishInflate() {
        super.onFinishInflate()
        // This is null when the intent or its extras are missing, and then both fields keep their
        // defaults.
        val params = activity.intent?.extras?.toVariant()
        if (params != null) {
            fromSource = params.getInt("from")
            presetEmail = params.getString("email")
        }

        binding.headerView.apply {
            setLeftImage(R.drawable.wm_back_normal, R.string.wm_abt_common_back)
            setLeftClickListener { activity.finish() }
        }

        binding.nextButton.setOnClickListener(this)
        binding.guideToPhoneFind.setOnClickListener(this)
        binding.emailInput.addTextChangedListener(LoginEmailAuthTextWatcher(this))
    }

    /**
     * It guards the preset so that attaching the view again does not overwrite text typed since
     * the first attach; compareAndSet(false, true) succeeds only once.
     */
    private val hasInitializedText = AtomicBoolean(false)
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // 预设邮箱只在首次挂载时填入
        if (hasInitializedText.compareAndSet(false, true)) {
            binding.emailInput.setText(presetEmail)
        }
        // Focus is requested on every attach, independent of the one-time preset.
        binding.emailInput.requestFocus()
    }

    /**
     * Dispatch is by view id, so only views with R.id.btnNext or R.id.tvGuideToPhoneFind have any
     * effect, and all other ids are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // The input text is sent exactly as typed, with no trimming, so an empty field sends
            // an empty string.
            R.id.btnNext -> getViewModel().handle(610900065, Variant.ofMap("email" to binding.emailInput.text.toString()))
            R.id.tvGuideToPhoneFind -> getViewModel().handle(327555754)
        }
    }

    @VMProperty(name = 1214040669)
    fun onBindTextTitle(title: String) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onBindTextTitle = $title", null, "unknown_file", "unknown_method", 0)
        binding.title.text = title
    }

    @VMProperty(name = 64899626)
    fun onBindEmailText(title: String) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onBindTextTitle = $title", null, "unknown_file", "unknown_method", 0)
        // Despite the parameter name, the value becomes the text of the phone-recovery link.
        binding.guideToPhoneFind.text = title
    }

    @VMProperty(name = 482321973)
    fun onBindEmailInputText(title: String) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onBindEmailHintText = $title", null, "unknown_file", "unknown_method", 0)
        // This sets the label above the email input, not its hint, which comes from
        // onBindEmailHintText.
        binding.emailTitle.text = title
    }

    @VMProperty(name = 131996383)
    fun onBindEmailHintText(title: String) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onBindEmailHintText = $title", null, "unknown_file", "unknown_method", 0)
        binding.emailInput.hint = title
    }

    @VMProperty(name = 632449956)
    fun onBindBtnNextText(text: String) {
        binding.nextButton.setText(text)
    }

    @VMProperty(name = 1149692851)
    fun onBindBtnNextEnable(enable: Boolean) {
        // A disabled button receives no clicks, so this property gates the handle call that
        // onClick sends for the next button.
        binding.nextButton.isEnabled = enable
    }

    override fun onViewModelCreated(vm: StatefulViewModel) {
        super.onViewModelCreated(vm)
        // Alerts requested by the view model are shown through a PrivacyAlertHandler built on this
        // view's context.
        vm.bindAlertUI(PrivacyAlertHandler(context))
    }
}
