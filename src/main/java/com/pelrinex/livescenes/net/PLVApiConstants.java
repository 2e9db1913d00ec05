/*
 * Deprecated base URLs for the platform's services. Each ends with a slash, so a relative path can
 * be appended directly.
 */
package com.pelrinex.livescenes.net;

@Deprecated
public class PLVApiConstants {

    @Deprecated
    public static final String LIVE_PLV_NET = "https://live.vendor.example/";
    @Deprecated
    public static final String APICHAT_PLV_NET = "https://apichat.vendor.example/";
    @Deprecated
    public static final String HTTPS_LIVEJSON_PLV_NET = "https://livejson.vendor.example/";
    @Deprecated
    public static final String HTTPS_LIVEIMAGES_VIDEOCC_NET = "https://liveimages.media-cdn.example/";
    @Deprecated
    public static final String DOCUMENT_PLV_NET = "https://document-2.vendor.example/";
    @Deprecated
    public static final String API_PLV_NET = "https://api.vendor.example/";
    @Deprecated
    public static final String GET_NGB_PUSH_URL ="https://sdkoptedge.chinanetcenter.com/";
}
