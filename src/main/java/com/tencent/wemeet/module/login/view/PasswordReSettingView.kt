/*
 * Drives a password-reset screen from a StatefulViewModel. The view model pushes texts, button
 * states, the conflict-account list, captcha requests and clear-password requests into the
 * VMProperty-annotated onBind methods, and the view reports back through handle calls. When the
 * view model attaches, the activity's intent extras are forwarded to it. The confirm click and a
 * successful captcha both reach the view model through sendToViewModel: the click sends an empty
 * payload, and the captcha sends a ticket and random-string map. Password edits go to a
 * PasswordReSettingTextWatcher that is given this view.
 */
package com.tencent.wemeet.module.login.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.tencent.wemeet.module.login.R
import com.tencent.wemeet.module.login.binding.ConflictAccountItemBinding
import com.tencent.wemeet.module.login.binding.PasswordResetViewBinding
import com.tencent.wemeet.sdk.account.view.TouchHideImmConstraintLayout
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
import com.tencent.wemeet.sdk.view.setVisible

@WemeetModule(name = "login")
class PasswordReSettingView(context: Context, attrs: AttributeSet) :
    TouchHideImmConstraintLayout(context, attrs), View.OnClickListener,
    MVVMView<StatefulViewModel> {

    /**
     * The layout is inflated with this view as its parent, so its children exist at construction,
     * before onFinishInflate wires listeners to them.
     */
    private val binding = PasswordResetViewBinding.inflate(LayoutInflater.from(context), this)
    override val viewModelType: Int = 360187442

    /**
     * Registers this view as the confirm button's click listener, which is handled in onClick, and
     * attaches a watcher that holds a reference back to this view.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.headerView.setDefaultAction(context)
        binding.btnConfirm.setOnClickListener(this)
        binding.viewPasswordInput.addPasswordWatcher(PasswordReSettingTextWatcher(this))
    }

    /**
     * Focus is requested on every attach, so a view that is re-attached puts focus back on the
     * password field.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.viewPasswordInput.requestFocus()
    }

    @VMProperty(name = 572490468)
    @Suppress("UNUSED")
    fun onBindConflictAccounts(conflictAccounts: Variant.List) {
        binding.conflictAccounts.setVisible(conflictAccounts.isNotEmpty())
        binding.conflictAccounts.removeAllViews()
        val container = binding.conflictAccounts
        val inflater = LayoutInflater.from(context)
        conflictAccounts.forEach {
            val map = it.asMap()
            // attachToRoot is false, so the addView call below is the only place the row is
            // inserted into the container.
            val itemBinding = ConflictAccountItemBinding.inflate(inflater, container, false)
            val conflictIcon = getConflictIcon(map.getInt("type"))
            val desc = map.getString("desc")
            itemBinding.conflictItemText.text = desc
            itemBinding.conflictItemIcon.setImageDrawable(conflictIcon)
            container.addView(itemBinding.root)
        }
    }

    @VMProperty(name = 332125906)
    @Suppress("UNUSED")
    fun onBindInputTitle(title: String) {
        binding.viewPasswordInput.setTitle(title)
    }

    @VMProperty(name = 665269718)
    @Suppress("UNUSED")
    fun onBindInputDescription(desc: String) {
        binding.viewPasswordInput.setTipText(desc)
        // An empty description hides the tip instead of leaving a blank line.
        binding.viewPasswordInput.setTipVisible(desc.isNotEmpty())
    }


    @VMProperty(name = 322794334)
    @Suppress("UNUSED")
    fun onBindInputHint(hint: String) {
        binding.viewPasswordInput.setInputHint(hint)
    }

    @VMProperty(name = 536166720)
    @Suppress("UNUSED")
    fun onBindPageTitle(title: String) {
        setTextOrHide(binding.tvTitle, title)
    }

    @VMProperty(name = 854584976)
    @Suppress("UNUSED")
    fun onBindPageContent(pageContent: String) {
        setTextOrHide(binding.description, pageContent)
    }

    @VMProperty(name = 812162389)
    @Suppress("UNUSED")
    fun onBindBtnConfirmText(btnText: String) {
        binding.btnConfirm.setText(btnText)
    }

    @VMProperty(name = 153255870)
    @Suppress("UNUSED")
    fun onBindBtnConfirmEnable(enable: Boolean) {
        binding.btnConfirm.isEnabled = enable
    }

    @VMProperty(name = 906126252)
    @Suppress("UNUSED")
    fun onBindBtnConfirmInProgress(isInProgress: Boolean) {
        binding.btnConfirm.setProgressEnable(isInProgress)
    }

    @VMProperty(name = 976905068)
    @Suppress("UNUSED")
    fun onBindShowCaptcha() {
        // On success, the ticket and random string are sent to the view model as a map. A failure
        // only logs the code and info. The last callback notifies the view model through its own
        // separate handle action.
        CaptchaVerifier.showDialog(
            getActivity(),
            "YOUR_CAPTCHA_APP_ID",
            null,
            { ticket, _, randStr ->
                sendToViewModel(Variant.newMap().apply {
                    set("captcha_ticket", ticket)
                    set("captcha_rand_str", randStr)
                }.variant)
            }, { code, info ->
                LoggerHolder.log(3, LogTag.DEFAULT.name, "code=$code, info=$info", null, "unknown_file", "unknown_method", 0)
            }, {
                getViewModel().handle(1181456498)
            }
        )
    }

    @VMProperty(name = 1062664399)
    @Suppress("UNUSED")
    fun onBindClearPassword() {
        binding.viewPasswordInput.clearPassword()
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        // Extras are forwarded only when the intent carries a bundle; if there is none, nothing is
        // sent.
        getActivity().intent.extras?.toVariant()?.let {
            getViewModel().handle(474459752, it)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnConfirm -> {
                // The empty payload lets the view model tell a confirm click apart from a captcha
                // result, which arrives under the same action as a map.
                sendToViewModel(Variant.NULLPTR)
            }
        }
    }

    /**
     * Type 5 gives the phone conflict drawable and type 6 gives the email one. Any other value,
     * for example 7, logs and returns an empty GradientDrawable, so the row shows a blank icon
     * instead of crashing.
     */
    private fun getConflictIcon(type: Int): Drawable? {
        if (type == 5) {
            return ResourcesCompat.getDrawable(resources, R.drawable.wm_login_method_icon_conflict_phone, null)
        }
        return if (type == 6) {
            ResourcesCompat.getDrawable(resources, R.drawable.wm_login_method_icon_conflict_email, null)
        } else {
            val drawable = GradientDrawable()
            LoggerHolder.log(1, LogTag.DEFAULT.name, null, null, "unknown_file", "unknown_method", 0)
            drawable
        }
    }


    /**
     * Used for both the page title and the page content: an empty string hides the view, and any
     * other text shows it.
     */
    private fun setTextOrHide(view: TextView, text: String) {
        view.text = text
        view.setVisible(text.isNotEmpty())
    }

    // Both the confirm click and the captcha result are sent to the view model under the same action id
    private fun sendToViewModel(variant: Variant) = getViewModel().handle(843706426, variant)
}
