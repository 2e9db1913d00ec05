/*
 * Holds one link-mic join or leave event as a plain mutable bean: request index, leave flag, room,
 * session, token and the user involved, with a nested User bean for that user's identity and
 * profile fields. Every field is a boxed type or a String and stays null until set, and each
 * getter returns the field unchanged. Both classes build a one-line toString text of all their
 * fields.
 */
package com.pelrinex.linkmic.model;

/**
 * 加入leave事件类
 */
public class PLVJoinLeaveEvent {

    private Integer requestIndex;
    /**
     * This is a boxed Integer rather than a boolean, so a caller that unboxes it must check for
     * null first; nothing here gives its values a meaning.
     */
    private Integer isLeaveMic;
    private String roomId;
    private String sessionId;
    private String token;
    /**
     * setUser and getUser pass the same User instance through, so changes made to it after setting
     * are seen by every holder.
     */
    private User user;

    //region Getter & Setter
    public Integer getIsLeaveMic() {
        return isLeaveMic;
    }

    public Integer getRequestIndex() {
        return requestIndex;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }

    public void setIsLeaveMic(Integer isLeaveMic) {
        this.isLeaveMic = isLeaveMic;
    }

    public void setRequestIndex(Integer requestIndex) {
        this.requestIndex = requestIndex;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(User user) {
        this.user = user;
    }

    //endregion

    @Override
    public String toString() {
        // String fields are quoted and Integer fields are not; user prints through User.toString,
        // or as null when unset.
        return "PLVJoinLeaveEvent{" +
                "isLeaveMic=" + isLeaveMic +
                ", requestIndex=" + requestIndex +
                ", roomId='" + roomId + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", token='" + token + '\'' +
                ", user=" + user +
                '}';
    }

    //region JavaBean

    static public class User {

        /**
         * User follows the outer bean's pattern, with every field boxed or a String and null until
         * set; its sessionId is a separate field that nothing here keeps in step with the outer
         * one.
         */
        private String loginId;
        private String nick;
        private String pic;
        /**
         * This is a Long, so unboxing a score that was never set throws NullPointerException.
         */
        private Long score;
        private String sessionId;
        private String userId;
        private String userType;

        //region Getter & Setter
        public String getLoginId() {
            return loginId;
        }

        public String getNick() {
            return nick;
        }

        public String getPic() {
            return pic;
        }

        public Long getScore() {
            return score;
        }

        public String getSessionId() {
            return sessionId;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserType() {
            return userType;
        }

        public void setLoginId(String loginId) {
            this.loginId = loginId;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setScore(Long score) {
            this.score = score;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        //endregion

        @Override
        public String toString() {
            return "User{" +
                    "loginId='" + loginId + '\'' +
                    ", nick='" + nick + '\'' +
                    ", pic='" + pic + '\'' +
                    ", score=" + score +
                    ", sessionId='" + sessionId + '\'' +
                    ", userId='" + userId + '\'' +
                    ", userType='" + userType + '\'' +
                    '}';
        }
    }

    //endregion
}
