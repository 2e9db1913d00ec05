// Stand-in for the analytics service's event SDK: events and page views are written to the
// Android log and sent nowhere. Nothing is recorded before the SDK is initialised.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static PageMode pageMode = PageMode.AUTO;

    public enum PageMode {
        AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL
    }

    /** The analytics settings of the older start call: the app key and the channel. */
    public static class UMAnalyticsConfig {
        public final Context context;
        public final String appKey;
        public final String channelId;

        public UMAnalyticsConfig(Context context, String appKey, String channelId) {
            this.context = context;
            this.appKey = appKey;
            this.channelId = channelId;
        }
    }

    public static void setDebugMode(boolean debug) {
        UMConfigure.setLogEnabled(debug);
    }

    /** Starts the analytics with the older settings object (the same as UMConfigure.init). */
    public static void startWithConfigure(UMAnalyticsConfig config) {
        UMConfigure.init(config.context, config.appKey, config.channelId, UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    private static void record(String what) {
        if (UMConfigure.isInit) {
            Log.d(TAG, what);
        }
    }

    public static void onEvent(Context context, String eventId) {
        record("event " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record("event " + eventId + " label=" + label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        record("event " + eventId + " " + map);
    }

    public static void onPageStart(String pageName) {
        record("page start " + pageName);
    }

    public static void onPageEnd(String pageName) {
        record("page end " + pageName);
    }

    public static void onResume(Context context) {
        if (pageMode == PageMode.AUTO) {
            record("resume " + context.getClass().getName());
        }
    }

    public static void onPause(Context context) {
        if (pageMode == PageMode.AUTO) {
            record("pause " + context.getClass().getName());
        }
    }

    public static void onKillProcess(Context context) {
        record("kill process");
    }
}
