package com.syvonix.lib.applet.interfaces;

import android.content.Intent;

import com.syvonix.lib.applet.model.Event;

import org.json.JSONObject;

/**
 * The answer channel of one API call: exactly one of success, fail or cancel goes back to the
 * applet. An API that needs another screen starts it through the callback so the result comes
 * back to the same call.
 */
public interface ICallback {
    void onSuccess(JSONObject result);

    void onFail(JSONObject result);

    void onFail();

    void onCancel();

    /** A cancel that carries a result; by default a plain cancel. */
    default void onCancel(JSONObject result) {
        onCancel();
    }

    /** The call this callback answers, or null when the callback was not told it. */
    default Event getEvent() {
        return null;
    }

    void startActivity(Intent intent);

    void startActivityForResult(Intent intent, int requestCode);

    /** An answer with a marker for its data; the data rides in the result. */
    default void onSuccess(JSONObject result, String data) {
        onSuccess(result);
    }
}
