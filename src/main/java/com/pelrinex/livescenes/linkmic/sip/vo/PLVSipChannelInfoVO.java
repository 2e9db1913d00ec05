package com.pelrinex.livescenes.linkmic.sip.vo;

/**
 * The answer of the channel's SIP information request: whether the channel can take calls and the
 * number callers dial.
 */
public class PLVSipChannelInfoVO {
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
        private String channelId;
        private String sipNumber;
        private String sipPassword;

        public String getChannelId() {
            return channelId;
        }

        public String getSipNumber() {
            return sipNumber;
        }

        public String getSipPassword() {
            return sipPassword;
        }
    }
}
