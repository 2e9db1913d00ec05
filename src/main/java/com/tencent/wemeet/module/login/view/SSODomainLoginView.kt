/*
 * Shows the domain-based single sign-on screen and keeps it in step with a StatefulViewModel. The
 * view model pushes texts, hints, button state and link visibility into the inflated binding
 * through the @VMProperty setters. Clicks go back to it as numeric handle codes in onClick, and
 * edits to the subdomain field reach DomainTextWatcherCallback through domainTextWatcher.
 * Listeners are wired in onFinishInflate, the watcher and the EventBus subscription are added on
 * attach, and either a login success event or the enterprise-domain link finishes the hosting
 * activity.
 */
package com.tencent.wemeet.module.login.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.tencent.wemeet.module.login.R
import com.tencent.wemeet.module.login.binding.SsoDomainLoginBinding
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

@WemeetModule(name = "login")
class SSODomainLoginView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : TouchHideImmConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener,
    MVVMView<StatefulViewModel> {
    /**
     * Inflated with this layout as parent while the object is being constructed, so every binding
     * field already exists when onFinishInflate wires the listeners.
     */
    internal val domainLoginBinding = SsoDomainLoginBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The same watcher instance is used for every add and remove, which is what lets
     * removeTextChangedListener find it; onSubDomain toggles its enabled flag.
     */
    private val domainTextWatcher = EnableTextWatcher(DomainTextWatcherCallback(this))

    @VMProperty(name = 565380818)
    fun onDomainChanged(domain: String) {
        domainLoginBinding.ssoDomain.text = domain
    }

    @VMProperty(name = 425685564)
    fun onButtonOtherLoginMethodText(text: String) {
        domainLoginBinding.otherLoginMethods.text = text
    }

    @VMProperty(name = 5146382)
    fun onSubDomain(subDomain: String) {
        // Keep the watcher quiet while the text is set from the view model
        domainTextWatcher.setEnabled(false)
        domainLoginBinding.ssoSubDomain.setText(subDomain)
        domainTextWatcher.setEnabled(true)
        // Recomputed after the write because a pushed value does not change focus: the button
        // shows only when the field is focused and non-empty, so pushing an empty subdomain hides
        // it even while focused.
        domainLoginBinding.clearDomainButton.visibility =
            if (domainLoginBinding.ssoSubDomain.hasFocus() && domainLoginBinding.ssoSubDomain.text.isNotEmpty()
            ) View.VISIBLE else View.GONE
    }

    @VMProperty(name = 186070249)
    fun onCommitButtonTextChanged(text: String) {
        domainLoginBinding.loginButton.setText(text)
    }

    @VMProperty(name = 928259900)
    fun onButtonEnableChanged(enable: Boolean) {
        domainLoginBinding.loginButton.isEnabled = enable
    }

    @VMProperty(name = 319545933)
    fun onTitleChanged(title: String) {
        domainLoginBinding.title.text = title
    }

    @VMProperty(name = 262056038)
    fun onLabelChanged(subTitle: String) {
        domainLoginBinding.ssoLoginLabel.text = subTitle
    }

    @VMProperty(name = 421960305)
    fun onHintChanged(hint: String) {
        domainLoginBinding.ssoSubDomain.hint = hint
    }

    @VMProperty(name = 593683153)
    fun onAnnotationTextChanged(text: String) {
        domainLoginBinding.ssoLoginHint.text = text
    }

    @VMProperty(name = 555077654)
    fun onShowOtherLoginMethods(data: Variant.List) {
        showLoginMethodsActionSheet(this, resources, data)
    }

    @VMProperty(name = 291332748)
    fun onIKnowDomainTextChanged(text: String) {
        domainLoginBinding.guideEnterpriseDomainText.text = text
    }

    @VMProperty(name = 873737971)
    fun onSSOHelpChanged(text: String) {
        domainLoginBinding.ssoBuyingGuideLink.text = text
    }


    /**
     * GONE rather than INVISIBLE, so the hidden link takes no space in the layout.
     */
    @VMProperty(name = 87937336)
    fun onSSOHelpVisible(visible: Boolean) {
        domainLoginBinding.ssoBuyingGuideLink.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Dispatches on view id; a null view or an id not listed does nothing, and most branches only
     * forward a code to the view model.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvGuideEnterpriseDomainLogin -> {
                // The view model is told before finish is requested on the hosting activity.
                viewModel.handle(442760412)
                activity.finish()
            }
            R.id.btnLogin -> viewModel.handle(1079483743)
            R.id.tvSSOBuyingGuideLink -> viewModel.handle(598469629)
            R.id.btnClearDomain -> {
                // The watcher is enabled at this point, unlike in onSubDomain, so clearing the
                // field passes through domainTextWatcher like a typed edit.
                domainLoginBinding.ssoSubDomain.setText("")
            }
            R.id.btnOtherLoginMethods -> viewModel.handle(101394707)
        }
    }

    /**
     * Delivered by EventBus while this view is registered, from onAttachedToWindow until
     * onViewModelDetached; any login success event closes the hosting activity.
     */
    @Subscribe
    fun onLoginSuc(event: EventLoginSuc) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, event.toString(), null, "unknown_file", "unknown_method", 0)
        activity.finish()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Remove first so the watcher added in onFinishInflate is never registered twice.
        domainLoginBinding.ssoSubDomain.removeTextChangedListener(domainTextWatcher)
        domainLoginBinding.ssoSubDomain.addTextChangedListener(domainTextWatcher)
        // The subscription is added on every attach but is dropped in onViewModelDetached, not in
        // onDetachedFromWindow.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing the watcher on detach pairs with adding it again in onAttachedToWindow, so a
        // re-attached view keeps reporting domain edits.
        domainLoginBinding.ssoSubDomain.removeTextChangedListener(domainTextWatcher)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        domainLoginBinding.ssoSubDomain.addTextChangedListener(domainTextWatcher)
        // Clear button tracks focus: gaining focus with text shows it, and losing focus always
        // hides it.
        domainLoginBinding.ssoSubDomain.setOnFocusChangeListener { view, b ->
            domainLoginBinding.clearDomainButton.visibility =
                if (b && domainLoginBinding.ssoSubDomain.text.isNotEmpty()
                ) View.VISIBLE else View.GONE
        }
        domainLoginBinding.headerView.setDefaultAction(this.activity)
        domainLoginBinding.clearDomainButton.setOnClickListener(this)
        domainLoginBinding.guideEnterpriseDomainText.setOnClickListener(this)
        domainLoginBinding.loginButton.setOnClickListener(this)
        domainLoginBinding.ssoBuyingGuideLink.setOnClickListener(this)
        domainLoginBinding.otherLoginMethods.setOnClickListener(this)
    }

    /**
     * With no extras bundle the Elvis return skips the handle call, so only the base attach runs.
     */
    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        // Pass the launching intent's extras on to the view model
        val map = activity.intent.extras?.toVariant() ?: return
        vm.handle(144527640, map)
    }

    override fun onViewModelDetached() {
        super.onViewModelDetached()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Fixed type code reported to the MVVM framework for this view.
     */
    override val viewModelType: Int = 279591309
}
