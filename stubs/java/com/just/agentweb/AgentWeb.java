// Stand-in for the AgentWeb web-view library (com.just.agentweb), which is not served here:
// a plain android.webkit.WebView added to the given parent, with the builder, life-cycle,
// key and JavaScript entry points the project's web screens call. The platform web view here runs
// no page script, so a page's bridge calls are made as its script would on load: a page may
// declare them in a <script type="application/json" id="bridge-messages">[{"method": ..,
// "params": ..}]</script> block, and each is handed to the JavaScript object the screen
// registered that has a method of that name (one String argument: the params as JSON text).
// The page loaded is kept (getPage): a test taps a page's button by handing the bridge message the
// button's onclick sends (its data-bridge JSON) to the same object.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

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

    /** The web view: it also makes the bridge calls a loaded page declares (see the top). */
    static class BridgeWebView extends WebView {
        private static final Pattern DECLARED = Pattern.compile(
                "<script[^>]*id=\"bridge-messages\"[^>]*>([\\s\\S]*?)</script>", Pattern.CASE_INSENSITIVE);
        private final Map<String, Object> objects = new LinkedHashMap<>();
        private final Handler main = new Handler(Looper.getMainLooper());
        /** The HTML of the page last loaded from an address (what the page shows and its buttons). */
        private volatile String page;

        BridgeWebView(Context context) {
            super(context);
        }

        public String getPage() {
            return page;
        }

        @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
        @Override
        public void addJavascriptInterface(Object object, String name) {
            super.addJavascriptInterface(object, name);
            objects.put(name, object);
        }

        @Override
        public void loadUrl(String url) {
            loadUrl(url, new HashMap<String, String>());
        }

        @Override
        public void loadUrl(String url, Map<String, String> headers) {
            super.loadUrl(url, headers);
            if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) return;
            final Map<String, String> h = new HashMap<>(headers);
            new Thread(() -> {
                String html = fetch(url, h);
                if (html == null) return;
                page = html;
                Matcher m = DECLARED.matcher(html);
                if (!m.find()) return;
                try {
                    JSONArray messages = new JSONArray(m.group(1).replace("<\\/", "</"));
                    for (int i = 0; i < messages.length(); i++) {
                        JSONObject message = messages.optJSONObject(i);
                        if (message == null) continue;
                        Object params = message.opt("params");
                        String text = params == null || params == JSONObject.NULL ? "" : params.toString();
                        String method = message.optString("method");
                        main.post(() -> call(method, text));
                    }
                } catch (org.json.JSONException ignored) {
                }
            }, "bridge-page").start();
        }

        private void call(String name, String params) {
            for (Object object : objects.values()) {
                for (Method method : object.getClass().getMethods()) {
                    if (method.getName().equals(name) && method.getParameterCount() == 1
                            && method.getParameterTypes()[0] == String.class
                            && method.isAnnotationPresent(JavascriptInterface.class)) {
                        try {
                            method.invoke(object, params);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                        return;
                    }
                }
            }
        }

        private static String fetch(String url, Map<String, String> headers) {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                for (Map.Entry<String, String> e : headers.entrySet()) c.setRequestProperty(e.getKey(), e.getValue());
                if (c.getResponseCode() != 200) return null;
                try (InputStream in = c.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                    return out.toString("UTF-8");
                }
            } catch (java.io.IOException e) {
                return null;
            }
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
            WebView webView = new BridgeWebView(activity);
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
