/*
 * Builds a form row from an inflated layout with a title, an editable content field and top and
 * bottom dividers, and exposes that field through properties and chainable setters. Five
 * properties are delegated to PropertyFactory bindings keyed by WMWmView styleable entries. The
 * init block passes the constructor's attrs to bindAttributes so XML values reach those bindings.
 * Property initializers run in declaration order before init, so every delegate exists by then.
 * Most setters write straight to binding views and return the view itself through apply.
 */
package com.tencent.wemeet.sdk.uikit.input

import android.content.Context
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.tencent.wemeet.sdk.uikit.util.IntAttrProvider
import com.tencent.wemeet.sdk.uikit.util.PropertyFactory
import com.tencent.wemeet.sdk.uikit.util.Styleable
import com.tencent.wemeet.sdk.uikit.util.bindAttributes
import com.tencent.wemeet.sdk.uikit.util.StyleableType
import com.tencent.wemeet.sdk.uikit.util.TextAttrProvider
import com.tencent.wemeet.sdk.uikit.util.TextLazyInitializer
import com.tencent.wemeet.sdk.uikit.util.ViewAttrProvider
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.R
import com.tencent.wemeet.sdk.util.databinding.LayoutBinding
import com.tencent.wemeet.sdk.view.setMarginBottom
import com.tencent.wemeet.sdk.view.setMarginLeft
import com.tencent.wemeet.sdk.view.setMarginRight
import com.tencent.wemeet.sdk.view.setMarginTop

open class WmFormInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Styleable by Styleable.create() {
    /**
     * Inflated with this view as parent. It is declared before the delegates whose lambdas read
     * binding views.
     */
    private val binding = LayoutBinding.inflate(LayoutInflater.from(getContext()), this)

    // Each delegate binds a property to its styleable attribute and the view it updates.
    private val titleDelegate = PropertyFactory.bindProperty(
        this,
        R.styleable.WMWmView_wm_title,
        TextLazyInitializer({ binding.titleView }),
        CharSequence::class.java,
        StyleableType.UNKNOWN
    )

    private val contentHintDelegate = PropertyFactory.bindProperty(
        this,
        R.styleable.WMWmView_wm_content_hint,
        TextAttrProvider { binding.contentEdit },
        CharSequence::class.java,
        StyleableType.UNKNOWN
    )

    public var title: CharSequence by titleDelegate
    public var contentHint: CharSequence by contentHintDelegate

    /**
     * javaObjectType passes the boxed Integer class, as a generic Class argument needs.
     */
    private val inputTypeDelegate = PropertyFactory.bindProperty(
        this,
        R.styleable.WMWmView_android_inputType,
        IntAttrProvider { binding.contentEdit },
        Int::class.javaObjectType,
        StyleableType.UNKNOWN
    )

    public var inputType: Int by inputTypeDelegate

    /**
     * The divider views are looked up by id on each access rather than taken from the binding.
     */
    private val topDividerDelegate = PropertyFactory.bindProperty(
        this,
        R.styleable.WMWmView_wm_top_divider,
        ViewAttrProvider { findViewById<View>(R.id.topDivider) },
        Boolean::class.javaObjectType,
        StyleableType.UNKNOWN
    )

    public var topDividerVisibility: Boolean by topDividerDelegate

    private val bottomDividerDelegate = PropertyFactory.bindProperty(
        this,
        R.styleable.WMWmView_wm_bottom_divider,
        ViewAttrProvider { findViewById<View>(R.id.bottomDivider) },
        Boolean::class.javaObjectType,
        StyleableType.UNKNOWN
    )

    public var bottomDividerVisibility: Boolean by bottomDividerDelegate

    init {
        setBackgroundResource(R.drawable.wm_selector_bg)
        isClickable = true
        // Uses the same defStyleAttr the ConstraintLayout constructor received.
        bindAttributes(this, attrs, defStyleAttr, R.styleable.WMWmView)
        // Runs after the superclass constructor has read attrs, so this value replaces any
        // minHeight given in XML.
        minHeight = DensityUtil.dp2px(R.dimen.wm_normal_view_height)
    }

    fun addContentTextWatcher(textWatcher: TextWatcher) {
        binding.contentEdit.addTextChangedListener(textWatcher)
    }

    /**
     * True sets only the left margin to wm_default_margin and clears the other three; false clears
     * all four. Both branches return this view.
     */
    fun setDefaultMargin(show: Boolean) = if (show) {
        setContentMargins(resources.getDimensionPixelOffset(R.dimen.wm_default_margin), 0, 0, 0)
    } else {
        setContentMargins(0, 0, 0, 0)
    }

    /**
     * Writes the field directly rather than through the inputType property's delegate.
     */
    fun setContentInputType(inputType: Int) = apply {
        binding.contentEdit.inputType = inputType
    }

    fun setContentHintRes(@StringRes res: Int) = apply {
        binding.contentEdit.setHint(res)
    }

    fun setContentImeOptions(imeOptions: Int) = apply {
        binding.contentEdit.imeOptions = imeOptions
    }

    /**
     * Returns the EditText's live Editable, so edits to it change the field's text.
     */
    val content get() = binding.contentEdit.text

    val contentEditText get() = binding.contentEdit

    val contentVisibility get() = binding.contentEdit.visibility

    fun setContentHintText(hint: String) = apply {
        binding.contentEdit.setHint(hint)
    }

    /**
     * Applies the same four margins to both the top and bottom wrapper roots.
     */
    fun setContentMargins(left: Int, top: Int, right: Int, bottom: Int) = apply {
        binding.topWrapper.root.setMarginLeft(left)
        binding.topWrapper.root.setMarginTop(top)
        binding.topWrapper.root.setMarginRight(right)
        binding.topWrapper.root.setMarginBottom(bottom)
        binding.bottomWrapper.root.setMarginLeft(left)
        binding.bottomWrapper.root.setMarginTop(top)
        binding.bottomWrapper.root.setMarginRight(right)
        binding.bottomWrapper.root.setMarginBottom(bottom)
    }

    fun setTitleText(value: CharSequence) = apply {
        binding.titleView.text = value
    }

    fun setContentText(content: CharSequence) = apply {
        binding.contentEdit.setText(content)
    }

    fun setContentOnEditorActionListener(listener: TextView.OnEditorActionListener) {
        binding.contentEdit.setOnEditorActionListener(listener)
    }

    // Moves the cursor to the end of the content.
    fun setSelection() {
        // For the text "abc", length is 3, so the cursor lands after the last character.
        binding.contentEdit.setSelection(binding.contentEdit.text.length)
    }

    /**
     * Android's setSelection throws IndexOutOfBoundsException when index lies outside 0..text
     * length.
     */
    fun setSelection(index: Int) {
        binding.contentEdit.setSelection(index)
    }

    fun addContentFilter(filter: InputFilter) = apply {
        // plus returns a new array with the filter appended, so existing filters are kept and run
        // first. Adding the same filter twice leaves two copies in the array.
        binding.contentEdit.filters = binding.contentEdit.filters.plus(filter)
    }
}
