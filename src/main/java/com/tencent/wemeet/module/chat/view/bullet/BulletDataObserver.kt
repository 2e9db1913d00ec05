/*
 * Watches adapter changes of a BulletRecyclerView. Every callback logs when it runs off the main
 * thread. An append at the list end either restarts the view's height animator or scrolls. A
 * removal cancels that animator and requests a new layout, unless the view is already at its
 * maximum height.
 */
package com.tencent.wemeet.module.chat.view.bullet

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class BulletDataObserver(private val recyclerView: BulletRecyclerView) : RecyclerView.AdapterDataObserver() {
    /**
     * Only logs an exception; it neither throws nor switches threads, so the callback carries on.
     */
    private fun checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            LoggerHolder.log(
                3, LogTag.DEFAULT.name, null, Exception("not in UIThread"),
                "unknown_file", "unknown_method", 0
            )
        }
    }

    override fun onChanged() {
        checkMainThread()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        checkMainThread()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        checkMainThread()
        LoggerHolder.log(
            6, LogTag.DEFAULT.name,
            "insert: " + positionStart + " " + itemCount + " " + this@BulletDataObserver.recyclerView.messages.size,
            null, "unknown_file", "unknown_method", 0
        )
        // Only an insert starting at the last index counts, which means a single append. For
        // example, with 5 messages an insert at 4 proceeds, while 3 items inserted at 2 return
        // early.
        if (positionStart != this@BulletDataObserver.recyclerView.messages.size - 1) {
            return
        }
        // While the view can still grow and the user is not scrolling, the current height becomes
        // the animation's start point and the animator restarts from it. Otherwise the view only
        // scrolls if needed.
        if (!this@BulletDataObserver.recyclerView.isAtMaxHeight && !this@BulletDataObserver.recyclerView.userScrolling) {
            this@BulletDataObserver.recyclerView.startHeight = this@BulletDataObserver.recyclerView.getHeight()
            this@BulletDataObserver.recyclerView.animator.cancel()
            this@BulletDataObserver.recyclerView.animator.start()
        } else {
            this@BulletDataObserver.recyclerView.scrollIfNeeded()
        }
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        checkMainThread()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        checkMainThread()
        LoggerHolder.log(
            6, LogTag.DEFAULT.name,
            "remove: " + positionStart + " " + itemCount + " " + this@BulletDataObserver.recyclerView.messages.size,
            null, "unknown_file", "unknown_method", 0
        )
        // At maximum height, removals change no height, so the animator is left running and no
        // relayout is requested.
        if (this@BulletDataObserver.recyclerView.isAtMaxHeight) {
            return
        }
        this@BulletDataObserver.recyclerView.animator.cancel()
        recyclerView.requestLayout()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        checkMainThread()
    }
}
