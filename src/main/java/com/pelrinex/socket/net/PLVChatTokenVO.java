package com.pelrinex.socket.net;

/**
 * The chat token of a user in a room.
 */
public class PLVChatTokenVO {
    public int code;
    public String status;
    public String message;
    public Data data;

    public static class Data {
        public String token;
        public String mediaChannelKey;
    }
}
