// Stand-in for the X5 web engine SDK (not served by the registries): the app's side of an embedded element.
package com.tencent.smtt.export.external.embeddedwidget.interfaces;

public interface IEmbeddedWidgetClient {
    void onSurfaceCreated(android.view.Surface surface);

    void onSurfaceDestroyed(android.view.Surface surface);

    boolean onTouchEvent(android.view.MotionEvent event);

    void onRectChanged(android.graphics.Rect rect);

    void onVisibilityChanged(boolean isVisible);

    void onActive();

    void onDeactive();

    void onRequestRedraw();

    void onDestroy();
}
