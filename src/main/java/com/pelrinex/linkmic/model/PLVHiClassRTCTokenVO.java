package com.pelrinex.linkmic.model;

/**
 * The answer of a lesson's mic token request: the RTC app id, the token and the channel the user
 * joins with it.
 */
public class PLVHiClassRTCTokenVO {
    private int code;
    private String status;
    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String appId;
        private String token;
        private String channelId;
        private String uid;

        public String getAppId() {
            return appId;
        }

        public String getToken() {
            return token;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getUid() {
            return uid;
        }
    }
}
