package com.pelrinex.foundationsdk.model.log;

/**
 * What a report says of the SDK and its user: the SDK's version and name, the viewer's id and the
 * account's user id.
 */
public class PLVProjectInfo {
    private final String sdkVersion;
    private final String sdkName;
    private final String viewerId;
    private final String userId;

    public PLVProjectInfo(String sdkVersion, String sdkName, String viewerId, String userId) {
        this.sdkVersion = sdkVersion;
        this.sdkName = sdkName;
        this.viewerId = viewerId;
        this.userId = userId;
    }

    public String getSDKVersion() {
        return sdkVersion;
    }

    public String getSDKName() {
        return sdkName;
    }

    public String getSDKViewerId() {
        return viewerId;
    }

    public String getSDKUserId() {
        return userId;
    }
}
