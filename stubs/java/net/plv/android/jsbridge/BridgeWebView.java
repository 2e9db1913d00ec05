// Stand-in for the live-class provider's web-page bridge (its jsbridge library is not served): a
// WebView whose page and native code call each other's handlers by name with a string of data and
// get an answer back. The page sends through the script interface "WebViewJavascriptBridge"
// (send(json) with handlerName, data and callbackId, or responseId and responseData for an answer);
// native calls reach the page's window.WebViewJavascriptBridge._handleMessageFromNative(json).
package net.plv.android.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> pendingAnswers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long lastCallId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new PageSide(), "WebViewJavascriptBridge");
    }

    /** The page may call [handler] by [name]; a later handler of the same name replaces it. */
    public void registerHandler(String name, BridgeHandler handler) {
        if (handler == null) {
            handlers.remove(name);
        } else {
            handlers.put(name, handler);
        }
    }

    /** Calls the page's handler [name] with [data]; [callBack] gets the page's answer. */
    public void callHandler(String name, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", name);
            message.put("data", data);
            if (callBack != null) {
                String callbackId = "native_cb_" + (++lastCallId);
                pendingAnswers.put(callbackId, callBack);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            return;
        }
        sendToPage(message);
    }

    private void sendToPage(JSONObject message) {
        String script = "javascript:window.WebViewJavascriptBridge && window.WebViewJavascriptBridge._handleMessageFromNative("
                + JSONObject.quote(message.toString()) + ");";
        mainHandler.post(() -> evaluateJavascript(script, null));
    }

    /** A message of the page: a call of a native handler, or the answer to a native call. */
    private void receive(String json) {
        JSONObject message;
        try {
            message = new JSONObject(json);
        } catch (JSONException e) {
            return;
        }
        String responseId = message.optString("responseId", "");
        if (!responseId.isEmpty()) {
            CallBackFunction answer = pendingAnswers.remove(responseId);
            if (answer != null) answer.onCallBack(message.optString("responseData", ""));
            return;
        }
        String callbackId = message.optString("callbackId", "");
        BridgeHandler handler = handlers.get(message.optString("handlerName", ""));
        if (handler == null) return;
        handler.handler(message.optString("data", ""), data -> {
            if (callbackId.isEmpty()) return;
            JSONObject reply = new JSONObject();
            try {
                reply.put("responseId", callbackId);
                reply.put("responseData", data);
            } catch (JSONException e) {
                return;
            }
            sendToPage(reply);
        });
    }

    private final class PageSide {
        @JavascriptInterface
        public void send(String json) {
            mainHandler.post(() -> receive(json));
        }
    }
}
