/*
 * Shows a modal dialog with a masked host key field. An eye button switches the masking on and
 * off, and a clear button empties the field. Callers set the title, hint, buttons and one outside
 * listener before they show it. The showPassword flag must stay in step with the field's
 * transformation method. textWatcher stays attached except while dismiss empties the field.
 */
package com.tencent.wemeet.module.member.view

import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.WindowManager
import com.tencent.wemeet.module.member.R
import com.tencent.wemeet.module.member.binding.HostKeyInputBinding
import com.tencent.wemeet.sdk.uikit.dialog.WmDialog
import com.tencent.wemeet.sdk.util.KeyboardHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class HostKeyInputDialog(context: Context) : WmDialog(context) {

    /**
     * Holds a single listener, and each call to addTextChangedListener replaces the previous one.
     */
    internal var outSideWatcher: HostKeyInputListener? = null

    private val view = View.inflate(context, R.layout.wm_layout_host_key_input_dialog, null)

    internal val binding = HostKeyInputBinding.bind(view)

    private val textWatcher = HostKeyTextWatcher(this)

    /**
     * Starts false to match the PasswordTransformationMethod set in init, and each tap on the show
     * button flips it.
     */
    private var showPassword = false

    init {
        window?.apply {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
        setContentView(view)

        binding.showHostKeyButton.setOnClickListener {
            showPassword = !showPassword
            setHostKeyVisible(showPassword)
        }
        binding.hostKeyInput.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.hostKeyInput.addTextChangedListener(textWatcher)
        // Focus changes toggle the clear button only while the field has text; with an empty field
        // its visibility is left as it was.
        binding.hostKeyInput.onFocusChangeListener =
            View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
                if (binding.hostKeyInput.text.isNotEmpty()) {
                    binding.clearHostKeyButton.visibility =
                        if (hasFocus) View.VISIBLE else View.GONE
                }
            }
        // setText runs while textWatcher is still attached, so the clearing passes through it
        // before both icons are hidden.
        binding.clearHostKeyButton.setOnClickListener {
            binding.hostKeyInput.setText("")
            clearRightIcon()
        }
        setCanceledOnTouchOutside(false)
    }

    private fun clearRightIcon() {
        binding.showHostKeyButton.setVisibility(View.GONE)
        binding.clearHostKeyButton.setVisibility(View.GONE)
    }

    /**
     * Detaches textWatcher around the clear so emptying the field on dismiss is not seen by it,
     * then re-attaches it for the next show.
     */
    private fun resetEditPasswordText() {
        binding.hostKeyInput.removeTextChangedListener(textWatcher)
        binding.hostKeyInput.setText("")
        binding.hostKeyInput.addTextChangedListener(textWatcher)
    }

    /**
     * Swapping the transformation method can move the cursor, so the selection read first is put
     * back afterwards.
     */
    private fun setHostKeyVisible(visible: Boolean) {
        val start = binding.hostKeyInput.selectionStart
        val end = binding.hostKeyInput.selectionEnd
        if (visible) {
            binding.hostKeyInput.transformationMethod =
                HideReturnsTransformationMethod.getInstance()
            binding.showHostKeyButton.setImageResource(R.drawable.wm_icon_code_clear_press_host_key)
        } else {
            binding.hostKeyInput.transformationMethod = PasswordTransformationMethod.getInstance()
            binding.showHostKeyButton.setImageResource(R.drawable.wm_icon_code_mask_press_host_key)
        }
        binding.hostKeyInput.setSelection(start, end)
    }

    fun addTextChangedListener(outSideWatcher: HostKeyInputListener) {
        this.outSideWatcher = outSideWatcher
    }

    /**
     * The field is emptied after super.dismiss so a reopened dialog starts blank, and the keyboard
     * forced visible by the soft input mode is hidden last.
     */
    override fun dismiss() {
        super.dismiss()
        LoggerHolder.log(6, LogTag.DEFAULT.name, "host_key_event, host key dialog dismiss", null, "unknown_file", "unknown_method", 0)
        resetEditPasswordText()
        // 关闭软键盘
        KeyboardHelper.hideKeyboardFromView(binding.hostKeyInput)
    }

    /**
     * Trims surrounding whitespace, so " 1234 " yields "1234" and a blank field yields an empty
     * string.
     */
    val hostKey: String get() = binding.hostKeyInput.text.toString().trim()

    fun hostKeyRequestFocus(): Boolean = binding.hostKeyInput.requestFocus()

    /**
     * Wraps the nullable callback in a non-null lambda, so passing null makes a click invoke
     * nothing here.
     */
    override fun negativeBtn(
        text: String,
        dismiss: Boolean,
        function: ((DialogInterface, Int) -> Unit)?
    ): WmDialog = super.negativeBtn(text, dismiss) { dialog, which -> function?.invoke(dialog, which) }

    fun negativeBtnEnable(enable: Boolean) {
        binding.negativeButton.isEnabled = enable
    }

    override fun positiveBtn(
        text: String,
        dismiss: Boolean,
        function: ((DialogInterface, Int) -> Unit)?
    ): WmDialog = super.positiveBtn(text, dismiss) { dialog, which -> function?.invoke(dialog, which) }

    fun positiveBtnEnable(enable: Boolean) {
        binding.positiveButton.isEnabled = enable
    }

    fun setErrorHintVisibility(visible: Boolean) {
        binding.errorHint.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setErrorText(string: String) {
        binding.errorHint.text = string
    }

    fun setHint(string: String) {
        binding.hostKeyInput.hint = string
    }

    /**
     * Puts the cursor after the last character: for "abcd" the selection ends at 4.
     */
    fun setHostKey(string: String) {
        binding.hostKeyInput.setText(string)
        binding.hostKeyInput.setSelection(string.length)
    }

    /**
     * A null title returns before visibility is touched, an empty one hides the title and any
     * other shows it.
     */
    override fun setTitle(title: CharSequence?) {
        binding.title.text = title
        val notEmpty = title?.isNotEmpty() ?: return
        binding.title.visibility = if (notEmpty) View.VISIBLE else View.GONE
    }

    interface HostKeyInputListener {
        fun afterTextChanged(s: Editable?)
    }
}
