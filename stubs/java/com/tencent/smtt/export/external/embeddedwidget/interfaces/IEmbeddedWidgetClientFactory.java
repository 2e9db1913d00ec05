// Stand-in for the X5 web engine SDK (not served by the registries): makes the app's client for each embedded element of a registered tag.
package com.tencent.smtt.export.external.embeddedwidget.interfaces;

public interface IEmbeddedWidgetClientFactory {
    IEmbeddedWidgetClient createWidgetClient(String tag, java.util.Map<String, String> attributes, IEmbeddedWidget widget);
}
