package com.syvonix.lib.applet.api;

import android.content.Context;
import android.content.Intent;

import com.syvonix.lib.applet.interfaces.ICallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An API module: it names the events it answers ({@link #apis()}) and answers one call at a time
 * through its callback. Modules registered by the host app are looked up by event name when an
 * applet calls them.
 */
public abstract class BaseApi {
    private final Context context;

    public BaseApi(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** The event names this module answers. */
    public abstract String[] apis();

    public abstract void invoke(String event, JSONObject param, ICallback callback);

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    /** A new intent reached the applet's activity (a tag the foreground dispatch caught, ...). */
    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, ICallback callback) {
    }

    /** {"errMsg": "event:ok"}, for the caller to add its data to. */
    public JSONObject getSuccessRes(String event) {
        JSONObject res = new JSONObject();
        try {
            res.put("errMsg", event + ":ok");
        } catch (JSONException ignored) {
        }
        return res;
    }

    /** {"errMsg": "event:fail message"} as text. */
    public String getFailureRes(String event, String message) {
        JSONObject res = new JSONObject();
        try {
            res.put("errMsg", message == null || message.isEmpty() ? event + ":fail" : event + ":fail " + message);
        } catch (JSONException ignored) {
        }
        return res.toString();
    }
}
