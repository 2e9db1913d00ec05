// Stand-in for the X5 web engine SDK (not served by the registries): the answer to a page dialog, passed on to the platform result it wraps.
package com.tencent.smtt.export.external.interfaces;

public class JsResult {
    private final android.webkit.JsResult platform;

    public JsResult(android.webkit.JsResult platform) { this.platform = platform; }

    public void cancel() { if (platform != null) platform.cancel(); }

    public void confirm() { if (platform != null) platform.confirm(); }
}
