// Stand-in for the X5 web engine SDK (not served by the registries): a certificate error of a page load.
package com.tencent.smtt.export.external.interfaces;

public class SslError {
    private final android.net.http.SslError platform;

    public SslError(android.net.http.SslError platform) { this.platform = platform; }

    public int getPrimaryError() { return platform.getPrimaryError(); }

    public android.net.http.SslCertificate getCertificate() { return platform.getCertificate(); }

    public String getUrl() { return platform.getUrl(); }

    public boolean hasError(int error) { return platform.hasError(error); }

    public boolean addError(int error) { return platform.addError(error); }
}
