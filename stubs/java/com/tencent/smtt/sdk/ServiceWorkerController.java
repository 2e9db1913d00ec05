// Stand-in for the X5 web engine SDK (not served by the registries): the service-worker hook, passed on to the platform controller.
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.ServiceWorkerClient;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

public class ServiceWorkerController {
    private static ServiceWorkerController instance;

    public static synchronized ServiceWorkerController getInstance(android.content.Context context) {
        if (instance == null) instance = new ServiceWorkerController();
        return instance;
    }

    public void setServiceWorkerClient(final ServiceWorkerClient client) {
        android.webkit.ServiceWorkerController platform = android.webkit.ServiceWorkerController.getInstance();
        if (client == null) { platform.setServiceWorkerClient(null); return; }
        platform.setServiceWorkerClient(new android.webkit.ServiceWorkerClient() {
            @Override
            public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebResourceRequest request) {
                WebResourceResponse response = client.shouldInterceptRequest(WebView.wrap(request));
                return WebView.toPlatform(response);
            }
        });
    }
}
