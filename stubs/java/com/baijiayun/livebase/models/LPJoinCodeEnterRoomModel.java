// Stand-in for the live-class SDK's room entry by join code (the SDK core is not in the tree).
package com.baijiayun.livebase.models;

import com.baijiayun.livebase.context.LPConstants;

public class LPJoinCodeEnterRoomModel {
    public final String joinCode;
    public final String userName;
    public String userAvatar;
    public LPConstants.LPUserType userType;
    public String customStr;

    public LPJoinCodeEnterRoomModel(String joinCode, String userName) {
        this.joinCode = joinCode;
        this.userName = userName;
    }
}
