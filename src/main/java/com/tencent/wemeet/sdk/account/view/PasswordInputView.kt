/*
 * Inflates a password block into this ConstraintLayout and forwards setter calls to its views: a
 * title, an input field, a clear button, an error line and a forgot-password link. After XML
 * inflation, a focus listener shows the clear button while the field has focus and hides it on
 * blur, but only when the field holds text. The caller supplies click handling for the clear
 * button and the forgot link. setErrorText switches the field between a normal and an error
 * underline.
 */
package com.tencent.wemeet.sdk.account.view

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.base.binding.PasswordInputBinding

/**
 * 公共密码输入，包括忘记密码提示、标题、错误提示、清除按钮、输入框
 */
class PasswordInputView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {
    private val binding: PasswordInputBinding

    private fun handleFocusChange(view: View, hasFocus: Boolean) {
        // An empty field keeps whatever clear-button visibility was last set, for example through
        // setClearButtonVisibility.
        if (binding.etPassword.text.isNotEmpty()) {
            binding.btnClearPassword.visibility = if (hasFocus) VISIBLE else GONE
        }
    }

    val password: String
        get() = binding.etPassword.text.toString()

    fun addTextWatcher(textWatcher: TextWatcher) {
        binding.etPassword.addTextChangedListener(textWatcher)
    }

    init {
        binding = PasswordInputBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // onFinishInflate runs after XML inflation, so a view built in code never gets this
        // listener.
        binding.etPassword.onFocusChangeListener =
            OnFocusChangeListener { view: View, b: Boolean ->
                handleFocusChange(
                    view,
                    b
                )
            }
    }

    /**
     * 设置清除按钮是否显示
     */
    fun setClearButtonVisibility(isShow: Boolean) {
        binding.btnClearPassword.visibility = if (isShow) VISIBLE else GONE
    }

    /**
     * 设置错误信息提示
     */
    fun setErrorText(errorText: String) {
        // A blank string, including whitespace only, counts as clearing the error.
        if (errorText.isNotBlank()) {
            binding.etPassword.setBackgroundResource(R.drawable.wm_bg_underline_error)
            binding.tvErrorInfo.text = errorText
            binding.tvErrorInfo.visibility = VISIBLE
        } else {
            binding.etPassword.setBackgroundResource(R.drawable.wm_bg_underline)
            binding.tvErrorInfo.text = ""
            // INVISIBLE keeps the error line's space in the layout, so showing or clearing an
            // error does not shift neighbouring views.
            binding.tvErrorInfo.visibility = INVISIBLE
        }
    }

    /**
     * 设置忘记密码文字信息
     */
    fun setForgetText(forgetText: String) {
        binding.tvGuideToForgetPassword.text = forgetText
    }

    /**
     * 设置忘记密码链接文字是否显示
     */
    fun setForgetTextVisibility(isShow: Boolean) {
        binding.tvGuideToForgetPassword.visibility = if (isShow) VISIBLE else GONE
    }

    /**
     * 设置密码输入框清除按钮点击事件
     */
    fun setOnClearBtnClickListener(listener: OnClickListener) {
        binding.btnClearPassword.setOnClickListener(listener)
    }

    /**
     * 设置忘记密码文字点击事件
     */
    fun setOnForgetBtnClickListener(listener: OnClickListener) {
        binding.tvGuideToForgetPassword.setOnClickListener(listener)
    }

    /**
     * 设置密码输入框文字内容
     */
    fun setPassword(password: String) {
        binding.etPassword.setText(password)
        // Puts the cursor after the last character of the new text.
        binding.etPassword.setSelection(binding.etPassword.text.length)
    }

    /**
     * 设置输入框提示文字
     */
    fun setPasswordHint(hint: String) {
        binding.etPassword.hint = hint
    }

    /**
     * 设置标题
     */
    fun setPasswordTitle(title: String) {
        binding.tvPasswordTitle.text = title
    }
}
