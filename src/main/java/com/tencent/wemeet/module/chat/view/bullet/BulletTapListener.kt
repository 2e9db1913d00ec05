/*
 * Gesture callback that, on a confirmed single tap, asks the bullet list's listener to show its
 * mask.
 */
package com.tencent.wemeet.module.chat.view.bullet

import android.view.GestureDetector
import android.view.MotionEvent

class BulletTapListener(private val recyclerView: BulletRecyclerView) :
    GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        recyclerView.listener?.setMaskVisible(true)
        // Returning false leaves the event unconsumed.
        return false
    }
}
