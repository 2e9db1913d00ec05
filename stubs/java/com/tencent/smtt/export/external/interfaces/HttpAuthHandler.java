// Stand-in for the X5 web engine SDK (not served by the registries): the answer to an HTTP authentication request.
package com.tencent.smtt.export.external.interfaces;

public class HttpAuthHandler {
    private final android.webkit.HttpAuthHandler platform;

    public HttpAuthHandler(android.webkit.HttpAuthHandler platform) { this.platform = platform; }

    public void proceed(String username, String password) { if (platform != null) platform.proceed(username, password); }

    public void cancel() { if (platform != null) platform.cancel(); }

    public boolean useHttpAuthUsernamePassword() { return platform != null && platform.useHttpAuthUsernamePassword(); }
}
