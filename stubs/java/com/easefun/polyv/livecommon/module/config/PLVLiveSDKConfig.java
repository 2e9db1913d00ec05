// Stand-in for the live-video SDK's setup (com.easefun.polyv.livecommon), whose player and
// servers are not here: it keeps the settings it is given.
package com.easefun.polyv.livecommon.module.config;

import android.app.Application;

public class PLVLiveSDKConfig {
    private static Parameter parameter;

    public static void init(Parameter parameter) {
        PLVLiveSDKConfig.parameter = parameter;
    }

    public static class Parameter {
        public final Application application;
        public boolean openDebugLog;
        public boolean enableHttpDns;

        public Parameter(Application application) {
            this.application = application;
        }

        public Parameter isOpenDebugLog(boolean open) {
            openDebugLog = open;
            return this;
        }

        public Parameter isEnableHttpDns(boolean enable) {
            enableHttpDns = enable;
            return this;
        }
    }
}
