/*
 * A password input with a title, a tip line, a hint, a show/hide toggle and a clear button, bound
 * to a view model. The view model pushes values into the methods marked with VMProperty, and each
 * of these updates one part of the inflated layout. Title, tip and hint updates pass through
 * isFieldEnabled first, so a subclass can turn any of them off. Taps on the show button go to the
 * view model, and the new visibility comes back through onBindPasswordVisibility. Focus changes
 * and a watcher built with this view react to typing, and callers can read the current text
 * through password.
 */
package com.tencent.wemeet.module.login.view

import android.content.Context
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.base.binding.PasswordWithTipsBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.uikit.toast.WmToast
import com.tencent.wemeet.sdk.view.setVisible

@WemeetModule(name = "login")
open class PasswordWithTipsInputView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs),
    MVVMView<StatefulViewModel>, View.OnClickListener {

    /**
     * Inflated with this view as parent during construction, so the children exist before
     * onFinishInflate attaches listeners to them.
     */
    private val binding = PasswordWithTipsBinding.inflate(LayoutInflater.from(context), this)

    /**
     * 登入密码
     */
    val password: String
        get() = binding.etPassword.text.toString()

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.btnClearPassword.setOnClickListener(this)
        binding.btnShowPassword.setOnClickListener(this)
        binding.etPassword.addTextChangedListener(PasswordWithTipsTextWatcher(this))
        binding.etPassword.onFocusChangeListener = View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
            onPasswordFocusChanged(
                this,
                v,
                hasFocus
            )
        }
    }

    override val viewModelType: Int get() = 673011454

    /**
     * 清除密码
     */
    fun clearPassword() {
        binding.etPassword.setText(null)
    }

    /**
     * 设置密码可见性
     */
    private fun setPasswordVisible(visible: Boolean) {
        // The selection is saved first so that swapping the transformation method does not move
        // the cursor away from where the user left it.
        val selectionStart = binding.etPassword.selectionStart
        val selectionEnd = binding.etPassword.selectionEnd
        if (visible) {
            // HideReturnsTransformationMethod shows the characters as typed, and the button icon
            // is swapped to match the new state.
            binding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding.btnShowPassword.setImageResource(R.drawable.wm_input_icon_clear_code_normal)
        } else {
            binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            binding.btnShowPassword.setImageResource(R.drawable.wm_input_icon_code_normal)
        }
        // Puts back the selection saved above.
        binding.etPassword.setSelection(selectionStart, selectionEnd)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnShowPassword -> {
                // 交给 ViewModel 切换密码可见性
                getViewModel().handle(1181100770)
            }
            R.id.btnClearPassword -> {
                binding.etPassword.setText("")
            }
            else -> {
            }
        }
    }

    /**
     * 绑定标题
     */
    @VMProperty(name = 60200341)
    fun onTitle(title: String) {
        // Skipped when a subclass disables field 0, so the title keeps whatever text it already
        // had.
        if (isFieldEnabled(0)) {
            setTitle(title)
        }
    }

    /**
     * 绑定输入框提示
     */
    @VMProperty(name = 197304336)
    fun onBindHint(hint: String) {
        if (isFieldEnabled(2)) {
            setInputHint(hint)
        }
    }

    /**
     * 绑定密码可见性
     */
    @VMProperty(name = 508785053)
    fun onBindPasswordVisibility(visible: Boolean) {
        setPasswordVisible(visible)
    }

    /**
     * 绑定提示
     */
    @VMProperty(name = 288407163)
    fun onBindTips(tips: String) {
        if (isFieldEnabled(1)) {
            setTipText(tips)
        }
    }

    /**
     * 输入框错误文案
     */
    @VMProperty(name = 349506238)
    fun onBindErrorText(text: String) {
        // Errors show as a toast rather than inline in the layout.
        WmToast.show(context, text, 0)
    }

    /**
     * 设置清除按钮可见性
     */
    @VMProperty(name = 1188482952)
    fun onBindClearBtnVisibility(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
        binding.btnClearPassword.visibility = if (visible) VISIBLE else View.GONE
    }

    /**
     * 是否展示该字段（0 标题，1 提示，2 输入框提示）
     */
    open fun isFieldEnabled(field: Int): Boolean {
        // The base class shows every field, and subclasses override this to drop the title, tip or
        // hint bindings.
        return true
    }

    /**
     * 设置输入框提示
     */
    fun setInputHint(hint: String) {
        binding.etPassword.hint = hint
    }

    /**
     * 设置提示内容
     */
    fun setTipText(tip: String) {
        binding.tvSetPasswordTips.text = tip
    }

    /**
     * 设置密码提示可见性
     */
    fun setTipVisible(visible: Boolean) {
        binding.tvSetPasswordTips.setVisible(visible)
    }

    /**
     * 设置标题
     */
    fun setTitle(title: String) {
        binding.tvPasswordTitle.text = title
    }

    /**
     * 添加文本监听器
     */
    fun addPasswordWatcher(watcher: TextWatcher) {
        binding.etPassword.addTextChangedListener(watcher)
    }

    private fun onPasswordFocusChanged(view: PasswordWithTipsInputView, v: View, hasFocus: Boolean) {
        val text: String? = view.binding.etPassword.text.toString()
        // Only non-empty text changes the button; for an empty field, gaining or losing focus
        // leaves the clear button as it was.
        if (text?.isNotEmpty() == true) {
            view.binding.btnClearPassword.visibility = if (hasFocus) VISIBLE else View.GONE
        }
    }

    companion object
}
