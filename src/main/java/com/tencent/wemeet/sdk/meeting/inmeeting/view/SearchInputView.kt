/*
 * A search bar that inflates its own back button, clear button and keyword field into this
 * ConstraintLayout and turns user actions into SearchInputCallback events. Text edits go through a
 * SearchInputTextWatcher that is built with this view, and forwardTextChanged passes text on to
 * the callback. Tapping clear hides the back button and then fires onClear; gaining focus fires
 * onFocusGained, while losing focus fires nothing. The public setters let the host drive the text,
 * cursor, focus, keyboard, hint, length limit, enabled state and button visibility. While no
 * callback is set, every event is dropped.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.module.base.binding.InSearchInputBinding
import com.tencent.wemeet.sdk.util.KeyboardHelper
import com.tencent.wemeet.sdk.view.gone
import com.tencent.wemeet.sdk.view.visible

open class SearchInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface SearchInputCallback {
        fun onTextChanged(text: String?)
        fun onClear()
        fun onFocusGained()
    }

    /**
     * The binding is inflated with this view as its parent, so the search views are placed
     * directly inside this layout.
     */
    private val binding: InSearchInputBinding = InSearchInputBinding.inflate(LayoutInflater.from(context), this)

    private var callback: SearchInputCallback? = null

    init {
        binding.searchInputSearchBack.setOnClickListener { onCancelClicked() }
        binding.searchInputUserSearchCancel.setOnClickListener { onClearClicked() }
        binding.searchInputUserSearchKeyword.setOnFocusChangeListener { _, hasFocus -> onFocusChanged(hasFocus) }
        // Listeners are attached once, at construction; every event after that reaches whatever
        // callback is current at that moment.
        binding.searchInputUserSearchKeyword.addTextChangedListener(SearchInputTextWatcher(this))
    }

    fun forwardTextChanged(s: String) {
        dispatchTextChanged(s)
    }

    /**
     * The back button only hides itself and fires no callback.
     */
    private fun onCancelClicked() {
        binding.searchInputSearchBack.visibility = View.GONE
    }

    private fun onClearClicked() {
        dispatchClear()
    }

    private fun onFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            dispatchFocusGained()
        }
    }

    private fun dispatchTextChanged(s: String) {
        callback?.onTextChanged(s)
    }

    private fun dispatchClear() {
        // The back button is hidden before onClear runs, so the callback already sees it gone.
        binding.searchInputSearchBack.visibility = View.GONE
        callback?.onClear()
    }

    private fun dispatchFocusGained() {
        callback?.onFocusGained()
    }

    fun showKeyboard() {
        KeyboardHelper.showKeyboard(binding.searchInputUserSearchKeyword)
    }

    fun hideKeyboard() {
        KeyboardHelper.hideKeyboardFromView(binding.searchInputUserSearchKeyword)
    }

    fun hideClearButton() {
        binding.searchInputUserSearchCancel.gone()
    }

    fun showClearButton() {
        binding.searchInputUserSearchCancel.visible()
    }

    fun hideCancelButton() {
        binding.searchInputSearchBack.visibility = View.GONE
    }

    fun setSearchText(s: String) {
        // setText can also trigger the attached text watcher, and so the text-changed path.
        binding.searchInputUserSearchKeyword.setText(s)
        // The cursor is placed after the last character; for example, the text "abc" puts it at
        // index 3.
        binding.searchInputUserSearchKeyword.setSelection(s.length)
    }

    fun getSearchWord(): String {
        return binding.searchInputUserSearchKeyword.text.toString()
    }

    fun clearSearchFocus() {
        binding.searchInputUserSearchKeyword.clearFocus()
    }

    fun requestSearchFocus() {
        binding.searchInputUserSearchKeyword.requestFocus()
    }

    /**
     * Passing null stops all further callback events.
     */
    fun setCallBack(callback: SearchInputCallback?) {
        this.callback = callback
    }

    fun setMaxLength(length: Int) {
        // This replaces every existing input filter with a single length limit.
        binding.searchInputUserSearchKeyword.filters = arrayOf(InputFilter.LengthFilter(length))
    }

    fun setSearchEditEnable(enable: Boolean) {
        binding.searchInputUserSearchKeyword.isEnabled = enable
    }

    fun setSearchHintText(hint: String) {
        binding.searchInputUserSearchKeyword.hint = hint
    }

    fun setSearchNull() {
        // setText(null) empties the field and can trigger the text watcher like any other edit.
        binding.searchInputUserSearchKeyword.setText(null)
    }

}
