/*
 * A password prompt dialog whose edit field is masked by default. A toggle button switches the
 * masking and a clear button empties the field. It also shows an error hint, a loading indicator
 * and a title. Its positive and negative buttons hide the field's side icons after the caller's
 * handler runs. PwdInputTextWatcher, built with this dialog, watches the field. Dismissing empties
 * the field with that watcher detached and hides the keyboard.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.join.view

import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.WindowManager
import androidx.core.view.isVisible
import com.tencent.wemeet.ktextensions.setEnablePasswordLetter
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.base.binding.PasswordInputDialogBinding
import com.tencent.wemeet.sdk.uikit.dialog.WmDialog
import com.tencent.wemeet.sdk.util.KeyboardHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class JoinPwdInputDialog(context: Context) : WmDialog(context) {
    /**
     * Flipped by the show button and also passed to setEnablePasswordLetter.
     */
    private var showPassword = false
    private val view = View.inflate(context, R.layout.wm_layout_password_input_dialog, null)
    internal val binding = PasswordInputDialogBinding.bind(view)

    /**
     * Set only through setPasswordInputFilter.
     */
    internal var inputPattern = ""
    private val textWatcher = PwdInputTextWatcher(this)
    /**
     * Holds a single watcher; each addTextChangedListener call replaces the previous one.
     */
    internal var outSideWatcher: OutsideWatcher? = null

    init {
        // Asks for the soft keyboard to be shown when the dialog window gets input focus.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        setContentView(view)
        binding.btnShowPassword.setOnClickListener {
            showPassword = !showPassword
            setPasswordVisible(showPassword)
        }

        binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.etPassword.addTextChangedListener(textWatcher)
        binding.etPassword.setOnFocusChangeListener { _, hasFocus ->
            if (binding.etPassword.text.length > 0) {
                binding.btnClearPassword.isVisible = hasFocus
            }
        }

        binding.btnClearPassword.setOnClickListener {
            binding.etPassword.setText("")
            // Runs after setText has already been delivered to the text watcher.
            clearRightIcon()
        }
    }

    // 底部按钮点击需要消失密码后的图标
    internal fun clearRightIcon(){
        binding.btnShowPassword.isVisible = false
        binding.btnClearPassword.isVisible = false
    }

    private fun resetEditPasswordText(){
        // The watcher is detached so emptying the field on dismiss doesn't pass through
        // PwdInputTextWatcher.
        binding.etPassword.removeTextChangedListener(textWatcher)
        binding.etPassword.setText("")
        binding.etPassword.addTextChangedListener(textWatcher)
    }

    private fun setPasswordVisible(show: Boolean) {
        // Replacing the transformation method can move the cursor, so the old selection range is
        // restored afterwards.
        val selectionStart = binding.etPassword.selectionStart
        val selectionEnd = binding.etPassword.selectionEnd
        if (show) {
            // 明文显示
            binding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding.btnShowPassword.setImageResource(R.drawable.wm_input_icon_clear_code_normal)
        } else {
            // 密文显示
            binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            binding.btnShowPassword.setImageResource(R.drawable.wm_input_icon_code_normal)
        }
        binding.etPassword.setSelection(selectionStart, selectionEnd)
    }

    fun addTextChangedListener(watcher: OutsideWatcher) {
        outSideWatcher = watcher
    }

    override fun dismiss() {
        super.dismiss()
        // Every dismissal through this method empties the field and hides the keyboard, whatever
        // closed the dialog.
        resetEditPasswordText()
        KeyboardHelper.hideKeyboardFromView(binding.etPassword)
    }

    var password: String
        get() = binding.etPassword.text.toString()
        set(value) {
            binding.etPassword.setText(value)
            // Places the cursor after the last character of the new text.
            binding.etPassword.setSelection(value.length)
        }

    override fun negativeBtn(
        text: String,
        autoDismiss: Boolean,
        onClick: ((DialogInterface, Int) -> Unit)?
    ): WmDialog {
        // Runs the caller's handler first, then hides the side icons; a null handler still hides
        // them.
        val impl: (DialogInterface, Int) -> Unit = { dialog, which ->
            onClick?.invoke(dialog, which)
            clearRightIcon()
        }
        return super.negativeBtn(text, autoDismiss, impl)
    }

    fun negativeBtnEnable(enable: Boolean) {
        binding.btnNegative.isEnabled = enable
    }

    fun passwordRequestFocus(): Boolean {
        return binding.etPassword.requestFocus()
    }

    override fun positiveBtn(
        text: String,
        autoDismiss: Boolean,
        onClick: ((DialogInterface, Int) -> Unit)?
    ): WmDialog {
        // Same wrapping as negativeBtn.
        val impl: (DialogInterface, Int) -> Unit = { dialog, which ->
            onClick?.invoke(dialog, which)
            clearRightIcon()
        }
        return super.positiveBtn(text, autoDismiss, impl)
    }

    fun positiveBtnEnable(enable: Boolean) {
        binding.btnPositive.isEnabled = enable
    }

    fun setErrorHint(hint: String) {
        binding.tvErrorHint.text = hint
    }

    fun setErrorHintVisibility(visible: Boolean) {
        binding.tvErrorHint.isVisible = visible
    }

    fun setHint(hint: String) {
        binding.etPassword.hint = hint
    }

    fun setLoading(show: Boolean) {
        binding.pbLoading.isVisible = show
    }

    fun setPasswordInputFilter(filter: String) {
        inputPattern = filter
    }

    fun setSupportLetter(enableLetter: Boolean) {
        LoggerHolder.log(
            6,
            LogTag.DEFAULT.name,
            "enableLetter = $enableLetter",
            null,
            "unknown_file",
            "unknown_method",
            0
        )
        // Passes showPassword as it stands now; a later toggle does not call this again.
        binding.etPassword.setEnablePasswordLetter(enableLetter, this.showPassword)
    }

    @Suppress("OVERRIDE_BY_INLINE")
    override fun setTitle(title: CharSequence?) {
        binding.tvTitle.text = title
        // A null title returns before the visibility line, so the old visibility stays; an empty
        // title hides the view.
        binding.tvTitle.isVisible = title?.isNotEmpty() ?: return
    }

    interface OutsideWatcher {
        /**
         * Installed through addTextChangedListener and kept in outSideWatcher.
         */
        fun afterTextChanged(s: Editable?)
    }
}
