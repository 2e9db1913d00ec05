// Stand-in for the X5 web engine SDK (not served by the registries): the engine's web view. This
// stand-in renders with a platform WebView it holds as its only child and hands the app's engine
// clients the platform view's callbacks.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.os.Bundle;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidgetClientFactory;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebChromeClientExtension;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebSettingsExtension;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewClientExtension;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.ClientCertRequest;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.util.Map;

/**
 * Wraps a platform android.webkit.WebView and forwards nearly every navigation, history, zoom and
 * scroll call to it; the constructor creates that view as this FrameLayout's single full-size
 * child. Page events travel the other way. The constructor installs PlatformClient and
 * PlatformChrome on the platform view, and these turn each platform argument into the engine's
 * types. They then call whichever WebViewClient and WebChromeClient the app set last, passing this
 * wrapper instead of the platform view. The load client is never null, because setWebViewClient
 * substitutes a default for null. The chrome client may be null; each chrome callback then returns
 * false or null or does nothing, except a permission request, which is denied.
 */
public class WebView extends FrameLayout {
    /** Alpha of the night-mode cover, shared by all views. */
    public static int NIGHT_MODE_ALPHA = 153;

    public interface PictureListener {
        void onNewPicture(WebView view, Picture picture);
    }

    public interface FindListener {
        void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting);
    }

    public static class HitTestResult {
        public static final int UNKNOWN_TYPE = 0;
        private final int type;
        private final String extra;

        public HitTestResult(int type, String extra) {
            this.type = type;
            this.extra = extra;
        }

        public int getType() { return type; }

        public String getExtra() { return extra; }
    }

    private final android.webkit.WebView platform;
    private final WebSettings settings;
    private WebViewClient webViewClient = new WebViewClient();
    private WebChromeClient webChromeClient;
    private WebViewCallbackClient callbackClient;
    private IX5WebViewClientExtension webViewClientExtension;
    private boolean day = true;

    public WebView(Context context) { this(context, null); }

    public WebView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        platform = new android.webkit.WebView(context);
        addView(platform, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        settings = new WebSettings(platform.getSettings());
        platform.setWebViewClient(new PlatformClient());
        platform.setWebChromeClient(new PlatformChrome());
    }

    /** The data-directory suffix of this process's engine views; there is no engine core here, so it is only kept. */
    private static volatile String dataDirectorySuffix;

    public static void setDataDirectorySuffix(String suffix) {
        dataDirectorySuffix = suffix;
    }

    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        android.webkit.WebView.setWebContentsDebuggingEnabled(enabled);
    }

    /** The view that draws the page. */
    public View getView() { return platform; }

    public WebSettings getSettings() { return settings; }

    /**
     * The returned extension's only method writes the same day field that setDayOrNight and
     * isDayMode use; in this stub nothing is rendered differently as a result.
     */
    public IX5WebSettingsExtension getSettingsExtension() { return value -> day = value; }

    public IX5WebViewExtension getX5WebViewExtension() {
        return new IX5WebViewExtension() {
            @Override
            public boolean registerEmbeddedWidget(String[] tags, IEmbeddedWidgetClientFactory factory) { return false; }

            @Override
            public void snapshotVisible(android.graphics.Canvas canvas, boolean invalidateContent, boolean withBackground,
                                        boolean withScrollBar, boolean withFixedLayer) {
                // All four boolean flags are ignored; whatever the platform view draws goes into
                // the canvas.
                platform.draw(canvas);
            }

            @Override
            public void setScrollBarFadingEnabled(boolean enabled) {
                platform.setScrollbarFadingEnabled(enabled);
            }

            @Override
            public boolean isHorizontalScrollBarEnabled() { return platform.isHorizontalScrollBarEnabled(); }

            @Override
            public void setHorizontalScrollBarEnabled(boolean enabled) { platform.setHorizontalScrollBarEnabled(enabled); }

            @Override
            public boolean isVerticalScrollBarEnabled() { return platform.isVerticalScrollBarEnabled(); }

            @Override
            public void setVerticalScrollBarEnabled(boolean enabled) { platform.setVerticalScrollBarEnabled(enabled); }

            @Override
            public void setHorizontalTrackDrawable(android.graphics.drawable.Drawable drawable) {
                // The platform has no track-drawable setter below API 29, so on older devices the
                // drawable is dropped.
                if (android.os.Build.VERSION.SDK_INT >= 29) platform.setHorizontalScrollbarTrackDrawable(drawable);
            }

            @Override
            public void setVerticalTrackDrawable(android.graphics.drawable.Drawable drawable) {
                if (android.os.Build.VERSION.SDK_INT >= 29) platform.setVerticalScrollbarTrackDrawable(drawable);
            }
        };
    }

    /**
     * Always null in this stub, whatever chrome client has been set.
     */
    public IX5WebChromeClientExtension getWebChromeClientExtension() { return null; }

    public IX5WebViewClientExtension getWebViewClientExtension() { return webViewClientExtension; }

    public void setWebViewClientExtension(IX5WebViewClientExtension value) { webViewClientExtension = value; }

    /**
     * Always false, since the page is rendered by the system WebView; callers that branch on this
     * take their system-core path.
     */
    public boolean getIsX5Core() { return false; }

    public void setWebViewClient(WebViewClient client) { webViewClient = client == null ? new WebViewClient() : client; }

    public WebViewClient getWebViewClient() { return webViewClient; }

    public void setWebChromeClient(WebChromeClient client) { webChromeClient = client; }

    public WebChromeClient getWebChromeClient() { return webChromeClient; }

    public void setWebViewCallbackClient(WebViewCallbackClient client) { callbackClient = client; }

    public WebViewCallbackClient getWebViewCallbackClient() { return callbackClient; }

    public void setDownloadListener(final DownloadListener listener) {
        platform.setDownloadListener(listener == null ? null : listener::onDownloadStart);
    }

    public void setPictureListener(final PictureListener listener) {
        // The listener receives this wrapper, not the platform view that raised the event.
        platform.setPictureListener(listener == null ? null : (view, picture) -> listener.onNewPicture(this, picture));
    }

    public void setFindListener(final FindListener listener) {
        platform.setFindListener(listener == null ? null : listener::onFindResultReceived);
    }

    public void loadUrl(String url) { platform.loadUrl(url); }

    public void loadUrl(String url, Map<String, String> headers) { platform.loadUrl(url, headers); }

    public void loadData(String data, String mimeType, String encoding) { platform.loadData(data, mimeType, encoding); }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        platform.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void postUrl(String url, byte[] postData) { platform.postUrl(url, postData); }

    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) { platform.evaluateJavascript(script, resultCallback); }

    public void addJavascriptInterface(Object object, String name) { platform.addJavascriptInterface(object, name); }

    public void removeJavascriptInterface(String name) { platform.removeJavascriptInterface(name); }

    public void reload() { platform.reload(); }

    public void stopLoading() { platform.stopLoading(); }

    public boolean canGoBack() { return platform.canGoBack(); }

    public boolean canGoForward() { return platform.canGoForward(); }

    public boolean canGoBackOrForward(int steps) { return platform.canGoBackOrForward(steps); }

    public void goBack() { platform.goBack(); }

    public void goForward() { platform.goForward(); }

    public void goBackOrForward(int steps) { platform.goBackOrForward(steps); }

    public WebBackForwardList copyBackForwardList() { return new WebBackForwardList(platform.copyBackForwardList()); }

    public void clearHistory() { platform.clearHistory(); }

    public void clearCache(boolean includeDiskFiles) { platform.clearCache(includeDiskFiles); }

    public void clearFormData() { platform.clearFormData(); }

    public void clearView() { platform.clearView(); }

    public void clearMatches() { platform.clearMatches(); }

    public void findAllAsync(String find) { platform.findAllAsync(find); }

    public void destroy() {
        removeView(platform);
        platform.destroy();
    }

    public void onPause() { platform.onPause(); }

    public void onResume() { platform.onResume(); }

    public void pauseTimers() { platform.pauseTimers(); }

    public void resumeTimers() { platform.resumeTimers(); }

    public String getUrl() { return platform.getUrl(); }

    public String getOriginalUrl() { return platform.getOriginalUrl(); }

    public String getTitle() { return platform.getTitle(); }

    public Bitmap getFavicon() { return platform.getFavicon(); }

    public int getProgress() { return platform.getProgress(); }

    public int getContentHeight() { return platform.getContentHeight(); }

    /**
     * Returns the platform view's on-screen width in pixels, not the width of the page content
     * that the SDK's method of this name reports.
     */
    public int getContentWidth() { return platform.getWidth(); }

    public float getScale() { return platform.getScale(); }

    public void setInitialScale(int scaleInPercent) { platform.setInitialScale(scaleInPercent); }

    public int getVisibleTitleHeight() { return 0; }

    public int getWebScrollX() { return platform.getScrollX(); }

    public int getWebScrollY() { return platform.getScrollY(); }

    public HitTestResult getHitTestResult() {
        android.webkit.WebView.HitTestResult r = platform.getHitTestResult();
        return r == null ? new HitTestResult(HitTestResult.UNKNOWN_TYPE, null) : new HitTestResult(r.getType(), r.getExtra());
    }

    public View getZoomControls() { return null; }

    public SslCertificate getCertificate() { return platform.getCertificate(); }

    public void setCertificate(SslCertificate certificate) { platform.setCertificate(certificate); }

    public void setHttpAuthUsernamePassword(String host, String realm, String username, String password) {
        platform.setHttpAuthUsernamePassword(host, realm, username, password);
    }

    public void setNetworkAvailable(boolean networkUp) { platform.setNetworkAvailable(networkUp); }

    public void setVerticalScrollbarOverlay(boolean overlay) { platform.setVerticalScrollbarOverlay(overlay); }

    public void setHorizontalScrollbarOverlay(boolean overlay) { platform.setHorizontalScrollbarOverlay(overlay); }

    /**
     * Only stores the flag; unlike the SDK, this stub draws no night-mode cover, and
     * NIGHT_MODE_ALPHA is never applied.
     */
    public void setDayOrNight(boolean isDay) { day = isDay; }

    public boolean isDayMode() { return day; }

    public void setARModeEnable(boolean enable) { }

    public boolean getRendererPriorityWaivedWhenNotVisible() { return platform.getRendererPriorityWaivedWhenNotVisible(); }

    public int getRendererRequestedPriority() { return platform.getRendererRequestedPriority(); }

    public boolean canZoomIn() { return platform.canZoomIn(); }

    public boolean canZoomOut() { return platform.canZoomOut(); }

    public boolean zoomIn() { return platform.zoomIn(); }

    public boolean zoomOut() { return platform.zoomOut(); }

    public void invokeZoomPicker() { platform.invokeZoomPicker(); }

    public android.graphics.Picture capturePicture() { return platform.capturePicture(); }

    public void clearSslPreferences() { platform.clearSslPreferences(); }

    public Object createPrintDocumentAdapter(String documentName) { return platform.createPrintDocumentAdapter(documentName); }

    public void documentHasImages(android.os.Message response) { platform.documentHasImages(response); }

    public void flingScroll(int vx, int vy) { platform.flingScroll(vx, vy); }

    public void freeMemory() { platform.freeMemory(); }

    public String[] getHttpAuthUsernamePassword(String host, String realm) { return platform.getHttpAuthUsernamePassword(host, realm); }

    public boolean isPrivateBrowsingEnabled() { return platform.isPrivateBrowsingEnabled(); }

    public boolean overlayHorizontalScrollbar() { return platform.overlayHorizontalScrollbar(); }

    public boolean overlayVerticalScrollbar() { return platform.overlayVerticalScrollbar(); }

    public boolean pageUp(boolean top) { return platform.pageUp(top); }

    public boolean pageDown(boolean bottom) { return platform.pageDown(bottom); }

    public void requestFocusNodeHref(android.os.Message hrefMsg) { platform.requestFocusNodeHref(hrefMsg); }

    public void requestImageRef(android.os.Message msg) { platform.requestImageRef(msg); }

    public WebBackForwardList restoreState(android.os.Bundle inState) {
        android.webkit.WebBackForwardList list = platform.restoreState(inState);
        return list == null ? null : new WebBackForwardList(list);
    }

    public WebBackForwardList saveState(android.os.Bundle outState) {
        android.webkit.WebBackForwardList list = platform.saveState(outState);
        return list == null ? null : new WebBackForwardList(list);
    }

    public void savePassword(String host, String username, String password) { platform.savePassword(host, username, password); }

    public void saveWebArchive(String filename) { platform.saveWebArchive(filename); }

    public void saveWebArchive(String basename, boolean autoname, final ValueCallback<String> callback) {
        platform.saveWebArchive(basename, autoname, callback == null ? null : callback::onReceiveValue);
    }

    public void setMapTrackballToArrowKeys(boolean setMap) { platform.setMapTrackballToArrowKeys(setMap); }

    public void setRendererPriorityPolicy(int rendererRequestedPriority, boolean waivedWhenNotVisible) {
        platform.setRendererPriorityPolicy(rendererRequestedPriority, waivedWhenNotVisible);
    }

    @Override
    public int computeHorizontalScrollOffset() { return platform.getScrollX(); }

    @Override
    public int computeVerticalScrollOffset() { return platform.getScrollY(); }

    @Override
    public int computeVerticalScrollRange() { return (int) (platform.getContentHeight() * platform.getScale()); }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        platform.setBackgroundColor(color);
    }

    static WebResourceRequest wrap(final android.webkit.WebResourceRequest r) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return r.getUrl(); }
            @Override public boolean isForMainFrame() { return r.isForMainFrame(); }
            @Override public boolean isRedirect() { return r.isRedirect(); }
            @Override public boolean hasGesture() { return r.hasGesture(); }
            @Override public String getMethod() { return r.getMethod(); }
            @Override public Map<String, String> getRequestHeaders() { return r.getRequestHeaders(); }
        };
    }

    static android.webkit.WebResourceResponse toPlatform(WebResourceResponse r) {
        if (r == null) return null;
        String phrase = r.getReasonPhrase();
        // The platform constructor that takes a status code throws IllegalArgumentException for a
        // null or empty reason phrase. Such a phrase is therefore replaced with OK; for example, a
        // 404 with an empty phrase reaches the platform as 404 OK.
        return new android.webkit.WebResourceResponse(r.getMimeType(), r.getEncoding(), r.getStatusCode(),
                phrase == null || phrase.isEmpty() ? "OK" : phrase, r.getResponseHeaders(), r.getData());
    }

    private static WebResourceResponse fromPlatform(android.webkit.WebResourceResponse r) {
        if (r == null) return null;
        return new WebResourceResponse(r.getMimeType(), r.getEncoding(), r.getStatusCode(), r.getReasonPhrase(),
                r.getResponseHeaders(), r.getData());
    }

    /** Hands the platform view's load callbacks to the app's engine client. */
    private final class PlatformClient extends android.webkit.WebViewClient {
        @Override
        public void doUpdateVisitedHistory(android.webkit.WebView view, String url, boolean isReload) {
            webViewClient.doUpdateVisitedHistory(WebView.this, url, isReload);
        }

        @Override
        public void onFormResubmission(android.webkit.WebView view, Message dontResend, Message resend) {
            webViewClient.onFormResubmission(WebView.this, dontResend, resend);
        }

        @Override
        public void onLoadResource(android.webkit.WebView view, String url) { webViewClient.onLoadResource(WebView.this, url); }

        @Override
        public void onPageCommitVisible(android.webkit.WebView view, String url) { webViewClient.onPageCommitVisible(WebView.this, url); }

        @Override
        public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
            webViewClient.onPageStarted(WebView.this, url, favicon);
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) { webViewClient.onPageFinished(WebView.this, url); }

        @Override
        public void onReceivedClientCertRequest(android.webkit.WebView view, android.webkit.ClientCertRequest request) {
            webViewClient.onReceivedClientCertRequest(WebView.this, new ClientCertRequest(request));
        }

        @Override
        public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
            webViewClient.onReceivedError(WebView.this, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedError(android.webkit.WebView view, android.webkit.WebResourceRequest request,
                                    final android.webkit.WebResourceError error) {
            webViewClient.onReceivedError(WebView.this, wrap(request), new WebResourceError() {
                @Override public int getErrorCode() { return error.getErrorCode(); }
                @Override public CharSequence getDescription() { return error.getDescription(); }
            });
            // A main-frame failure is also passed to the four-argument form, so a client that
            // overrides both onReceivedError methods gets that error in each.
            if (request.isForMainFrame()) {
                webViewClient.onReceivedError(WebView.this, error.getErrorCode(), String.valueOf(error.getDescription()),
                        request.getUrl().toString());
            }
        }

        @Override
        public void onReceivedHttpAuthRequest(android.webkit.WebView view, android.webkit.HttpAuthHandler handler, String host, String realm) {
            webViewClient.onReceivedHttpAuthRequest(WebView.this, new HttpAuthHandler(handler), host, realm);
        }

        @Override
        public void onReceivedHttpError(android.webkit.WebView view, android.webkit.WebResourceRequest request,
                                        android.webkit.WebResourceResponse errorResponse) {
            webViewClient.onReceivedHttpError(WebView.this, wrap(request), fromPlatform(errorResponse));
        }

        @Override
        public void onReceivedLoginRequest(android.webkit.WebView view, String realm, String account, String args) {
            webViewClient.onReceivedLoginRequest(WebView.this, realm, account, args);
        }

        @Override
        public void onReceivedSslError(android.webkit.WebView view, android.webkit.SslErrorHandler handler, android.net.http.SslError error) {
            webViewClient.onReceivedSslError(WebView.this, new SslErrorHandler(handler), new SslError(error));
        }

        @Override
        public void onScaleChanged(android.webkit.WebView view, float oldScale, float newScale) {
            webViewClient.onScaleChanged(WebView.this, oldScale, newScale);
        }

        @Override
        public void onUnhandledKeyEvent(android.webkit.WebView view, KeyEvent event) { webViewClient.onUnhandledKeyEvent(WebView.this, event); }

        @Override
        public boolean shouldOverrideKeyEvent(android.webkit.WebView view, KeyEvent event) {
            return webViewClient.shouldOverrideKeyEvent(WebView.this, event);
        }

        @Override
        public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
            // A new empty Bundle is passed as extras. The default client's three-argument method
            // drops it and falls back to the request form, which in turn falls back to the URL
            // form.
            return toPlatform(webViewClient.shouldInterceptRequest(WebView.this, wrap(request), new Bundle()));
        }

        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
            return webViewClient.shouldOverrideUrlLoading(WebView.this, wrap(request));
        }
    }

    /** Hands the platform view's page-UI callbacks to the app's engine chrome client. */
    private final class PlatformChrome extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(android.webkit.WebView view, int newProgress) {
            if (webChromeClient != null) webChromeClient.onProgressChanged(WebView.this, newProgress);
        }

        @Override
        public void onReceivedTitle(android.webkit.WebView view, String title) {
            if (webChromeClient != null) webChromeClient.onReceivedTitle(WebView.this, title);
        }

        @Override
        public void onReceivedIcon(android.webkit.WebView view, Bitmap icon) {
            if (webChromeClient != null) webChromeClient.onReceivedIcon(WebView.this, icon);
        }

        @Override
        public void onReceivedTouchIconUrl(android.webkit.WebView view, String url, boolean precomposed) {
            if (webChromeClient != null) webChromeClient.onReceivedTouchIconUrl(WebView.this, url, precomposed);
        }

        @Override
        public void onRequestFocus(android.webkit.WebView view) {
            if (webChromeClient != null) webChromeClient.onRequestFocus(WebView.this);
        }

        @Override
        public void onCloseWindow(android.webkit.WebView window) {
            if (webChromeClient != null) webChromeClient.onCloseWindow(WebView.this);
        }

        @Override
        public boolean onCreateWindow(android.webkit.WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            return webChromeClient != null && webChromeClient.onCreateWindow(WebView.this, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public boolean onConsoleMessage(android.webkit.ConsoleMessage m) {
            // Levels are matched by enum constant name, so valueOf throws IllegalArgumentException
            // if a platform level name has no constant of the same name in the engine's
            // MessageLevel.
            return webChromeClient != null && webChromeClient.onConsoleMessage(new ConsoleMessage(m.message(), m.sourceId(),
                    m.lineNumber(), ConsoleMessage.MessageLevel.valueOf(m.messageLevel().name())));
        }

        @Override
        public boolean onJsAlert(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
            return webChromeClient != null && webChromeClient.onJsAlert(WebView.this, url, message, new JsResult(result));
        }

        @Override
        public boolean onJsConfirm(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
            return webChromeClient != null && webChromeClient.onJsConfirm(WebView.this, url, message, new JsResult(result));
        }

        @Override
        public boolean onJsBeforeUnload(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
            return webChromeClient != null && webChromeClient.onJsBeforeUnload(WebView.this, url, message, new JsResult(result));
        }

        @Override
        public boolean onJsPrompt(android.webkit.WebView view, String url, String message, String defaultValue,
                                  android.webkit.JsPromptResult result) {
            return webChromeClient != null
                    && webChromeClient.onJsPrompt(WebView.this, url, message, defaultValue, new JsPromptResult(result));
        }

        @Override
        public void onPermissionRequest(android.webkit.PermissionRequest request) {
            if (webChromeClient != null) webChromeClient.onPermissionRequest(new PermissionRequest(request));
            else request.deny();
        }

        @Override
        public void onPermissionRequestCanceled(android.webkit.PermissionRequest request) {
            if (webChromeClient != null) webChromeClient.onPermissionRequestCanceled(new PermissionRequest(request));
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, final android.webkit.GeolocationPermissions.Callback callback) {
            if (webChromeClient != null) webChromeClient.onGeolocationPermissionsShowPrompt(origin, callback::invoke);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            if (webChromeClient != null) webChromeClient.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onShowCustomView(View view, final android.webkit.WebChromeClient.CustomViewCallback callback) {
            if (webChromeClient != null) webChromeClient.onShowCustomView(view, callback::onCustomViewHidden);
        }

        @Override
        public void onHideCustomView() {
            if (webChromeClient != null) webChromeClient.onHideCustomView();
        }

        @Override
        public boolean onShowFileChooser(android.webkit.WebView webView, final android.webkit.ValueCallback<Uri[]> filePathCallback,
                                         final android.webkit.WebChromeClient.FileChooserParams params) {
            if (webChromeClient == null) return false;
            return webChromeClient.onShowFileChooser(WebView.this, filePathCallback::onReceiveValue,
                    new WebChromeClient.FileChooserParams() {
                        @Override public int getMode() { return params.getMode(); }
                        @Override public String[] getAcceptTypes() { return params.getAcceptTypes(); }
                        @Override public boolean isCaptureEnabled() { return params.isCaptureEnabled(); }
                        @Override public CharSequence getTitle() { return params.getTitle(); }
                        @Override public String getFilenameHint() { return params.getFilenameHint(); }
                        @Override public android.content.Intent createIntent() { return params.createIntent(); }
                    });
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            return webChromeClient == null ? null : webChromeClient.getDefaultVideoPoster();
        }

        @Override
        public View getVideoLoadingProgressView() {
            return webChromeClient == null ? null : webChromeClient.getVideoLoadingProgressView();
        }
    }
}
