/*
 * Shows the email-based single sign-on screen, structured like the domain screen but with an email
 * field and a loading state on the login button. The view model drives titles, hints, button text,
 * enabled and loading state, and the help link through the @VMProperty setters. User actions
 * return to it as handle codes from onClick, and email edits flow through emailTextWatcher to
 * EmailTextWatcherCallback. onFinishInflate wires the watcher and all click and focus listeners.
 * The EventBus subscription added on attach lets a login success event finish the activity.
 */
package com.tencent.wemeet.module.login.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.tencent.wemeet.module.login.R
import com.tencent.wemeet.module.login.binding.SsoEmailLoginBinding
import com.tencent.wemeet.sdk.account.view.TouchHideImmConstraintLayout
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.toVariant
import com.tencent.wemeet.sdk.auth.EventLoginSuc
import com.tencent.wemeet.sdk.base.widget.edittext.EnableTextWatcher
import com.tencent.wemeet.sdk.base.widget.edittext.SimpleTextWatcher2
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The non-null attrs means the overloads give (Context, AttributeSet) and a three-argument form,
 * with defStyleAttr defaulting to 0.
 */
@WemeetModule(name = "login")
class SSOEmailLoginView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : TouchHideImmConstraintLayout(context, attrs, defStyleAttr),
    View.OnClickListener,
    MVVMView<StatefulViewModel> {
    /**
     * Inflated into this layout during construction, before onFinishInflate needs its fields.
     */
    internal val emailLoginBinding = SsoEmailLoginBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Kept as one instance so the remove in onDetachedFromWindow matches the add in
     * onFinishInflate; onDefaultEmail mutes it through setEnabled.
     */
    private val emailTextWatcher = EnableTextWatcher(EmailTextWatcherCallback(this))

    @VMProperty(name = 429247665)
    fun onTitleChanged(title: String) {
        emailLoginBinding.title.text = title
    }

    @VMProperty(name = 360839553)
    fun onLabelChanged(subTitle: String) {
        emailLoginBinding.ssoLoginLabel.text = subTitle
    }

    @VMProperty(name = 792944022)
    fun onDefaultEmail(text: String) {
        // Keep the watcher quiet while the text is set from the view model
        emailTextWatcher.setEnabled(false)
        emailLoginBinding.ssoEmailInput.setText(text)
        emailTextWatcher.setEnabled(true)
        // Focus is unchanged by a pushed value, so visibility is recomputed here: shown only for a
        // focused, non-empty field, e.g. a pushed empty email hides it.
        emailLoginBinding.clearSsoEmailButton.visibility =
            if (emailLoginBinding.ssoEmailInput.hasFocus() && emailLoginBinding.ssoEmailInput.text.isNotEmpty()
            ) View.VISIBLE else View.GONE
    }

    @VMProperty(name = 546646756)
    fun onHintChanged(text: String) {
        emailLoginBinding.ssoEmailInput.setHint(text)
    }

    @VMProperty(name = 362912067)
    fun onCommitButtonTextChanged(text: String) {
        emailLoginBinding.loginButton.setText(text)
    }

    @VMProperty(name = 371072552)
    fun onBtnLoadingChanged(loading: Boolean) {
        // The loading flag is handed straight to the button's progress display, independently of
        // its enabled state set by onButtonEnableChanged.
        emailLoginBinding.loginButton.setProgressEnable(loading)
    }

    @VMProperty(name = 495905032)
    fun onButtonEnableChanged(enable: Boolean) {
        emailLoginBinding.loginButton.isEnabled = enable
    }

    @VMProperty(name = 555077654)
    fun onShowOtherLoginMethods(data: Variant.List) {
        showLoginMethodsActionSheet(this, resources, data)
    }

    @VMProperty(name = 1113360786)
    fun onButtonOtherLoginMethodText(text: String) {
        emailLoginBinding.otherLoginMethods.text = text
    }

    @VMProperty(name = 550704923)
    fun onIKnowDomainTextChanged(knowDomainText: String) {
        emailLoginBinding.guideEnterpriseDomainText.text = knowDomainText
    }

    @VMProperty(name = 755989906)
    fun onSSOHelpText(text: String) {
        emailLoginBinding.ssoBuyingGuideLink.text = text
    }

    /**
     * GONE frees the link's space in the layout when hidden.
     */
    @VMProperty(name = 36115684)
    fun onSSOHelpVisible(visible: Boolean) {
        emailLoginBinding.ssoBuyingGuideLink.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Unknown ids and a null view fall through silently; the other-methods code is the same one
     * the domain screen sends.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvGuideEnterpriseDomainLogin -> {
                // Handled before the activity is asked to finish.
                viewModel.handle(538516512)
                activity.finish()
            }
            R.id.btnLogin -> viewModel.handle(44132089)
            R.id.tvSSOBuyingGuideLink -> viewModel.handle(826123469)
            R.id.btnClearSSOEmail -> {
                // The watcher stays enabled, so clearing is passed to emailTextWatcher like a
                // typed change.
                emailLoginBinding.ssoEmailInput.setText("")
            }
            R.id.btnOtherLoginMethods -> viewModel.handle(101394707)

        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The only place the watcher is added in this class.
        emailLoginBinding.ssoEmailInput.addTextChangedListener(emailTextWatcher)
        // Focus loss always hides the clear button, and focus gain shows it only if the field has
        // text.
        emailLoginBinding.ssoEmailInput.setOnFocusChangeListener { view, b ->
            emailLoginBinding.clearSsoEmailButton.visibility =
                if (b && emailLoginBinding.ssoEmailInput.text.isNotEmpty()
                ) View.VISIBLE else View.GONE
        }
        emailLoginBinding.clearSsoEmailButton.setOnClickListener(this)
        emailLoginBinding.guideEnterpriseDomainText.setOnClickListener(this)
        emailLoginBinding.loginButton.setOnClickListener(this)
        emailLoginBinding.ssoBuyingGuideLink.setOnClickListener(this)
        emailLoginBinding.otherLoginMethods.setOnClickListener(this)
        emailLoginBinding.headerView.setDefaultAction(this.activity)

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered on each attach and unregistered in onViewModelDetached.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        emailLoginBinding.ssoEmailInput.removeTextChangedListener(emailTextWatcher)
    }

    /**
     * Received while registered with EventBus; any login success event finishes the hosting
     * activity.
     */
    @Subscribe
    fun onLoginSuc(event: EventLoginSuc) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, event.toString(), null, "unknown_file", "unknown_method", 0)
        activity.finish()
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        // Pass the launching intent's extras on to the view model
        val map = activity.intent.extras?.toVariant() ?: return
        vm.handle(764513935, map)
    }

    override fun onViewModelDetached() {
        super.onViewModelDetached()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Fixed type code this view reports to the MVVM framework.
     */
    override val viewModelType: Int = 341320101
}
