// Stand-in for the Turing device-risk SDK's set-up: the builder keeps what it is given, and init
// answers "unavailable" (or "no privacy consent"), as there is no SDK to start.
package com.tencent.turingfd.sdk.base;

import android.content.Context;

public class cb {
    /** Asked before anything is collected: has the user agreed to the privacy terms. */
    public interface PrivacyCheck {
        boolean granted();
    }

    /** Consent not given, nothing started. */
    public static final int NO_CONSENT = -2;

    private final a_2 config;

    private cb(a_2 config) {
        this.config = config;
    }

    public static a_2 a(Context context, PrivacyCheck check) {
        return new a_2(context, check);
    }

    /** 0 would mean started; the stand-in never starts. */
    public int init() {
        return config.check != null && !config.check.granted() ? NO_CONSENT : ba.UNAVAILABLE;
    }

    public static class a_2 {
        final Context context;
        final PrivacyCheck check;
        String appId;
        int channel;
        String userId;
        String deviceId;
        String appVersion;

        a_2(Context context, PrivacyCheck check) {
            this.context = context;
            this.check = check;
        }

        public a_2 H(String appId) {
            this.appId = appId;
            return this;
        }

        public a_2 o(int channel) {
            this.channel = channel;
            return this;
        }

        public a_2 E(String userId) {
            this.userId = userId;
            return this;
        }

        public a_2 F(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public a_2 G(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public cb ar() {
            return new cb(this);
        }
    }
}
