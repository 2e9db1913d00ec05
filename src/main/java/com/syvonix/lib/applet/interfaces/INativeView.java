package com.syvonix.lib.applet.interfaces;

import android.content.Context;
import android.view.View;

import com.syvonix.lib.applet.model.InvokeNativeViewTaskParams;
import com.syvonix.lib.applet.model.ShowNativeViewParams;

import java.util.Map;

/**
 * A native view an applet page shows in place of a web element (live player, live pusher,
 * camera): the runtime creates it, updates it with new parameters, runs the page's tasks on it
 * and destroys it. Events go back to the page through the EventChannel.
 */
public interface INativeView {

    View onCreateView(Context context, ShowNativeViewParams params, EventChannel eventChannel);

    void onUpdateView(Context context, ShowNativeViewParams params, View view);

    void onInvokeNativeViewTask(Context context, InvokeNativeViewTaskParams invokeNativeViewTaskParams,
                                View nativeView, ICallback callback);

    void onDestroyView(Context context, String nativeViewId, View view);

    /** Sends an event of the view to the page. */
    interface EventChannel {
        void send(String eventName, Map<String, Object> params);
    }

    /** The answer to one task: success or fail, with the values the page gets. */
    interface ICallback {
        void onSuccess(Map<String, Object> result);

        void onFail(Map<String, Object> result);
    }
}
