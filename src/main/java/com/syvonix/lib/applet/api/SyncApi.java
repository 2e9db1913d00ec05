package com.syvonix.lib.applet.api;

import android.content.Context;

import com.syvonix.lib.applet.interfaces.ICallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An API module whose events may also be answered at once: {@link #invoke(String, JSONObject)}
 * returns the answer as JSON text, or null for an event it answers only through the callback.
 */
public abstract class SyncApi extends BaseApi {

    public SyncApi(Context context) {
        super(context);
    }

    /** The answer to a synchronous call, or null if this event has none. */
    public abstract String invoke(String event, JSONObject param);

    /**
     * A synchronous api called the asynchronous way: its answer goes to the callback, as a success
     * when its errMsg ends in ":ok", else as a failure (no answer is a plain failure).
     */
    @Override
    public void invoke(String event, JSONObject param, ICallback callback) {
        String result = invoke(event, param);
        if (callback == null) {
            return;
        }
        if (result == null) {
            callback.onFail();
            return;
        }
        JSONObject answer;
        try {
            answer = new JSONObject(result);
        } catch (JSONException e) {
            callback.onFail();
            return;
        }
        if (answer.optString("errMsg").endsWith(":ok")) {
            callback.onSuccess(answer);
        } else {
            callback.onFail(answer);
        }
    }
}
