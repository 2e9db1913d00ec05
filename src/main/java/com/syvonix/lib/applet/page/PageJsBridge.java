/*
 * Bridges calls and events between a page web view's JavaScript and the native side. Asynchronous
 * invokes and published events go to an optional listener. A few synchronous methods, system info
 * and script loading, are answered here as JSON strings whose errMsg ends in ":ok". Publishing the
 * DOMContentLoaded and viewReady events also sets the matching flags on the web view before the
 * listener sees the event. Native-to-page notifications are sent by running a callback-handler
 * call inside the web view.
 */
package com.syvonix.lib.applet.page;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvonix.lib.applet.api.device.SystemInfo;
import com.syvonix.lib.applet.feature.FtpkgCache;
import com.syvonix.lib.applet.jsbridge.JSBridgeAdapter;
import com.syvonix.lib.applet.main.host.Host;
import com.syvonix.lib.applet.modules.log.FLog;
import com.syvonix.lib.applet.page.view.webview.PageWebView;
import com.syvonix.lib.applet.utils.AppFileUtils;
import com.syvonix.lib.applet.utils.FileUtils2;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PageJsBridge extends JSBridgeAdapter {

    @NonNull
    public PageWebView webView;
    /**
     * Optional; while it is null, async invokes and published events are dropped.
     */
    public PageBridgeListener listener;
    /**
     * Taken from the web view once at construction and used for the app id, the app config and
     * file access.
     */
    public Host host;

    public PageJsBridge(@NonNull PageWebView webView) {
        this.webView = webView;
        this.host = webView.host;
    }

    public void setListener(PageBridgeListener listener) {
        this.listener = listener;
    }

    @Override
    public void invokeAsync(String methodName, String methodParam, @NonNull String callbackId) {
        if (listener != null) {
            listener.onInvoke(webView, methodName, methodParam, callbackId);
        }
    }

    @Override
    public void notifyViews(String eventName, String extras) {
        // Both arguments are inserted verbatim, not quoted, so they must already be valid
        // JavaScript expressions, such as a quoted event name and a JSON object.
        String js = String.format("javascript:FinChatJSBridge.invokeCallbackHandler(%s,%s)",
                eventName, extras);
        webView.executeJavaScript(js, null);
    }

    @Override
    public void publish(String eventName, String param, String viewIds) {
        if ("custom_event_DOMContentLoaded".equals(eventName)) {
            webView.setDomContentLoaded(true);
        } else if ("custom_event_viewReady".equals(eventName)) {
            webView.setViewReady(true);
        }
        if (listener != null) {
            listener.onEvent(webView, eventName, param, viewIds);
        }
    }

    public final void appendJsFile(String root, String fileName, JSONArray scriptFiles) {
        // Reads through the host's file utility and decodes with the platform default charset. A
        // failed read is logged and adds nothing, so the array can end up shorter than the
        // requested paths.
        byte[] content = AppFileUtils.INSTANCE.readFile(host, fileName, root);
        if (content != null) {
            scriptFiles.put(new String(content));
        } else {
            FLog.e("PageJSBridge", "loadJsFile failed for file: " + fileName);
        }
    }

    public final String getSystemInfoResult(String method) {
        String resultStr = null;
        try {
            SystemInfo systemInfo = new SystemInfo(host);
            JSONObject sysInfoJson = systemInfo.getSystemInfo();
            JSONObject result = null;
            // getSystemInfo returns the info object itself with errMsg added, while
            // getSystemInfoSync wraps it under data next to errMsg; any other method leaves result
            // null.
            switch (method) {
                case "getSystemInfo":
                    result = sysInfoJson;
                    result.put("errMsg", method + ":ok");
                    break;
                case "getSystemInfoSync":
                    result = buildOkResponse(method);
                    result.put("data", sysInfoJson);
                    break;
            }
            if (result != null) {
                resultStr = result.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultStr;
    }

    public final String loadJsFiles(String methodName, String methodParam) {
        try {
            // Expects methodParam like {"paths":["a.js"]}. A missing paths array returns null, and
            // unparsable JSON lands in the catch and also returns null.
            JSONArray scripts = new JSONObject(methodParam).optJSONArray("paths");
            if (scripts == null) return null;

            String root = host.getAppConfig().getMiniAppSourcePathWithoutSeparator(webView.getContext());

            JSONArray scriptFiles = new JSONArray();
            for (int i = 0; i < scripts.length(); i++) {
                String path = scripts.optString(i);
                // Paths that escape the mini-app source root are skipped, so scripts lists only
                // in-root files, in request order. Example: paths ["a.js", "../b.js"] give scripts
                // holding only the content of a.js.
                if (!isInsideRoot(root, path)) {
                    FLog.e("PageJSBridge", "loadJsFile failed for file: " + path);
                    continue;
                }
                // The app's flag picks the reader: the host-aware file utility, or a direct read
                // of the file under the root.
                if (FtpkgCache.isFlagSet(host.getAppId())) {
                    appendJsFile(root, path, scriptFiles);
                } else {
                    scriptFiles.put(FileUtils2.readFileToString(new File(root, path)));
                }
            }

            return buildOkResponse(methodName)
                    .put("scripts", scriptFiles).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Canonical paths resolve '..' segments before the prefix test. The added trailing separator
     * keeps a sibling such as /root2/x from passing as inside /root. The root itself, given as an
     * empty path, is rejected because it lacks that separator. Example: root /app with path
     * ../etc/x resolves to /etc/x and returns false. Resolution errors count as outside.
     */
    private static boolean isInsideRoot(String root, String path) {
        try {
            String basePath = new File(root, "").getCanonicalPath();
            String targetPath = new File(root, path).getCanonicalPath();
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            return targetPath.startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    @NotNull
    @Override
    public String getBridgeTag() {
        // The view id makes the tag distinct for each page web view.
        return "PageJSBridge@" + webView.getViewId();
    }

    @Nullable
    @Override
    public String invokeSync(String methodName, String methodParam) {
        String result = null;
        // Method names not listed here return null.
        switch (methodName) {
            case "getSystemInfo":
            case "getSystemInfoSync":
                result = getSystemInfoResult(methodName);
                break;
            case "loadJsFiles":
                result = loadJsFiles(methodName, methodParam);
                break;
        }
        return result;
    }

    /**
     * Starting point for every success payload in this bridge; callers then add their scripts or
     * data to the returned object.
     */
    public JSONObject buildOkResponse(String methodName) {
        JSONObject resultJson = new JSONObject();
        try {
            resultJson.put("errMsg", methodName + ":ok");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultJson;
    }

    /**
     * Receives what this bridge does not answer itself: async invocations with their callback id,
     * and published events with their target view ids.
     */
    public interface PageBridgeListener {

        void onInvoke(@NonNull PageWebView webView, String methodName, String methodParam, String callback);

        void onEvent(@NonNull PageWebView webView, String event, String data, String viewIds);

    }
}
