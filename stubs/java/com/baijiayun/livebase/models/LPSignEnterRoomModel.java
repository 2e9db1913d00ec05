// Stand-in for the live-class SDK's signed room-entry parameters (the SDK is not in the tree).
package com.baijiayun.livebase.models;

import com.baijiayun.livebase.context.LPConstants;

public class LPSignEnterRoomModel {
    public final long roomId;
    public final String userName;
    public final String userNumber;
    public final String userAvatar;
    public final int groupId;
    public final LPConstants.LPUserType userType;
    public final String sign;
    public String customStr;
    public String replaceUserRole;
    public String replaceUserNumber;

    public LPSignEnterRoomModel(long roomId, String userName, String userNumber, String userAvatar, int groupId,
                                LPConstants.LPUserType userType, String sign) {
        this.roomId = roomId;
        this.userName = userName;
        this.userNumber = userNumber;
        this.userAvatar = userAvatar;
        this.groupId = groupId;
        this.userType = userType;
        this.sign = sign;
    }

    /** The entry for [user] as an entry address names it (name, number, avatar, group, role). */
    public LPSignEnterRoomModel(long roomId, LPUserModel user, String sign) {
        this(roomId, user.name, user.number, user.avatar, user.groupId, user.type, sign);
    }
}
