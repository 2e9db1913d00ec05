/*
 * Incoming socket event that starts a check-in. It holds the event name and room id, plus a
 * DataBean with the check-in details. Its checkinId matches the field of the same name in
 * PLVSignIn2SocketVO, and limitTime and message match PLVSignIn2JsVO.
 */
package com.pelrinex.livescenes.model.signin;

/**
 * 接收 socket 发起签到事件
 */
public class PLVSignInVO {

    private DataBean data;
    private String EVENT;
    private String roomId;

    public DataBean getData() {
        return data;
    }

    public String getEVENT() {
        return EVENT;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setEVENT(String EVENT) {
        this.EVENT = EVENT;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public static class DataBean {
        /**
         * limitTime is kept as a string, so any code that needs a number must parse it and handle
         * bad input itself.
         */
        private String limitTime;
        private String checkinId;
        private String message;

        public String getLimitTime() {
            return limitTime;
        }

        public String getCheckinId() {
            return checkinId;
        }

        public String getMessage() {
            return message;
        }

        public void setLimitTime(String limitTime) {
            this.limitTime = limitTime;
        }

        public void setCheckinId(String checkinId) {
            this.checkinId = checkinId;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
