// Stand-in for the X5 web engine SDK (not served by the registries): the service-worker request hook.
package com.tencent.smtt.export.external.interfaces;

public class ServiceWorkerClient {
    public WebResourceResponse shouldInterceptRequest(WebResourceRequest request) { return null; }
}
