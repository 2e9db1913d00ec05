/*
 * Builds a privacy-consent dialog from a Variant.Map sent by a view model: updateNativeDialog
 * reads button labels, title and body text, turns colored "tints" ranges into clickable link
 * spans, and shows up to three stacked checkboxes. Link taps inside checkbox text and every
 * checkbox toggle are reported back through the UIActionListener as action 4, with either a "url"
 * or an "all_checked" payload. Links in the body text instead open the webview page directly. All
 * checkbox widgets come from the inflated MultiButtonDialogBinding, which must be bound and set as
 * content before any fill call.
 */
package com.tencent.wemeet.sdk.privacy

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.tencent.wemeet.ktextensions.toColorOrDefault
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.base.binding.MultiButtonDialogBinding
import com.tencent.wemeet.module.navigate2
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.onAction
import com.tencent.wemeet.sdk.base.widget.dialog.WmNativeDialog
import com.tencent.wemeet.sdk.uikit.util.TextSpanUtil
import com.tencent.wemeet.sdk.view.setVisible

class PrivacyNativeDialog constructor(mContext: Context) : WmNativeDialog(mContext) {

    /**
     * Inflated without a parent; the binding below wraps this same view, and init attaches it as
     * the dialog's content view.
     */
    private val view: View =
        View.inflate(context, R.layout.wm_dialog_privacy_service, null)
    private val binding: MultiButtonDialogBinding = MultiButtonDialogBinding.bind(view)

    init {
        // Runs at construction, so the bound checkbox views are already in place before
        // updateNativeDialog fills them.
        setContentView(binding.root)
    }

    /**
     * Maps list entries to fixed slots: index 0 goes to the main checkbox with two link spans,
     * index 1 to the sub checkbox and index 2 to the secondary sub checkbox, each with one span.
     * Entries beyond index 2 are ignored, and a null or empty list shows no checkbox rows.
     */
    private fun fillCheckBoxList(
        checkboxes: Variant.List?,
        listener: StatefulViewModel.UIActionListener
    ) {
        if (checkboxes != null) {
            if (checkboxes.sizeDeprecated() > 0) {
                // The first entry always uses two link spans (see generatePrivacySoftware), so it
                // needs at least two tints. Every toggle re-reports "all_checked" as the AND of
                // the shown boxes, read fresh at click time.
                this.checkBox(
                    generatePrivacySoftware(context, checkboxes[0].asMap()) { url ->
                        listener.onAction(4, Variant.ofMap("url" to url))
                    },
                    movementMethod = LinkMovementMethod.getInstance(),
                    function = { _, _ ->
                        listener.onAction(
                            4, Variant.ofMap(
                                "all_checked" to allChecked(checkboxes.sizeDeprecated())
                            )
                        )
                    }
                )
            }

            if (checkboxes.sizeDeprecated() > 1) {
                this.subCheckBox(
                    generateSingleAreaList(context, checkboxes[1].asMap()) { url ->
                        listener.onAction(4, Variant.ofMap("url" to url))
                    },
                    movementMethod = LinkMovementMethod.getInstance(),
                    function = { _, _ ->
                        listener.onAction(
                            4, Variant.ofMap(
                                "all_checked" to allChecked(checkboxes.sizeDeprecated())
                            )
                        )
                    }
                )
                if (checkboxes.sizeDeprecated() > 2) {
                    this.secondarySubCheckBox(
                        generateSingleAreaList(context, checkboxes[2].asMap()) { url ->
                            listener.onAction(4, Variant.ofMap("url" to url))
                        },
                        movementMethod = LinkMovementMethod.getInstance(),
                        function = { _, _ ->
                            listener.onAction(
                                4,
                                Variant.ofMap(
                                    "all_checked" to allChecked(checkboxes.sizeDeprecated())
                                )
                            )
                        }
                    )
                }
                // Swapped in only when at least two entries exist, so a lone main checkbox keeps
                // the layout's own drawable.
                this.updateCheckboxToCustomDrawable(R.drawable.wm_selector_circle_checkbox)
            }
        }
    }

    /**
     * Only shown boxes count. With count 2 the result is checked && subChecked, and the secondary
     * box is ignored; with count 1 only the main box matters; with 4 entries all three boxes are
     * required.
     */
    private fun allChecked(count: Int): Boolean =
        this.checked() && (count < 2 || this.subChecked()) && (count < 3 || this.secondarySubChecked())

    private fun generateContent(param: Variant.Map): CharSequence {
        val content =
            if (param.has("content")) param.getString("content") else ""
        val customViewData =
            if (param.has("custom_view_data"))
                param["custom_view_data"].asMap()
            else null
        if (customViewData != null) {
            val contentTints = customViewData["content_tints"].asList()
            if (contentTints.sizeDeprecated() > 0) {
                val contentTintsFirstValue = contentTints.first().asMap().copy()
                // The first tint is applied to the plain String, and later tints are layered onto
                // the returned spannable. With tints 0..4 and 10..15, for example, both ranges end
                // up clickable in one CharSequence.
                var spanElement =
                    TextSpanUtil.createSpannable(
                        context,
                        content,
                        contentTintsFirstValue.getInt("start"),
                        contentTintsFirstValue.getInt("end"),
                        "#${contentTintsFirstValue.getString("color")}".toColorOrDefault()
                    ) {
                        val bundle = Bundle()
                        bundle.putString("url", contentTintsFirstValue.getString("url"))
                        context.navigate2("wemeet://page/webview", bundle)
                    }
                // 循环加span
                var start = 1
                val end: Int = contentTints.sizeDeprecated()
                while (start < end) {
                    // Each iteration captures its own tint, so each click lambda reads the url of
                    // the range it was built for.
                    val tint = contentTints[start].copy()
                    spanElement =
                        TextSpanUtil.createSpannable(
                            context,
                            spanElement,
                            tint.asMap().getInt("start"),
                            tint.asMap().getInt("end"),
                            "#${tint.asMap().getString("color")}".toColorOrDefault()
                        ) {
                            val bundle = Bundle()
                            bundle.putString(
                                "url",
                                tint.asMap().getString("url")
                            )
                            context.navigate2("wemeet://page/webview", bundle)
                        }
                    start++
                }
                return spanElement
            }
        }
        // Reached when custom_view_data is absent or its tint list is empty; the text is then
        // returned unstyled.
        return content
    }

    /**
     * Expects at least two entries in "tints". Index 0 is applied to the raw content, then index 1
     * is layered on top of that spannable. Both spans pass their own url to callback instead of
     * navigating.
     */
    private fun generatePrivacySoftware(
        context: Context,
        privacyMap: Variant.Map,
        callback: (url: String) -> Unit
    ): CharSequence {
        val contentTintsSecond = privacyMap["tints"].asList()[0].asMap().copy()
        val contentTintsSecondStart = contentTintsSecond.getInt("start")
        val expressString = TextSpanUtil.createSpannable(
            context,
            if (privacyMap.has("content")) privacyMap.getString("content") else "",
            contentTintsSecondStart,
            contentTintsSecond.getInt("end"),
            "#${contentTintsSecond.getString("color")}".toColorOrDefault()
        ) {
            callback(contentTintsSecond.getString("url"))
        }

        val contentTintsFirstValue = privacyMap["tints"].asList()[1].asMap().copy()
        return TextSpanUtil.createSpannable(
            context,
            expressString,
            contentTintsFirstValue.getInt("start"),
            contentTintsFirstValue.getInt("end"),
            "#${contentTintsFirstValue.getString("color")}".toColorOrDefault()
        ) {
            callback(contentTintsFirstValue.getString("url"))
        }
    }

    /**
     * Only the first entry of "tints" is styled; any further entries are left unused.
     */
    private fun generateSingleAreaList(
        context: Context,
        map: Variant.Map,
        callback: (url: String) -> Unit
    ): CharSequence {
        val v = map["tints"].asList()
        val contentTintsFirst = v[0].asMap().copy()
        return TextSpanUtil.createSpannable(
            context,
            if (map.has("content")) map.getString("content") else "",
            contentTintsFirst.getInt("start"),
            contentTintsFirst.getInt("end"),
            "#${contentTintsFirst.getString("color")}".toColorOrDefault()
        ) {
            callback(contentTintsFirst.getString("url"))
        }
    }

    /**
     * Reads the bound CheckBox directly, because no checked state is cached in this class.
     */
    internal fun secondarySubChecked(): Boolean {
        return binding.secondarySubCbBtn.isChecked
    }

    /**
     * A MovementMethod such as LinkMovementMethod is what lets ClickableSpans in the text receive
     * taps; with null the links do not react. The transparent highlight keeps a tapped link from
     * showing a colored selection background.
     */
    private fun updateCheckBoxDesc(
        textView: TextView,
        checkbox_desc: CharSequence,
        movementMethod: MovementMethod? = null
    ) {
        textView.text = checkbox_desc
        textView.movementMethod = movementMethod
        textView.highlightColor = Color.TRANSPARENT
    }

    /**
     * Makes the main checkbox row visible and puts the text into tvCbBtnDesc, passing an empty
     * string as the label to setCheckBox.
     */
    fun checkBox(
        text: CharSequence,
        checked: Boolean = false,
        movementMethod: MovementMethod? = null,
        function: ((DialogInterface, Int) -> Unit)? = null
    ) {
        binding.cbLayout.setVisible(true)
        updateCheckBoxDesc(binding.tvCbBtnDesc, text, movementMethod)
        setCheckBox(binding.cbBtn, "", checked, function)
    }

    /**
     * Same steps as checkBox, applied to the secondary sub row's layout, description view and
     * CheckBox.
     */
    fun secondarySubCheckBox(
        text: CharSequence,
        checked: Boolean = false,
        movementMethod: MovementMethod? = null,
        function: ((DialogInterface, Int) -> Unit)? = null
    ) {
        binding.secondarySubCbLayout.setVisible(true)
        updateCheckBoxDesc(binding.tvSecondarySubCbBtnDesc, text, movementMethod)
        setCheckBox(binding.secondarySubCbBtn, "", checked, function)
    }

    /**
     * Same steps as checkBox, applied to the sub row's layout, description view and CheckBox.
     */
    fun subCheckBox(
        text: CharSequence,
        checked: Boolean = false,
        movementMethod: MovementMethod? = null,
        function: ((DialogInterface, Int) -> Unit)? = null
    ) {
        binding.subCbLayout.setVisible(true)
        updateCheckBoxDesc(binding.tvSubCbBtnDesc, text, movementMethod)
        setCheckBox(binding.subCbBtn, "", checked, function)
    }

    fun updateCheckboxToCustomDrawable(@DrawableRes drawableId: Int) {
        // getDrawable is called once per box, so each CheckBox receives its own Drawable object
        // instead of three views sharing one instance's state.
        binding.cbBtn.buttonDrawable = ContextCompat.getDrawable(context, drawableId)
        binding.secondarySubCbBtn.buttonDrawable =
            ContextCompat.getDrawable(context, drawableId)
        binding.subCbBtn.buttonDrawable = ContextCompat.getDrawable(context, drawableId)
    }

    /**
     * Entry point that builds the whole dialog from param. The context argument is passed on to
     * makeCommonDialog and defaultContentColor, while the span builders use the dialog's own
     * context.
     */
    fun updateNativeDialog(
        param: Variant.Map,
        context: Context,
        listener: StatefulViewModel.UIActionListener
    ) {
        // Missing button keys become empty strings, and an empty label means that button is not
        // added below.
        val negativeContent =
            if (param.has("negative")) param.getString("negative") else ""
        val neutralContent =
            if (param.has("neutral")) param.getString("neutral") else ""
        val positiveContent =
            if (param.has("positive")) param.getString("positive") else ""
        // Read without a has() check, unlike the other keys.
        val title = param.getString("title")
        val content = generateContent(param)
        val customViewData =
            if (param.has("custom_view_data")) param["custom_view_data"].asMap() else null
        // Null when custom_view_data is absent. This value also picks the body text color below:
        // wm_k9 when a list was found, wm_k6 otherwise.
        val checkboxes = customViewData?.get("checkboxes")?.asList()
        // 按钮的布局样式
        this.applyBtnsLayoutStyle(if (positiveContent.isNotEmpty() && neutralContent.isNotEmpty() && negativeContent.isNotEmpty()) {
            // Style 1 is used only when all three labels are non-empty. For example, positive
            // "Agree", neutral "" and negative "Disagree" gives style 0.
            1
        } else {
            0
        })
        // 设置Positive按钮
        if (positiveContent.isNotEmpty()) {
            this.positiveBtn(
                positiveContent, dismiss = false, function = AgreeClickListener(listener)
            )
        }
        // 设置取消按钮
        if (negativeContent.isNotEmpty()) {
            this.negativeBtn(
                negativeContent, dismiss = false, function = DisagreeClickListener(listener)
            )
        }
        // 填充checkBoxList
        this.fillCheckBoxList(checkboxes, listener)
        // 构建Dialog
        this.makeCommonDialog(
            title, content, context, param, neutralContent, listener,
            defaultContentColor(
                context, param,
                if (checkboxes != null) R.color.wm_k9 else R.color.wm_k6
            ),
            method = LinkMovementMethod.getInstance()
        )
    }
}
