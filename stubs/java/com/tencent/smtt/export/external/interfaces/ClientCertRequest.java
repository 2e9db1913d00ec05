// Stand-in for the X5 web engine SDK (not served by the registries): a client certificate request of a page.
package com.tencent.smtt.export.external.interfaces;

public class ClientCertRequest {
    private final android.webkit.ClientCertRequest platform;

    public ClientCertRequest(android.webkit.ClientCertRequest platform) { this.platform = platform; }

    public String[] getKeyTypes() { return platform.getKeyTypes(); }

    public java.security.Principal[] getPrincipals() { return platform.getPrincipals(); }

    public String getHost() { return platform.getHost(); }

    public int getPort() { return platform.getPort(); }

    public void proceed(java.security.PrivateKey privateKey, java.security.cert.X509Certificate[] chain) { platform.proceed(privateKey, chain); }

    public void ignore() { platform.ignore(); }

    public void cancel() { platform.cancel(); }
}
