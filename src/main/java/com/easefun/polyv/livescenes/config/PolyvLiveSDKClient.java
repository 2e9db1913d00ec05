package com.easefun.polyv.livescenes.config;

/**
 * The live-scene SDK's account and channel: set when a viewer has logged in to a channel, read by
 * the SDK's requests (sign-in, SIP) and its reports (statistics, tracking, error logs).
 */
public class PolyvLiveSDKClient {
    private static final String SDK_NAME = "torlevo-livescenes-android-sdk";
    private static final String SDK_VERSION = "1.0.0";

    private static final PolyvLiveSDKClient INSTANCE = new PolyvLiveSDKClient();

    private volatile String appId = "";
    private volatile String appSecret = "";
    private volatile String userId = "";
    private volatile String channelId = "";
    private volatile String viewerId = "";

    private PolyvLiveSDKClient() {
    }

    public static PolyvLiveSDKClient getInstance() {
        return INSTANCE;
    }

    /** The account the SDK's requests are signed with. */
    public void setAppIdSecret(String userId, String appId, String appSecret) {
        this.userId = nonNull(userId);
        this.appId = nonNull(appId);
        this.appSecret = nonNull(appSecret);
    }

    /** The channel the viewer is in, and the viewer's id there. */
    public void setChannel(String channelId, String viewerId) {
        this.channelId = nonNull(channelId);
        this.viewerId = nonNull(viewerId);
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getUserId() {
        return userId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getViewerId() {
        return viewerId;
    }

    public String getTorlevoLiveAndroidSdkName() {
        return SDK_NAME;
    }

    public String getTorlevoLiveAndroidVersion() {
        return SDK_VERSION;
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
