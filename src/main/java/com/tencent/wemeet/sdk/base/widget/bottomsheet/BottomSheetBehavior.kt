/*
 * Contract for the sheet behaviors used by the bottom-sheet fragment: a coordinator-layout
 * behavior that takes a callback, a peek height, a state from the constants below, and a draggable
 * flag.
 */
package com.tencent.wemeet.sdk.base.widget.bottomsheet

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

abstract class BottomSheetBehavior<V : View> : CoordinatorLayout.Behavior<V>() {

    abstract fun setCallback(callback: BottomSheetCallback?)
    abstract fun setPeekHeight(peekHeight: Int)
    abstract fun setState(state: Int)
    abstract fun setDraggable(draggable: Boolean)
    /**
     * Receives state changes with an outside flag, slide offsets, and dismissal.
     */
    interface BottomSheetCallback {
        fun onStateChanged(view: View, state: Int, outside: Boolean)
        fun onSlide(bottomSheet: View, slideOffset: Float)
        fun onDismissed()
    }

    companion object {
        /** The states a sheet moves through, as passed to [setState] and [BottomSheetCallback.onStateChanged]. */
        const val STATE_DRAGGING = 1
        const val STATE_SETTLING = 2
        const val STATE_EXPANDED = 3
        const val STATE_COLLAPSED = 4
        const val STATE_HIDDEN = 5
        const val STATE_HALF_EXPANDED = 6
    }
}
