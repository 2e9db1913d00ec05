/*
 * Search bar that forwards each edit of its text field to textChangeListener and moves between
 * four numbered display states through setSearchState. The states set its own visibility, the
 * search mask, the field's cursor and focus, and the soft keyboard. onResultCountChanged,
 * setSearchActive, activateSearch and the reset and cancel methods each choose one of them. The
 * view starts with the field unfocused and its cursor hidden.
 */
package com.tencent.wemeet.module.chat.view.privatechat

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.tencent.wemeet.module.chat.binding.RealSearchPrivateChatBinding
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.base.widget.edittext.SimpleTextWatcher2
import com.tencent.wemeet.sdk.util.KeyboardHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "chat")
class RealSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var textChangeListener: ((search: String) -> Unit)? = null

    var cancelSearchListener: (() -> Unit)? = null

    var activateSearchListener: (() -> Unit)? = null

    var serachingStateChanged: ((state: Int) -> Unit)? = null

    val binding: RealSearchPrivateChatBinding = RealSearchPrivateChatBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        binding.cancelSearchView.setOnClickListener { cancelSearch() }

        binding.searchEditText.addTextChangedListener(
            object : SimpleTextWatcher2() {
                override fun afterTextChanged(editable: Editable) {
                    // Fires for programmatic edits too, so setSearchWord and clearSearchWord also
                    // report the new text.
                    textChangeListener?.invoke(editable.toString())
                }
            }
        )
        resetInputFocus()
        // 激活遮罩
        binding.searchMask.setOnClickListener { setSearchActive() }
    }

    private fun setSearchState(state: Int) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "setSearchState $state", null, "unknown_file", "unknown_method", 0)
        // State 1 hides the view and keyboard. State 2 shows it with focus, cursor and keyboard.
        // State 3 shows it and hides the mask. State 4 hides it and the mask, requests focus but
        // hides the cursor.
        when (state) {
            1 -> {
                this.visibility = View.GONE
                KeyboardHelper.hideKeyboardFromView(binding.searchEditText)
            }
            2 -> {
                this.visibility = View.VISIBLE
                binding.searchEditText.isCursorVisible = true
                binding.searchEditText.isActivated = true
                binding.searchEditText.requestFocus()
                KeyboardHelper.showKeyboard(binding.searchEditText)
            }
            3 -> {
                this.visibility = View.VISIBLE
                binding.searchMask.visibility = View.GONE
            }
            4 -> {
                this.visibility = View.GONE
                binding.searchEditText.requestFocus()
                binding.searchEditText.isCursorVisible = false
                binding.searchEditText.isActivated = false
                binding.searchMask.visibility = View.GONE
            }
        }
    }

    fun onResultCountChanged(count: Int) {
        // 这个方法只在 real search 激活时才处理，失活时是不管的
        if (visibility == VISIBLE) {
            // Example: 5 results with an empty field give state 2; 5 results with text, or 0
            // results, give state 3.
            if (count > 0) {
                if (TextUtils.isEmpty(binding.searchEditText.text)) {
                    setSearchState(2)
                } else {
                    setSearchState(3)
                }
            } else {
                setSearchState(3)
            }
        }
    }

    fun setSearchActive(by_user: Boolean = true) {
        // The default by_user = true selects state 1; false selects state 4.
        setSearchState(if (by_user) 1 else 4)
    }

    fun setSearchWord(word: String) {
        binding.searchEditText.setText(word)
        // Places the cursor after the last character.
        binding.searchEditText.setSelection(word.length)
    }

    fun getSearchWord() = binding.searchEditText.text.toString()

    fun cancelSearch() {
        // The cleared text reaches textChangeListener as an empty string before
        // cancelSearchListener runs.
        clearSearchWord()
        resetInputFocus()
        cancelSearchListener?.invoke()
        setSearchActive()
    }

    fun activateSearch() {
        // The listener runs before the view is shown and focused.
        activateSearchListener?.invoke()
        setSearchState(2)
    }

    fun clearSearchWord() {
        binding.searchEditText.setText("")
        // If the field still holds text after the empty assignment, it is set to null as a second
        // attempt.
        binding.searchEditText.text?.let {
            if (it.isNotEmpty()) {
                binding.searchEditText.setText(null)
            }
        }
        resetSearchState()
    }

    fun resetSearchState() {
        setSearchState(1)
    }

    /**
     * Unlike state 2, this leaves visibility and the keyboard unchanged.
     */
    fun focusSearchInput() {
        binding.searchEditText.requestFocus()
        binding.searchEditText.isCursorVisible = true
        binding.searchEditText.isActivated = true
    }

    private fun resetInputFocus() {
        binding.searchEditText.clearFocus()
        binding.searchEditText.isCursorVisible = false
        binding.searchEditText.isActivated = false
    }
}
