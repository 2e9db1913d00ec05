// Stand-in for the live-class SDK's HTTP client library (its maker's, not in the tree): the settings
// a socket client is built with, over OkHttp.
package com.baijiahulian.common.networkv2;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class BJNetworkClient {
    private final OkHttpClient okHttpClient;

    private BJNetworkClient(OkHttpClient client) {
        okHttpClient = client;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static class Builder {
        private int pingSeconds;

        /** Certificates are always checked here. */
        public Builder setUnCheckCertificate(boolean unCheck) {
            return this;
        }

        public Builder pingIntervalAtSeconds(int seconds) {
            pingSeconds = seconds;
            return this;
        }

        public BJNetworkClient build() {
            return new BJNetworkClient(new OkHttpClient.Builder().pingInterval(pingSeconds, TimeUnit.SECONDS).build());
        }
    }
}
