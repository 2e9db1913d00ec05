/*
 * Gives callers one API over whichever web engine sits behind it: an implementation wraps the
 * engine and forwards loading, navigation, history, zoom, scrolling, state and settings calls to
 * it. Callbacks come back through this package's WebViewClient, WebChromeClient and
 * OnScrollListener rather than the engine's own listener types, while a few signatures, such as
 * settings, downloads and back-forward lists, still use the platform's android.webkit types. The
 * only method bodies here are the defaults. The view id comes from the engine view's hash, and the
 * three bridge-send methods route page and web-component events to subscribePageHandler and
 * service events to subscribeServiceHandler. A destroyed flag is set through setDestroyed, apart
 * from destroy itself.
 */
package com.syvonix.lib.applet.webview;

import android.graphics.Bitmap;
import android.graphics.Picture;
import android.net.http.SslCertificate;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;

import com.syvonix.lib.applet.jsbridge.IJSBridgeEventSender;

import java.util.Map;

/**
 * One web engine (the system WebView or X5) seen through a single API. WebView wraps an engine
 * chosen by WebViewFactory and forwards every call here; clients get this type, never the engine's.
 */
public interface IWebView extends IJSBridgeEventSender {

    /** The engine's own view, the one placed in the layout. */
    View getWebView();

    void addJavascriptInterface(Object object, String name);

    void removeJavascriptInterface(String interfaceName);

    void onResume();

    void onPause();

    void destroy();

    void pauseTimers();

    void resumeTimers();

    /**
     * Sets the flag that isDestroyed reports; destroy is a separate call, so a caller that checks
     * isDestroyed depends on this being set as well.
     */
    void setDestroyed(boolean isDestroyed);

    boolean isDestroyed();

    /**
     * Takes this package's client type, so the client receives an IWebView instead of the engine's
     * own view.
     */
    void setWebViewClient(WebViewClient webViewClient);

    void setWebChromeClient(WebChromeClient webChromeClient);

    void setDownloadListener(DownloadListener downloadListener);

    void loadUrl(String url);

    void loadUrl(String url, Map<String, String> headers);

    void saveWebArchive(String basename, boolean autoname, ValueCallback<String> callback);

    void stopLoading();

    void reload();

    void loadData(String data, String mimeType, String encoding);

    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    String getUrl();

    void postUrl(String url, byte[] postData);

    String getTitle();

    Bitmap getFavicon();

    int getProgress();

    void setHorizontalScrollbarOverlay(boolean overlay);

    void setVerticalScrollbarOverlay(boolean overlay);

    boolean overlayHorizontalScrollbar();

    boolean overlayVerticalScrollbar();

    int getVisibleTitleHeight();

    SslCertificate getCertificate();

    void setCertificate(SslCertificate certificate);

    void savePassword(String host, String username, String password);

    void setHttpAuthUsernamePassword(String host, String realm, String username, String password);

    String[] getHttpAuthUsernamePassword(String host, String realm);

    void clearCache(boolean includeDiskFiles);

    void clearFormData();

    void clearHistory();

    void clearSslPreferences();

    /**
     * Returns the platform's WebBackForwardList type whichever engine is in use, as do saveState
     * and restoreState.
     */
    WebBackForwardList copyBackForwardList();

    void flingScroll(int vx, int vy);

    /** Identifies this web view to the JS bridges: the hash of the engine view. */
    default int getViewId() {
        // Two IWebView objects that wrap the same engine view get the same id, because only the
        // engine view's hash is used.
        return getWebView().hashCode();
    }

    /**
     * Typed as the platform WebSettings whichever engine runs, so a caller gets no engine-specific
     * settings type through this method.
     */
    WebSettings getSettings();

    WebChromeClient getWebChromeClient();

    HitTestResult hitTestResult();

    void requestFocusNodeHref(Message msg);

    void requestImageRef(Message msg);

    float getScale();

    void setInitialScale(int scaleInPercent);

    void invokeZoomPicker();

    void setMapTrackballToArrowKeys(boolean setMap);

    void setNetworkAvailable(boolean networkUp);

    int getWebScrollX();

    int getWebScrollY();

    Picture capturePicture();

    /**
     * Takes the platform's nested listener type, android.webkit.WebView.PictureListener, whichever
     * engine is in use.
     */
    void setPictureListener(android.webkit.WebView.PictureListener listener);

    void saveWebArchive(String filename);

    /**
     * Redeclared from the bridge sender interface, so each engine implementation has to supply it
     * itself.
     */
    @Override
    void executeJavaScript(String script, ValueCallback<String> resultListener);

    /** Sends an event to the page-side bridge (FinChatJSBridge) of the page loaded here. */
    @Override
    default void sendToPageJSBridge(String subscribeHandlerName, String data, Integer viewId, ValueCallback<String> resultListener) {
        // Only forwards its arguments unchanged, so how a page event is delivered is decided by
        // the implementation of subscribePageHandler.
        subscribePageHandler(subscribeHandlerName, data, viewId, resultListener);
    }

    /** Sends an event to the service-side bridge (ServiceJSBridge) running in this web view. */
    @Override
    default void sendToServiceJSBridge(String subscribeHandlerName, String data, Integer viewId, ValueCallback<String> resultListener) {
        // Only forwards its arguments unchanged to subscribeServiceHandler, the one service-side
        // route.
        subscribeServiceHandler(subscribeHandlerName, data, viewId, resultListener);
    }

    /** A web-view component's page gets FinChatJSBridge injected too, so it is reached the same way. */
    @Override
    default void sendToWebJSBridge(String subscribeHandlerName, String data, Integer viewId, ValueCallback<String> resultListener) {
        // Uses the same route as sendToPageJSBridge, so at this level a web-component event cannot
        // be told apart from a page event.
        subscribePageHandler(subscribeHandlerName, data, viewId, resultListener);
    }

    void clearView();

    /**
     * Returned as Object, so callers cast it to the adapter type they expect.
     */
    Object createPrintDocumentAdapter(String documentName);

    int getContentHeight();

    String getOriginalUrl();

    int getRendererRequestedPriority();

    boolean getRendererPriorityWaivedWhenNotVisible();

    WebBackForwardList saveState(Bundle outState);

    void setRendererPriorityPolicy(int rendererRequestedPriority, boolean waivedWhenNotVisible);

    void setScrollBarStyle(int style);

    void setScrollBarEnabled(boolean horizontalScrollBar, boolean verticalScrollBar);

    WebBackForwardList restoreState(Bundle savedInstanceState);

    void freeMemory();

    boolean canZoomIn();

    boolean canZoomOut();

    boolean zoomIn();

    boolean zoomOut();

    void documentHasImages(Message response);

    void addToInnerView(View view, int width, int height);

    void addToInnerView(View view, ViewGroup.LayoutParams layoutParams);

    View getInnerView();

    WebViewClient getWebViewClient();

    boolean isWebViewShouldBeTouched();

    void setWebViewShouldBeTouched(boolean webViewShouldBeTouched);

    boolean canGoBack();

    void goBack();

    boolean canGoForward();

    void goForward();

    boolean canGoBackOrForward(int steps);

    void goBackOrForward(int steps);

    boolean isPrivateBrowsingEnabled();

    /**
     * This and isTbsWebView let callers tell which engine is behind this interface.
     */
    boolean isUseX5Core();

    boolean isTbsWebView();

    boolean pageUp(boolean top);

    boolean pageDown(boolean bottom);

    void setOnScrollListener(OnScrollListener listener);

    /** Hears the engine view's scroll, after the engine has moved. */
    interface OnScrollListener {
        /**
         * l and t are the new horizontal and vertical scroll offsets, and oldl and oldt are the
         * offsets before the move.
         */
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
