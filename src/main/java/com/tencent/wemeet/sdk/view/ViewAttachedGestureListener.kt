/*
 * Wraps a delegate that handles plain, double-tap and context-click gestures, and forwards each
 * callback only while a view is still attached to a window. The view is held by a weak reference,
 * so this listener does not keep it alive. Once the view is collected or detached, every boolean
 * callback returns false, which reports the event as unhandled, and onLongPress and onShowPress do
 * nothing.
 */
package com.tencent.wemeet.sdk.view

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import java.lang.ref.WeakReference

/**
 * 把原本的 delegate 再封装一层，这层里每次接受到一个事件，都检查该 View 是否仍 attach 在 window 上，
 * 不可用就不再触发原来的逻辑。
 */
class ViewAttachedGestureListener<T>(view: View, impl: T): GestureDetector.SimpleOnGestureListener()
        where T : GestureDetector.OnGestureListener, T : GestureDetector.OnDoubleTapListener,
              T : GestureDetector.OnContextClickListener  {

    private val delegate: T
    /**
     * The garbage collector clears this once nothing else holds the view, and
     * isViewAttachedToWindow treats that the same as detached.
     */
    private val viewRef: WeakReference<View>

    init {
        delegate = impl
        viewRef = WeakReference(view)
    }

    private fun isViewAttachedToWindow(): Boolean {
        // The return inside run exits this function with the attach state; the false below is
        // reached only when the reference has been cleared.
        viewRef.get()?.run {
            return isAttachedToWindow()
        }
        return false
    }


    override fun onContextClick(e: MotionEvent): Boolean {
        if (!isViewAttachedToWindow()) {
            return false
        }
        return delegate.onContextClick(e)
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        if (!isViewAttachedToWindow()) {
            return false
        }
        return delegate.onDoubleTap(e)
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        if (!isViewAttachedToWindow()) {
            return false
        }
        return delegate.onDoubleTapEvent(e)
    }

    /**
     * The check runs on every event rather than once, so a gesture that began while the view was
     * attached stops reaching the delegate as soon as the view detaches mid-sequence.
     */
    override fun onDown(e: MotionEvent): Boolean {
        if (!isViewAttachedToWindow()) {
            return false
        }
        return delegate.onDown(e)
    }

    override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if (!isViewAttachedToWindow()) {
            return false
        }
        return delegate.onFling(e1, e2, velocityX, velocityY)
    }

    override fun onLongPress(e: MotionEvent) {
        if (!isViewAttachedToWindow()) {
            return
        }
        delegate.onLongPress(e)
    }

    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        if (!isViewAttachedToWindow()) {
            return false
        }
        return delegate.onScroll(e1, e2, distanceX, distanceY)
    }

    override fun onShowPress(e: MotionEvent) {
        if (!isViewAttachedToWindow()) {
            return
        }
        delegate.onShowPress(e)
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        if (!isViewAttachedToWindow()) {
            return false
        }
        return delegate.onSingleTapConfirmed(e)
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        if (!isViewAttachedToWindow()) {
            return false
        }
        return delegate.onSingleTapUp(e)
    }

}
