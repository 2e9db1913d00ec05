// Stand-in for the X5 web engine SDK (not served by the registries): one entry of a view's history.
package com.tencent.smtt.sdk;

public class WebHistoryItem {
    private final android.webkit.WebHistoryItem platform;

    WebHistoryItem(android.webkit.WebHistoryItem platform) { this.platform = platform; }

    public String getUrl() { return platform.getUrl(); }

    public String getOriginalUrl() { return platform.getOriginalUrl(); }

    public String getTitle() { return platform.getTitle(); }

    public android.graphics.Bitmap getFavicon() { return platform.getFavicon(); }
}
