/*
 * Runs a search panel over a user result list. The init block wires the back button, cancel button
 * and keyword field to InnerSearchStateHelper, the SearchEngineCallback this view owns. A host
 * calls setArguments to pick the list's scene and seed the keyword, and setCallBack to receive
 * cancel and submit events. User lists arrive through onUpdateUserList2 or handleWaitingUserList
 * and results through handleSearch, and each passes a count to onSearchResult. The helper reports
 * states back through onStateChanged, which sets the list's search state and the field's look.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.base.binding.SearchResultBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.meeting.inmeeting.SearchEngineCallback
import com.tencent.wemeet.sdk.util.KeyboardHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

open class SubSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(
        context,
        attrs,
        defStyleAttr
    ) {
    private val TAG = "SearchResultView"
    val mSearchStateHelper: SearchEngineCallback = InnerSearchStateHelper()
    var mIsMeeting: Boolean = true
    var mInWaitingRoom: Boolean = true
    var mInInvite: Boolean = true
    private val observer = SubSearchResultListener(this)

    private val binding: SearchResultBinding = SearchResultBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    interface SubSearchCallback {
        fun onUserMapUpdated(userMap: Variant.Map)
        fun onUserMapRemoved(userMap: Variant.Map)
        fun cancel()
        fun onSearchRequested(keyword: String)
        fun onSearchSubmitted(keyword: String)
    }

    init {
        binding.subSearchSearchResult.also {
            it.setResultTopMargin(52)
            it.setObserver(observer)
        }
        binding.subSearchSearchBack.setOnClickListener {
            onCancelClicked(
                it
            )
        }
        binding.subSearchUserSearchCancel.setOnClickListener {
            onClearClicked(
                it
            )
        }
        binding.subSearchUserSearchKeyword.also {
            // Only gaining focus has an effect; see onFocusChanged.
            it.setOnFocusChangeListener { v, hasFocus ->
                onFocusChanged(
                    v,
                    hasFocus
                )
            }
            it.addTextChangedListener(SubSearchTextWatcher(this))
        }
    }

    /**
     * Declared after init, so it is still null while init runs. The listeners registered there
     * read it only on click, so setting it later through setCallBack is enough.
     */
    internal var callback: SubSearchCallback? = null


    fun handleWaitingUserList(userList: Variant.List) {
        val tag = LogTag.DEFAULT
        LoggerHolder.log(6, tag.name, "MembersVm_kWaitingUserList", null, "unknown_file", "unknown_method", 0)
        // Applies only while the keyword is empty and the view is not in meeting mode, so a typed
        // search is not replaced. The same list is passed as both the second and third update
        // arguments.
        if (TextUtils.isEmpty(mSearchStateHelper.getKeyword()) && !mIsMeeting) {
            val size = binding.subSearchSearchResult.updateSearchList(
                null,
                userList,
                userList
            )
            mSearchStateHelper.onSearchResult(size)
        }

    }

    fun onDetached() {
        mSearchStateHelper.onViewModelDetached()
    }


    fun resetSearch() {
        mSearchStateHelper.resetState()
    }

    fun handleSearch(users: Variant.Map) {
        // The findItemIndex result is handed straight to the helper as the result count.
        val searchMap = binding.subSearchSearchResult.findItemIndex(users)
        "handleSearch: size=$searchMap"
        mSearchStateHelper.onSearchResult(searchMap)
    }

    open fun onQueryChanged(keyword: String?) {}

    fun setArguments(
        isMeeting: Boolean,
        inWaitingRoom: Boolean,
        inInviteList: Boolean,
        key: String
    ) {
        this.mIsMeeting = isMeeting
        this.mInWaitingRoom = inWaitingRoom
        this.mInInvite = inInviteList
        // The scene follows the flags: in a meeting it is 1; otherwise it is 2 in the waiting room
        // and 3 elsewhere. inInviteList is only stored.
        if (isMeeting) {
            binding.subSearchSearchResult.setScene(1)
        } else {
            if (inWaitingRoom) {
                binding.subSearchSearchResult.setScene(2)
            } else {
                binding.subSearchSearchResult.setScene(3)
            }
        }
        binding.subSearchSearchResult.setNeedSectionHeader(false)

        binding.subSearchUserSearchKeyword.let {
            // Requesting focus can fire the focus listener, which resumes the search. The text is
            // set before setSelection so that key.length is a valid index, which puts the cursor
            // at the end (0 for an empty key).
            it.requestFocus()
            it.setText(key)
            it.setSelection(key.length)
        }
    }

    fun setCallBack(callback: SubSearchCallback) {
        this.callback = callback
    }

    private fun onCancelClicked(view: View) {
        // The keyword is read before closeSearch, so the submitted value is the text as it was
        // when the back button was pressed.
        val keyword = mSearchStateHelper.getKeyword()
        mSearchStateHelper.closeSearch()
        callback?.onSearchSubmitted(keyword)
    }

    private fun onClearClicked(view: View) {
        // Unlike onCancelClicked, this reports cancel() with no keyword.
        mSearchStateHelper.closeSearch()
        callback?.cancel()
    }

    /**
     * 列表数据发生了变化，更新
     */
    fun onUpdateUserList2(userList: Variant.List) {
        "onUpdateUserList:${userList.sizeDeprecated()}"
        // Works like handleWaitingUserList but for meeting mode: the list goes in the first update
        // argument, and only while the keyword is empty.
        if (TextUtils.isEmpty(mSearchStateHelper.getKeyword()) && mIsMeeting) {
            val size = binding.subSearchSearchResult.updateSearchList(
                userList,
                null,
                null
            )
            mSearchStateHelper.onSearchResult(size)
        }
    }

    private fun onFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) mSearchStateHelper.resumeSearch()
    }

    inner class InnerSearchStateHelper : SearchEngineCallback() {
        override fun onKeywordChanged(keyword: String?) {
            this@SubSearchView.onQueryChanged(keyword)
        }

        override fun getKeyword(): String =
            java.lang.String.valueOf(binding.subSearchUserSearchKeyword.text)

        /**
         * Always false for this view.
         */
        override fun isSearchEnabled(): Boolean {
            return false
        }

        override fun onStateChanged(state: Int) {
            "onStateChanged: $state"

            // States not listed here are ignored. State 2 switches the field to its focused
            // background and sets list state 0, while 3, 4 and 5 set list states 1, 2 and 3.
            when (state) {
                // State 6 resets the panel in this order: normal background, list state 4, focus
                // and keyboard dropped, then the keyword cleared.
                6 -> {
                    binding.subSearchUserSearchKeyword.setBackgroundResource(R.drawable.wm_user_list_input_bg)
                    binding.subSearchSearchResult.setSearchState(4)
                    binding.subSearchUserSearchKeyword.clearFocus()
                    KeyboardHelper.hideKeyboardFromView(binding.subSearchUserSearchKeyword)
                    binding.subSearchUserSearchKeyword.text = null
                }
                3 -> {
                    binding.subSearchSearchResult.setSearchState(1)
                }
                2 -> {
                    binding.subSearchUserSearchKeyword.setBackgroundResource(R.drawable.wm_user_list_input_focus_bg)
                    binding.subSearchSearchResult.setSearchState(0)
                }
                4 -> {
                    binding.subSearchSearchResult.setSearchState(2)
                }
                5 -> {
                    binding.subSearchSearchResult.setSearchState(3)
                }
            }

        }
    }
}
