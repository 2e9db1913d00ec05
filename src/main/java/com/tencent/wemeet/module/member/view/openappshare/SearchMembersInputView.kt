/*
 * Wraps the base search field so the keyboard's action key drives the search. setUp must run
 * before the key reaches onImeAction. Go searches at once. Done notifies the cancel listener,
 * resets and clears the search, and hides the keyboard.
 */
package com.tencent.wemeet.module.member.view.openappshare

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.meeting.inmeeting.view.BaseSearchInputView
import com.tencent.wemeet.sdk.util.KeyboardHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "member")
class SearchMembersInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseSearchInputView(context, attrs, defStyleAttr) {

    /**
     * Null until setOnSearchCancelListener is called; a Done press before then still clears the
     * field but notifies no one.
     */
    private var searchCancelListener: (() -> Unit)? = null

    /**
     * Routes the keyboard's action key of the search field to onImeAction.
     */
    fun setUp() {
        findViewById<TextView>(R.id.searchInputUserSearchKeyword)?.setOnEditorActionListener { _, actionId, _ ->
            onImeAction(actionId)
            // Returning true only for Go and Done consumes those keys, so every other action keeps
            // the editor's default handling.
            actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE
        }
    }

    fun setOnSearchCancelListener(listener: () -> Unit) {
        searchCancelListener = listener
    }

    private fun onCancel() {
        searchCancelListener?.invoke()
    }

    /**
     * Searches the current word at once, without waiting for another edit.
     */
    private fun onSearchClick() {
        // Does nothing while engine is null.
        engine?.onQueryChanged(getSearchWord())
    }

    private fun onClearClick() {
        clearSearch()
    }

    fun onImeAction(action: Int) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "$action", null, "unknown_file", "unknown_method", 0)
        when (action) {
            EditorInfo.IME_ACTION_GO -> onSearchClick()
            EditorInfo.IME_ACTION_DONE -> {
                onCancel()
                setSearchNull()
                onClearClick()
                KeyboardHelper.hideKeyboardFromView(this)
            }
            else -> {}
        }
    }

}
