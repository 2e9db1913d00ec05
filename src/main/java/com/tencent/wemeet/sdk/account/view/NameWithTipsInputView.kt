/*
 * Inflates a name-entry block into this ConstraintLayout: a title, a text field, a clear button
 * and a tips line. Setters forward text, hint, title and tips to the bound views. After XML
 * inflation, the clear button is routed to this view's click handler and the field is handed to
 * TextLengthLimiter. The clear button also shows or hides as the field gains or loses focus. The
 * current input is read back through name.
 */
package com.tencent.wemeet.sdk.account.view

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.base.binding.NameWithTipsBinding
import com.tencent.wemeet.sdk.uikit.toast.WmToast
import com.tencent.wemeet.sdk.view.TextLengthLimiter

/**
 * 公共的姓名输入，包括标题、输入框、输入提示文字
 */
class NameWithTipsInputView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs), View.OnClickListener {

    private val binding: NameWithTipsBinding

    init {
        binding = NameWithTipsBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Clearing only empties the field; the clear button's visibility is not changed here.
            R.id.btnClear -> binding.etName.setText("")
        }
    }

    override fun onFinishInflate() {
        // onFinishInflate runs only after XML inflation, so these listeners are attached only when
        // the view comes from a layout file.
        super.onFinishInflate()
        binding.btnClear.setOnClickListener(this)
        binding.etName.let {
            TextLengthLimiter(it).addLengthWatcherFromRes(
                R.integer.wm_profile_nickname_max_length, true
            )

            it.onFocusChangeListener = OnFocusChangeListener { view, hasFocus ->
                if (binding.etName.text.isNotEmpty()) {
                    binding.btnClear.visibility = if (hasFocus) VISIBLE else GONE
                }
            }
        }
    }

    val name: String
        get() {
            return binding.etName.text.toString()
        }

    /**
     * 设置清除按钮是否显示
     */
    fun setClearBtnVisibility(isShow: Boolean) {
        binding.btnClear.visibility = if (isShow) VISIBLE else GONE
    }

    /**
     * 设置错误信息提示
     */
    fun setErrorText(error: String) {
        WmToast.makeText(context, error, 0)
    }

    /**
     * 设置姓名输入框提示
     */
    fun setHint(hint: String) {
        binding.etName.hint = hint
    }

    /**
     * 设置姓名输入框的文字
     */
    fun setText(name: String) {
        binding.etName.setText(name)
    }

    /**
     * 设置姓名输入提示文字
     */
    fun setTips(tips: String) {
        binding.tvSetNameTips.text = tips
        binding.tvSetNameTips.visibility = View.VISIBLE
    }

    /**
     * 设置标题
     */
    fun setTitle(tip: String) {
        binding.tvNameTitle.text = tip
    }

    fun addTextWatcher(textWatcher: TextWatcher) {
        binding.etName.addTextChangedListener(textWatcher)
    }
}
