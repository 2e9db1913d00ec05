// Stand-in for the live-class SDK's player set-up (the SDK is not in the tree): keeps the settings.
package com.baijiayun;

import android.app.Application;

public class BJYPlayerSDK {
    /** Domain prefix of the partner's playback environment. */
    public static String CUSTOM_DOMAIN = "";
    /** Whether the player is playing in a list of videos (one shared player view). */
    public static boolean isVideoList;
    private static Application application;
    private static boolean developMode;
    private static boolean encrypt;

    public static Application getApplication() {
        return application;
    }

    public static class Builder {
        private final Application app;
        private boolean developMode;
        private boolean encrypt;

        public Builder(Application app) {
            this.app = app;
        }

        public Builder setDevelopMode(boolean developMode) {
            this.developMode = developMode;
            return this;
        }

        public Builder setEncrypt(boolean encrypt) {
            this.encrypt = encrypt;
            return this;
        }

        public void build() {
            BJYPlayerSDK.application = app;
            BJYPlayerSDK.developMode = developMode;
            BJYPlayerSDK.encrypt = encrypt;
        }
    }
}
