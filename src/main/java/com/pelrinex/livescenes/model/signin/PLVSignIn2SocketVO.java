/*
 * Outgoing check-in payload the mobile client sends to the socket. It carries a check-in id, a
 * room id and a nested UserBean with the user's nickname and id, all filled through setters after
 * construction.
 */
package com.pelrinex.livescenes.model.signin;

/**
 * 移动端发送点名签到数据，至Socket
 */
public class PLVSignIn2SocketVO {
    private String checkinId;
    private String roomId;
    private UserBean user;

    /**
     * EVENT has a fixed value and no getter or setter, so it stays the same for every instance.
     */
    private String EVENT = "TO_SIGN_IN";

    public String getCheckinId() {
        return checkinId;
    }

    public String getRoomId() {
        return roomId;
    }

    public UserBean getUser() {
        return user;
    }

    public void setCheckinId(String checkinId) {
        this.checkinId = checkinId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Identifies the user who checks in. Both values are set in the constructor and can be
     * replaced later by the setters.
     */
    public static class UserBean {
        private String nick;
        private String userId;

        public UserBean(String nick, String userId) {
            this.nick = nick;
            this.userId = userId;
        }

        public String getNick() {
            return nick;
        }

        public String getUserId() {
            return userId;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
