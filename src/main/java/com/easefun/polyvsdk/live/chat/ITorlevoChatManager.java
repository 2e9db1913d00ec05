package com.easefun.polyvsdk.live.chat;

/**
 * 聊天室管理器,是直播互动聊天室的管理核心
 */
public interface ITorlevoChatManager {

    /*----------------------登陆、退出----------------------*/

    /**
     * 连接聊天室服务器，登录到聊天室
     *
     * @param channelId 频道ID
     * @param userId    用户ID
     * @param nickName  昵称
     */
    void login(String channelId, String userId, String nickName);

    /**
     * Overload of login that also takes pic, the avatar value returned by getPic.
     */
    void login(String channelId, String userId, String nickName, String pic);

    /**
     * Login variant for the PPT view, with the same arguments as login.
     */
    void pptLogin(String channelId, String userId, String nickName);

    /**
     * pptLogin overload that also takes pic.
     */
    void pptLogin(String channelId, String userId, String nickName, String pic);

    /**
     * 获取当前频道号
     */
    String getChannelId();

    /**
     * 获取当前头像
     */
    String getPic();

    /**
     * 退出聊天室，并关闭连接
     */
    void disconnect();

    /**
     * 获取连接聊天室服务器分配的用户id
     *
     * @return Null:未连接成功
     */
    String getUid();

    /**
     * 获取当前直播的socket id
     *
     * @return Null:表示无直播
     */
    String getLMSSocketId();

    /**
     * Resets the value returned by getLMSSocketId.
     */
    void clearLMSSocketId();

    /**
     * 是否已使用uid
     */
    boolean isUsedUid(String uid);

    /**
     * 获取录播的uid
     */
    String getRecUid();

    /**
     * 获取用户id
     */
    String getUserId();

    /**
     * 获取用户昵称
     */
    String getNickName();

    /*--------------发送消息--------------*/

    /**
     * 发送聊天信息
     *
     * @return true，成功，false，未连接
     */
    boolean sendChatMessage(TorlevoChatMessage msg);

    /**
     * @return true，成功，false，未连接
     */
    boolean sendChatMsg(TorlevoChatMessage msg);

    /**
     * @return true，成功，false，未连接
     */
    boolean sendQuestionMsg(TorlevoChatMessage msg);

    /*----------------------聊天室状态监听----------------------*/

    /**
     * 设置聊天室状态信息监听
     */
    void setOnChatManagerListener(TorlevoChatManager.ChatManagerListener listener);

    /**
     * 设置连麦消息监听器
     */
    void setLinkMicrophoneListener(TorlevoChatManager.LinkMicrophoneListener listener);

    /**
     * 获取用户身份
     */
    String getUserType();

    /**
     * 发送开麦链接
     */
    boolean sendJoinRequest(String uid);

    /**
     * 发送上下麦历史信息
     */
    boolean sendJoinLeave(String type);

    /**
     * Overload that names the user by uid and gives the direction as a flag, true to join.
     */
    boolean sendJoinLeave(String uid, boolean join);

    /**
     * Reports whether a join request is currently pending.
     */
    boolean isRequestStatus();

    /*----------------------------------------------------------连麦JR相关逻辑---------------------------------------------------------*/

    /**
     * 获取连麦JR的uid
     *
     * @return Null:未连接成功
     */
    String getJRLinkMicUid();
}
