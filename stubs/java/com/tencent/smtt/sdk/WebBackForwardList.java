// Stand-in for the X5 web engine SDK (not served by the registries): a copy of a view's history.
package com.tencent.smtt.sdk;

public class WebBackForwardList {
    private final android.webkit.WebBackForwardList platform;

    WebBackForwardList(android.webkit.WebBackForwardList platform) { this.platform = platform; }

    public WebHistoryItem getCurrentItem() {
        android.webkit.WebHistoryItem item = platform == null ? null : platform.getCurrentItem();
        return item == null ? null : new WebHistoryItem(item);
    }

    public int getCurrentIndex() { return platform == null ? -1 : platform.getCurrentIndex(); }

    public WebHistoryItem getItemAtIndex(int index) {
        android.webkit.WebHistoryItem item = platform == null ? null : platform.getItemAtIndex(index);
        return item == null ? null : new WebHistoryItem(item);
    }

    public int getSize() { return platform == null ? 0 : platform.getSize(); }
}
