// Stand-in for the X5 web engine SDK (not served by the registries): the custom-view callback of the chrome client.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
