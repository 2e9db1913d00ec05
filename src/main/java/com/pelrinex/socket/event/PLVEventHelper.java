package com.pelrinex.socket.event;

/**
 * Rules of the chat socket's users and events.
 */
public class PLVEventHelper {
    private PLVEventHelper() {
    }

    /**
     * Whether [userType] is one of the channel's staff (teacher, assistant, manager or guest),
     * whose requests carry their token as authorization; viewers' do not.
     */
    public static boolean isSpecialType(String userType) {
        return "teacher".equals(userType)
                || "assistant".equals(userType)
                || "manager".equals(userType)
                || "guest".equals(userType);
    }
}
