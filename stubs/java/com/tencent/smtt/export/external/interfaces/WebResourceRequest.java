// Stand-in for the X5 web engine SDK (not served by the registries): one request a page makes.
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceRequest {
    android.net.Uri getUrl();

    boolean isForMainFrame();

    boolean isRedirect();

    boolean hasGesture();

    String getMethod();

    java.util.Map<String, String> getRequestHeaders();
}
