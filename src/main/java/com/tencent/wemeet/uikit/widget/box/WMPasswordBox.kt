/*
 * A password input box with a top title, a bottom hint line, an indicator icon and a show or hide
 * password toggle. The constructor reads the XML attributes, wires the text watcher and the two
 * icon click listeners, then applies the theme. Typing reaches PasswordTextWatcher, which sets
 * clearable and refreshes the indicator. View-state changes go through applyState, which sets the
 * enabled flag, the indicator and the text color. The indicator shows the error icon when
 * errorEnabled is set and otherwise the clear icon, and it is hidden while disabled.
 */
package com.tencent.wemeet.uikit.widget.box

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.tencent.wemeet.uikit.R
import com.tencent.wemeet.uikit.binding.HintProperty
import com.tencent.wemeet.uikit.binding.PasswordBoxProperty
import com.tencent.wemeet.uikit.binding.TextViewDelegate
import com.tencent.wemeet.uikit.binding.TextViewUtils
import com.tencent.wemeet.uikit.binding.ViewStateProperty
import com.tencent.wemeet.uikit.binding2.PasswordBoxBinding
import com.tencent.wemeet.uikit.loader.box.BoxImageLoader
import com.tencent.wemeet.uikit.widget.IStatefulView
import com.tencent.wemeet.uikit.widget.WMTitleLayout
import com.tencent.wemeet.uikit.widget.WMViewState

class WMPasswordBox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : WMTitleLayout(
    context, attrs, defStyleAttr, defStyleRes
), IStatefulView {

    /**
     * This is assigned only in initViews, and every view accessor and theme method reads it, so
     * any use before initViews throws.
     */
    private lateinit var binding: PasswordBoxBinding
    /**
     * While true, tapping the indicator clears the text instead of calling
     * errorImageClickListener.
     */
    internal var clearable = false
    /**
     * In updateAffixVisibility this wins over clearable, so the error icon shows even when text is
     * present.
     */
    private var errorEnabled = false
    var errorImageClickListener: View.OnClickListener? = null
    override var viewState by ViewStateProperty { this }
    var hintText: CharSequence by HintProperty { binding.etPassword }
    var text: CharSequence by TextViewDelegate { binding.etPassword }
    var showPasswordText: Boolean by PasswordBoxProperty { this }
    override val topTitleView: TextView
        get() = binding.tvTitle
    override val bottomTitleView: TextView
        get() = binding.tvHintText

    init {
        // Both hintText and viewState write through binding, so the inflated views must already
        // exist here.
        readAttributes(context, attrs)
        binding.etPassword.addTextChangedListener(PasswordTextWatcher(this))
        binding.ivIndicator.setOnClickListener {
            if (clearable) {
                binding.etPassword.setText("")
            } else {
                errorImageClickListener?.onClick(it)
            }
        }
        binding.ivShowPassword.setOnClickListener {
            showPasswordText = !showPasswordText
        }
        // This runs last, so colors, password masking and the enabled state reflect the attributes
        // read above.
        applyTheme()
    }

    fun applyPasswordVisibility() {
        // The caret position is saved first and restored after the input type and transformation
        // change, so the toggle does not move the cursor.
        val editTextSelection = binding.etPassword.selectionEnd
        if (showPasswordText) {
            // HideReturnsTransformationMethod shows the characters as typed and only maps line
            // breaks, so the password is readable.
            binding.etPassword.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            binding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            binding.etPassword.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
            binding.etPassword.transformationMethod = BulletTransformationMethod.getInstance()
        }
        binding.etPassword.setSelection(editTextSelection)
        // The icon loader receives the hidden state, which is the inverse of showPasswordText.
        BoxImageLoader.loadPasswordIcon(context, binding.ivShowPassword, !showPasswordText)
    }

    /**
     * Takes the output of PasswordTransformationMethod and swaps only its bullet characters for
     * the larger circle.
     */
    class BulletTransformationMethod : PasswordTransformationMethod() {
        // Shows the larger black circle in place of the default password bullet.
        class BulletCharSequence(private val source: CharSequence) : CharSequence {
            private val bulletChar = '•'
            private val replacementChar = '●'
            /**
             * Only characters equal to bulletChar are replaced, and any other character passes
             * through unchanged. For example, masked "••a" reads back as "●●a".
             */
            override fun get(index: Int): Char {
                return if (source[index] == bulletChar) {
                    replacementChar
                } else {
                    source[index]
                }
            }

            override val length: Int
                get() = source.length

            override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
                return source.subSequence(startIndex, endIndex)
            }
        }

        override fun getTransformation(source: CharSequence, view: View): CharSequence {
            return BulletCharSequence(super.getTransformation(source, view))
        }

        companion object {
            /**
             * Created lazily on the first getInstance call and then reused by every password box.
             */
            private var sharedInstance: BulletTransformationMethod? = null

            fun getInstance(): BulletTransformationMethod {
                if (sharedInstance == null) {
                    sharedInstance = BulletTransformationMethod()
                }
                return sharedInstance!!
            }
        }
    }

    // Shows the error or clear icon while the box is enabled and one of them applies.
    internal fun updateAffixVisibility() {
        // For example, a disabled box with text hides the indicator. An enabled box with no text
        // and no error hides it too. INVISIBLE keeps its layout space, so the input width does not
        // jump.
        if (viewState == WMViewState.STATE_DISABLED || !(clearable || errorEnabled)) {
            binding.ivIndicator.visibility = View.INVISIBLE
            return
        }
        binding.ivIndicator.visibility = View.VISIBLE
        if (errorEnabled) {
            BoxImageLoader.loadErrorIcon(context, this, binding.ivIndicator)
        } else {
            BoxImageLoader.loadClearIcon(context, this, binding.ivIndicator)
        }
    }

    override fun bindTheme() {
        // Styles only the title and hint lines. The edit text itself is styled in applyTheme.
        val uiData = BoxImageLoader.getPasswordBoxData()
        TextViewUtils.applyTextStyle(
            binding.tvTitle,
            uiData.titleTextSize,
            uiData.titleTextColor,
            null,
            uiData.titleTextStyle
        )
        TextViewUtils.applyTextStyle(
            binding.tvHintText,
            uiData.messageTextSize,
            uiData.messageTextColor
        )
    }

    override fun initViews() {
        binding = PasswordBoxBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun applyTheme() {
        // The superclass runs first, and the edit text, background and state are applied
        // afterwards.
        super.applyTheme()
        val uiData = BoxImageLoader.getPasswordBoxData()
        binding.layoutInput.setBackgroundColor(uiData.bgColor)
        TextViewUtils.applyEditTextStyle(
            binding.etPassword,
            uiData.textSize,
            uiData.normalTextColor,
            uiData.textStyle,
            uiData.textLineSpacingMulti,
            uiData.hintTextColor
        )
        applyPasswordVisibility()
        // This must follow applyEditTextStyle, because a disabled state replaces the normal text
        // color set there with disableTextColor.
        applyState(viewState)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.WMPasswordBox)
        // A missing hint attribute falls back to an empty hint.
        hintText = ta.getString(R.styleable.WMPasswordBox_password_box_hint_text) ?: ""
        // Without the attribute, the box starts in STATE_NORMAL.
        viewState = WMViewState.fromOrdinal(
            ta.getInt(R.styleable.WMPasswordBox_password_box_state, WMViewState.STATE_NORMAL.ordinal)
        )
        // The typed array is recycled once both values have been read.
        ta.recycle()
    }

    override fun applyState(state: WMViewState) {
        when (state) {
            WMViewState.STATE_DISABLED -> {
                isEnabled = false
                updateAffixVisibility()
                binding.etPassword.setTextColor(BoxImageLoader.getPasswordBoxData().disableTextColor)
            }

            WMViewState.STATE_NORMAL -> {
                isEnabled = true
                updateAffixVisibility()
                binding.etPassword.setTextColor(BoxImageLoader.getPasswordBoxData().normalTextColor)
            }

            // The loading state is rejected, and any other state leaves the box unchanged.
            WMViewState.STATE_LOADING -> throw IllegalArgumentException("TextBox does not support loading state")

            else -> {

            }
        }
    }

    /**
     * Gives callers the inner password field directly.
     */
    val editText: EditText
        get() = binding.etPassword
}

/**
 * Makes the password box clearable while it holds text, so its indicator shows the clear icon,
 * and hides the indicator again once the text is empty.
 */
internal class PasswordTextWatcher(private val box: WMPasswordBox) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // For example, deleting the last character gives an empty text, so clearable becomes false
        // and the indicator is hidden unless an error is enabled. A null Editable counts as empty.
        box.clearable = !s.isNullOrEmpty()
        box.updateAffixVisibility()
    }
}
