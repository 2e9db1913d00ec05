// Stand-in for the X5 web engine SDK (not served by the registries): the engine's own view extension; the platform-backed stand-in has no embedded-element layer, so a registration is refused.
package com.tencent.smtt.export.external.extension.interfaces;

import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidgetClientFactory;

public interface IX5WebViewExtension {
    boolean registerEmbeddedWidget(String[] tags, IEmbeddedWidgetClientFactory factory);

    void snapshotVisible(android.graphics.Canvas canvas, boolean invalidateContent, boolean withBackground, boolean withScrollBar, boolean withFixedLayer);

    void setScrollBarFadingEnabled(boolean enabled);

    boolean isHorizontalScrollBarEnabled();

    void setHorizontalScrollBarEnabled(boolean enabled);

    boolean isVerticalScrollBarEnabled();

    void setVerticalScrollBarEnabled(boolean enabled);

    void setHorizontalTrackDrawable(android.graphics.drawable.Drawable drawable);

    void setVerticalTrackDrawable(android.graphics.drawable.Drawable drawable);
}
