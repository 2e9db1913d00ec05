/*
 * Turns single taps and double taps on a web cell into calls to the holder's click handlers. Each
 * call passes the cell's fixed position and the item the adapter currently holds at that position.
 */
package com.tencent.wemeet.module.video.view

import android.view.GestureDetector
import android.view.MotionEvent

internal class CustomPageGestureListener(
    private val holder: InMeetingVideoCustomPageView.WebItemViewHolder,
    private val position:Int,
    private val v:InMeetingVideoCustomPageView
) : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        holder.onClick2(position, v.mAdapter.getItem(position) )
        // Returning false leaves the event unconsumed by this listener.
        return false
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        holder.onDoubleClick(position,v.mAdapter.getItem(position))
        return false
    }
}
