/*
 * Tracks scroll state of a BulletRecyclerView. When scrolling stops, it records in needsScroll
 * whether the last item is fully visible, reports that, and asks the view to trim when at the
 * bottom. When the user starts dragging, it clears needsScroll, hides the mask and reports the
 * drag.
 */
package com.tencent.wemeet.module.chat.view.bullet

import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class BulletScrollListener(private val recyclerView: BulletRecyclerView) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // The callback parameter shadows the property, so the bullet view is reached through
        // this@BulletScrollListener.
        val layoutManager = this@BulletScrollListener.recyclerView.bulletLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "scroll state: " + newState + " [" +
                firstVisibleItemPosition + ", " + lastVisibleItemPosition + "]",
            null, "unknown_file", "unknown_method", 0
        )

        // SCROLL_STATE_SETTLING is only logged.
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                val lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                val itemCount = layoutManager.getItemCount()
                // For example, with 10 items, index 9 completely visible gives true and index 8
                // gives false. An empty list gives -1 == -1, which is true.
                this@BulletScrollListener.recyclerView.needsScroll =
                    lastCompletelyVisibleItemPosition == itemCount - 1
                this@BulletScrollListener.recyclerView.listener?.onScrolledToBottom(
                    this@BulletScrollListener.recyclerView.needsScroll
                )
                if (this@BulletScrollListener.recyclerView.needsScroll) {
                    this@BulletScrollListener.recyclerView.postTrim()
                }
            }
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                this@BulletScrollListener.recyclerView.needsScroll = false
                this@BulletScrollListener.recyclerView.listener?.setMaskVisible(false)
                this@BulletScrollListener.recyclerView.listener?.onDragStarted()
            }
        }
    }
}
