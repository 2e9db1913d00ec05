/*
 * Builds a native alert dialog from a Variant map sent by a stateful view model, and reports user
 * choices back through a UI action listener using integer codes: 2 for positive, 1 for neutral, 0
 * for negative and -1 for dismissal. makeNativeDialog reads labels, checkbox settings and optional
 * custom view data from the map, wires the positive and negative buttons, and then calls
 * makeCommonDialog for the title, content, colors, neutral button, back key and dismiss listener.
 * update and onUpdate change the title, content and positive button of a dialog that is already
 * built. show registers the dialog with DialogManager and dismiss unregisters it, and an optional
 * interceptor can stop a show.
 */
package com.tencent.wemeet.sdk.base.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.MovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.KeyEvent
import androidx.core.content.ContextCompat
import com.tencent.wemeet.ktextensions.toColorOrDefault
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.onAction
import com.tencent.wemeet.sdk.manager.DialogManager
import com.tencent.wemeet.sdk.uikit.dialog.ImgItem
import com.tencent.wemeet.sdk.uikit.dialog.WmDialog
import com.tencent.wemeet.sdk.util.log.LogTag

open class WmNativeDialog(context: Context) : WmDialog(context), StatefulViewModel.IAlertDialog {

    /**
     * Returning false from intercept aborts show before super.show runs and before the dialog is
     * registered; returning true lets show continue.
     */
    interface DialogInterceptor {
        fun intercept(dialog: Dialog): Boolean
    }

    /**
     * When this is null, show always proceeds.
     */
    var dialogIntercept: DialogInterceptor? = null

    /**
     * Registration with DialogManager comes after super.show, so an intercepted show leaves
     * nothing registered.
     */
    override fun show() {
        dialogIntercept?.run {
            if (!intercept(this@WmNativeDialog)) return
        }

        LogTag.DEFAULT.v("ready to show alert")
        super.show { }
        DialogManager.instance.addDialog(this)
    }

    override fun dismiss() {
        super.dismiss()
        DialogManager.instance.removeDialog(this)
    }

    /**
     * Each missing text key becomes "", and an empty string means the matching title, button or
     * checkbox is skipped. The method configures this same instance and returns it for chaining.
     */
    fun makeNativeDialog(
        param: Variant.Map,
        context: Context,
        listener: StatefulViewModel.UIActionListener
    ): WmNativeDialog {

        val negative = if (param.has("negative")) param.getString(
            "negative"
        ) else ""
        val neutral =
            if (param.has("neutral")) param.getString("neutral") else ""
        val positive =
            if (param.has("positive")) param.getString("positive") else ""
        val title =
            if (param.has("title")) param.getString("title") else ""

        // This is a var because xml_content in the custom data replaces it with styled text.
        var content: CharSequence =
            if (param.has("content")) param.getString("content") else ""
        val checkbox =
            if (param.has("checkbox")) param.getString("checkbox") else ""
        // This is false when checkbox_state is absent; getBoolean is read only if the key exists.
        val checkboxDefault =
            param.has("checkbox_state") && param.getBoolean(
                "checkbox_state"
            )

        val customParam =
            if (param.has("custom_view_data")) param.get(
                "custom_view_data"
            ).asMap() else null

        LogTag.DEFAULT.d("customViewData = $customParam")
        // Only the first matching key is used, in the order xml_content, icon_content,
        // sub_content. For example, a map holding both xml_content and sub_content shows only the
        // rich text.
        customParam?.run {
            when {
                has("xml_content") -> {
                    content =
                        buildRichTextContent(get("xml_content").asList())
                }

                has("icon_content") -> {
                    val imgList = get("icon_content").asList()
                    val list = ArrayList<ImgItem>(imgList.size)
                    // Each entry must be a map that carries icon_type and desc.
                    imgList.forEach {
                        val imgItem = it.asMap()
                        list.add(
                            ImgItem(
                                icon = imgItem.getInteger("icon_type").toInt(),
                                description = imgItem.getString("desc"),
                            )
                        )
                    }
                    updateImgList(list)
                }

                has("sub_content") -> {
                    subContent(get("sub_content").asString())
                }
            }
        }


        val checkbox_sec =
            if (param.has("checkbox_sec")) param.getString("checkbox_sec") else ""
        val checkboxDefault_sec =
            param.has("checkbox_sec_state") && param.getBoolean(
                "checkbox_sec_state"
            )


        // style 1 when all three buttons are present, otherwise style 0
        if (positive.isNotEmpty() && neutral.isNotEmpty() && negative.isNotEmpty()) {
            applyBtnsLayoutStyle(1)
        } else {
            applyBtnsLayoutStyle(0)
        }
        // With a checkbox, the positive and negative callbacks send a map of the current check
        // states. Without one, the else branch sends the action code with no payload.
        if (checkbox.isNotEmpty() || checkbox_sec.isNotEmpty()) {
            if (checkbox.isNotEmpty()) {
                checkBox(checkbox, checkboxDefault)
            }

            if (checkbox_sec.isNotEmpty()) {
                subCheckBox(checkbox_sec, checkboxDefault_sec)
            }

            if (positive.isNotEmpty()) {
                positiveBtn(
                    positive,
                    dismiss = true
                ) { _, _ ->
                    val variant = Variant.CREATOR.ofMap()
                    // A state key is added only for a checkbox that is shown. For example, if only
                    // checkbox_sec is given, the map holds just checkbox_sec_state.
                    if (checkbox.isNotEmpty()) {
                        variant.set("checkbox_state", checked())
                    }

                    if (checkbox_sec.isNotEmpty()) {
                        variant.set("checkbox_sec_state", subChecked())
                    }

                    // 2: positive action
                    listener.onAction(2, variant)
                }
            }

            if (negative.isNotEmpty()) {
                negativeBtn(
                    negative,
                    dismiss = true
                ) { _, _ ->
                    val variant = Variant.CREATOR.ofMap()
                    if (checkbox.isNotEmpty()) {
                        variant.set("checkbox_state", checked())
                    }

                    if (checkbox_sec.isNotEmpty()) {
                        variant.set("checkbox_sec_state", subChecked())
                    }
                    // 0: negative action
                    listener.onAction(0, variant)
                }
            }

            makeCommonDialog(
                title,
                content,
                context,
                param, neutral, listener
            )
            // This early return means the "ALERT created" log below runs only for dialogs without
            // checkboxes.
            return this
        } else {
            if (positive.isNotEmpty()) {
                positiveBtn(
                    positive,
                    dismiss = true
                ) { _, _ ->
                    listener.onAction(2)
                }
            }

            if (negative.isNotEmpty()) {
                negativeBtn(
                    negative,
                    dismiss = true
                ) { _, _ ->
                    listener.onAction(0)
                }
            }
            makeCommonDialog(
                title,
                content,
                context,
                param, neutral, listener
            )
        }
        LogTag.DEFAULT.d("ALERT created: ${this.javaClass.simpleName}")
        return this
    }

    /**
     * Puts "#" before the variant's string and converts it, so "FF0000" becomes "#FF0000". An
     * invalid variant, or an IllegalArgumentException during conversion, leaves defaultColor in
     * place.
     */
    private fun getCustomColor(defaultColor: Int, color: Variant): Int {
        var positiveColor = defaultColor
        if (color.isValid()) {
            try {
                positiveColor = "#${color.asString()}".toColorOrDefault()
                LogTag.DEFAULT.v("positiveColor = $positiveColor")
            } catch (exception: IllegalArgumentException) {
                LogTag.DEFAULT.i("getCustomColor: ${exception.printStackTrace()}")
            }
        }
        return positiveColor
    }

    /**
     * Each list entry becomes one segment, appended in list order. The color may be given with or
     * without a leading "#". If parsing fails, the failure is logged and the segment is still
     * appended, uncolored. For example, [{text:"Hi ",color:"FF0000"},{text:"there"}] gives "Hi
     * there" with only "Hi " colored.
     */
    private fun buildRichTextContent(attrs: Variant.List): CharSequence {
        val spannableStringBuilder = SpannableStringBuilder()
        attrs.forEach {
            val attrMap = it.asMap()
            val spannableString = SpannableString(attrMap.getString("text"))
            with(spannableString) {
                if (attrMap.has("color")) {
                    val colorStr = attrMap.getString("color")
                    try {
                        val textColor =
                            if (colorStr.startsWith("#")) Color.parseColor(
                                colorStr
                            ) else Color.parseColor("#$colorStr")
                        // The span covers the whole segment, so only the text of this entry takes
                        // the color.
                        setSpan(ForegroundColorSpan(textColor), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } catch (ex: Exception) {
                        LogTag.DEFAULT.e("parse color[$colorStr] failed, $ex")
                    }
                }
            }
            spannableStringBuilder.append(spannableString)
        }
        return spannableStringBuilder
    }

    /**
     * The view model passes a Variant, which must be a map.
     */
    override fun update(params: Variant) {
        onUpdate(params.asMap())
    }


    /**
     * Only keys present in the map are applied. positive_enabled and positive_color are read only
     * when positive is also present. An empty positive label leaves the button text unchanged but
     * still applies its enabled state and color.
     */
    fun onUpdate(param: Variant.Map) {
        if (param.has("content")) {
            content(param.getString("content"))
        }

        if (param.has("title")) {
            title(param.getString("title"))
        }


        if (param.has("positive")) {
            val positiveText = param.getString("positive")
            if (!TextUtils.isEmpty(positiveText)) {
                updatePositiveBtnText(positiveText)
            }

            if (param.has("positive_enabled")) {
                param.getBoolean("positive_enabled").run {
                    LogTag.DEFAULT.v("positive_enabled = $this")
                    updatePositiveBtnClickable(this)
                }
            }

            if (param.has("positive_color")) {
                // wm_b3 is the fallback color when positive_color is missing or cannot be parsed.
                positiveBtn(getCustomColor(ContextCompat.getColor(context, R.color.wm_b3), param.get("positive_color")))
            }
        }
    }


    /**
     * A value of 0 gives START, 2 gives END, and any other value, 1 included, gives CENTER. If the
     * key is absent, the current alignment stays as it is.
     */
    private fun checkAlignmentStyle(param: Variant.Map) {
        if (param.has("content_alignment")) {
            setAlignment(
                when (param.get("content_alignment").asInt()) {
                    0 -> Gravity.START
                    2 -> Gravity.END
                    else -> Gravity.CENTER
                }
            )
        }
    }

    /**
     * defaultPositiveColor is a color resource id that is resolved through ContextCompat. A valid
     * content_color in the map overrides it.
     */
    fun defaultContentColor(
        context: Context,
        param: Variant.Map,
        defaultPositiveColor: Int = R.color.wm_k6
    ): Int {
        return getCustomColor(
            ContextCompat.getColor(context, defaultPositiveColor),
            param.get("content_color")
        )
    }


    /**
     * Both branches of makeNativeDialog call this after the positive and negative buttons are set
     * up. The default contentColor is computed from content_color at call time.
     */
    fun makeCommonDialog(
        title: String,
        content: CharSequence,
        context: Context,
        param: Variant.Map,
        neutral: String,
        listener: StatefulViewModel.UIActionListener,
        contentColor: Int = defaultContentColor(context, param),
        method: MovementMethod? = null
    ) {
        if (title.isNotEmpty()) {
            title(title)
        }

        if (content.isNotEmpty()) {
            content(content, contentColor, method = method)
        }

        // Reads the flag through get().asBoolean(), while onUpdate uses getBoolean for the same
        // key.
        if (param.has("positive_enabled")) {
            param.get("positive_enabled").asBoolean().run {
                LogTag.DEFAULT.v("ALERT_FIELD_POSITIVE_ENABLE = $this")
                updatePositiveBtnClickable(this)
            }
        }

        // This runs whether or not a positive label was given, with wm_b3 as the fallback color.
        positiveBtn(
            getCustomColor(
                ContextCompat.getColor(
                    context,
                    R.color.wm_b3
                ), param.get("positive_color")
            )
        )

        if (neutral.isNotEmpty()) {
            neutralBtn(
                neutral
            ) { _, _ ->
                // 1: neutral action
                listener.onAction(1)
            }
        }

        // consume the back key so it does not cancel the dialog
        setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }

        // Alignment is applied after the content has been set above.
        checkAlignmentStyle(param)

        // The listener sends -1 with an empty Variant, so the view model learns the dialog closed
        // even when no action payload was sent.
        setOnDismissListener {
            // -1: dismissed
            listener.onAction(-1, Variant.CREATOR.empty())
        }

    }

}
