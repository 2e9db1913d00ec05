/*
 * Creates each link-mic Retrofit API on first request through PLVRetrofitHelper, one per base
 * address, and returns the cached instance afterwards. The getters are static and synchronized on
 * the class, so concurrent first calls still build a single instance.
 */
package com.pelrinex.linkmic.repository.api;

import com.pelrinex.foundationsdk.net.PLVRetrofitHelper;

/**
 * The link-mic module's request interfaces, each made once: the chat server's (unsigned) and the
 * live API's (signed).
 */
public class PLVLinkMicApiManager {
    private static final String URL_CHAT_BASE = "https://chat.service.example/";
    private static final String URL_LIVE_API_BASE = "https://api.service.example/";

    /**
     * Both fields stay null until their getter first runs, and they are read and written only
     * under the class lock.
     */
    private static PLVLinkMicChatApi linkMicChatApi;
    private static PLVLinkMicLiveApi liveApi;

    /**
     * Private, so the class is used only through its static getters.
     */
    private PLVLinkMicApiManager() {
    }

    public static synchronized PLVLinkMicChatApi getTorlevoLinkMicChatApi() {
        if (linkMicChatApi == null) {
            linkMicChatApi = PLVRetrofitHelper.createApi(PLVLinkMicChatApi.class, URL_CHAT_BASE);
        }
        return linkMicChatApi;
    }

    public static synchronized PLVLinkMicLiveApi getApiLiveApi() {
        if (liveApi == null) {
            liveApi = PLVRetrofitHelper.createApi(PLVLinkMicLiveApi.class, URL_LIVE_API_BASE);
        }
        return liveApi;
    }
}
