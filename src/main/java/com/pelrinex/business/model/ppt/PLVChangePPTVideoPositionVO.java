/*
 * Holds the event name, room id, session id and status of a PPT video position change, with
 * setters that return the same object so one expression can fill every field, and a toString that
 * prints all four.
 */
package com.pelrinex.business.model.ppt;

public class PLVChangePPTVideoPositionVO {

    private String EVENT;
    private String roomId;
    private String sessionId;
    /**
     * Boxed Integer, so status is null until set, and toString then prints 'null'.
     */
    private Integer status;

    public String getEVENT() {
        return EVENT;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * Returns this instead of void, so calls like setEVENT(e).setRoomId(r) fill the same object.
     */
    public PLVChangePPTVideoPositionVO setEVENT(String EVENT) {
        this.EVENT = EVENT;
        return this;
    }

    public PLVChangePPTVideoPositionVO setRoomId(String roomId) {
        this.roomId = roomId;
        return this;
    }

    public PLVChangePPTVideoPositionVO setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public PLVChangePPTVideoPositionVO setStatus(Integer status) {
        this.status = status;
        return this;
    }

    @Override
    public String toString() {
        return "PLVChangePPTVideoPositionVO{" +
                "EVENT='" + EVENT + '\'' +
                ", roomId='" + roomId + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
