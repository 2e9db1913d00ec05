/*
 * Search field for webinar members. The keyboard's action key drives the search, and view model
 * data sets the field's hint and length limit. onActionChanged routes the IME action id. Go sends
 * the current word to the engine held by the base class. Done leaves the search, empties and
 * clears the word, and hides the keyboard.
 */
package com.tencent.wemeet.module.member.view.webinar.search

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.meeting.inmeeting.view.BaseSearchInputView
import com.tencent.wemeet.sdk.util.KeyboardHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "member")
class WebinarSearchInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseSearchInputView(context, attrs, defStyleAttr) {

    init {
        // The keyboard's action key of the search field goes to onActionChanged.
        findViewById<TextView>(R.id.searchInputUserSearchKeyword)?.setOnEditorActionListener { _, actionId, _ ->
            onActionChanged(actionId)
            // Returning true for Go and Done marks those actions as consumed. Every other id still
            // reaches onActionChanged, which ignores it.
            actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE
        }
    }

    /**
     * Searches the current word at once, without waiting for another edit.
     */
    private fun handleGoAction() {
        // engine is nullable, so when no engine has been set nothing is searched.
        engine?.onQueryChanged(getSearchWord())
    }

    private fun handleDoneAction() {
        exitSearch()
    }

    private fun onSearchCleared() {
        clearSearch()
    }

    fun onActionChanged(action: Int) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, action.toString(), null, "unknown_file", "unknown_method", 0)
        when (action) {
            // 2 and 6 are the values of EditorInfo.IME_ACTION_GO and EditorInfo.IME_ACTION_DONE.
            2 -> {
                handleGoAction()
            }
            // Order on Done: exitSearch runs first, then the word is set to null and cleared, and
            // finally the keyboard is hidden from this view.
            6 -> {
                handleDoneAction()
                setSearchNull()
                onSearchCleared()
                KeyboardHelper.hideKeyboardFromView(this)
            }
        }
    }

    override fun onVariantChanged(variant: Variant) {
        // The base class handles the variant first, then the hint text and the maximum input
        // length are read from the same map.
        super.onVariantChanged(variant)
        variant.asMap().apply {
            val hint = getString("WebinarMembersSearchUiDataFields_kStringEditDefaultText")
            val limit = getInt("WebinarMembersSearchUiDataFields_kIntegerEditInputLimit")
            setSearchHintText(hint)
            setMaxLength(limit)
        }
    }
}
