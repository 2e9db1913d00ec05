/*
 * Login screen view that collects an area code, phone number and SMS code, and turns user actions
 * into numbered events with Variant map payloads sent to the attached StatefulViewModel. The view
 * model sends display state back through the @VMProperty setters. Two of those setters store
 * protocol links in fields, and onClick reads those fields later. onFinishInflate wires all
 * listeners first, and onViewModelAttached then forwards the host activity's intent extras as the
 * initial arguments.
 */
package com.tencent.wemeet.module.login.view

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.tencent.wemeet.components.webview.activity.GestureUIWebViewActivity
import com.tencent.wemeet.ktextensions.toColorOrDefault
import com.tencent.wemeet.module.login.R
import com.tencent.wemeet.module.login.binding.GuestCheckPhoneBinding
import com.tencent.wemeet.sdk.account.view.TouchHideImmConstraintLayout
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.toVariant
import com.tencent.wemeet.sdk.uikit.util.TextSpanUtil

@WemeetModule(name = "login")
class GuestCheckPhoneView(context: Context, attrs: AttributeSet) :
    TouchHideImmConstraintLayout(context, attrs), View.OnClickListener,
    MVVMView<StatefulViewModel> {

    /**
     * Inflating with this view as the parent attaches the layout's children directly to this
     * layout.
     */
    val binding: GuestCheckPhoneBinding = GuestCheckPhoneBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Stays null until the view model binds a link, and tapping the matching protocol text before
     * then does nothing.
     */
    private var softwareProtocolLink: String? = null
    private var privateProtocolLink: String? = null

    override val viewModelType: Int get() {
        return 156465841
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding.headerView.setLeftImage(R.drawable.wm_back_normal, R.string.wm_abt_common_back)
        // The header back button sends the same event as onBackPressed, then also finishes the
        // activity.
        binding.headerView.setLeftClickListener {
            viewModel.handle(781141)
            activity.finish()
        }
        binding.tvOverseaSoftwareProtocol.setOnClickListener(this)
        binding.tvOverseaPrivateProtocol.setOnClickListener(this)
        binding.confirmButton.setOnClickListener(this)
        binding.tvSubtitle.setOnClickListener(this)

        // These providers are lambdas, so the SMS input reads the phone field's current values
        // each time it calls them rather than values captured at setup.
        binding.smsCodeInputView.phoneNumberProvider = {
            binding.phoneNumberInputView.phoneNumber
        }

        binding.smsCodeInputView.areaCodeProvider = {
            binding.phoneNumberInputView.areaCode
        }

        binding.smsCodeInputView.businessIdProvider = {
            1
        }
        // Both watchers receive this view, so they can reach its binding and view model.
        binding.phoneNumberInputView.addPhoneTextWatcher(GuestCheckPhoneTypeOneWatcher(this))
        binding.smsCodeInputView.addSmsCodeTextWatcher(GuestCheckPhoneTypeTwoWatcher(this))

        binding.softwareProtocolCheckBox.setOnCheckedChangeListener { _, _ ->
            viewModel.handle(205626)
        }

        // The domestic protocol row is always shown and the overseas row hidden here, and nothing
        // in this class changes their visibility afterwards.
        binding.layoutSoftwareProtocol.visibility = View.VISIBLE
        binding.overseasPolicyLayout.visibility = View.GONE

        // Both overseas checkboxes send event 108850. They are told apart only by the integer type
        // (6 for software, 7 for privacy), along with the box's current checked state.
        binding.overseaSoftwareProtocolCheckBox.setOnCheckedChangeListener { _, _ ->
            viewModel.handle(
                108850,
                Variant.newMap().apply {
                    set("CommonCheckPhoneInputChangeFields_kIntegerType", 6)
                    set("CommonCheckPhoneInputChangeFields_kBooleanCheck", binding.overseaSoftwareProtocolCheckBox.isChecked)
                }
            )
        }

        binding.overseaPrivateProtocolCheckBox.setOnCheckedChangeListener { _, _ ->
            viewModel.handle(
                108850,
                Variant.newMap().apply {
                    set("CommonCheckPhoneInputChangeFields_kIntegerType", 7)
                    set("CommonCheckPhoneInputChangeFields_kBooleanCheck", binding.overseaPrivateProtocolCheckBox.isChecked)
                }
            )
        }
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        // If the activity has no intent or no extras, this returns without sending anything, so
        // the view model gets no initial arguments.
        val data = activity.intent?.extras?.toVariant() ?: return
        viewModel.handle(953696, data)
    }

    fun onBackPressed() {
        viewModel.handle(781141)
    }

    @VMProperty(name = 943551)
    fun onReadAgreeTip(text: String) {
        // The same agree tip is used as the label of both overseas checkboxes.
        binding.overseaPrivateProtocolCheckBox.text = text
        binding.overseaSoftwareProtocolCheckBox.text = text
    }

    @VMProperty(name = 1047056)
    fun onBindPrivateProtocolLink(linkUrl: String) {
        privateProtocolLink = linkUrl
    }

    @VMProperty(name = 1001585)
    fun onBindSoftwareProtocolLink(linkUrl: String) {
        softwareProtocolLink = linkUrl
    }

    @VMProperty(name = 945967)
    fun onBindPrivateProtocolText(text: String) {
        binding.tvOverseaPrivateProtocol.text = text
    }

    @VMProperty(name = 893047)
    fun onBindSoftwareProtocolText(text: String) {
        binding.tvOverseaSoftwareProtocol.text = text
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The payload copies area code, phone number and SMS code at the moment of the click,
            // so later edits do not affect a request already sent.
            R.id.btnConfirm -> {
                val payload = Variant.newMap().apply {
                    set("CommonCheckPhoneCheckPhoneFields_kStringArea", binding.phoneNumberInputView.areaCode)
                    set("CommonCheckPhoneCheckPhoneFields_kStringPhone", binding.phoneNumberInputView.phoneNumber)
                    set("CommonCheckPhoneCheckPhoneFields_kStringCode", binding.smsCodeInputView.getSmsCode())
                }
                viewModel.handle(353146, payload)
            }
            R.id.tvSubtitle -> {
                viewModel.handle(456735)
            }
            R.id.tvOverseaSoftwareProtocol -> {
                // The link is opened only if the view model has already bound one.
                softwareProtocolLink?.let {
                    GestureUIWebViewActivity.open(activity, it)
                }
            }

            R.id.tvOverseaPrivateProtocol -> {
                privateProtocolLink?.let {
                    GestureUIWebViewActivity.open(activity, it)
                }
            }
        }
    }

    @VMProperty(name = 1047291)
    fun onBindTextTitle(title: String) {
        binding.tvTitle.text = title
    }

    @VMProperty(name = 724819)
    fun onBindSubTitle(subTitle: String) {
        binding.tvSubtitle.text = subTitle
    }

    @VMProperty(name = 723927)
    fun onAgreeProtocolCheckState(check: Boolean) {
        binding.softwareProtocolCheckBox.setChecked(check)
    }

    /**
     * Builds the agreement line from a map holding "content" and a "tints" list. Each of the first
     * two tints gives start, end, colour (hex without '#') and url. Each tint becomes a coloured
     * clickable span that opens its url. If "content" is missing, the spans are built on an empty
     * string.
     */
    @VMProperty(name = 152747)
    fun onBindPermissionProtocol(agreeProtocol: Variant.Map) {
        val activity = activity
        val data = agreeProtocol.run {
            val dataSpan = get("tints").asList()[0].asMap().copy()
            val spanStart = dataSpan.getInt("start")
            val spanEnd = dataSpan.getInt("end")
            // The "#" is prepended because the stored colour lacks it, and the result is converted
            // with toColorOrDefault.
            val linkColor = ("#" + dataSpan.getString("color")).toColorOrDefault()
            val spannableStringWithStyle = TextSpanUtil.createSpannable(
                activity,
                if (agreeProtocol.has("content")) {
                    agreeProtocol.getString("content")
                } else {
                    ""
                },
                spanStart,
                spanEnd,
                linkColor
            ) {
                GestureUIWebViewActivity.open(activity, dataSpan.getString("url"))
            }

            // The second span is applied to the result of the first, so both links are present in
            // the final text.
            val dataSpan1 = get("tints").asList()[1].asMap().copy()
            val previousSpanStart = dataSpan1.getInt("start")
            val previousSpanEnd = dataSpan1.getInt("end")
            val previousSpanLinkColor = ("#" + dataSpan1.getString("color")).toColorOrDefault()
            val spannableStringWithStyle1 =
                TextSpanUtil.createSpannable(
                    activity, spannableStringWithStyle, previousSpanStart,
                    previousSpanEnd, previousSpanLinkColor
                ) {
                    GestureUIWebViewActivity.open(
                        activity,
                        dataSpan1.getString("url")
                    )
                }


            // Example: if tints[0] starts at 11, characters 0 to 10 get the wm_k9 colour and the
            // toggle. If it starts at 0, there is no leading text and no extra span is added.
            if (spanStart > 0) {
                // the text before the first link toggles the agree checkbox
                TextSpanUtil.createSpannable(
                    activity, spannableStringWithStyle1, 0, spanStart,
                    ContextCompat.getColor(context, com.tencent.wemeet.sdk.util.R.color.wm_k9)
                ) {
                    binding.softwareProtocolCheckBox.performClick()
                }
            } else {
                spannableStringWithStyle1
            }
        }
        binding.tvSoftwareProtocol.text = data
        // LinkMovementMethod lets the clickable spans receive taps, and the transparent highlight
        // removes the tint shown on the tapped span.
        binding.tvSoftwareProtocol.movementMethod = LinkMovementMethod()
        binding.tvSoftwareProtocol.highlightColor = Color.TRANSPARENT
    }

    @VMProperty(name = 430889)
    fun onBindBtnBtmConfirmText(text: String) {
        binding.confirmButton.setText(text)
    }

    @VMProperty(name = 461429)
    fun onBindBtnRegisterEnable(enable: Boolean) {
        binding.confirmButton.isEnabled = enable
    }

    @VMProperty(name = 432540)
    fun onBindBtnConfirmProgress(enable: Boolean) {
        // Switches the confirm button's progress state on or off, as the view model requests.
        binding.confirmButton.setProgressEnable(enable)
    }
}
