// Stand-in for the X5 web engine SDK (not served by the registries): the page-load callbacks of a view; the view calls these from the platform client it installs.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;

import com.tencent.smtt.export.external.interfaces.ClientCertRequest;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

/**
 * Gives the default answer to each page-load callback. Most do nothing. Those handed a request or
 * message take the refusing path: they cancel the certificate, auth or SSL request, decline to
 * resend the form and cancel the redirects. Interception and URL override fall from the request
 * form to the URL form, which return null and false.
 */
public class WebViewClient {
    public static final int ERROR_UNKNOWN = -1;

    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) { }

    public void onDetectedBlankScreen(String url, int blankType) { }

    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        if (dontResend != null) dontResend.sendToTarget();
    }

    public void onLoadResource(WebView view, String url) { }

    public void onPageCommitVisible(WebView view, String url) { }

    public void onPageFinished(WebView view, String url) { }

    public void onPageStarted(WebView view, String url, Bitmap favicon) { }

    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) { request.cancel(); }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) { }

    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) { }

    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) { handler.cancel(); }

    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) { }

    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) { }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) { handler.cancel(); }

    public void onScaleChanged(WebView view, float oldScale, float newScale) { }

    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        if (cancelMsg != null) cancelMsg.sendToTarget();
    }

    public void onUnhandledKeyEvent(WebView view, KeyEvent event) { }

    public WebResourceResponse shouldInterceptRequest(WebView view, String url) { return null; }

    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return shouldInterceptRequest(view, request.getUrl().toString());
    }

    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request, Bundle extras) {
        return shouldInterceptRequest(view, request);
    }

    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) { return false; }

    public boolean shouldOverrideUrlLoading(WebView view, String url) { return false; }

    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    /** Whether the page's renderer was handled after it died; false lets the engine end the app as the platform does. */
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) { return false; }

    /** Why the page's renderer went away. */
    public static abstract class RenderProcessGoneDetail {
        public abstract boolean didCrash();

        public abstract int rendererPriorityAtExit();
    }
}
