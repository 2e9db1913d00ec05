package com.baijiayun.videoplayer.ui.listener;

import android.view.MotionEvent;

/**
 * The touches on the player's surface, as a component that follows them is told of them.
 */
public interface OnTouchGestureListener {
    /** Whether touches on the player are locked while a component is touched. */
    void duringComponentTouch(boolean lock);

    void onDown(MotionEvent e);

    void onScroll(MotionEvent downEvent, MotionEvent e, float distanceX, float distanceY);

    void onSingleTapUp(MotionEvent e);

    void onDoubleTap(MotionEvent e);

    /** The finger left the surface after a scroll. */
    void onEndGesture();
}
