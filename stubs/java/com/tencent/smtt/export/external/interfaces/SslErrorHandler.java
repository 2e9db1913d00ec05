// Stand-in for the X5 web engine SDK (not served by the registries): the decision on a certificate error.
package com.tencent.smtt.export.external.interfaces;

public class SslErrorHandler {
    private final android.webkit.SslErrorHandler platform;

    public SslErrorHandler(android.webkit.SslErrorHandler platform) { this.platform = platform; }

    public void proceed() { if (platform != null) platform.proceed(); }

    public void cancel() { if (platform != null) platform.cancel(); }
}
