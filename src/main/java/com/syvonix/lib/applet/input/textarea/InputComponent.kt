/*
 * Edits an input element on one line, built on TextEditor. The init block attaches the editor
 * right away, which installs the confirm listener and the "done", no-confirm-bar defaults that a
 * later setData may replace. setInputType turns the page's type and password flag into Android
 * input type bits, and setData turns the confirm type into an IME action. parseUpdateParams reads
 * an update's JSON as UpdateInputParams. An input never has a confirm bar.
 */
package com.syvonix.lib.applet.input.textarea

import android.text.InputType
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import com.syvonix.lib.applet.model.ShowParams
import com.syvonix.lib.applet.model.UpdateInputParams
import com.syvonix.lib.applet.model.UpdateParams
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.utils.ToastUtils

/** The native editor of an input element (TextAreaComponent's one-line counterpart): confirm is "done" unless set. */
class InputComponent(
    page: PageCore,
    host: TextEditorContainer,
    type: TextEditorEditText.EditorType,
    createTime: Long,
    clearFocusOnBlur: Boolean
) : TextEditor(page, host, type, createTime, clearFocusOnBlur) {

    /**
     * Runs after the base constructor has finished, so the overridden attachEditor works on a
     * fully built TextEditor.
     */
    init {
        attachEditor()
    }

    override val inputHeight: Int get() = editText.height

    override fun attachEditor() {
        super.attachEditor()
        // Every editor action confirms, whatever its action id, and returning true marks it as
        // handled.
        editText.setOnEditorActionListener { _, _, _ ->
            notifyConfirm()
            if (!properties.confirmHold) ToastUtils.show(activity)
            true
        }
        // These defaults hold until setData is given a confirm type.
        properties.confirmType = "done"
        properties.showConfirmBar = false
    }

    /** One line; a password input hides its text, "number"/"digit" take numbers. */
    override fun setInputType(editText: TextEditorEditText, isPassword: Boolean?, inputType: String?) {
        editText.setSingleLine(true)
        // Any other value, including null and "idcard", falls back to plain text.
        val cls = when (inputType) {
            "number" -> InputType.TYPE_CLASS_NUMBER
            "digit" -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            else -> InputType.TYPE_CLASS_TEXT
        }
        // A null isPassword counts as no password. For example, "digit" with isPassword true gives
        // CLASS_NUMBER, FLAG_DECIMAL and NUMBER_VARIATION_PASSWORD together.
        editText.inputType = if (isPassword != true) cls
        else cls or if (cls == InputType.TYPE_CLASS_TEXT) InputType.TYPE_TEXT_VARIATION_PASSWORD else InputType.TYPE_NUMBER_VARIATION_PASSWORD
    }

    override fun applyShowParams(params: ShowParams) {
        setInputType(editText)
    }

    override fun parseUpdateParams(paramsString: String?): UpdateParams? {
        // A null or empty string means the update carries no input parameters.
        if (paramsString.isNullOrEmpty()) return null
        // Malformed JSON prints its stack trace and returns null, the same result as no
        // parameters.
        return try {
            gSon.fromJson(paramsString, UpdateInputParams::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** An input has one line: no line change to report. */
    override fun dismiss() {}

    /**
     * An input therefore never shows the TextAreaConfirmBar.
     */
    override fun hasConfirmBar(): Boolean = false

    override fun setPlaceholderText(placeholderText: String?) {
        editText.gravity = when (placeholderText) {
            "right" -> Gravity.END or Gravity.CENTER_VERTICAL
            "center" -> Gravity.CENTER
            else -> Gravity.START or Gravity.CENTER_VERTICAL
        }
    }

    override fun setData(confirmType: String?) {
        // The stored type goes through orDefault("done"), but the match below uses the raw value,
        // where null and unknown types both give IME_ACTION_DONE.
        properties.confirmType = confirmType.orDefault("done")
        // The 0x10000000 bits are added to whichever action is chosen; for example "send" gives
        // IME_ACTION_SEND or 0x10000000.
        editText.imeOptions = when (confirmType) {
            "search" -> EditorInfo.IME_ACTION_SEARCH
            "send" -> EditorInfo.IME_ACTION_SEND
            "next" -> EditorInfo.IME_ACTION_NEXT
            "go" -> EditorInfo.IME_ACTION_GO
            else -> EditorInfo.IME_ACTION_DONE
        } or 0x10000000
    }
}
