/*
 * Handles the applet's setEnableDebug call, which can turn WebView content debugging on or off and
 * stores a per-applet debug flag. invoke decides whether to post the WebView change and then
 * always hands off to setDebugMode. setDebugMode applies the host configuration's debug-mode
 * policy first, and only then reads and writes AppletDebugStore. The callback gets a failure for
 * each locked mode, or a success when the stored flag already matches. When the flag really
 * changes, a toast shows the new mode and the applet is then closed instead of answering.
 */
package com.syvonix.lib.applet.api.debug;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvonix.lib.applet.R;
import com.syvonix.lib.applet.api.BaseApi;
import com.syvonix.lib.applet.api.CallbackHandlerKt;
import com.syvonix.lib.applet.client.FinAppConfig;
import com.syvonix.lib.applet.debug.AppletDebugStore;
import com.syvonix.lib.applet.interfaces.ICallback;
import com.syvonix.lib.applet.main.host.Host;
import com.syvonix.lib.applet.modules.ext.AsyncExecutor;
import com.syvonix.lib.applet.utils.MainThreadHandler;
import com.syvonix.lib.applet.webview.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public class DebugApi extends BaseApi {
    public final Host host;

    public DebugApi(Host host) {
        super(host.getActivity());
        this.host = host;
    }

    @Override
    public String[] apis() {
        return new String[]{"setEnableDebug"};
    }

    @Override
    public void invoke(String api, JSONObject param, ICallback callback) {
        // An absent enableDebug reads as false. The WebView flag is set on the main thread
        // unless a release applet is under forbiddenRelease.
        boolean enableDebug = param.optBoolean("enableDebug");
        // Under forbiddenRelease a release applet always fails in setDebugMode, so the WebView
        // flag is left untouched before that failure is reported.
        if (TextUtils.equals(host.getFinAppInfo().getAppType(), "release")
                && host.getFinAppConfig().getAppletDebugMode() == FinAppConfig.AppletDebugMode.appletDebugModeForbiddenRelease) {
            setDebugMode(api, enableDebug, callback);
            return;
        }
        AsyncExecutor.runOnUiThread(getContext(), new Function1<Context, Unit>() {
            @Override
            public Unit invoke(Context context) {
                WebView.Companion.setWebContentsDebugging(enableDebug);
                return null;
            }
        });
        // The WebView change above is only posted, so it may run after setDebugMode returns,
        // whatever that method reports.
        setDebugMode(api, enableDebug, callback);
    }

    /**
     * Checks run in a fixed order: release with forbiddenRelease, then force enable, then force
     * forbidden. The store is read only when none of them match.
     */
    public final void setDebugMode(String api, boolean enableDebug, ICallback callback) {
        String appId = host.getAppId();
        // forbiddenRelease blocks only applets whose type is "release"; other types fall through
        // to the checks below.
        if (TextUtils.equals(host.getFinAppInfo().getAppType(), "release")) {
            if (host.getFinAppConfig().getAppletDebugMode() == FinAppConfig.AppletDebugMode.appletDebugModeForbiddenRelease) {
                callback.onFail(CallbackHandlerKt.apiFail(api, "App has set release forbidden, could not change"));
                return;
            }
        }
        if (host.getFinAppConfig().getAppletDebugMode() == FinAppConfig.AppletDebugMode.appletDebugModeEnable) {
            callback.onFail(CallbackHandlerKt.apiFail(api, "App has set force enable, could not change"));
            return;
        }
        if (host.getFinAppConfig().getAppletDebugMode() == FinAppConfig.AppletDebugMode.appletDebugModeForbidden) {
            callback.onFail(CallbackHandlerKt.apiFail(api, "App has set force forbidden, could not change"));
            return;
        }
        // The stored flag is keyed by the applet id, so each applet keeps its own debug setting.
        AppletDebugStore debugStore = new AppletDebugStore(getContext(), appId);
        // A request that matches the stored value succeeds at once, with no toast and no close.
        if (enableDebug == debugStore.isDebugEnabled()) {
            callback.onSuccess(CallbackHandlerKt.apiOk(api));
            return;
        }
        // The new value is written before the toast and the delayed close, so it is already saved
        // when the applet shuts down.
        debugStore.setDebugEnabled(enableDebug);
        if (enableDebug) {
            Toast.makeText(getContext(), getContext().getString(R.string.fin_applet_debug_mode, getContext().getString(R.string.fin_applet_debug_mode_enable)), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), getContext().getString(R.string.fin_applet_debug_mode, getContext().getString(R.string.fin_applet_debug_mode_disable)), Toast.LENGTH_SHORT).show();
        }
        // No callback follows on this path. After 1500 ms, during which the toast is shown, the
        // applet is closed.
        MainThreadHandler.getHandler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        host.closeApplet();
                    }
                },
                1500);
    }
}
