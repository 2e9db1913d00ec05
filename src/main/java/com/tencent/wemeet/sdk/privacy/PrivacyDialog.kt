/*
 * Builds a first-install privacy consent dialog by inflating a layout, setting its title, a body
 * text in which protocol names become tappable links, and two buttons. Each link opens a privacy
 * page in OnlyPrivacyBrowserActivity, with the URL taken from PrivacyUrlProvider. The positive
 * button runs the stored positive callback, then reports this permission as granted and logs the
 * tap. The negative button only runs the stored negative callback. Callbacks sit in nullable
 * fields and are read only when a button is tapped, so callers can set them at any time before the
 * user taps.
 */
package com.tencent.wemeet.sdk.privacy

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.widget.TextView
import android.view.Gravity
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.tencent.wemeet.ktextensions.toColorOrDefault
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.base.binding.MultiButtonDialogBinding
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.permissionutils.PermissionReporter
import com.tencent.wemeet.sdk.uikit.dialog.WmDialog
import com.tencent.wemeet.sdk.uikit.util.TextSpanUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.OnlyPrivacyBrowserActivity
import com.tencent.wemeet.sdk.view.setVisible
import kotlin.ranges.IntRange

/**
 * All setup happens in the init block, so the title, body and buttons are fixed once the dialog is
 * constructed.
 */
class PrivacyDialog(mContext: Context) : WmDialog(mContext) {
    /**
     * Inflated with no parent, then wrapped by the binding below; the binding's root becomes the
     * dialog content in init.
     */
    private val view = View.inflate(context, R.layout.wm_dialog_privacy_service, null)
    private val binding = MultiButtonDialogBinding.bind(view)

    /**
     * Key sent to PermissionReporter when the user agrees.
     */
    private val permissionName = "FirstInstallPrivacyDialog"

    /**
     * Both callbacks stay null until set; a tap with no callback set skips the invoke call.
     */
    private var positiveCallback: (() -> Unit)? = null
    private var negativeCallback: (() -> Unit)? = null

    init {
        // The binding's root becomes the content view before the title, body and buttons are
        // configured.
        setContentView(binding.root)

        title(context.getString(R.string.wm_permissionDialogTitle))
        // LinkMovementMethod makes the clickable spans respond to taps, and a highlight color of 0
        // (transparent) stops a colored box from flashing over a tapped link.
        content(
                text = generatePrivacyContent(),
                method = LinkMovementMethod(),
                highlightColor = 0,
                textColor = R.color.wm_k9,
                textSizeRes = R.dimen.wm_textSize12dp,
                contentGravity = Gravity.START,
        )

        updatePositiveBtnClickable(true)
        // Order on tap: the caller's callback, then the report with "true", then a log entry at
        // level 6.
        positiveBtn(
                text = context.getString(R.string.wm_permissionDialogPositive),
                function = { _, _ ->
                    positiveCallback?.invoke()
                    PermissionReporter.reportPermission(permissionName, "true", true)
                    LoggerHolder.log(6, LogTag.DEFAULT.name, "the agreed is pressed", null, "unknown_file", "unknown_method", 0)
                },
        )
        negativeBtn(
                text = context.getString(R.string.wm_permissionDialogNegative),
                function = { _, _ -> negativeCallback?.invoke() },
        )
    }

    /**
     * Gives the main, sub and secondary sub checkboxes the same drawable resource, fetching it
     * once for each checkbox.
     */
    private fun updateCheckboxToCustomDrawable(@DrawableRes drawableResId: Int) {
        binding.cbBtn.setButtonDrawable(ContextCompat.getDrawable(context, drawableResId))
        binding.secondarySubCbBtn.setButtonDrawable(ContextCompat.getDrawable(context, drawableResId))
        binding.subCbBtn.setButtonDrawable(ContextCompat.getDrawable(context, drawableResId))
    }

    /**
     * Fills the content template with the app name as its only argument.
     */
    private fun generateContent(): CharSequence {
        val appName = AppContextHolder.appName
        return String.format(
                context.getString(R.string.wm_permissionDialogContent),
                appName,
        )
    }

    /**
     * Lint is suppressed because these resource strings are formatted with arguments.
     */
    @SuppressLint("StringFormatInvalid")
    private fun generatePrivacyContent(): CharSequence {
        // Each link label is itself formatted with the app name, so the same text can be found
        // again inside the formatted content.
        val softwareProtocolText = context.getString(R.string.wm_wemeetsoftProtocol, AppContextHolder.appName)
        val privacyProtocolText = context.getString(R.string.wm_wemeetprivateProtocol, AppContextHolder.appName)
        val personalInfoProtocolText = context.getString(R.string.wm_personalInfoProtocol, AppContextHolder.appName)
        val articlesPrivacyProtocolText = context.getString(R.string.wm_wemeetPrivacyProtocolSummary, AppContextHolder.appName)

        // privacyProtocolText is passed twice, so it can appear twice in content, once at the
        // first position and once at the last.
        val content = String.format(
                context.getString(R.string.wm_privacyDialogContent3),
                AppContextHolder.appName, AppContextHolder.appName, softwareProtocolText, privacyProtocolText,
                personalInfoProtocolText, privacyProtocolText, articlesPrivacyProtocolText)

        // toIntRange returns start..start+length, so last is an exclusive end. For example,
        // "Terms" in "Read Terms" gives 5..10.
        val title1 = content.toIntRange(softwareProtocolText)
        // title2 covers the first occurrence of the privacy label and title5 the last; if the
        // label appears only once, both ranges are the same.
        val title2 = content.toIntRange(privacyProtocolText)
        val title3 = content.toIntRange(personalInfoProtocolText)
        // The third-party SDK label and the children's label are raw resource strings that are not
        // passed to the format, so they can only be matched if the content template contains them
        // word for word.
        val title4 = content.toIntRange(context.getString(R.string.wm_wemeetthirdSdkListProtocol))
        // 隐私协议文字在内容中最后一次出现的位置
        val title5 = IntRange(content.lastIndexOf(privacyProtocolText),
                content.lastIndexOf(privacyProtocolText) + privacyProtocolText.length)
        val title6 = content.toIntRange(context.getString(R.string.wm_wemeetchildrenPrivacyProtocol))
        val title7 = content.toIntRange(articlesPrivacyProtocolText)

        // 隐私声明链接地址
        val url0 = PrivacyUrlProvider.declarationUrl
        // 隐私策略链接地址
        val url1 = PrivacyUrlProvider.localizedPrivacyPolicyUrl

        // Each span call wraps the previous result, so links build up in layers. All ranges are
        // computed once on the plain content and reused, which relies on createSpannable not
        // changing the text.
        val span1 = TextSpanUtil.createSpannable(context, content, title1.first, title1.last, "#006FFF".toColorOrDefault(),
                function = {
                    OnlyPrivacyBrowserActivity.start(context, url0)
                })
        // url0 and url1 are read when the content is built, while the later links read
        // PrivacyUrlProvider when tapped. The first and last privacy-label links both open
        // localizedPrivacyPolicyUrl.
        val span2 = TextSpanUtil.createSpannable(context, span1, title2.first, title2.last, "#006FFF".toColorOrDefault(),
                function = {
                    OnlyPrivacyBrowserActivity.start(context, url1)
                })
        val span3 = TextSpanUtil.createSpannable(context, span2, title3.first, title3.last, "#006FFF".toColorOrDefault(),
                function = {
                    OnlyPrivacyBrowserActivity.start(context, PrivacyUrlProvider.privacyPolicyUrl)
                })
        val span4 = TextSpanUtil.createSpannable(context, span3, title4.first, title4.last, "#006FFF".toColorOrDefault(),
                function = {
                    OnlyPrivacyBrowserActivity.start(context, PrivacyUrlProvider.privacyDocumentUrl)
                })
        val span5 = TextSpanUtil.createSpannable(context, span4, title5.first, title5.last, "#006FFF".toColorOrDefault(),
                function = {
                    OnlyPrivacyBrowserActivity.start(context, PrivacyUrlProvider.localizedPrivacyPolicyUrl)
                })
        val span6 = TextSpanUtil.createSpannable(context, span5, title6.first, title6.last, "#006FFF".toColorOrDefault(),
                function = {
                    OnlyPrivacyBrowserActivity.start(context, PrivacyUrlProvider.kidsPrivacyPolicyUrl)
                })
        return TextSpanUtil.createSpannable(context, span6, title7.first, title7.last, "#006FFF".toColorOrDefault(),
                function = {
                    OnlyPrivacyBrowserActivity.start(context, PrivacyUrlProvider.secondPrivacyDocumentUrl)
                })
    }

    /**
     * Two-link version of the body: the software label opens declarationUrl and the privacy label
     * opens the localized privacy policy.
     */
    private fun generatePrivacySoftwareItem(): CharSequence {
        val softwareProtocolText = context.getString(R.string.wm_softProtocol)
        val privacyProtocolText = context.getString(R.string.wm_privateProtocol)

        val content = String.format(
                context.getString(R.string.wm_privateAndSoftProtocol), softwareProtocolText, privacyProtocolText)

        val title1 = content.toIntRange(softwareProtocolText)
        val title2 = content.toIntRange(privacyProtocolText)

        // 隐私声明链接地址
        val url0 = PrivacyUrlProvider.declarationUrl
        // 隐私策略链接地址
        val url1 = PrivacyUrlProvider.localizedPrivacyPolicyUrl

        val span = TextSpanUtil.createSpannable(context, content, title1.first, title1.last, "#006FFF".toColorOrDefault(),
                function = {
                    OnlyPrivacyBrowserActivity.start(context, url0)
                })
        return TextSpanUtil.createSpannable(context, span, title2.first, title2.last, "#006FFF".toColorOrDefault(),
                function = {
                    OnlyPrivacyBrowserActivity.start(context, url1)
                })
    }

    /**
     * Shows the main checkbox row with its description. The checkbox gets an empty label, so all
     * of the visible text comes from the description view.
     */
    private fun checkBox(text: CharSequence, checked: Boolean = false, movementMethod: MovementMethod? = null,
                         callbackBtn: ((DialogInterface, Int) -> Unit)? = null) {
        binding.cbLayout.setVisible(true)
        updateCheckBoxDesc(binding.tvCbBtnDesc, text, movementMethod = movementMethod)
        setCheckBox(binding.cbBtn, "", checked = checked, function = callbackBtn)
    }

    /**
     * Same as checkBox, applied to the sub checkbox row.
     */
    private fun subCheckBox(text: CharSequence, checked: Boolean = false, movementMethod: MovementMethod? = null,
                            callbackBtn: ((DialogInterface, Int) -> Unit)? = null) {
        binding.subCbLayout.setVisible(true)
        updateCheckBoxDesc(binding.tvSubCbBtnDesc, text, movementMethod = movementMethod)
        setCheckBox(binding.subCbBtn, "", checked = checked, function = callbackBtn)
    }

    /**
     * Same as checkBox, applied to the secondary sub checkbox row; its state is read back by
     * secondarySubChecked.
     */
    private fun secondarySubCheckBox(text: CharSequence, checked: Boolean = false, movementMethod: MovementMethod? = null,
                                     callbackBtn: ((DialogInterface, Int) -> Unit)? = null) {
        binding.secondarySubCbLayout.setVisible(true)
        updateCheckBoxDesc(binding.tvSecondarySubCbBtnDesc, text, movementMethod = movementMethod)
        setCheckBox(binding.secondarySubCbBtn, "", checked = checked, function = callbackBtn)
    }

    private fun secondarySubChecked(): Boolean {
        return binding.secondarySubCbBtn.isChecked
    }

    /**
     * Links in the text respond only when a movement method such as LinkMovementMethod is passed;
     * the default of null leaves them inert. A transparent highlight hides the tap box.
     */
    private fun updateCheckBoxDesc(desc: TextView, text: CharSequence, movementMethod: MovementMethod? = null) {
        desc.text = text
        desc.movementMethod = movementMethod
        desc.highlightColor = Color.TRANSPARENT
    }

    /**
     * If subTitle is absent, indexOf gives -1, so the range becomes -1..subTitle.length-1. Only
     * the first match is found.
     */
    private fun String.toIntRange(subTitle: String): IntRange {
        return IntRange(this.indexOf(subTitle), this.indexOf(subTitle) + subTitle.length)
    }

    /**
     * Replaces any earlier negative callback; only one is kept.
     */
    fun negativeCallback(lamba: () -> Unit) {
        negativeCallback = lamba
    }

    /**
     * Replaces any earlier positive callback; it runs before the agreement is reported.
     */
    fun positiveCallback(lamba: () -> Unit) {
        positiveCallback = lamba
    }
}
