/*
 * Builds a search field from an inflated layout: an input area, a clear icon, a search icon and an
 * action label, all styled from BoxImageLoader's search-box data while the view is constructed.
 * The constructor inflates the layout first, then applies the XML hint and action text, then
 * attaches listeners, then styles. Focus and text changes drive visibility: the action label shows
 * only while the field has focus, and the clear icon only while the field is both focused and
 * non-empty. The focus listener and SearchBoxTextWatcher re-check this after each focus change and
 * each edit. The companion object lets the watcher, a separate class, reach the box's private
 * binding and visibility logic.
 */
package com.tencent.wemeet.uikit.widget.box

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.uikit.R
import com.tencent.wemeet.uikit.binding.ClickListenerProperty
import com.tencent.wemeet.uikit.binding.HintProperty
import com.tencent.wemeet.uikit.binding.TextViewDelegate
import com.tencent.wemeet.uikit.binding.TextViewUtils
import com.tencent.wemeet.uikit.binding2.SearchBoxBinding
import com.tencent.wemeet.uikit.loader.DrawableFactory
import com.tencent.wemeet.uikit.loader.box.BoxImageLoader
import com.tencent.wemeet.uikit.theme.Theme
import com.tencent.wemeet.uikit.theme.ThemeManager
import com.tencent.wemeet.uikit.theme.ThemeObserver

class WMSearchBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ThemeObserver {

    override var currentTheme: Theme = ThemeManager.currentTheme
    /**
     * These delegates find their views by id among this box's children, so the properties below
     * work only once init has inflated the layout.
     */
    private val hintTextDelegate = HintProperty { findViewById<EditText>(R.id.etSearch) }

    var hintText: CharSequence by hintTextDelegate

    private val textDelegate = TextViewDelegate { findViewById<TextView>(R.id.etSearch) }

    var text: CharSequence by textDelegate

    private val actionTextDelegate = TextViewDelegate { findViewById<TextView>(R.id.tvAction) }

    var actionText: CharSequence by actionTextDelegate

    /**
     * Assigned once in init and holds the views inflated with this box as parent.
     */
    private val binding: SearchBoxBinding
    private val actionClickListenerDelegate = ClickListenerProperty { findViewById<View>(R.id.tvAction) }
    var actionClickListener: OnClickListener? by actionClickListenerDelegate

    /**
     * The order matters: readAttributes sets hintText and actionText through the id-lookup
     * delegates, so inflation must come first, and styling in onInit runs last, after the
     * listeners are attached.
     */
    init {
        registerTheme()
        binding = SearchBoxBinding.inflate(LayoutInflater.from(context), this)
        readAttributes(context, attrs)
        bindListeners()
        onInit()
    }

    fun getEditText(): EditText = binding.etSearch


    override fun onInit() {
        super.onInit()

        val loader = BoxImageLoader
        val searchBoxUiData = loader.getSearchBoxData()

        // 背景
        binding.layoutInput.background =
            DrawableFactory.loadGradientDrawable(
                searchBoxUiData.bgColor,
                searchBoxUiData.radius
            )

        // 输入框文字
        TextViewUtils
            .applyEditTextStyle(
                binding.etSearch,
                searchBoxUiData.textSize,
                searchBoxUiData.normalTextColor,
                searchBoxUiData.textStyle,
                searchBoxUiData.textLineSpacingMulti,
                searchBoxUiData.hintTextColor
            )

        // 关闭按钮
        loader.loadClearIcon(context, this, binding.imageClose)
        // 搜索按钮
        loader.loadSearchIcon(context, binding.imageSearch)

        // The action label shares the input's size, style and spacing, but its colour comes from a
        // ColorStateList, so it can vary with the label's view state.
        TextViewUtils
            .applyTextStyle(
                binding.tvAction,
                searchBoxUiData.textSize,
                0,
                searchBoxUiData.searchTextColorStateList,
                searchBoxUiData.textStyle,
                searchBoxUiData.textLineSpacingMulti
            )

    }

    /**
     * These overrides only call through to the inherited ThemeObserver behaviour.
     */
    override fun onAttached() {
        super.onAttached()
    }

    override fun registerTheme() {
        super.registerTheme()
    }

    override fun onThemeChanged() {
        super.onThemeChanged()
    }

    override fun onDetach() {
        super.onDetach()
    }


    /**
     * Missing attributes fall back to an empty string because the properties are non-null. recycle
     * comes last, because the TypedArray must not be read after it.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.WMSearchBox).apply {
            hintText = getString(R.styleable.WMSearchBox_search_box_hint_text) ?: ""
            actionText = getString(R.styleable.WMSearchBox_search_box_action_text) ?: ""
            recycle()
        }
    }

    private fun bindListeners() {
        binding.etSearch.addTextChangedListener(SearchBoxTextWatcher(this))
        binding.imageClose.setOnClickListener { clearText(this, it) }
        binding.etSearch.setOnFocusChangeListener { view, hasFocus -> onFocusChanged(this, view, hasFocus) }
    }

    /**
     * Empty text fires SearchBoxTextWatcher, which hides the clear icon. For example, a focused
     * field holding "abc" is tapped clear, becomes "", and afterTextChanged sets the icon
     * INVISIBLE.
     */
    private fun clearText(box: WMSearchBox, @Suppress("UNUSED_PARAMETER") view: View) {
        box.binding.etSearch.setText("")
    }

    private fun onFocusChanged(box: WMSearchBox, @Suppress("UNUSED_PARAMETER") view: View, hasFocus: Boolean) {
        // GONE takes the label out of layout entirely, whereas the clear icon uses INVISIBLE and
        // keeps its space.
        box.binding.tvAction.visibility = if (hasFocus) VISIBLE else GONE
        updateClearButtonVisibility(box, hasFocus)
    }

    private fun updateClearButtonVisibility(box: WMSearchBox, hasFocus: Boolean) {
        // Both conditions must hold. With text but no focus, or with focus but empty text, the
        // icon is INVISIBLE.
        box.binding.imageClose.visibility = if (hasFocus && !TextUtils.isEmpty(box.binding.etSearch.text)) View.VISIBLE else View.INVISIBLE
    }

    /**
     * SearchBoxTextWatcher cannot see private members, so these functions bridge to binding and to
     * the private visibility update.
     */
    companion object {
        fun updateClearButtonVisibility(box: WMSearchBox, hasFocus: Boolean) {
            box.updateClearButtonVisibility(box, hasFocus)
        }
        fun getBinding(searchBox: WMSearchBox): SearchBoxBinding {
            return searchBox.binding
        }
    }

}

/**
 * Shows the search box's clear icon while the focused field holds text.
 */
internal class SearchBoxTextWatcher(private val box: WMSearchBox) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Passes the field's current focus, so an edit made while the field is unfocused, such as
     * setText from code, leaves the icon hidden.
     */
    override fun afterTextChanged(s: Editable?) {
        WMSearchBox.updateClearButtonVisibility(box, WMSearchBox.getBinding(box).etSearch.hasFocus())
    }
}
