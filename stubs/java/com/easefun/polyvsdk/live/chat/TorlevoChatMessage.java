// Stand-in for the live-class provider's chat message (its chat SDK is not served): the text a
// user sends to the chat room, who sends it and when.
package com.easefun.polyvsdk.live.chat;

public class TorlevoChatMessage {
    private final String chatMessage;
    private String userId;
    private String nickName;
    private long time;

    public TorlevoChatMessage(String chatMessage) {
        this.chatMessage = chatMessage;
    }

    public String getChatMessage() {
        return chatMessage;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public long getTime() {
        return time;
    }

    /** Set by the chat manager when it sends the message. */
    void sentBy(String userId, String nickName, long time) {
        this.userId = userId;
        this.nickName = nickName;
        this.time = time;
    }
}
