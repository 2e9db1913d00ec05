// Stand-in for the X5 web engine SDK (not served by the registries): a value handed back later (a script result, chosen files).
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
    void onReceiveValue(T value);
}
