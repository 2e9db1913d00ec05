/*
 * Wraps another SimpleOnGestureListener and forwards each overridden gesture callback to it
 * unchanged. The exception is onFling and onScroll, which never hand the wrapped listener a null
 * first event.
 */
package com.syvonix.lib.applet.page.view.refreshlayout;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

/**
 * Can be given to a GestureDetector in place of the wrapped listener, so that listener can assume
 * a non-null down event in flings and scrolls.
 */
public class GestureListenerDelegate extends GestureDetector.SimpleOnGestureListener {

    public final GestureDetector.SimpleOnGestureListener delegate;

    public GestureListenerDelegate(@NonNull GestureDetector.SimpleOnGestureListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean onContextClick(@NonNull MotionEvent event) {
        return delegate.onContextClick(event);
    }

    @Override
    public boolean onDoubleTap(@NonNull MotionEvent event) {
        return delegate.onDoubleTap(event);
    }

    @Override
    public boolean onDoubleTapEvent(@NonNull MotionEvent event) {
        return delegate.onDoubleTapEvent(event);
    }

    @Override
    public boolean onDown(@NonNull MotionEvent event) {
        return delegate.onDown(event);
    }

    @Override
    public boolean onFling(MotionEvent eventDown, @NonNull MotionEvent eventUp, float velocityX, float velocityY) {
        // When the down event is null, the wrapped listener is skipped and the base implementation
        // answers; it returns false, leaving the fling unconsumed.
        if (eventDown != null) {
            return delegate.onFling(eventDown, eventUp, velocityX, velocityY);
        } else {
            return super.onFling(null, eventUp, velocityX, velocityY);
        }
    }

    @Override
    public void onLongPress(@NonNull MotionEvent event) {
        delegate.onLongPress(event);
    }

    @Override
    public boolean onScroll(MotionEvent eventDown, @NonNull MotionEvent eventUp, float distanceX, float distanceY) {
        // Same null guard as onFling: a scroll without a down event returns the base result,
        // false, instead of reaching the wrapped listener.
        if (eventDown != null) {
            return delegate.onScroll(eventDown, eventUp, distanceX, distanceY);
        } else {
            return super.onScroll(null, eventUp, distanceX, distanceY);
        }
    }

    @Override
    public void onShowPress(@NonNull MotionEvent event) {
        delegate.onShowPress(event);
    }

    @Override
    public boolean onSingleTapConfirmed(@NonNull MotionEvent event) {
        return delegate.onSingleTapConfirmed(event);
    }

    @Override
    public boolean onSingleTapUp(@NonNull MotionEvent event) {
        return delegate.onSingleTapUp(event);
    }
}
