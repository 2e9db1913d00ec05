package com.syvonix.lib.applet.interfaces;

import android.content.Intent;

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

    void startActivity(Intent intent);

    void startActivityForResult(Intent intent, int requestCode);
}
