/*
 * Incoming socket event that stops a check-in, holding only the event name and the room id. The
 * fields are declared after their accessors, which changes nothing.
 */
package com.pelrinex.livescenes.model.signin;

/**
 * 接收 socket 停止签到事件
 */
public class PLVSignInStopVO {
    public String getEVENT() {
        return EVENT;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setEVENT(String EVENT) {
        this.EVENT = EVENT;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    private String EVENT;
    private String roomId;
}
