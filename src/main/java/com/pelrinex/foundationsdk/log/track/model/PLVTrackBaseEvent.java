/*
 * Base for tracking events: the constructor fixes event type and id, setters hold viewer and room
 * context, and subclasses add their own attributes through putSpec_attrs. PLVTrackLog reads
 * viewerId and nickName onto the request body, getComm_attrs into an entry's common attributes and
 * getSpec_attrs into its specific attributes.
 */
package com.pelrinex.foundationsdk.log.track.model;

import com.pelrinex.foundationsdk.sign.PLVSignCreator;

import java.util.HashMap;
import java.util.Map;

public abstract class PLVTrackBaseEvent {
    //终端观看用户的 id
    private String viewerId;
    //终端观看用户的用户昵称
    private String nickName;
    //行为事件类别
    private String event_type;
    //行为事件 id
    private String event_id;
    /* 作为「公有属性」 */
    //房间号（即频道号）
    private String channelId;
    //场次Id
    private String sessionId;
    //用户类型（上报为 role）
    private String userType;
    //回放id
    private String vid;

    /**
     * Subclasses pass a fixed pair such as "click" and "user_click_live"; no setters exist for
     * these two.
     */
    public PLVTrackBaseEvent(String event_type, String event_id) {
        this.event_type = event_type;
        this.event_id = event_id;
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * 填充埋点 data_param（公有属性）键值对
     */
    public Map<String, String> getComm_attrs() {
        // A fresh map is built on every call from the current fields; userType is sent under the
        // key "role", and channelId, sessionId, role and vid are then passed through
        // PLVSignCreator.removeNullValue.
        Map<String, String> comm_attrs = new HashMap<>();
        comm_attrs.put("channelId", getChannelId());
        comm_attrs.put("sessionId", getSessionId());
        comm_attrs.put("role", getUserType());
        comm_attrs.put("vid", getVid());
        PLVSignCreator.removeNullValue(comm_attrs);
        return comm_attrs;
    }

    public String getEvent_id() {
        return event_id;
    }

    public String getEvent_type() {
        return event_type;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * 填充埋点（特有属性）键值对，由子类实现
     */
    public Map<String, String> getSpec_attrs() {
        // Template method: the base creates the map, the subclass fills it, and the map then goes
        // through removeNullValue as the common attributes do.
        Map<String, String> spec_attrs = new HashMap<>();
        putSpec_attrs(spec_attrs);
        PLVSignCreator.removeNullValue(spec_attrs);
        return spec_attrs;
    }

    public abstract void putSpec_attrs(Map<String, String> map);

    public String getUserType() {
        return userType;
    }

    public String getVid() {
        return vid;
    }

    public String getViewerId() {
        return viewerId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setViewerId(String viewerId) {
        this.viewerId = viewerId;
    }

    @Override
    public String toString() {
        return "PLVTrackBaseEvent{" +
                "viewerId='" + viewerId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", event_type='" + event_type + '\'' +
                ", event_id='" + event_id + '\'' +
                ", channelId='" + channelId + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", userType='" + userType + '\'' +
                ", vid='" + vid + '\'' +
                '}';
    }
}
