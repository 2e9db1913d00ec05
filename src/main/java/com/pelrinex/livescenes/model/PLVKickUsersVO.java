/*
 * Holds one kicked-viewer list answer as read-only fields: the answer's code, status and message,
 * and data, a list of KickUser entries that each give a user id, nick, picture and user type.
 */
package com.pelrinex.livescenes.model;

import java.util.List;

/**
 * The answer of a channel's kicked-viewer list: the viewers removed from the room.
 */
public class PLVKickUsersVO {
    private int code;
    private String status;
    private String message;
    /**
     * Not initialised here, so it stays null unless it is filled; check it before iterating.
     */
    private List<KickUser> data;

    public int getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<KickUser> getData() {
        return data;
    }

    /**
     * Entries also have only getters, so an entry can't be changed here once it is filled.
     */
    public static class KickUser {
        private String userId;
        private String nick;
        private String pic;
        private String userType;

        public String getUserId() {
            return userId;
        }

        public String getNick() {
            return nick;
        }

        public String getPic() {
            return pic;
        }

        public String getUserType() {
            return userType;
        }
    }
}
