/*
 * Turns gestures on one holder into item actions. Taps and long presses go to the adapter's
 * dispatch methods, while double taps go straight to the holder together with the item at its
 * current adapter position.
 */
package com.tencent.wemeet.sdk.base.widget.list

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class ItemGestureListener<T : Any>(
    private val holder: BaseViewHolder<T>,
    private val adapter: AvatarListAdapter<T>
) : GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(e: MotionEvent): Boolean {
        LogTag.DEFAULT
        // NO_POSITION means the holder has no valid position, and a position at or past itemCount
        // would index beyond the adapter's items, so both cases are ignored.
        val pos = holder.adapterPosition
        if (pos == RecyclerView.NO_POSITION) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "pos is RecyclerView.NO_POSITION", null,
                "unknown_file", "unknown_method", 0)
            return false
        }
        if (pos < 0 || pos >= adapter.itemCount) {
            return false
        }
        holder.onDoubleClick(pos, adapter.getItem(pos))
        return false
    }

    override fun onDown(e: MotionEvent): Boolean {
        LogTag.DEFAULT
        return false
    }

    /**
     * GestureDetector calls this on the first tap's release, so a double tap also dispatches one
     * click.
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        LogTag.DEFAULT
        adapter.dispatchItemClick(holder)
        return false
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        LogTag.DEFAULT
        return false
    }

    override fun onLongPress(e: MotionEvent) {
        super.onLongPress(e)
        adapter.dispatchLongClick(holder)
    }
}
