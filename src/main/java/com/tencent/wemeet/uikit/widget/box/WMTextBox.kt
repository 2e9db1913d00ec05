/*
 * Builds a text input with top and bottom titles on WMTitleLayout, styled from BoxImageLoader's
 * text-box data, with a normal or disabled state and an indicator image beside the field. The
 * class supplies its inflated binding through initViews and its title views through the overridden
 * properties. Its init block then reads XML attributes, attaches WMTextBoxTextWatcher, wires the
 * indicator click and runs onInit, which styles the field and applies the state. After each edit
 * the watcher records whether the field holds text and refreshes the indicator, so the indicator
 * shows for non-empty text and a tap on it clears that text. The companion object gives the
 * watcher access to the private members involved.
 */
package com.tencent.wemeet.uikit.widget.box

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.tencent.wemeet.uikit.R
import com.tencent.wemeet.uikit.binding.HintProperty
import com.tencent.wemeet.uikit.binding.TextViewDelegate
import com.tencent.wemeet.uikit.binding.TextViewUtils
import com.tencent.wemeet.uikit.binding.ViewStateProperty
import com.tencent.wemeet.uikit.binding2.TextBoxBinding
import com.tencent.wemeet.uikit.loader.box.BoxImageLoader
import com.tencent.wemeet.uikit.widget.IStatefulView
import com.tencent.wemeet.uikit.widget.WMTitleLayout
import com.tencent.wemeet.uikit.widget.WMViewState

/**
 * 多态布局 view
 */
class WMTextBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : WMTitleLayout(context, attrs, defStyleAttr, defStyleRes), IStatefulView {
    private var showProgress = false

    /**
     * This lateinit is assigned only in initViews, which nothing in this class calls. The init
     * block and the delegates below read it, so initViews must already have run by then.
     */
    private lateinit var binding: TextBoxBinding
    private val viewStateDelegate = ViewStateProperty { this }
    override var viewState: WMViewState by viewStateDelegate
    /**
     * Set by WMTextBoxTextWatcher to whether the field holds text. It decides whether the
     * indicator shows and what a tap on it does.
     */
    private var errorVisible = false

    private val hintTextDelegate = HintProperty { binding.editText }

    var hintText: CharSequence by hintTextDelegate

    private val textDelegate = TextViewDelegate { binding.editText }

    var text: CharSequence by textDelegate

    /**
     * Receives indicator taps only while errorVisible is false. While it is true, a tap clears the
     * text instead.
     */
    var errorImageClickListener: OnClickListener? = null

    /**
     * readAttributes writes hintText into binding.editText. onInit runs last, so applyState sees
     * the state read from XML.
     */
    init {
        readAttributes(context, attrs)
        binding.editText.addTextChangedListener(WMTextBoxTextWatcher(this))
        binding.imageError.setOnClickListener { onActionClick(this, it) }
        onInit()
    }

    /**
     * Each read goes through the lateinit binding, so calling it before initViews throws
     * UninitializedPropertyAccessException.
     */
    val editText: EditText get() {
        return binding.editText
    }

    override val topTitleView: TextView get() {
        return binding.topTitle
    }

    override val bottomTitleView: TextView get() {
        return binding.bottomTitle
    }


    /**
     * Styles only the two titles. The field and the background are styled in onInit.
     */
    override fun bindTheme() {
        val loader = BoxImageLoader
        val textBoxUiData = loader.getTextBoxData()
        TextViewUtils
            .applyTextStyle(
                binding.topTitle,
                textBoxUiData.titleTextSize,
                textBoxUiData.titleTextColor,
                null,
                textBoxUiData.titleTextStyle
            )
        TextViewUtils
            .applyTextStyle(
                binding.bottomTitle,
                textBoxUiData.messageTextSize,
                textBoxUiData.messageTextColor
            )
    }

    override fun initViews() {
        binding = TextBoxBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Sets the background and the field style, then applies the state, which replaces the text
     * colour that applyEditTextStyle has just set.
     */
    override fun onInit() {
        super.onInit()
        val loader = BoxImageLoader
        val textBoxUiData = loader.getTextBoxData()
        binding.layoutRoot.setBackgroundColor(textBoxUiData.bgColor)

        TextViewUtils
            .applyEditTextStyle(
                binding.editText,
                textBoxUiData.textSize,
                textBoxUiData.normalTextColor,
                textBoxUiData.textStyle,
                textBoxUiData.textLineSpacingMulti,
                textBoxUiData.hintTextColor
            )

        applyState(viewState)
    }

    /**
     * imageError shows only outside STATE_DISABLED and while a flag is set, and the loading image
     * takes precedence over the error icon. For example, NORMAL with text makes it VISIBLE with
     * the error icon, while DISABLED with text makes it INVISIBLE.
     */
    private fun refreshIndicator() {
        if (viewState != WMViewState.STATE_DISABLED && (errorVisible || showProgress)) {
            binding.imageError.visibility = VISIBLE
            if (showProgress) {
                BoxImageLoader.loadLoadingImage(context, this, binding.imageError)
            } else {
                BoxImageLoader.loadErrorIcon(context, this, binding.imageError)
            }
        } else {
            binding.imageError.visibility = INVISIBLE
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.WMTextBox).apply {
            hintText = getString(R.styleable.WMTextBox_text_box_hint_text) ?: ""
            // The state is stored as an ordinal and mapped back with fromOrdinal, and STATE_NORMAL
            // is used when the attribute is absent. A state read as STATE_LOADING makes applyState
            // throw once onInit runs.
            viewState = WMViewState.fromOrdinal(
                getInt(
                    R.styleable.WMTextBox_text_box_state,
                    WMViewState.STATE_NORMAL.ordinal
                )
            )
            recycle()
        }
    }

    /**
     * Each supported state sets isEnabled and the field's text colour, then refreshes the
     * indicator. refreshIndicator reads the viewState property, not this argument.
     */
    override fun applyState(state: WMViewState) {
        when (state) {
            WMViewState.STATE_NORMAL -> {
                isEnabled = true
                refreshIndicator()
                binding.editText.setTextColor(BoxImageLoader.getTextBoxData().normalTextColor)
            }

            WMViewState.STATE_DISABLED -> {
                isEnabled = false
                refreshIndicator()
                binding.editText.setTextColor(BoxImageLoader.getTextBoxData().disableTextColor)

            }

            // The loading state is rejected outright, and any other state is a no-op.
            WMViewState.STATE_LOADING -> throw IllegalArgumentException("TextBox does not support loading state")
            else -> {
            }
        }
    }

    /**
     * These functions bridge the top-level watcher to private members. onActionClick stays
     * private, yet the init lambda can call it because the enclosing class sees its companion's
     * private members.
     */
    companion object {
        fun updateVisibility(box: WMTextBox) {
             box.refreshIndicator()
        }

        fun getBinding(searchBox: WMTextBox): TextBoxBinding {
            return searchBox.binding
        }

        fun setErrorVisible(box: WMTextBox, visible: Boolean) {
            box.errorVisible = visible
        }

        /**
         * With text present, a tap clears the field, and the watcher then resets errorVisible and
         * hides the indicator. Otherwise the tap goes to errorImageClickListener, if one is set.
         */
        private fun onActionClick(box: WMTextBox, view: View) {
            if (box.errorVisible) {
                box.binding.editText.setText("")
            } else {
                box.errorImageClickListener?.onClick(view)
            }
        }
    }
}

/**
 * Shows the text box's indicator while the box holds text (a tap on it then clears the text, see
 * WMTextBox.onActionClick) and hides it once the text is empty.
 */
internal class WMTextBoxTextWatcher(private val box: WMTextBox) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // The flag is set before the refresh so the refresh uses the new value. Typing "a" shows
        // the indicator unless the box is disabled, and deleting back to "" hides it.
        WMTextBox.setErrorVisible(box, !s.isNullOrEmpty())
        WMTextBox.updateVisibility(box)
    }
}
