// Stand-in for the live-class provider's chat room manager (its chat SDK and chat service are not
// served): it keeps the session of one user in one channel on this device, with the connection
// states the callers check, and hands what is sent to its listeners; nothing goes over the network.
package com.easefun.polyvsdk.live.chat;

import java.util.UUID;

public class TorlevoChatManager implements ITorlevoChatManager {

    /** The connection states of the chat room. */
    public enum ConnectStatus {
        DISCONNECT, LOGINING, LOGINSUCCESS, LOGINFAILED, RECONNECTING, RECONNECTSUCCESS
    }

    /** Told of connection changes and of the messages of the room. */
    public interface ChatManagerListener {
        void connectStatus(ConnectStatus status);

        void receiveChatMessage(TorlevoChatMessage message);
    }

    /** Told of the link-mic requests and of users joining or leaving the mic. */
    public interface LinkMicrophoneListener {
        void onJoinRequest(String uid);

        void onJoinLeave(String uid, boolean join);
    }

    private static final String USER_TYPE_STUDENT = "student";

    private ConnectStatus connectStatus = ConnectStatus.DISCONNECT;
    private ChatManagerListener chatManagerListener;
    private LinkMicrophoneListener linkMicrophoneListener;
    private String channelId;
    private String userId;
    private String nickName;
    private String pic;
    private String uid;
    private String lmsSocketId;
    private String recUid;
    private boolean requestStatus;

    public ConnectStatus getConnectStatus() {
        return connectStatus;
    }

    private void setConnectStatus(ConnectStatus status) {
        connectStatus = status;
        if (chatManagerListener != null) {
            chatManagerListener.connectStatus(status);
        }
    }

    private boolean isLoggedIn() {
        return connectStatus == ConnectStatus.LOGINSUCCESS || connectStatus == ConnectStatus.RECONNECTSUCCESS;
    }

    @Override
    public void login(String channelId, String userId, String nickName) {
        login(channelId, userId, nickName, null);
    }

    @Override
    public void login(String channelId, String userId, String nickName, String pic) {
        setConnectStatus(ConnectStatus.LOGINING);
        if (channelId == null || channelId.isEmpty() || userId == null || userId.isEmpty()) {
            setConnectStatus(ConnectStatus.LOGINFAILED);
            return;
        }
        boolean again = channelId.equals(this.channelId) && userId.equals(this.userId) && uid != null;
        this.channelId = channelId;
        this.userId = userId;
        this.nickName = nickName;
        this.pic = pic;
        if (!again) {
            uid = UUID.randomUUID().toString();
        }
        setConnectStatus(again ? ConnectStatus.RECONNECTSUCCESS : ConnectStatus.LOGINSUCCESS);
    }

    @Override
    public void pptLogin(String channelId, String userId, String nickName) {
        pptLogin(channelId, userId, nickName, null);
    }

    @Override
    public void pptLogin(String channelId, String userId, String nickName, String pic) {
        login(channelId, userId, nickName, pic);
        // a slides live also has a recording session of its own
        recUid = uid;
    }

    @Override
    public String getChannelId() {
        return channelId;
    }

    @Override
    public String getPic() {
        return pic;
    }

    @Override
    public void disconnect() {
        uid = null;
        lmsSocketId = null;
        requestStatus = false;
        setConnectStatus(ConnectStatus.DISCONNECT);
    }

    @Override
    public String getUid() {
        return isLoggedIn() ? uid : null;
    }

    @Override
    public String getLMSSocketId() {
        return lmsSocketId;
    }

    @Override
    public void clearLMSSocketId() {
        lmsSocketId = null;
    }

    @Override
    public boolean isUsedUid(String uid) {
        return uid != null && (uid.equals(this.uid) || uid.equals(lmsSocketId));
    }

    @Override
    public String getRecUid() {
        return recUid;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getNickName() {
        return nickName;
    }

    @Override
    public boolean sendChatMessage(TorlevoChatMessage msg) {
        if (!isLoggedIn() || msg == null) {
            return false;
        }
        msg.sentBy(userId, nickName, System.currentTimeMillis());
        if (chatManagerListener != null) {
            chatManagerListener.receiveChatMessage(msg);
        }
        return true;
    }

    @Override
    public boolean sendChatMsg(TorlevoChatMessage msg) {
        return sendChatMessage(msg);
    }

    @Override
    public boolean sendQuestionMsg(TorlevoChatMessage msg) {
        return sendChatMessage(msg);
    }

    @Override
    public void setOnChatManagerListener(ChatManagerListener listener) {
        chatManagerListener = listener;
    }

    @Override
    public void setLinkMicrophoneListener(LinkMicrophoneListener listener) {
        linkMicrophoneListener = listener;
    }

    @Override
    public String getUserType() {
        return USER_TYPE_STUDENT;
    }

    @Override
    public boolean sendJoinRequest(String uid) {
        if (!isLoggedIn()) {
            return false;
        }
        requestStatus = true;
        if (linkMicrophoneListener != null) {
            linkMicrophoneListener.onJoinRequest(uid);
        }
        return true;
    }

    @Override
    public boolean sendJoinLeave(String type) {
        return sendJoinLeave(uid, "join".equalsIgnoreCase(type));
    }

    @Override
    public boolean sendJoinLeave(String uid, boolean join) {
        if (!isLoggedIn()) {
            return false;
        }
        requestStatus = false;
        lmsSocketId = join ? uid : null;
        if (linkMicrophoneListener != null) {
            linkMicrophoneListener.onJoinLeave(uid, join);
        }
        return true;
    }

    @Override
    public boolean isRequestStatus() {
        return requestStatus;
    }

    @Override
    public String getJRLinkMicUid() {
        return lmsSocketId;
    }
}
