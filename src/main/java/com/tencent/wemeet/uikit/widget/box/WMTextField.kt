/*
 * A titled text-input box: an EditText with a title above, a message below and a "length/max"
 * counter, styled from TextFieldUiLoader data and switched between normal and disabled states.
 * Construction reads the XML attributes, then attaches a TextWatcher, then applies the theme. The
 * watcher keeps textLength and the counter in step, and it crops any text longer than
 * maxTextLength and reports the cut through onTextLimitExceededListener. applyTheme and applyState
 * both set the text color, so applyTheme ends by reapplying the current state.
 */
package com.tencent.wemeet.uikit.widget.box

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import com.tencent.wemeet.uikit.R
import com.tencent.wemeet.uikit.binding.HintProperty
import com.tencent.wemeet.uikit.binding.TextViewDelegate
import com.tencent.wemeet.uikit.binding.TextViewUtils
import com.tencent.wemeet.uikit.binding.ViewStateProperty
import com.tencent.wemeet.uikit.binding2.TextFieldBinding
import com.tencent.wemeet.uikit.loader.box.TextFieldUiLoader
import com.tencent.wemeet.uikit.widget.IStatefulView
import com.tencent.wemeet.uikit.widget.WMTitleLayout
import com.tencent.wemeet.uikit.widget.WMViewState

/**
 * Each shorter constructor passes null attrs and zero style values down to this one.
 */
class WMTextField(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
) : WMTitleLayout(context, attrs, defStyleAttr, defStyleRes), IStatefulView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)

    private lateinit var binding: TextFieldBinding

    /**
     * Character count last read from the EditText, shown on the left side of the counter.
     */
    private var textLength = 0

    private val viewStateProperty = ViewStateProperty { this }

    override var viewState: WMViewState by viewStateProperty

    /**
     * The lambda reads binding on each access, so text always goes to the current editText.
     */
    private val textInputController = TextViewDelegate { binding.editText }

    override fun bindTheme() {
        val data = TextFieldUiLoader.getTextFieldData()
        TextViewUtils.applyTextStyle(
            binding.titleText,
            data.titleTextSize,
            data.titleTextColor,
            null,
            data.titleTextStyle
        )
        TextViewUtils.applyTextStyle(binding.messageText, data.messageTextSize, data.messageTextColor)
    }

    /**
     * binding must be set before the init block runs, since readAttributes reaches editText
     * through hintText and maxTextLength.
     */
    override fun initViews() {
        binding = TextFieldBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun applyTheme() {
        super.applyTheme()
        val data = TextFieldUiLoader.getTextFieldData()

        binding.contentLayout.setBackgroundColor(data.bgColor)
        TextViewUtils.applyEditTextStyle(
            binding.editText,
            data.textSize,
            data.normalTextColor,
            data.textStyle,
            data.textLineSpacingMulti,
            data.hintTextColor
        )

        TextViewUtils.applyTextStyle(binding.lengthText, data.lengthTextSize, data.hintTextColor)
        // The watcher is attached only after readAttributes, so the count is read here to bring
        // the counter in line with any text already present.
        textLength = binding.editText.length()
        updateLengthText()
        // Reapplied last because applyEditTextStyle has just set the normal text color, which a
        // disabled state must override.
        applyState(viewState)
    }

    override val bottomTitleView: TextView get() = binding.messageText
    override val topTitleView: TextView get() = binding.titleText

    var hintText: CharSequence by HintProperty { binding.editText }

    var text: CharSequence by textInputController

    var maxTextLength: Int = 9999
        set(value) {
            field = value
            //触发一次文本监听
            binding.editText.setText(binding.editText.text)
        }

    fun getEditText(): EditText {
        return binding.editText
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.WMTextField).apply {
            // A missing hint attribute becomes an empty hint.
            hintText = getString(R.styleable.WMTextField_text_field_hint_text) ?: ""

            maxTextLength = getInt(R.styleable.WMTextField_text_field_max_text_length, 9999)

            // The state is stored as an ordinal and defaults to STATE_NORMAL; an ordinal for
            // STATE_LOADING makes the applyTheme call in init throw.
            viewState = WMViewState.Companion.fromOrdinal(
                getInt(
                    R.styleable.WMTextField_text_field_state,
                    WMViewState.STATE_NORMAL.ordinal
                )
            )
            recycle()
        }
    }

    /**
     * isEnabled follows the state, and the text color switches between the normal and disabled
     * colors.
     */
    override fun applyState(state: WMViewState) {
        when (state) {
            WMViewState.STATE_NORMAL -> {
                isEnabled = true
                binding.editText.setTextColor(TextFieldUiLoader.getTextFieldData().normalTextColor)
            }
            WMViewState.STATE_DISABLED -> {
                isEnabled = false
                binding.editText.setTextColor(TextFieldUiLoader.getTextFieldData().disableTextColor)
            }
            WMViewState.STATE_LOADING -> {
                throw IllegalArgumentException("TextFiled does not support loading state")
            }
        }
    }


    @SuppressLint("SetTextI18n")
    private fun updateLengthText() {
        // For example, 12 characters under the default limit read "12/9999".
        TextViewUtils.setTextIfChanged(binding.lengthText, "${textLength}/${maxTextLength}")
    }


    private fun TextLimitWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                textLength = s?.length ?: 0
                // With maxTextLength 5, pasting "abcdef" gives length 6. The first five characters
                // are set back, which re-enters this method with length 5 and updates the counter
                // to "5/5" through the else branch. The cursor then moves to the end and the
                // listener gets both texts.
                if (textLength > maxTextLength) {
                    if (s != null) {
                        val cropped = s.subSequence(0, maxTextLength)
                        binding.editText.setText(cropped)
                        binding.editText.setSelection(maxTextLength)
                        onTextLimitExceededListener?.invoke(s, cropped)
                    }
                } else {
                    updateLengthText()
                }
            }

        }
    }

    /**
     * Called with the over-long text and its cropped prefix; when null, no one is told.
     */
    var onTextLimitExceededListener: OnTextLimitExceededListener? = null

    interface OnTextLimitExceededListener {
        fun invoke(original: CharSequence, cropped: CharSequence)
    }

    private companion object {}

    init {
        // Order matters: attributes first, then the watcher, then applyTheme to sync the counter
        // and the state.
        readAttributes(context, attrs)
        val textWatcher = TextLimitWatcher()
        binding.editText.addTextChangedListener(textWatcher)
        applyTheme()
    }
}
