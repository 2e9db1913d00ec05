// Stand-in for the X5 web engine SDK (not served by the registries): lets the app see the view's own touch and scroll calls.
package com.tencent.smtt.sdk;

public interface WebViewCallbackClient {
    boolean onTouchEvent(android.view.MotionEvent event, android.view.View view);

    boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                         int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, android.view.View view);

    void computeScroll(android.view.View view);

    void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, android.view.View view);

    void onScrollChanged(int l, int t, int oldl, int oldt, android.view.View view);

    boolean dispatchTouchEvent(android.view.MotionEvent event, android.view.View view);

    boolean onInterceptTouchEvent(android.view.MotionEvent event, android.view.View view);

    void invalidate();
}
