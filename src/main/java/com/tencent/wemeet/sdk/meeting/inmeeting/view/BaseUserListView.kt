/*
 * A vertical RecyclerView base for user lists that fixes a LinearLayoutManager and replaces the
 * adapter's data wholesale. It saves and restores the scroll spot as a pair of first visible
 * position and top offset. onScrolled keeps the last non-zero dy, and when scrolling goes idle,
 * onScrollStateChanged passes that dy to ListScrollHelper.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.wemeet.sdk.base.widget.list.BaseBindableAdapter
import com.tencent.wemeet.sdk.meeting.inmeeting.view.handupscroll.ListScrollHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.PoolSizeableRecyclerView

abstract class BaseUserListView<T> @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    style: Int = 0,
) : PoolSizeableRecyclerView(context, attributes, style) {

    private var lastScrollDy = 0
    private var scrollHelper: ListScrollHelper

    init {
        // Set here so the cast in layoutManagerCasted holds; another manager type would make that
        // cast throw ClassCastException. Item animations are turned off.
        layoutManager = LinearLayoutManager(context)
        scrollHelper = ListScrollHelper(context, layoutManager as LinearLayoutManager)
        itemAnimator = null
    }

    private val layoutManagerCasted: LinearLayoutManager
        get() = layoutManager as LinearLayoutManager

    /**
     * Example: item 5 scrolled 30 px above the top gives [5, -30]. With no visible item, the
     * position is NO_POSITION and the offset 0.
     */
    fun saveScrollPosition(): Any {
        val position = layoutManagerCasted.findFirstVisibleItemPosition()
        val offset = layoutManagerCasted.findViewByPosition(position)?.top ?: 0
        return intArrayOf(position, offset)
    }

    fun restoreScrollPosition(stateObj: Any?) {
        // Anything else, including null or a shorter array, is ignored.
        if (stateObj is IntArray && stateObj.size >= 2) {
            layoutManagerCasted.scrollToPositionWithOffset(stateObj[0], stateObj[1])
        }
    }

    @Suppress("UNCHECKED_CAST")
    open fun setItems(items: List<T>) {
        (adapter as BaseBindableAdapter<T>).replaceAll(items)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == SCROLL_STATE_IDLE) {
            scrollHelper.scrollToward(lastScrollDy)
        }
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onScrolled $dy", null, "unknown_file", "unknown_method", 0)
        // Zero dy does not overwrite, so the idle callback gets the direction of the last real
        // movement.
        if (dy != 0) {
            lastScrollDy = dy
        }
    }
}
