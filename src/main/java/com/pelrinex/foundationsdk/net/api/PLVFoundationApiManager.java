package com.pelrinex.foundationsdk.net.api;

import com.pelrinex.foundationsdk.net.PLVRetrofitHelper;

/**
 * The foundation SDK's request interfaces, each made once.
 */
public class PLVFoundationApiManager {
    /** Base of the interfaces whose requests name their full address. */
    private static final String URL_API_BASE = "https://api.service.example/";

    private static PLVUrlApi plvUrlApi;

    private PLVFoundationApiManager() {
    }

    public static synchronized PLVUrlApi getPlvUrlApi() {
        if (plvUrlApi == null) {
            plvUrlApi = PLVRetrofitHelper.createApi(PLVUrlApi.class, URL_API_BASE);
        }
        return plvUrlApi;
    }
}
