// Stand-in for the X5 web engine SDK (not served by the registries): a native element a page embeds (its id and the surface it draws on).
package com.tencent.smtt.export.external.embeddedwidget.interfaces;

public interface IEmbeddedWidget {
    String getWidgetId();

    void onTouchEvent(android.view.MotionEvent event);
}
