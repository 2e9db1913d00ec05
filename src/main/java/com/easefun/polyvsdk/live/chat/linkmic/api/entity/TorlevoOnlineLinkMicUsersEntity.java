/*
 * Turns the chat server's online-user list and link-mic joined list into one sorted list of
 * OnlineLinkMicUser entries plus a count. jsonToObject collapses repeats of a userId, keeping the
 * current session's own entry, drops chatroom-sourced teachers when a teacher from another source
 * exists, copies status and link-mic uid from the joined list, then sorts with LinkMicComparator.
 * Each user's onlineListPosition, handed out in parse order, decides the order of two users in the
 * same group.
 */
package com.easefun.polyvsdk.live.chat.linkmic.api.entity;

import android.text.TextUtils;

import com.easefun.polyvsdk.live.chat.TorlevoChatManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.easefun.polyvsdk.live.chat.linkmic.api.entity.TorlevoOnlineLinkMicUsersEntity.OnlineLinkMicUser.STATUS_JOIN;
import static com.easefun.polyvsdk.live.chat.linkmic.api.entity.TorlevoOnlineLinkMicUsersEntity.OnlineLinkMicUser.STATUS_WAIT;
import static com.easefun.polyvsdk.live.chat.linkmic.api.entity.TorlevoOnlineLinkMicUsersEntity.OnlineLinkMicUser.USERTYPE_ASSISTANT;
import static com.easefun.polyvsdk.live.chat.linkmic.api.entity.TorlevoOnlineLinkMicUsersEntity.OnlineLinkMicUser.USERTYPE_MANAGER;
import static com.easefun.polyvsdk.live.chat.linkmic.api.entity.TorlevoOnlineLinkMicUsersEntity.OnlineLinkMicUser.USERTYPE_TEACHER;

public class TorlevoOnlineLinkMicUsersEntity {

    /**
     * Server count minus one for each repeated userId; removing chatroom teachers later does not
     * lower it.
     */
    public final int count;
    public final List<OnlineLinkMicUser> onlineLinkMicUsers;

    public static class OnlineLinkMicUser {
        public static final String USERTYPE_STUDENT = "student";
        public static final String USERTYPE_SLICE = "slice";
        public static final String USERTYPE_ASSISTANT = "assistant";
        public static final String USERTYPE_TEACHER = "teacher";
        public static final String USERTYPE_MANAGER = "manager";

        public static final String STATUS_WAIT = "wait";
        public static final String STATUS_JOIN = "join";
        public static final String STATUS_DEFAULT = "";

        public final String clientIp;
        public final String nick;
        public final String pic;
        public final String roomId;
        public final String uid;
        public final String userId;
        public final String userType;
        /**
         * Left mutable because jsonToObject overwrites it from the joined list and the set*Status
         * methods change it later; the comparator only tells apart join, wait and empty or null.
         */
        public String status;
        public String linkMicUid;
        /**
         * 数据源
         */
        String userSource;
        /**
         * 在在线列表（未举手、未连麦列表）中的位置
         */
        int onlineListPosition;

        public OnlineLinkMicUser(String clientIp, String nick, String pic, String roomId, String uid, String userId, String userType, String status, String linkMicUid) {
            this.clientIp = clientIp;
            this.nick = nick;
            this.pic = pic;
            this.roomId = roomId;
            this.uid = uid;
            this.userId = userId;
            this.userType = userType;
            this.status = status;
            this.linkMicUid = linkMicUid;
        }

        public boolean isStudentType() {
            return USERTYPE_STUDENT.equals(userType);
        }

        public boolean isSliceType() {
            return USERTYPE_SLICE.equals(userType);
        }

        public boolean isAssistantType() {
            return USERTYPE_ASSISTANT.equals(userType);
        }

        public boolean isManagerType() {
            return USERTYPE_MANAGER.equals(userType);
        }

        public boolean isTeacherType() {
            return USERTYPE_TEACHER.equals(userType);
        }

        /**
         * Only matches the empty string, whereas the comparator's default group also takes a null
         * status.
         */
        public boolean isDefaultStatus() {
            return STATUS_DEFAULT.equals(status);
        }

        public boolean isWaitStatus() {
            return STATUS_WAIT.equals(status);
        }

        public boolean isJoinStatus() {
            return STATUS_JOIN.equals(status);
        }

        public void setLinkMicUid(String linkMicUid) {
            this.linkMicUid = linkMicUid;
        }

        public void setJoinStatus() {
            this.status = "join";
        }

        public void setWaitStatus() {
            this.status = "wait";
        }

        public void setDefaultStatus() {
            this.status = "";
        }

        @Override
        public String toString() {
            return "OnlineLinkMicUser{" +
                    "clientIp='" + clientIp + '\'' +
                    ", nick='" + nick + '\'' +
                    ", pic='" + pic + '\'' +
                    ", roomId='" + roomId + '\'' +
                    ", uid='" + uid + '\'' +
                    ", userId='" + userId + '\'' +
                    ", userType='" + userType + '\'' +
                    ", status='" + status + '\'' +
                    ", linkMicUid='" + linkMicUid + '\'' +
                    ", onlineListPosition=" + onlineListPosition +
                    '}';
        }
    }

    public TorlevoOnlineLinkMicUsersEntity(int count, List<OnlineLinkMicUser> onlineLinkMicUsers) {
        this.count = count;
        this.onlineLinkMicUsers = onlineLinkMicUsers;
    }

    /**
     * Ranks users as teacher, then joined, then manager, then assistant, then waiting, then
     * everyone else. It checks both orders and returns -1, 1 or 0. Code that relies on a full ordering must
     * account for that.
     */
    public static class LinkMicComparator implements Comparator<OnlineLinkMicUser> {
        /**
         * Nothing in this class changes it, so it stays true: ties between two joined, two waiting
         * or two default users are then settled by the lower onlineListPosition.
         */
        private boolean useOnlineListPosition = true;//是否使用在线列表中的位置

        public LinkMicComparator() {
        }

        @Override
        public int compare(OnlineLinkMicUser first, OnlineLinkMicUser second) {
            // Example: a teacher against a joined student gives precedes(first, second) = -1, so
            // -1; swapped, only the second call fires and the result is 1.
            if (precedes(first, second) != 0) {
                return -1;//first排在second前
            }
            return precedes(second, first) != 0 ? 1 : 0;
        }

        /**
         * Returns only -1 or 0. The branch is chosen by first's type or status in this order, and
         * once one is entered no later one is tried, so a joined manager is judged as joined, not
         * as manager.
         */
        private int precedes(OnlineLinkMicUser first, OnlineLinkMicUser second) {
            if (USERTYPE_TEACHER.equals(first.userType)
                    && !USERTYPE_TEACHER.equals(second.userType)) {
                return -1;//first排在second前
            } else if (STATUS_JOIN.equals(first.status)
                    && !USERTYPE_TEACHER.equals(second.userType)) {
                // Example: both joined at positions 3 and 1 gives 0 here, the reverse call gives
                // -1, so compare returns 1 and the user at position 1 goes first.
                if (useOnlineListPosition && STATUS_JOIN.equals(second.status)) {//两人都上麦时在线列表的顺序
                    if (first.onlineListPosition < second.onlineListPosition) {
                        return -1;//first排在second前
                    }
                } else if (!STATUS_JOIN.equals(second.status)) {
                    return -1;//first排在second前
                }
            } else if (USERTYPE_MANAGER.equals(first.userType)
                    && !USERTYPE_TEACHER.equals(second.userType)
                    && !STATUS_JOIN.equals(second.status)
                    && !USERTYPE_MANAGER.equals(second.userType)) {
                return -1;//first排在second前
            } else if (USERTYPE_ASSISTANT.equals(first.userType)
                    && !USERTYPE_TEACHER.equals(second.userType)
                    && !STATUS_JOIN.equals(second.status)
                    && !USERTYPE_MANAGER.equals(second.userType)
                    && !USERTYPE_ASSISTANT.equals(second.userType)) {
                // An assistant ranks after managers: a manager as second blocks this branch, while
                // the reverse call hits the manager branch.
                return -1;//first排在second前
            } else if (STATUS_WAIT.equals(first.status)
                    && !USERTYPE_TEACHER.equals(second.userType)
                    && !STATUS_JOIN.equals(second.status)
                    && !USERTYPE_MANAGER.equals(second.userType)
                    && !USERTYPE_ASSISTANT.equals(second.userType)) {
                if (useOnlineListPosition && STATUS_WAIT.equals(second.status)) {//两人都举手时在线列表的顺序
                    if (first.onlineListPosition < second.onlineListPosition) {
                        return -1;//first排在second前
                    }
                } else if (!STATUS_WAIT.equals(second.status)) {
                    // A waiting user goes ahead of any remaining user whose status is not wait.
                    return -1;//first排在second前
                }
            } else if (TextUtils.isEmpty(first.status)
                    && !USERTYPE_TEACHER.equals(second.userType)
                    && !USERTYPE_MANAGER.equals(second.userType)
                    && !USERTYPE_ASSISTANT.equals(second.userType)
                    && TextUtils.isEmpty(second.status)) {
                // TextUtils.isEmpty treats null like an empty string, so both count as the default
                // group here.
                if (useOnlineListPosition) {//两人都在线时在线列表的顺序
                    if (first.onlineListPosition < second.onlineListPosition) {
                        return -1;//first排在second前
                    }
                }
            }

            // A status other than join, wait or empty fits no status branch, so such a user comes
            // after teachers, joined users, managers, assistants and waiting users and ties with
            // default users.
            return 0;
        }
    }

    /**
     * Holds no state beyond a flag that never changes, so one instance orders users the same for
     * every caller; jsonToObject builds its own instance.
     */
    public static LinkMicComparator linkMicComparator = new LinkMicComparator();

    public static TorlevoOnlineLinkMicUsersEntity jsonToObject(String onlineUsers, String joinedUsers, TorlevoChatManager torlevoChatManager) throws Exception {
        JSONObject jsonObject = new JSONObject(onlineUsers);

        // A missing count gives 0; userlist must be present, because its length is read without a
        // null check.
        int count = jsonObject.optInt("count");
        JSONArray jsonArray = jsonObject.optJSONArray("userlist");

        ArrayList<OnlineLinkMicUser> onlineLinkMicUsers = new ArrayList<>();
        // Positions are taken by post-increment from -1, so three new users get -1, 0 and 1; only
        // their relative order matters to the comparator.
        int onlineListPosition = -1;
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObjectItem = jsonArray.optJSONObject(i);
            String clientIp = jsonObjectItem.optString("clientIp");
            String nick = jsonObjectItem.optString("nick");
            String pic = jsonObjectItem.optString("pic");
            // Protocol-relative pics get an http: prefix and root-relative ones a fixed static
            // host; any other value is kept as sent.
            if (pic.startsWith("//")) {
                pic = "http:" + pic;
            } else if (pic.startsWith("/")) {
                pic = "http://livestatic.videocc.net" + pic;
            }
            String roomId = jsonObjectItem.optString("roomId");
            String uid = jsonObjectItem.optString("uid");
            String userId = jsonObjectItem.optString("userId");
            String userType = jsonObjectItem.optString("userType");
            String userSource = jsonObjectItem.optString("userSource");

            // Every user starts in the default status with an empty linkMicUid until the joined
            // list is applied.
            OnlineLinkMicUser onlineLinkMicUser = new OnlineLinkMicUser(clientIp, nick, pic, roomId, uid, userId, userType, TorlevoOnlineLinkMicUsersEntity.OnlineLinkMicUser.STATUS_DEFAULT, "");
            onlineLinkMicUser.userSource = userSource;

            boolean isRepeat = false;
            // Repeats are found by userId; optString gives an empty string for a missing userId,
            // so such entries also count as repeats of each other.
            for (int j = 0; j < onlineLinkMicUsers.size(); j++) {
                if (onlineLinkMicUsers.get(j).userId.equals(userId)) {
                    isRepeat = true;
                    // The later copy replaces the earlier one only while the manager is logged in
                    // or reconnected, the userId is the manager's own, and either its uid is
                    // getUid() while the kept copy's uid is not getLMSSocketId(), or its uid is
                    // getLMSSocketId(); otherwise the first copy stays.
                    if (torlevoChatManager != null && (TorlevoChatManager.ConnectStatus.LOGINSUCCESS.equals(torlevoChatManager.getConnectStatus()) || TorlevoChatManager.ConnectStatus.RECONNECTSUCCESS.equals(torlevoChatManager.getConnectStatus())) && userId.equals(torlevoChatManager.getUserId()) && ((uid.equals(torlevoChatManager.getUid()) && !onlineLinkMicUsers.get(j).uid.equals(torlevoChatManager.getLMSSocketId())) || uid.equals(torlevoChatManager.getLMSSocketId()))) {
                        onlineLinkMicUsers.remove(j);
                        // The replacement is appended at the end with a fresh position; a dropped
                        // repeat uses none.
                        onlineLinkMicUser.onlineListPosition = onlineListPosition++;
                        onlineLinkMicUsers.add(onlineLinkMicUser);
                    }
                    // Runs for each repeat, replaced or not: a count of 5 with one repeated userId
                    // becomes 4.
                    count--;
                    break;
                }
            }
            if (!isRepeat) {
                onlineLinkMicUser.onlineListPosition = onlineListPosition++;
                onlineLinkMicUsers.add(onlineLinkMicUser);
            }
        }

//        聊天室数据源处理
        int teacher = 0;
        int chatroom = 0;
        List<OnlineLinkMicUser> chatroomTeachers = new ArrayList<>();
        for (int i = 0; i < onlineLinkMicUsers.size(); i++) {
            if (OnlineLinkMicUser.USERTYPE_TEACHER.equals(onlineLinkMicUsers.get(i).userType)) {
                if ("chatroom".equals(onlineLinkMicUsers.get(i).userSource)) {
                    chatroom++;
                    chatroomTeachers.add(onlineLinkMicUsers.get(i));
                } else {
                    teacher++;
                }
            }
        }
        // removeAll matches by identity, since OnlineLinkMicUser does not override equals; if
        // every teacher is from the chatroom, they all stay.
        if (teacher > 0 && chatroom > 0) {//存在其他来源的老师时，去除聊天室来源的老师
            onlineLinkMicUsers.removeAll(chatroomTeachers);
        }

        jsonArray = new JSONArray(joinedUsers);

        // Walking backwards means the earliest joined entry is applied last, so it wins when
        // several entries match the same user.
        for (int i = jsonArray.length() - 1; i >= 0; i--) {
            JSONObject jsonObjectItem = jsonArray.optJSONObject(i);
            String uid = jsonObjectItem.optString("uid");
            String userId = jsonObjectItem.optString("userId");
            String status = jsonObjectItem.optString("status");
            for (int j = 0; j < onlineLinkMicUsers.size(); j++) {
                // No break: every online user whose uid or userId matches is updated, and
                // linkMicUid takes the joined entry's userId.
                if (onlineLinkMicUsers.get(j).uid.equals(uid) || onlineLinkMicUsers.get(j).userId.equals(userId)) {
                    onlineLinkMicUsers.get(j).status = status;
                    onlineLinkMicUsers.get(j).linkMicUid = userId;
                }
            }
        }

        Collections.sort(onlineLinkMicUsers, new LinkMicComparator());

        return new TorlevoOnlineLinkMicUsersEntity(count, onlineLinkMicUsers);
    }

    @Override
    public String toString() {
        return "TorlevoOnlineLinkMicUsersEntity{" +
                "count=" + count +
                ", onlineLinkMicUsers=" + onlineLinkMicUsers +
                '}';
    }

}
