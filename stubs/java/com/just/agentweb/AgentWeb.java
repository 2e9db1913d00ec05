// Stand-in for the AgentWeb web-view library (com.just.agentweb), which is not served here:
// a plain android.webkit.WebView added to the given parent, with the builder, life-cycle,
// key and JavaScript entry points the project's web screens call.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class AgentWeb {

    private final WebView webView;
    private final Map<String, Map<String, String>> headers;
    private final WebCreator webCreator;
    private final WebLifeCycle webLifeCycle;
    private final JsAccessEntrace jsAccessEntrace;
    private final JsInterfaceHolder jsInterfaceHolder;

    private AgentWeb(WebView webView, Map<String, Map<String, String>> headers) {
        this.webView = webView;
        this.headers = headers;
        this.webCreator = () -> webView;
        this.webLifeCycle = new WebLifeCycle(webView);
        this.jsAccessEntrace = new JsAccessEntrace(webView);
        this.jsInterfaceHolder = new JsInterfaceHolder(webView);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebCreator getWebCreator() { return webCreator; }

    public WebLifeCycle getWebLifeCycle() { return webLifeCycle; }

    public JsAccessEntrace getJsAccessEntrace() { return jsAccessEntrace; }

    public JsInterfaceHolder getJsInterfaceHolder() { return jsInterfaceHolder; }

    /** Goes one page back in the web view's history; false when there is none. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /** The back key walks the page history first. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    /** Loads a url with the extra headers registered for it (or for every url under ""). */
    void load(String url) {
        Map<String, String> h = new HashMap<>();
        for (Map.Entry<String, Map<String, String>> e : headers.entrySet()) {
            if (e.getKey().isEmpty() || e.getKey().equals("null") || url.startsWith(e.getKey())) {
                h.putAll(e.getValue());
            }
        }
        webView.loadUrl(url, h);
    }

    public interface WebCreator {
        WebView getWebView();
    }

    public static class WebLifeCycle {
        private final WebView webView;

        WebLifeCycle(WebView webView) { this.webView = webView; }

        public void onPause() { webView.onPause(); }

        public void onResume() { webView.onResume(); }

        public void onDestroy() {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
    }

    public static class JsAccessEntrace {
        private final WebView webView;

        JsAccessEntrace(WebView webView) { this.webView = webView; }

        /** Calls the page's JavaScript function by name with the given string arguments. */
        public void quickCallJs(String method, String... params) {
            StringBuilder sb = new StringBuilder("javascript:").append(method).append('(');
            for (int i = 0; i < params.length; i++) {
                if (i > 0) sb.append(',');
                sb.append('\'').append(params[i].replace("\\", "\\\\").replace("'", "\\'")).append('\'');
            }
            sb.append(')');
            webView.evaluateJavascript(sb.toString(), null);
        }
    }

    public static class JsInterfaceHolder {
        private final WebView webView;

        JsInterfaceHolder(WebView webView) { this.webView = webView; }

        @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            webView.addJavascriptInterface(object, name);
            return this;
        }
    }

    public static class AgentBuilder {
        final Activity activity;

        AgentBuilder(Activity activity) { this.activity = activity; }

        public CommonBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            return new CommonBuilder(activity, parent, params);
        }
    }

    public static class CommonBuilder {
        private final Activity activity;
        private final ViewGroup parent;
        private final ViewGroup.LayoutParams params;
        private android.webkit.WebViewClient client;
        private android.webkit.WebChromeClient chromeClient;
        private final Map<String, Map<String, String>> headers = new LinkedHashMap<>();

        CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams params) {
            this.activity = activity;
            this.parent = parent;
            this.params = params;
        }

        /** The progress indicator is not drawn by the stand-in. */
        public CommonBuilder useDefaultIndicator(int color) { return this; }

        public CommonBuilder useDefaultIndicator() { return this; }

        public CommonBuilder setWebViewClient(android.webkit.WebViewClient client) {
            this.client = client;
            return this;
        }

        public CommonBuilder setWebChromeClient(android.webkit.WebChromeClient client) {
            this.chromeClient = client;
            return this;
        }

        public CommonBuilder setPermissionInterceptor(PermissionInterceptor interceptor) { return this; }

        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) { return this; }

        public CommonBuilder additionalHttpHeader(String url, String key, String value) {
            Map<String, String> m = headers.get(url);
            if (m == null) {
                m = new LinkedHashMap<>();
                headers.put(url, m);
            }
            m.put(key, value);
            return this;
        }

        @SuppressLint("SetJavaScriptEnabled")
        public PreAgentWeb createAgentWeb() {
            WebView webView = new WebView(activity);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            webView.setWebViewClient(client != null ? client : new android.webkit.WebViewClient());
            if (chromeClient != null) webView.setWebChromeClient(chromeClient);
            parent.addView(webView, params);
            return new PreAgentWeb(new AgentWeb(webView, headers));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) { this.agentWeb = agentWeb; }

        public PreAgentWeb ready() { return this; }

        /** Loads the url (nothing for an empty one) and hands out the web handle. */
        public AgentWeb go(String url) {
            if (url != null && !url.isEmpty()) agentWeb.load(url);
            return agentWeb;
        }
    }
}
