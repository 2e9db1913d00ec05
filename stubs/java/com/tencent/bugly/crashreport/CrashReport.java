// Stand-in for the crash-report service's SDK: it sends nothing anywhere. It keeps the settings it
// is given and writes caught exceptions to the Android log.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

public class CrashReport {
    private static final String TAG = "CrashReport";
    private static boolean initialized;
    private static String appId;
    private static String userId;
    private static boolean developmentDevice;
    private static UserStrategy strategy;

    public static class UserStrategy {
        private final Context context;
        private boolean buglyLogUpload;
        private boolean uploadProcess = true;
        private String appChannel;
        private String appVersion;
        private boolean enableCatchAnrTrace;
        private boolean enableRecordAnrMainStack;

        public UserStrategy(Context context) {
            this.context = context;
        }

        public boolean isBuglyLogUpload() { return buglyLogUpload; }
        public void setBuglyLogUpload(boolean value) { buglyLogUpload = value; }
        public boolean isUploadProcess() { return uploadProcess; }
        public UserStrategy setUploadProcess(boolean value) { uploadProcess = value; return this; }
        public String getAppChannel() { return appChannel; }
        public void setAppChannel(String value) { appChannel = value; }
        public String getAppVersion() { return appVersion; }
        public void setAppVersion(String value) { appVersion = value; }
        public boolean isEnableCatchAnrTrace() { return enableCatchAnrTrace; }
        public void setEnableCatchAnrTrace(boolean value) { enableCatchAnrTrace = value; }
        public boolean isEnableRecordAnrMainStack() { return enableRecordAnrMainStack; }
        public void setEnableRecordAnrMainStack(boolean value) { enableRecordAnrMainStack = value; }
    }

    /** Whether initCrashReport has run in this process. */
    public static synchronized boolean isInitialized() {
        return initialized;
    }

    public static synchronized void initCrashReport(Context context, String id, boolean isDebug, UserStrategy userStrategy) {
        appId = id;
        strategy = userStrategy;
        // Unlike the real SDK, the stub installs no uncaught-exception handler here, so later
        // crashes are neither caught nor recorded.
        initialized = true;
        Log.i(TAG, "init appId=" + id + " debug=" + isDebug
                + (userStrategy != null ? " channel=" + userStrategy.getAppChannel() + " version=" + userStrategy.getAppVersion() : ""));
    }

    public static synchronized void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
        developmentDevice = isDevelopmentDevice;
    }

    public static synchronized void setUserId(String id) {
        userId = id;
    }

    /**
     * The stub injects nothing into the page: it returns true whenever initCrashReport has run and
     * a view is given. The real SDK sets up JavaScript error monitoring in that WebView.
     */
    public static boolean setJavascriptMonitor(WebView webView, boolean autoInject) {
        return initialized && webView != null;
    }

    public static void postCatchedException(Throwable throwable) {
        Log.w(TAG, "caught exception (user " + userId + ")", throwable);
    }
}
