/*
 * Feeds an item view's touches into a GestureDetector. Its listener, wrapped for the item view,
 * maps taps, double taps and long presses onto the holder and adapter.
 */
package com.tencent.wemeet.sdk.base.widget.list

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.tencent.wemeet.sdk.view.ViewAttachedGestureListener

class GestureTouchListener<T : Any>(
    private val parent: ViewGroup,
    holder: BaseViewHolder<T>,
    adapter: AvatarListAdapter<T>,
) : View.OnTouchListener {
    private val gestureDetector =
        GestureDetector(
            parent.context,
            ViewAttachedGestureListener(
                holder.itemView,
                ItemGestureListener(holder, adapter)
            )
        )

    /**
     * Null events count as unhandled.
     */
    override fun onTouch(v: View?, ev: MotionEvent?): Boolean {
        return ev != null && gestureDetector.onTouchEvent(ev)
    }
}
