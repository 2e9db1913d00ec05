// Stand-in for the X5 web engine SDK (not served by the registries): the cookie store, kept by the platform cookie manager.
package com.tencent.smtt.sdk;

public class CookieManager {
    private static final CookieManager INSTANCE = new CookieManager();

    public static CookieManager getInstance() { return INSTANCE; }

    private android.webkit.CookieManager platform() { return android.webkit.CookieManager.getInstance(); }

    public void setAcceptCookie(boolean accept) { platform().setAcceptCookie(accept); }

    public boolean acceptCookie() { return platform().acceptCookie(); }

    /**
     * This stub ignores both arguments, unlike the SDK, where the call sets whether the view
     * accepts third-party cookies.
     */
    public void setAcceptThirdPartyCookies(WebView view, boolean accept) { }

    public void setCookie(String url, String value) { platform().setCookie(url, value); }

    public void setCookie(String url, String value, ValueCallback<Boolean> callback) { platform().setCookie(url, value, callback); }

    public String getCookie(String url) { return platform().getCookie(url); }

    public void removeAllCookies(ValueCallback<Boolean> callback) { platform().removeAllCookies(callback); }

    public void removeSessionCookies(ValueCallback<Boolean> callback) { platform().removeSessionCookies(callback); }

    public void removeAllCookie() { platform().removeAllCookies(null); }

    public void removeSessionCookie() { platform().removeSessionCookies(null); }

    public boolean hasCookies() { return platform().hasCookies(); }

    public void flush() { platform().flush(); }
}
