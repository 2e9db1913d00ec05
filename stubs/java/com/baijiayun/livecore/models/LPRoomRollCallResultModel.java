// Stand-in for the live SDK's roll-call result (the SDK core and the room server are not in the
// tree): who answered the teacher's roll call and who did not.
package com.baijiayun.livecore.models;

import java.util.List;

public class LPRoomRollCallResultModel {
    /** The users who answered. */
    public List<User> ackList;
    /** The users who did not answer. */
    public List<User> nackList;

    /** A user of the roll call. */
    public static class User {
        public String name;
        public String number;
    }
}
