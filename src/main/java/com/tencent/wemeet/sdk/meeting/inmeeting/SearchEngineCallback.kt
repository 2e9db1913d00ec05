/*
 * A search state machine. Subclasses supply the keyword, the enabled flag and the reaction to each
 * change. Every public request passes through transitionTo, which checks a fixed table of allowed
 * moves and ignores anything else. While onStateChanged is running, further transitions are
 * refused, so a callback cannot change state again from inside itself. The state and keyword can
 * be saved to a Bundle and later rebuilt by replaying valid transitions.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.os.Bundle
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

abstract class SearchEngineCallback {

    companion object {

        const val STATE_NOT_ATTACHED = -1
        const val STATE_IDLE = 0
        const val STATE_SEARCHING = 1
        const val STATE_SUGGESTION_OPENED = 2
        const val STATE_SUGGESTION_CLOSED = 3
        const val STATE_EMPTY = 4
        const val STATE_SHOWN = 5
        const val STATE_DESTROYED = 6

    }

    private var isTransitioning = false
    private var state = STATE_NOT_ATTACHED

    /**
     * Refuses a move while another one is in progress, and refuses a move to the current state.
     * Example: in IDLE, onSearchResult(3) asks for SHOWN, which is not in IDLE's list, so the
     * request is ignored.
     */
    private fun canTransitionTo(state: Int): Boolean {
        if (isTransitioning) {
            return false
        }

        if (this.state == state) {
            return false
        }

        return when (this.state) {
            STATE_IDLE -> state == STATE_SUGGESTION_OPENED || state == STATE_DESTROYED || state == STATE_NOT_ATTACHED
            // Leaving NOT_ATTACHED is possible only by moving to IDLE, which resetState requests.
            STATE_NOT_ATTACHED -> state == STATE_IDLE
            STATE_SUGGESTION_OPENED -> state == STATE_SUGGESTION_CLOSED
            STATE_DESTROYED -> state == STATE_SUGGESTION_OPENED || state == STATE_NOT_ATTACHED
            // The four active states can move among themselves freely, and can also detach or
            // close.
            STATE_SEARCHING, STATE_SUGGESTION_CLOSED, STATE_EMPTY, STATE_SHOWN -> {
                state == STATE_SUGGESTION_CLOSED || state == STATE_SEARCHING || state == STATE_EMPTY || state == STATE_SHOWN || state == STATE_NOT_ATTACHED || state == STATE_DESTROYED
            }
            else -> false
        }
    }

    private fun transitionTo(state: Int): Boolean {
        if (!canTransitionTo(state)) {
            return false
        }
        // The flag is set before the callback runs, so any transitionTo called from onStateChanged
        // fails and returns false.
        isTransitioning = true
        this.state = state
        onStateChanged(state)
        isTransitioning = false
        return true
    }

    /**
     * 判断当前的搜索状态是否为已关闭。
     *
     * @return 关闭状态返回 true，否则返回 false。
     */
    fun isSearchClosed(): Boolean {
        return state == STATE_DESTROYED
    }

    /**
     * 将搜索状态切换至空闲状态。
     */
    fun resetState() {
        // This succeeds only from NOT_ATTACHED, because no other state lists IDLE as a target.
        transitionTo(STATE_IDLE)
    }

    fun closeSearch() {
        transitionTo(STATE_DESTROYED)
    }

    fun dismissSearch() {
        transitionTo(STATE_DESTROYED)
    }

    /**
     * 开始搜索。
     *
     * @param keyword: 搜索关键词。
     */
    fun startSearchWith(keyword: String?) {
        // NOT_ATTACHED is the only negative state, so an unattached helper ignores keyword
        // changes.
        if (state < 0) {
            return
        }
        // Example: "abc" leads to SEARCHING. A null or empty keyword leads to SUGGESTION_CLOSED
        // when search is enabled, and to SHOWN otherwise.
        val nextState = if (!keyword.isNullOrEmpty()) {
            STATE_SEARCHING
        } else {
            if (isSearchEnabled()) STATE_SUGGESTION_CLOSED
            else STATE_SHOWN
        }
        // The keyword callback runs even if the transition that follows is rejected, for example
        // from IDLE.
        onKeywordChanged(keyword)
        transitionTo(nextState)
    }

    /**
     * 根据搜索结果数量，切换为空状态或者结果状态。
     */
    fun onSearchResult(result: Int) {
        // A count of zero or less leads to EMPTY.
        transitionTo(if (result > 0) STATE_SHOWN else STATE_EMPTY)
    }

    /**
     * 切换到关闭状态。
     *
     * @return 关闭成功返回 true，否则返回 false。
     */
    open fun onClose(): Boolean {
        // Returns false if the state is already DESTROYED, or if the current state is
        // SUGGESTION_OPENED or NOT_ATTACHED.
        return transitionTo(STATE_DESTROYED)
    }

    /**
     * 状态依次切换到建议词打开和建议词关闭。
     */
    fun resumeSearch() {
        // The two steps below are valid only from IDLE or DESTROYED. When they succeed, the state
        // ends at SUGGESTION_CLOSED and onStateChanged runs twice.
        if (state != STATE_IDLE && state != STATE_DESTROYED) {
            return
        }
        transitionTo(STATE_SUGGESTION_OPENED)
        transitionTo(STATE_SUGGESTION_CLOSED)
    }

    /**
     * 恢复之前搜索的状态。
     *
     * @param state: 状态数据。
     */
    fun onRestoreInstanceState(state: Bundle) {
        if (this.state <= STATE_NOT_ATTACHED) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "vm is not attached while restoring search state", null, "unknown_file", "unknown_method", 0)
            return
        }

        // A missing key reads as NOT_ATTACHED.
        val prevState = state.getInt("search_helper_state", STATE_NOT_ATTACHED)
        val keyword = state.getString("search_helper_keyword", null)
        // For a saved active state, the suggestion panel is opened and closed, then the search is
        // run again with the saved keyword, so results are recomputed rather than restored.
        if (prevState == STATE_SUGGESTION_CLOSED || prevState == STATE_SEARCHING || prevState == STATE_EMPTY || prevState == STATE_SHOWN) {
            transitionTo(STATE_SUGGESTION_OPENED)
            transitionTo(STATE_SUGGESTION_CLOSED)
            startSearchWith(keyword)
            return
        }

        // Other states are rebuilt by way of DESTROYED. A saved SUGGESTION_OPENED is reached
        // directly from there, while a saved DESTROYED makes the second call a no-op because the
        // state is unchanged.
        transitionTo(STATE_DESTROYED)
        transitionTo(prevState)
        onKeywordChanged(keyword)
    }

    /**
     * 保存当前的搜索状态，供恢复之前的状态使用。
     *
     * @param state: 状态数据。
     */
    fun onSaveInstanceState(state: Bundle) {
        state.putInt("search_helper_state", this.state)
        // The keyword comes from the subclass, so it must not be null.
        state.putString("search_helper_keyword", getKeyword())
    }

    /**
     * 此 ViewModel 失去关联，在该生命周期回调中重置状态。
     */
    fun onViewModelDetached() {
        // Not allowed from SUGGESTION_OPENED, so a detach in that state is ignored.
        transitionTo(STATE_NOT_ATTACHED)
    }

    abstract fun getKeyword(): String
    abstract fun onKeywordChanged(keyword: String?)
    abstract fun isSearchEnabled(): Boolean
    /**
     * Runs while the transition guard is set, so any transitions it requests are dropped.
     */
    abstract fun onStateChanged(state: Int)

}
